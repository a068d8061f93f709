/*
 * Stand-in for the NetEase IM UI kit's picture row (com.netease.nim.uikit.business.session.viewholder.MsgViewHolderPicture).
 */
package com.netease.nim.uikit.business.session.viewholder;

import android.widget.ImageView;

import com.netease.nim.uikit.common.ui.recyclerview.adapter.BaseMultiItemFetchLoadAdapter;
import com.netease.nimlib.sdk.msg.attachment.ImageAttachment;

import net.torsania.crm.R;

public class MsgViewHolderPicture extends MsgViewHolderThumbBase {

    private ImageView thumbnail;

    public MsgViewHolderPicture(BaseMultiItemFetchLoadAdapter adapter) {
        super(adapter);
    }

    @Override
    protected int getContentResId() {
        return R.layout.nim_message_item_picture;
    }

    @Override
    protected void inflateContentView() {
        thumbnail = (ImageView) view.findViewById(R.id.nim_message_item_thumbnail);
    }

    @Override
    protected void bindContentView() {
        ImageAttachment attachment = (ImageAttachment) message.getAttachment();
        setThumbnail(thumbnail, attachment == null ? null : attachment.getPath());
    }
}
