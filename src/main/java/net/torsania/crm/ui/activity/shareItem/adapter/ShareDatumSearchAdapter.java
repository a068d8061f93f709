/*
 * Shows shared files found by a search as recycler rows, and lets the user share a file's link or
 * save the file to the phone. Each row shows a type icon, the name with the search terms
 * highlighted, a size and an upload time, and its operate button opens a choice dialog. Saving
 * reuses a locally cached copy when fileDownLoadUtil knows one. Otherwise it asks the server for
 * the attachment and downloads it while the shared wait dialog shows progress. Both save paths
 * copy into the same target directory only if buildSavePath accepts the name, then have the media
 * scanner index the copy and show the saved path.
 */
package net.torsania.crm.ui.activity.shareItem.adapter;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.support.v4.content.ContextCompat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;

import custom.base.entity.FileLocal;
import custom.base.entity.FileNet;
import custom.base.entity.ShareFileNet;
import custom.base.entity.base.BaseResponse;
import custom.base.utils.FileUtils;
import custom.base.utils.KeywordUtil;
import custom.base.utils.StorageUtil;
import custom.base.utils.TimeUtils;
import custom.frame.http.AppApi;
import custom.frame.http.SignatureUtils;
import custom.frame.http.TokenManager;
import custom.frame.ui.adapter.BaseRecyclerAdapter;
import custom.frame.ui.adapter.BaseViewHolder;
import custom.frame.ui.dialog.ChoiceListDialog;
import custom.frame.ui.dialog.HintDialog;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import me.jessyan.progressmanager.body.ProgressInfo;

import net.torsania.crm.R;
import net.torsania.crm.data.constants.ConstantsFileType;
import net.torsania.crm.net.NetProxyListener;
import net.torsania.crm.ui.activity.shareItem.ShareDatumActivity;
import net.torsania.crm.ui.dialog.WaitDialog;
import net.torsania.crm.utils.FileIconUtils;
import net.torsania.crm.utils.auth.AuthManager;
import net.torsania.crm.utils.dot.DotUtils;
import net.torsania.crm.utils.download.FileDownLoadUtil;

import okhttp3.ResponseBody;

import retrofit2.Call;

public class ShareDatumSearchAdapter extends BaseRecyclerAdapter<ShareFileNet> {
    private Activity activity;
    FileDownLoadUtil fileDownLoadUtil;
    AppApi appApi;
    WaitDialog waitDialog;
    /**
     * These terms are highlighted in every row's file name. The adapter keeps its own list so the
     * setters can replace the content without holding on to the caller's list.
     */
    private List<String> searchTxtList = new ArrayList<>();

    /**
     * The wait dialog and AppApi come from the caller and are shared with it. The activity is the
     * context for dialogs and colors, and it starts the share screen.
     */
    public ShareDatumSearchAdapter(List<ShareFileNet> listData, Activity context, AppApi appApi, WaitDialog waitDialog) {
        super(listData);
        fileDownLoadUtil = new FileDownLoadUtil(context);
        this.appApi = appApi;
        this.waitDialog = waitDialog;
        this.activity = context;
    }

    /**
     * Copies the given terms into the adapter's own list, and a null list just clears it. Nothing
     * is refreshed here, so rows already on screen keep their old highlight until they are shown
     * again.
     */
    public void setSearchTxt(List<String> searchTxtList) {
        this.searchTxtList.clear();
        if (searchTxtList != null) {
            this.searchTxtList.addAll(searchTxtList);
        }
    }

    /**
     * Replaces all terms with this single one, and a null argument is stored as one null entry.
     */
    public void setSearchTxt(String searchTxt) {
        this.searchTxtList.clear();
        this.searchTxtList.add(searchTxt);
    }

    @Override
    public BaseViewHolder onCreateContentViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater layoutInflater = LayoutInflater.from(parent.getContext());
        View v = layoutInflater.inflate(R.layout.view_share_datum_item, parent, false);
        return new OrderHolder(v);
    }

    public class OrderHolder extends BaseViewHolder<ShareFileNet> {
        @Bind(R.id.view_share_datum_item_icon)
        ImageView ivIcon;
        @Bind(R.id.view_share_datum_item_filename)
        TextView tvFileName;
        @Bind(R.id.view_share_datum_item_time)
        TextView tvTime;
        @Bind(R.id.view_share_datum_item_size)
        TextView tvSize;
        @Bind(R.id.view_share_datum_item_operate)
        ImageView ivOperate;


        public OrderHolder(View itemView) {
            super(itemView);
        }

        @Override
        public void showView(int position, final ShareFileNet item) {
            ivIcon.setImageResource(FileIconUtils.getFileCornerIcon(item.getFilename()));
            tvFileName.setText(KeywordUtil.matcherSearchTitle(ContextCompat.getColor(activity, R.color.app_main_color), item.getFilename(), searchTxtList, false));
            String size = item.getFilesize();
            // A null, empty or "0" size shows "未知" (unknown), and any other text is passed to
            // FileUtils.formatFileSize unchanged.
            tvSize.setText(size == null || "".equals(size) || "0".equals(size) ? "未知" : FileUtils.formatFileSize(size));
            // Appending "000" to the upload time as text multiplies it by 1000, so 12 becomes
            // "12000", before it is formatted with the pattern.
            tvTime.setText(TimeUtils.getTimeStringByTimetamp(item.getUploadTime() + "000", "yyyy-MM-dd HH:mm"));
            ivOperate.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    List<String> strings = new ArrayList<>();
                    // The file suffix is checked against the comma-separated IMG list by exact
                    // string match. For an image the link option is left out, so the dialog shows
                    // only the save entry.
                    if (!Arrays.asList(ConstantsFileType.IMG.split(",")).contains(FileUtils.getSuffix(item.getFilename()))) {
                        strings.add("链接分享");
                    }
                    strings.add("保存到手机");
                    ChoiceListDialog choiceListDialog = new ChoiceListDialog(activity, strings);
                    choiceListDialog.show();
                    choiceListDialog.setOnChoiceListItemClickListener(new ChoiceListDialog.OnChoiceListItemClickListener() {
                        @Override
                        public void onListItemClick(int position) {
                            //判断是不是图片，如果是，则不能分享链接
                            if (Arrays.asList(ConstantsFileType.IMG.split(",")).contains(FileUtils.getSuffix(item.getFilename()))) {
                                // Shifting the index keeps the switch aligned with the full
                                // two-entry layout. In an image dialog the only entry, index 0,
                                // becomes 1 and so means save.
                                position += 1;
                            }
                            switch (position) {
                                case 0:
                                    Intent intent = new Intent(activity, ShareDatumActivity.class);
                                    // The whole item goes to ShareDatumActivity as an extra, so
                                    // ShareFileNet has to be a type that putExtra accepts.
                                    intent.putExtra("shareFileNet", item);
                                    activity.startActivity(intent);
                                    break;
                                case 1:
                                    saveFile(item);
                                    break;
                            }
                        }
                    });
                }
            });

        }
    }

    /**
     * 保存文件到手机
     */
    private void saveFile(FileNet item) {
        //记录事件
        DotUtils.getInstance().dot(appApi, activity, "130104", "2", AuthManager.getInstance(activity).getUserBase().getId());
        // A copy the download helper already holds for this file path is reused. Null means
        // nothing is cached, and the file is fetched from the server instead.
        FileLocal fileLocal = fileDownLoadUtil.getLocalFile(item.getFilepath());
        if (fileLocal != null) {
            // A cached copy is saved under its stored network name, while a fresh download is
            // saved under item.getFilename().
            String newPath = buildSavePath(StorageUtil.getDirByType(128), fileLocal.getFileNetName());
            // Null means the name was null or would resolve outside the target directory, and the
            // save then stops without any message.
            if (newPath == null) {
                return;
            }
            FileUtils.copyFile(fileLocal.getLocalPath(), newPath);
            //通知媒体库进行扫描
            FileUtils.scanFile(activity, newPath);
            showHintDialog(newPath);
        } else {
            getFileDownloadPath(item);
        }
    }

    /**
     * 获取下载路径
     */
    private void getFileDownloadPath(final FileNet item) {
        // The dialog is shared, so its dismiss listener is replaced on each download. Every
        // dismiss, including those in the finish, error and cancel callbacks below, calls
        // cancelDownload.
        waitDialog.show();
        waitDialog.setCanceledOnTouchOutside(false);
        waitDialog.setText("正在下载文件");
        waitDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                fileDownLoadUtil.cancelDownload();
            }
        });
        // The request carries the file id together with the token, a signature, a timestamp and
        // the app id. The download starts only from its success callback.
        Call<BaseResponse<FileNet>> call = appApi.getAttachmentPaht(item.getId(), TokenManager.getInstance(activity).getToken(),
                SignatureUtils.getSignature(activity), SignatureUtils.getTimeStamp(), SignatureUtils.APP_ID);
        call.enqueue(new NetProxyListener<FileNet>(activity) {
            @Override
            public void onResponseSuccess(Call call, BaseResponse<FileNet> base) {
                FileNet data = base.getData();
                // The listener is registered on the shared helper before the download starts and
                // replaces any earlier one, so this call's progress and result reach this dialog.
                fileDownLoadUtil.setOnDownLoadListener(new FileDownLoadUtil.OnDownLoadListener() {
                    @Override
                    public void startDownload() {

                    }

                    @Override
                    public void downloading(ProgressInfo progressInfo) {
                        // Shows the percent from ProgressInfo after the base text, for example
                        // "正在下载文件45%".
                        waitDialog.setText("正在下载文件" + progressInfo.getPercent() + "%");
                    }

                    @Override
                    public void downloadFinish(File file) {
                        String newPath = buildSavePath(StorageUtil.getDirByType(128), item.getFilename());
                        // The dialog is dismissed before the null check, so it closes even when
                        // the name is rejected and nothing is copied.
                        waitDialog.dismiss();
                        if (newPath == null) {
                            return;
                        }
                        FileUtils.copyFile(file.getAbsolutePath(), newPath);
                        //通知媒体库进行扫描
                        FileUtils.scanFile(activity, newPath);
                        showHintDialog(newPath);
                    }

                    @Override
                    public void error(Call<ResponseBody> call, Throwable e) {
                        waitDialog.dismiss();
                    }

                    @Override
                    public void cancel(Call<ResponseBody> call) {
                        waitDialog.dismiss();
                    }
                });
                // The file first lands in the type-32 directory under a name from
                // generateLocalFileName built from the original suffix. It is copied to the
                // type-128 save directory only once downloadFinish runs.
                fileDownLoadUtil.downFileWithDialog(activity, appApi, item.getFilepath(), item.getFilename(), item.getId(),
                        StorageUtil.getDirByType(32)
                                + File.separator
                                + FileDownLoadUtil.generateLocalFileName(FileUtils.getSuffix(item.getFilename())));
            }
        });
    }

    /**
     * 拼接保存路径，路径必须位于保存目录之内
     */
    private static String buildSavePath(String dirPath, String fileName) {
        // A null name cannot form a path, so null is returned before any File is built.
        if (fileName == null) {
            return null;
        }
        File dir = new File(dirPath);
        File target = new File(dir, fileName);
        try {
            // Canonical paths resolve "." and ".." as well as links. With dir /d, the name
            // "../x.pdf" resolves to /x.pdf, which lacks the "/d/" prefix, so null is returned.
            // The trailing separator also rejects a sibling such as /dx whose path merely starts
            // with /d.
            if (target.getCanonicalPath().startsWith(dir.getCanonicalPath() + File.separator)) {
                // The returned path joins the given dirPath and name as they are, not the
                // canonical form that was checked.
                return dirPath + File.separator + fileName;
            }
        } catch (IOException e) {
            // An I/O failure while resolving either path also rejects the name.
            return null;
        }
        return null;
    }

    /**
     * 提示框
     */
    private void showHintDialog(String newPath) {
        // Shows the saved path under the title "已保存到以下地址" (saved to the following location) with
        // only a confirm button, since the cancel button is hidden.
        HintDialog hintDialog = new HintDialog(activity);
        hintDialog.setTitleString("已保存到以下地址");
        hintDialog.setContentString(newPath);
        hintDialog.setEnterTxt("我知道了");
        hintDialog.setIsShowCancelBtn(false);
        hintDialog.show();
    }

}
