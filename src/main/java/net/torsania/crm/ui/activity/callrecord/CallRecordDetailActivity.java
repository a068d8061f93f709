/*
 * Shows one call record: it loads the record from the server by customer id and call id, fills the
 * header and detail rows, and lets the user download and play the recording. The lifecycle hooks
 * split the setup. initView creates the wait dialog, initObject reads the intent extras and
 * creates the download helper, and initData sends the request, which uses all of these. Pressing
 * play asks for storage permission, downloads through FileDownLoadUtil, and then toggles the
 * shared PlayerUtils player. The player's status listener updates the time text and progress bar.
 * onPause stops playback, and onDestroy detaches the listener.
 */
package net.torsania.crm.ui.activity.callrecord;

import android.Manifest;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Bind;

import com.tbruyelle.rxpermissions2.RxPermissions;

import custom.base.entity.CallRecordDetail;
import custom.base.entity.FileLocal;
import custom.base.entity.base.BaseResponse;
import custom.base.utils.FileUtils;
import custom.base.utils.PlayerUtils;
import custom.base.utils.StorageUtil;
import custom.base.utils.TimeUtils;
import custom.base.utils.ToastUtil;
import custom.base.utils.TxtUtil;
import custom.frame.http.SignatureUtils;
import custom.frame.http.TokenManager;
import custom.frame.ui.activity.BaseSlideActivity;

import io.reactivex.functions.Consumer;

import java.io.File;

import me.jessyan.progressmanager.body.ProgressInfo;

import net.torsania.crm.R;
import net.torsania.crm.net.NetProxyListener;
import net.torsania.crm.ui.activity.contacts.ContactsDetailActivity;
import net.torsania.crm.ui.activity.customer.CustomerDetailActivity;
import net.torsania.crm.ui.dialog.WaitDialog;
import net.torsania.crm.utils.auth.AuthManager;
import net.torsania.crm.utils.dot.DotUtils;
import net.torsania.crm.utils.download.FileDownLoadUtil;
import net.torsania.crm.view.InfoLayout;

import okhttp3.ResponseBody;

import retrofit2.Call;

/**
 * Description:<br>
 * 通话记录详情<br>
 */
public class CallRecordDetailActivity extends BaseSlideActivity {
    /**
     * The view fields below are assigned by CallRecordDetailActivity$$ViewBinder, so their names
     * and types must stay in step with that binder.
     */
    @Bind(R.id.act_call_record_detail_play_btn)
    ImageView ivPlayBtn;
    @Bind(R.id.act_call_record_detail_contacts_name)
    TextView tvContactsName;
    @Bind(R.id.act_call_record_detail_call_play_time)
    TextView tvPlayTime;
    @Bind(R.id.act_call_record_detail_time)
    TextView tvTime;
    @Bind(R.id.act_call_record_detail_id)
    InfoLayout id;
    @Bind(R.id.act_call_record_detail_customuer_name)
    InfoLayout cutomerName;
    @Bind(R.id.act_call_record_detail_type)
    InfoLayout callType;
    @Bind(R.id.act_call_record_detail_seat_name)
    InfoLayout seatName;
    @Bind(R.id.act_call_record_detail_tel)
    InfoLayout tel;
    @Bind(R.id.act_call_record_detail_contacts_name2)
    InfoLayout contactsName2;
    @Bind(R.id.act_call_record_detail_location)
    InfoLayout location;
    @Bind(R.id.act_call_record_detail_staff)
    InfoLayout staff;
    @Bind(R.id.act_call_record_detail_department)
    InfoLayout department;
    @Bind(R.id.act_call_record_detail_start_time)
    InfoLayout startTime;
    @Bind(R.id.act_call_record_detail_end_time)
    InfoLayout endTime;
    @Bind(R.id.act_call_record_detail_call_duration)
    InfoLayout callDuration;
    @Bind(R.id.act_call_record_detail_wait_progress)
    ProgressBar waitProgressBar;
    @Bind(R.id.act_call_record_detail_file_exist)
    LinearLayout llFileExist;
    @Bind(R.id.act_call_record_detail_file_empty)
    LinearLayout llFileEmpty;
    @Bind(R.id.act_call_record_detail_paogressbar)
    ProgressBar playProgressBar;



    /**
     * Created in initView and shown by requestDetail, so initView must run before initData.
     */
    private WaitDialog waitDialog;
    /**
     * Stays null until a successful response carries data, which is why every click handler checks
     * it first.
     */
    private CallRecordDetail callRecordDetail;
    /**
     * The "" defaults are overwritten in initObject, and getStringExtra returns null when an extra
     * is absent.
     */
    private String customerID = "";
    private String callId = "";
    /**
     * Supplies both the cached-file lookup used after loading and the download started by the play
     * button.
     */
    private FileDownLoadUtil fileDownLoadUtil;

    @Override
    public int getLayoutID() {
        return R.layout.act_call_record_detail;
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    public void initView(@NonNull Bundle savedInstanceState) {
        super.initView(savedInstanceState);
        waitDialog = new WaitDialog(this);
    }

    /**
     * Reads the two ids that requestDetail sends, so it has to complete before initData.
     */
    @Override
    public void initObject(@NonNull Bundle savedInstanceState) {
        super.initObject(savedInstanceState);
        customerID = getIntent().getStringExtra("customerID");
        callId = getIntent().getStringExtra("callId");
        fileDownLoadUtil = new FileDownLoadUtil(this);
    }

    @Override
    public void initData(@NonNull Bundle savedInstanceState) {
        super.initData(savedInstanceState);

        // Reports a DotUtils event for the current user. onDestroy sends the same arguments plus a
        // true flag.
        DotUtils.getInstance().dot(appApi,this, "60019","1", AuthManager.getInstance(this).getUserBase().getId());
        requestDetail();
    }

    @Override
    public void initListener() {
        // Routes these three clicks to onClick(View, int), which tells them apart by view id.
        ivPlayBtn.setOnClickListener(this);
        cutomerName.setOnClickListener(this);
        contactsName2.setOnClickListener(this);

        // Registers on the player object returned by getInstance, and onDestroy sets this listener
        // back to null.
        PlayerUtils.getInstance(this).setOnPlayerStatusListener(new PlayerUtils.OnPlayerStatusListener() {
            @Override
            public void playing(int currentTime, int totalTime) {
                // Called repeatedly during playback. The max is reset to totalTime on every call,
                // so the bar stays right even if the duration changes.
                tvPlayTime.setText(TimeUtils.formatTime(currentTime) +"/"+ TimeUtils.formatTime(totalTime));
                playProgressBar.setMax(totalTime);
                playProgressBar.setProgress(currentTime);

            }

            @Override
            public void playFinish(int totalTime) {
                // On finish, the text, icon and bar return to their starting state, with the full
                // duration kept as the max so a replay starts from zero.
                tvPlayTime.setText("00:00/"+ TimeUtils.formatTime(totalTime));
                ivPlayBtn.setImageResource(R.mipmap.ic_call_record_play);
                playProgressBar.setMax(totalTime);
                playProgressBar.setProgress(0);
            }
        });
    }

    @Override
    public void onClick(View v, int clickID) {
        // Handles play/pause. Each press registers a fresh download listener and calls
        // downFileWithDialog again, and the toggle itself happens only inside downloadFinish.
        if (clickID == ivPlayBtn.getId()){
            if (callRecordDetail != null){
                // Playback reads the downloaded file from storage, so nothing is fetched until
                // READ_EXTERNAL_STORAGE is granted.
                new RxPermissions(this).request(Manifest.permission.READ_EXTERNAL_STORAGE).subscribe(new Consumer<Boolean>() {
                    @Override
                    public void accept(@NonNull Boolean granted) throws Exception {
                        if(granted){
                            //下载录音文件
                            fileDownLoadUtil.setOnDownLoadListener(new FileDownLoadUtil.OnDownLoadListener() {
                                @Override
                                public void startDownload() {
                                    waitProgressBar.setVisibility(View.VISIBLE);
                                    ivPlayBtn.setVisibility(View.GONE);
                                }

                                @Override
                                public void downloading(ProgressInfo progressInfo) {

                                }

                                @Override
                                public void downloadFinish(File file) {
                                    waitProgressBar.setVisibility(View.GONE);
                                    ivPlayBtn.setVisibility(View.VISIBLE);
                                    //播放录音文件

                                    if(PlayerUtils.getInstance(CallRecordDetailActivity.this).isPlaying()){
                                        PlayerUtils.getInstance(CallRecordDetailActivity.this).pause();
                                        ivPlayBtn.setImageResource(R.mipmap.ic_call_record_play);
                                    }
                                    else {
                                        ivPlayBtn.setImageResource(R.mipmap.ic_call_record_pause);
                                        if(PlayerUtils.getInstance(CallRecordDetailActivity.this).isPlayingFinish()){
                                            PlayerUtils.getInstance(CallRecordDetailActivity.this).playByLogic(file.getAbsolutePath());
                                        }else{
                                            PlayerUtils.getInstance(CallRecordDetailActivity.this).playByResume();
                                        }

                                    }

                                }

                                @Override
                                public void error(Call<ResponseBody> call, Throwable error) {
                                    waitProgressBar.setVisibility(View.GONE);
                                    ivPlayBtn.setVisibility(View.VISIBLE);
                                    ToastUtil.releaseShow(CallRecordDetailActivity.this,"下载语音失败");
                                }

                                @Override
                                public void cancel(Call<ResponseBody> call) {
                                    waitProgressBar.setVisibility(View.GONE);
                                    ivPlayBtn.setVisibility(View.VISIBLE);
                                    ToastUtil.releaseShow(CallRecordDetailActivity.this,"下载语音取消");
                                }
                            });
                            // The local name is generated from the file name in the server path.
                            // The same generated name is joined onto StorageUtil.getDirByType(4)
                            // with File.separator to form the full target path, and the record id
                            // is passed alongside.
                            fileDownLoadUtil.downFileWithDialog(CallRecordDetailActivity.this,appApi, callRecordDetail.getFilepath(), FileDownLoadUtil.generateLocalFileName(FileUtils.getFileNameByPath(callRecordDetail.getFilepath())),callRecordDetail.getId(),
                                    StorageUtil.getDirByType(4) + File.separator + FileDownLoadUtil.generateLocalFileName(FileUtils.getFileNameByPath(callRecordDetail.getFilepath())));
                        }
                        else {
                            ToastUtil.releaseShow(CallRecordDetailActivity.this,"请给文件权限");
                        }
                    }
                });

            }
        }
        else if (clickID == cutomerName.getId()){
            // Opens the customer detail screen for this record's customerId. Like the contacts
            // branch below, it does nothing before a record has loaded.
            if (callRecordDetail != null){
                Intent intent = new Intent();
                intent.setClass(this,CustomerDetailActivity.class);
                intent.putExtra("customerID", callRecordDetail.getCustomerId());
                startActivity(intent);
            }
        }else if (clickID == contactsName2.getId()){
            if (callRecordDetail != null){
                Intent intent = new Intent();
                intent.setClass(this,ContactsDetailActivity.class);
                intent.putExtra("contactsID", callRecordDetail.getContactsId());
                startActivity(intent);
            }
        }
    }

    private void requestDetail(){
        // Shown before the request goes out and dismissed in all four callbacks, so the dialog
        // closes whatever the outcome.
        waitDialog.show();

        // Sends both ids with the stored token, a signature, a timestamp and
        // SignatureUtils.APP_ID.
        Call<BaseResponse<CallRecordDetail>> call = appApi.getCallRecordDetail(customerID, callId, TokenManager.getInstance(this).getToken(),
                SignatureUtils.getSignature(this), SignatureUtils.getTimeStamp(), SignatureUtils.APP_ID);
        call.enqueue(new NetProxyListener<CallRecordDetail>(getALiveNetCallback()) {
            @Override
            public void onResponseSuccess(Call call, BaseResponse<CallRecordDetail> response) {
                waitDialog.dismiss();
                callRecordDetail = response.getData();
                // A success response with null data leaves every view untouched, and the buttons
                // stay inert.
                if (callRecordDetail != null){

                    tvContactsName.setText(callRecordDetail.getContactsName() + "  " + callRecordDetail.getTel());
                    // The server time is in seconds, and appending "000" as text turns it into
                    // milliseconds, e.g. "1500000000" becomes "1500000000000". The header uses
                    // "yyyy-MM-dd HH:mm", while the start/end rows below pass null as the format.
                    tvTime.setText(TimeUtils.getTimeStringByTimetamp(callRecordDetail.getCallStartTime()+"000", "yyyy-MM-dd HH:mm"));
                    id.setText(callRecordDetail.getId());
                    cutomerName.setText(callRecordDetail.getCustomerName());
                    callType.setText(callRecordDetail.getCallType());
                    seatName.setText(callRecordDetail.getSeatName());
                    tel.setText(callRecordDetail.getTel());
                    contactsName2.setText(callRecordDetail.getContactsName());
                    location.setText(callRecordDetail.getLocation());
                    staff.setText(callRecordDetail.getStaffName());
                    department.setText(callRecordDetail.getDepartment());
                    startTime.setText(TimeUtils.getTimeStringByTimetamp(callRecordDetail.getCallStartTime()+"000", null));
                    endTime.setText(TimeUtils.getTimeStringByTimetamp(callRecordDetail.getCallEndTime()+"000", null));
                    // Duration goes through the same seconds-to-milliseconds step: 65 becomes
                    // "65000", which TxtUtil.getLong parses to 65000 before it is formatted.
                    callDuration.setText(TimeUtils.formatTime(TxtUtil.getLong(callRecordDetail.getCallDuration()+"000")));

                    // An empty file path shows the no-file layout and hides the player row, so the
                    // play button cannot be reached.
                    if (TxtUtil.isEmpty(callRecordDetail.getFilepath())){
                        tvPlayTime.setText("文件不存在");
                        llFileExist.setVisibility(View.GONE);
                        llFileEmpty.setVisibility(View.VISIBLE);
                    }else{
                        llFileExist.setVisibility(View.VISIBLE);
                        llFileEmpty.setVisibility(View.GONE);
                        // If a downloaded copy is already known, its duration is read from the
                        // local path to show "00:00/total". Otherwise the text says the file is
                        // not yet downloaded.
                        FileLocal fileLocal =  fileDownLoadUtil.getLocalFile(callRecordDetail.getFilepath());
                        if (fileLocal != null){
                            tvPlayTime.setText("00:00/"+TimeUtils.formatTime(PlayerUtils.getInstance(CallRecordDetailActivity.this).getFilePlayDuration(fileLocal.getLocalPath())));
                        }
                        else{
                            tvPlayTime.setText("未下载");
                        }

                    }

                }

            }

            @Override
            public void onResponseCodeError(Call call, BaseResponse<CallRecordDetail> response) {
                super.onResponseCodeError(call, response);
                waitDialog.dismiss();
            }

            @Override
            public void onResponseError(Call call, Throwable error) {
                super.onResponseError(call, error);
                waitDialog.dismiss();
            }

            @Override
            public void onResponseCancel(Call call, Throwable error) {
                super.onResponseCancel(call, error);
                waitDialog.dismiss();
            }
        });
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Stops the shared player whenever the screen leaves the foreground, so audio does not
        // keep playing behind other screens.
        PlayerUtils.getInstance(this).stopPlay();
    }

    @Override
    protected void onDestroy() {
        DotUtils.getInstance().dot(appApi,this, "60019",true,"1", AuthManager.getInstance(this).getUserBase().getId());
        // Detaches this activity from the shared player so later status callbacks no longer update
        // this destroyed screen's views.
        PlayerUtils.getInstance(this).setOnPlayerStatusListener(null);
        super.onDestroy();
    }
}
