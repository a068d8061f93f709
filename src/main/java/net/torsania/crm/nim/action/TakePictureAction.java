/*
 * Lets the user take a photo from the chat input panel and send it as an image message. A click
 * first asks for storage and camera permissions. If they are granted, it builds pick options and
 * passes them to CustomPickImageHelper's camera capture; otherwise it shows a toast. The
 * overridden onPicked takes the resulting file and picks the chat-room or ordinary message builder
 * by session type before sending. tempFile supplies the capture output path.
 */
package net.torsania.crm.nim.action;

import android.Manifest;

import com.netease.nim.uikit.business.session.actions.PickImageAction;
import com.netease.nim.uikit.common.media.picker.PickImageHelper;
import com.netease.nim.uikit.common.util.string.StringUtil;
import com.netease.nimlib.sdk.chatroom.ChatRoomMessageBuilder;
import com.netease.nimlib.sdk.msg.MessageBuilder;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.netease.nimlib.sdk.msg.model.IMMessage;
import com.tbruyelle.rxpermissions2.RxPermissions;

import custom.base.utils.StorageUtil;
import custom.base.utils.ToastUtil;

import io.reactivex.annotations.NonNull;
import io.reactivex.functions.Consumer;

import java.io.File;
import java.io.Serializable;

import net.torsania.crm.R;

public class TakePictureAction extends PickImageAction implements Serializable {

    public TakePictureAction() {
        super(R.mipmap.ic_chat_photo_take_picture, R.string.input_panel_take_picture, true);
    }

    @Override
    public void onClick() {
        // Both permissions are requested together, and the consumer gets one Boolean that is true
        // only when every requested permission was granted.
        RxPermissions rxPermissions = new RxPermissions(getActivity());
        rxPermissions
                .request(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA)
                .subscribe(new Consumer<Boolean>() {
                    @Override
                    public void accept(@NonNull Boolean granted) throws Exception {
                        if (granted) {
                            final int requestCode = makeRequestCode(4);
                            PickImageHelper.PickImageOption option = new PickImageHelper.PickImageOption();
                            option.titleResId = getTitleId();
                            // multiSelect and crop come from fields of the base action rather than
                            // being fixed here; only the count limit and the 720x720 crop size are
                            // set by this class.
                            option.multiSelect = multiSelect;
                            option.multiSelectMaxCount = 9;
                            option.crop = crop;
                            option.cropOutputImageWidth = 720;
                            option.cropOutputImageHeight = 720;
                            // Each click asks tempFile for a new name, so successive captures do
                            // not share a file.
                            option.outputPath = tempFile();
                            CustomPickImageHelper.pickByTakePicture(getActivity(), requestCode, option);
                        } else {
                            ToastUtil.releaseShow(getActivity(), "权限获取失败");
                        }
                    }
                });

    }

    @Override
    protected void onPicked(File file) {
        // 发送消息
        IMMessage message;
        // Chat-room sessions need ChatRoomMessageBuilder. A null container falls through to the
        // ordinary MessageBuilder using getSessionType().
        if (getContainer() != null && getContainer().sessionType == SessionTypeEnum.ChatRoom) {
            message = ChatRoomMessageBuilder.createChatRoomImageMessage(getAccount(),
                    file,
                    file.getName());
        } else {
            message = MessageBuilder.createImageMessage(getAccount(),
                    getSessionType(),
                    file,
                    file.getName());
        }
        sendMessage(message);
    }

    @Override
    protected String tempFile() {
        String fileName = StringUtil.get32UUID() + ".jpg";
        // The path is the storage directory returned for type 8, a separator, then a 32-character
        // UUID with .jpg, giving dir/<uuid>.jpg.
        return StorageUtil.getDirByType(8) + File.separator + fileName;
    }
}
