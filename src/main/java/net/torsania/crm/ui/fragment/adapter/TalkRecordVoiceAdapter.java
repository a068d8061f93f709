/*
 * Lists the voice recordings of a visit record, one VisitRecordFile per row. A row shows the
 * playback length when the file already has a local copy, and "未下载" otherwise. Tapping a row
 * downloads the recording through FileDownLoadUtil into a generated file name, with a progress bar
 * in place of the icon. When the download finishes, the row plays the file through the PlayerUtils
 * instance and updates its label while playback runs. The Context is captured when a holder is
 * created and used by every row.
 */
package net.torsania.crm.ui.fragment.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Bind;

import custom.base.entity.FileLocal;
import custom.base.entity.VisitRecordFile;
import custom.base.utils.PlayerUtils;
import custom.base.utils.StorageUtil;
import custom.base.utils.TimeUtils;
import custom.base.utils.ToastUtil;
import custom.frame.http.AppApi;
import custom.frame.ui.adapter.BaseRecyclerAdapter;
import custom.frame.ui.adapter.BaseViewHolder;

import java.io.File;
import java.util.List;

import me.jessyan.progressmanager.body.ProgressInfo;

import net.torsania.crm.R;
import net.torsania.crm.utils.download.FileDownLoadUtil;
import net.torsania.crm.view.VoiceImageView;

import okhttp3.ResponseBody;

import retrofit2.Call;

public class TalkRecordVoiceAdapter extends BaseRecyclerAdapter<VisitRecordFile> {

    private Context context;


    /**
     * Handed to FileDownLoadUtil.downFileByLogic on each tap; rows do not use it otherwise.
     */
    AppApi appApi;

    public TalkRecordVoiceAdapter(AppApi appApi, List<VisitRecordFile> models) {

        super(models);

        this.appApi = appApi;
    }

    @Override
    public BaseViewHolder onCreateContentViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.view_talk_task_item_voice, parent, false);
        context = parent.getContext();
        return new FileHolder(view);
    }

    /**
     * Calls the base binding first, then this row's showView with the same position and item.
     */
    @Override
    public void onBindViewHolder(BaseViewHolder holder, int position, VisitRecordFile item) {
        super.onBindViewHolder(holder, position, item);
        holder.showView(position, item);
    }

    public class FileHolder extends BaseViewHolder<VisitRecordFile> {
        @Bind(R.id.view_talk_task_item_voice_icon)
        VoiceImageView ivIcon;
        @Bind(R.id.view_talk_task_item_voice_time)
        TextView tvTime;
        @Bind(R.id.view_talk_task_item_voice_progressbar)
        ProgressBar progressBar;

        public FileHolder(View itemView) {
            super(itemView);
        }

        @Override
        public void showView(final int position, final VisitRecordFile model) {
            // One FileDownLoadUtil per bind, captured by the click listener, so taps on this row
            // reuse it.
            final FileDownLoadUtil fileDownLoadUtil = new FileDownLoadUtil(context);
            if (fileDownLoadUtil.isFileExists(model.getFilepath())) {
                FileLocal fileLocal = fileDownLoadUtil.getLocalFile(model.getFilepath());
                // A negative duration from PlayerUtils is clamped to 0, so the label shows
                // formatTime(0) with the ” suffix instead of a negative value.
                int time = PlayerUtils.getInstance(context).getFilePlayDuration(fileLocal.getLocalPath());
                if (time < 0) {
                    time = 0;
                }
                tvTime.setText(TimeUtils.formatTime(time) + "”");
            } else {
                tvTime.setText("未下载");
            }
            // The listener is replaced on every bind, so a recycled row always acts on its current
            // model.
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    // Set on each tap just before the download starts, replacing any listener from
                    // an earlier tap on this row.
                    fileDownLoadUtil.setOnDownLoadListener(new FileDownLoadUtil.OnDownLoadListener() {
                        @Override
                        public void startDownload() {
                            // Disabling the row while downloading stops a second tap from starting
                            // another download of the same file.
                            itemView.setEnabled(false);
                            ivIcon.setVisibility(View.GONE);
                            progressBar.setVisibility(View.VISIBLE);
                        }

                        // Progress updates are ignored; the bar is only shown or hidden.
                        @Override
                        public void downloading(ProgressInfo progressInfo) {
                        }

                        @Override
                        public void downloadFinish(File file) {
                            itemView.setEnabled(true);
                            ivIcon.setVisibility(View.VISIBLE);
                            progressBar.setVisibility(View.GONE);
                            ivIcon.startPlayAnim();
                            // The listener is set on the PlayerUtils instance, so it replaces any
                            // listener an earlier tapped row set, and only the most recent row's
                            // label follows playback.
                            PlayerUtils.getInstance(context).playByLogic(file.getAbsolutePath());
                            PlayerUtils.getInstance(context).setOnPlayerStatusListener(new PlayerUtils.OnPlayerStatusListener() {
                                @Override
                                public void playing(int time, int totalTime) {
                                    // Same clamp as at bind time: a negative position shows as 0.
                                    if (time < 0) {
                                        time = 0;
                                    }
                                    tvTime.setText(TimeUtils.formatTime(time) + "”");
                                }

                                @Override
                                public void playFinish(int totalTime) {
                                    // When playback ends, the label shows the total length and the
                                    // icon animation stops.
                                    if (totalTime < 0) {
                                        totalTime = 0;
                                    }
                                    tvTime.setText(TimeUtils.formatTime(totalTime) + "”");
                                    ivIcon.stopPlayAnim();
                                }
                            });
                        }

                        @Override
                        public void error(Call<ResponseBody> call, Throwable t) {
                            // Error and cancel restore the row as a finished download does, but
                            // skip playback and show a short message.
                            itemView.setEnabled(true);
                            ivIcon.setVisibility(View.VISIBLE);
                            progressBar.setVisibility(View.GONE);
                            ToastUtil.releaseShow(context, "下载语音失败");
                        }

                        @Override
                        public void cancel(Call<ResponseBody> call) {
                            itemView.setEnabled(true);
                            ivIcon.setVisibility(View.VISIBLE);
                            progressBar.setVisibility(View.GONE);
                            ToastUtil.releaseShow(context, "下载语音取消");
                        }
                    });
                    // The target is the storage directory for type 4 plus a file name generated
                    // from the recording's suffix, not the server file name.
                    fileDownLoadUtil.downFileByLogic(appApi, model.getFilepath(), 
                            model.getFilename(), model.getId(), 
                            StorageUtil.getDirByType(4) + File.separator + 
                            FileDownLoadUtil.generateLocalFileName(model.getSuffix()));
                }
            });
        }
    }

}
