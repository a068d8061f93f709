/*
 * Lists shared files. Each row shows an icon, the name, the formatted size and the upload time,
 * and its operate icon opens a choice dialog. "链接分享" opens ShareDatumActivity with the file, and
 * "保存到手机" runs saveFile. saveFile copies an existing local download into the save directory, or
 * else requests the attachment path and downloads the file while the shared WaitDialog shows
 * progress. A successful save copies the file to the target path, calls FileUtils.scanFile on it
 * and shows that path in a hint dialog.
 */
package net.torsania.crm.ui.activity.shareItem.adapter;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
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
import custom.base.utils.StorageUtil;
import custom.base.utils.TimeUtils;
import custom.base.utils.ToastUtil;
import custom.frame.http.AppApi;
import custom.frame.http.SignatureUtils;
import custom.frame.http.TokenManager;
import custom.frame.ui.adapter.BaseRecyclerAdapter;
import custom.frame.ui.adapter.BaseViewHolder;
import custom.frame.ui.dialog.ChoiceListDialog;
import custom.frame.ui.dialog.HintDialog;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import me.jessyan.progressmanager.body.ProgressInfo;

import net.torsania.crm.data.constants.ConstantsFileType;
import net.torsania.crm.R;
import net.torsania.crm.net.NetProxyListener;
import net.torsania.crm.ui.activity.shareItem.ShareDatumActivity;
import net.torsania.crm.ui.dialog.WaitDialog;
import net.torsania.crm.utils.FileIconUtils;
import net.torsania.crm.utils.auth.AuthManager;
import net.torsania.crm.utils.dot.DotUtils;
import net.torsania.crm.utils.download.FileDownLoadUtil;

import okhttp3.ResponseBody;

import retrofit2.Call;

public class ShareDatumAdapter extends BaseRecyclerAdapter<ShareFileNet> {
    private Activity activity;
    FileDownLoadUtil fileDownLoadUtil;
    AppApi appApi;
    /**
     * The WaitDialog comes from the caller, and getFileDownloadPath reuses it for every download,
     * setting its text and dismiss listener again each time.
     */
    WaitDialog waitDialog;

    public ShareDatumAdapter(List<ShareFileNet> datas, Activity activity,AppApi appApi,WaitDialog waitDialog) {
        super(datas);
        // A single download helper serves all rows; its listener is set again on each successful
        // attachment request.
        fileDownLoadUtil = new FileDownLoadUtil(activity);
        this.appApi = appApi;
        this.waitDialog = waitDialog;
        this.activity = activity;
    }

    @Override
    public BaseViewHolder onCreateContentViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.view_share_datum_item, parent, false);
        return new OrderHolder(view);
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
            tvFileName.setText(item.getFilename());
            String size = item.getFilesize();
            // A null, empty or "0" size shows 未知; any other value is passed as a string to
            // FileUtils.formatFileSize.
            tvSize.setText(size == null || "".equals(size) || "0".equals(size) ? "未知" : FileUtils.formatFileSize(size));
            // Appending "000" turns a seconds value into milliseconds before formatting; for
            // example, 1500000000 becomes "1500000000000".
            tvTime.setText(TimeUtils.getTimeStringByTimetamp(item.getUploadTime() + "000", "yyyy-MM-dd HH:mm"));

            ivOperate.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    List<String> strings = new ArrayList<>();
                    // Files whose suffix is in the comma-separated ConstantsFileType.IMG list get
                    // only the save entry; other files get link share at index 0 and save at index
                    // 1.
                    if(!Arrays.asList(ConstantsFileType.IMG.split(",")).contains(FileUtils.getSuffix(item.getFilename()))){
                        strings.add("链接分享");
                    }
                    strings.add("保存到手机");

                    ChoiceListDialog choiceListDialog = new ChoiceListDialog(activity, strings);
                    choiceListDialog.show();
                    choiceListDialog.setOnChoiceListItemClickListener(new ChoiceListDialog.OnChoiceListItemClickListener() {
                        @Override
                        public void onListItemClick(int clickPosition) {
                            // 图片没有"链接分享"选项，下标需后移一位
                            if(Arrays.asList(ConstantsFileType.IMG.split(",")).contains(FileUtils.getSuffix(item.getFilename()))){
                                clickPosition = clickPosition + 1;
                            }
                            // After the shift, 0 means link share and 1 means save for every file
                            // type. For an image the only entry is at 0, which becomes 1 and
                            // reaches saveFile.
                            switch(clickPosition){
                                case 0:
                                    Intent intent = new Intent(activity, ShareDatumActivity.class);
                                    intent.putExtra("shareFileNet",item);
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
     * 保存文档
     * @param item
     */
    private void saveFile(FileNet item){
        //文件保存点
        DotUtils.getInstance().dot(appApi, activity, "130104", "2",AuthManager.getInstance(activity).getUserBase().getId());
        // Looks up an earlier download by the server file path; when one is found, no network
        // request is made.
        FileLocal fileLocal = fileDownLoadUtil.getLocalFile(item.getFilepath());
        if (fileLocal != null) {
            // The target is the directory for type 128 plus only the last path segment of the
            // name, for example "docs/a.pdf" gives "a.pdf". This branch names the file from
            // fileLocal.getFileNetName, while the download branch uses item.getFilename.
            String filePath = StorageUtil.getDirByType(128) + File.separator + fileNameOnly(fileLocal.getFileNetName());
            FileUtils.copyFile(fileLocal.getLocalPath(), filePath);
            FileUtils.scanFile(activity, filePath);
            this.showHintDialog(filePath);
        } else {
            //获取下载路径
            getFileDownloadPath(item);
        }
    }

    private void getFileDownloadPath(final FileNet item){
        // The dialog opens before the request is sent. Its dismiss listener calls cancelDownload
        // on every dismiss, so it also runs after the finish, error and cancel callbacks and on
        // both request error paths. Touches outside the dialog do not dismiss it, so they do not
        // cancel the download.
        waitDialog.show();
        waitDialog.setCanceledOnTouchOutside(false);
        waitDialog.setText("正在下载文件");
        waitDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                fileDownLoadUtil.cancelDownload();
            }
        });
        Call<BaseResponse<FileNet>> call = appApi.getAttachmentPaht(item.getId(), TokenManager.getInstance(activity).getToken(),
                SignatureUtils.getSignature(activity), SignatureUtils.getTimeStamp(), SignatureUtils.APP_ID);
        // The download starts only in onResponseSuccess. On an error code or a failed request, the
        // base handling runs and then the dialog is dismissed.
        call.enqueue(new NetProxyListener<FileNet>(activity) {
            @Override
            public void onResponseSuccess(Call call, BaseResponse<FileNet> response) {
                FileNet fileNet = response.getData();
                fileDownLoadUtil.setOnDownLoadListener(new FileDownLoadUtil.OnDownLoadListener() {
                    @Override
                    public void startDownload() {

                    }

                    @Override
                    public void downloading(ProgressInfo progressInfo) {
                        // Progress replaces the dialog text, for example "正在下载文件45%".
                        waitDialog.setText("正在下载文件" + progressInfo.getPercent() + "%");
                    }

                    @Override
                    public void downloadFinish(File file) {
                        String filePath = StorageUtil.getDirByType(128) + File.separator + fileNameOnly(item.getFilename());
                        waitDialog.dismiss();
                        FileUtils.copyFile(file.getAbsolutePath(), filePath);
                        FileUtils.scanFile(activity, filePath);
                        showHintDialog(filePath);
                    }

                    @Override
                    public void error(Call<ResponseBody> call, Throwable t) {
                        waitDialog.dismiss();
                        ToastUtil.releaseShow(activity, "下载失败");
                    }

                    @Override
                    public void cancel(Call<ResponseBody> call) {
                        waitDialog.dismiss();
                        ToastUtil.releaseShow(activity, "下载已取消");
                    }
                });
                // The download is saved first under a generated name with the original suffix in
                // the directory for type 32. downloadFinish then copies it into the type-128
                // directory under the file's own name.
                String savePath = StorageUtil.getDirByType(32) + File.separator + FileDownLoadUtil.generateLocalFileName(FileUtils.getSuffix(item.getFilename()));
                fileDownLoadUtil.downFileWithDialog(activity,appApi, item.getFilepath(), item.getFilename(), item.getId(), savePath);
            }

            @Override
            public void onResponseCodeError(Call call, BaseResponse<FileNet> response) {
                super.onResponseCodeError(call, response);
                waitDialog.dismiss();
            }

            @Override
            public void onResponseError(Call call, Throwable t) {
                super.onResponseError(call, t);
                waitDialog.dismiss();
            }
        });
    }

    /**
     * Returns null for null; otherwise returns only the part after the last separator.
     */
    private static String fileNameOnly(String name) {
        if (name == null) {
            return null;
        }
        return new File(name).getName();
    }

    /**
     * Shows the saved path with a single confirm button and no cancel button.
     */
    private void showHintDialog(String path) {
        HintDialog hintDialog = new HintDialog(activity);
        hintDialog.setTitleString("已保存到以下地址");
        hintDialog.setContentString(path);
        hintDialog.setEnterTxt("我知道了");
        hintDialog.setIsShowCancelBtn(false);
        hintDialog.show();
    }
}
