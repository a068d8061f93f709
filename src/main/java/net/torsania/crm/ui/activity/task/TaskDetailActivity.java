/*
 * Shows one task loaded from the server and lets the user toggle its completion, edit or delete
 * it, and post text, voice or image talk records against the task's customer. Every onResume calls
 * requestDetail; a successful response stores taskDetail and customerID, fills the views through
 * initTask and attaches the customer talk record fragment once. Most clicks do nothing until
 * taskDetail is set. Text is sent straight through addTalkTask. Voice files and picked images
 * first pass through an io-thread step that builds FileUpload lists, then upload through
 * UploadUtils behind an UploadDialog, and the returned file descriptions go to addTalkTask as JSON
 * text. Each successful send refreshes the fragment.
 */
package net.torsania.crm.ui.activity.task;

import android.Manifest;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;

import com.lzy.imagepicker.bean.ImageItem;
import com.lzy.imagepicker.ui.ImageGridActivity;
import com.tbruyelle.rxpermissions2.RxPermissions;

import custom.base.entity.FileLocalRecord;
import custom.base.entity.FileUpload;
import custom.base.entity.TaskDetail;
import custom.base.entity.base.BaseResponse;
import custom.base.entity.base.UserBase;
import custom.base.filter.EmojiExcludeFilter;
import custom.base.utils.FileUtils;
import custom.base.utils.FormatUtils;
import custom.base.utils.KeyBoardUtils;
import custom.base.utils.StorageUtil;
import custom.base.utils.TimeUtils;
import custom.base.utils.ToastUtil;
import custom.base.utils.TxtUtil;
import custom.base.utils.VibrateUtils;
import custom.frame.http.SignatureUtils;
import custom.frame.http.TokenManager;
import custom.frame.ui.activity.BaseSlideActivity;
import custom.frame.ui.dialog.HintDialog;
import custom.frame.ui.dialog.listener.OnCancelClickListener;
import custom.frame.ui.dialog.listener.OnEnterClickListener;
import custom.widgets.record.OnRecordListener;
import custom.widgets.record.RecordText;
import custom.widgets.record.RecordWave;
import custom.widgets.record.Status;
import custom.widgets.ripples.RippleImageView;
import custom.widgets.ripples.RippleLinearLayout;
import custom.widgets.ripples.RippleTextView;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import net.torsania.crm.R;
import net.torsania.crm.net.NetProxyListener;
import net.torsania.crm.ui.activity.contacts.ContactsDetailActivity;
import net.torsania.crm.ui.activity.customer.CustomerDetailActivity;
import net.torsania.crm.ui.activity.customer.fragment.CustomerTalkRecordFragment;
import net.torsania.crm.ui.dialog.UploadDialog;
import net.torsania.crm.ui.dialog.WaitDialog;
import net.torsania.crm.utils.UploadUtils;
import net.torsania.crm.utils.auth.AuthManager;
import net.torsania.crm.utils.dot.DotUtils;
import net.torsania.crm.utils.popwindow.OnPopClickListener;
import net.torsania.crm.utils.popwindow.PopItem;
import net.torsania.crm.utils.popwindow.PopwindowUtil;
import net.torsania.crm.view.InfoLayout;
import net.torsania.crm.view.TitleNormal;

import org.json.JSONArray;
import org.json.JSONObject;

import retrofit2.Call;

import top.zibin.luban.Luban;

public class TaskDetailActivity extends BaseSlideActivity {

    @Bind(R.id.title)
    TitleNormal titleNormal;
    @Bind(R.id.act_task_detail_subject_checkbox)
    CheckBox      cbSubject;
    @Bind(R.id.act_task_detail_subject)
    TextView      tvSubject;
    @Bind(R.id.act_task_detail_customer_name)
    InfoLayout    customerName;
    @Bind(R.id.act_task_detail_contacts)
    InfoLayout    contacts;
    @Bind(R.id.act_task_detail_important)
    InfoLayout    important;
    @Bind(R.id.act_task_detail_starttime)
    InfoLayout    startTime;
    @Bind(R.id.act_task_detail_remaind)
    InfoLayout    remaind;
    @Bind(R.id.act_task_detail_edittext)
    EditText      editText;
    @Bind(R.id.act_task_detail_add_img)
    RippleImageView ivImg;
    @Bind(R.id.act_task_detail_send)
    RippleTextView tvSend;
    @Bind(R.id.act_task_detail_root_layout)
    RelativeLayout rlRootLayout;
    @Bind(R.id.act_task_detail_subject_layout)
    RippleLinearLayout llSubject;
    @Bind(R.id.act_task_detail_add_layout)
    RelativeLayout rlAdd;
    @Bind(R.id.act_task_detail_voice_cut)
    ImageView ivVoiceCut;
    @Bind(R.id.act_task_detail_recordtext)
    RecordText recordText;
    @Bind(R.id.act_task_detail_record_wave)
    RecordWave      recordWave;
    /**
     * Created on the first successful detail response and kept from then on; sends check it for
     * null because a text or upload can complete before any detail has loaded.
     */
    private CustomerTalkRecordFragment customerTalkRecordFragment;

    private FragmentManager fragmentManager;
    /**
     * Begun once in initView and committed only inside initFragment. A transaction can be
     * committed only once, so initFragment's null check is what stops it from being committed a
     * second time.
     */
    private FragmentTransaction transaction;
    private WaitDialog waitDialog;
    private UploadDialog          uploadDialog;
    private UserBase userBase;
    /**
     * Stays null until the first detail response. Edit, delete, status toggle and navigation
     * clicks check it, and requestDetail uses null to decide whether to show the wait dialog.
     */
    private TaskDetail taskDetail = null;
    /**
     * Replaced by the launching intent's "taskID" extra in initObject and sent with every detail
     * request.
     */
    private String taskID = "";
    /**
     * Mirrors the subject checkbox. initTask sets it from status "2"; a subject click flips it
     * before the server call, and a failed status update flips it back.
     */
    private boolean taskFinish = false;
    /**
     * Last selection returned by the image picker. It is handed back to the picker as the starting
     * selection and cleared after an image send succeeds.
     */
    private ArrayList<ImageItem> images = new ArrayList<ImageItem>();
    /**
     * Shared by the io-thread mapping step and the main-thread consumer of each upload pipeline:
     * it is reset to 0, summed per file, then given to the UploadDialog as the total. For example,
     * two compressed images of 120000 and 80000 bytes give 200000.
     */
    private long totalSize = 0;
    /**
     * Chooses which input row is visible. ivVoiceCut switches it, and the switch to 2 happens only
     * after both recording permissions are granted.
     */
    private int addTalkType = 1;//1:文字 2:语音
    /**
     * Empty until requestDetail succeeds, so any text, voice or image talk record sent before then
     * carries an empty customer id.
     */
    private String customerID = "";
    @Override
    public int getLayoutID() {
        return R.layout.act_task_detail;
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every resume, including the return from TaskEditActivity, so changes saved there
        // are reloaded; only the first load shows the wait dialog.
        requestDetail();
    }

    @Override
    public void initView(@NonNull Bundle savedInstanceState) {
        super.initView(savedInstanceState);
        fragmentManager = getSupportFragmentManager();
        transaction = fragmentManager.beginTransaction();
        waitDialog = new WaitDialog(this);
        //限制emoji输入的过滤器
        editText.setFilters(new InputFilter[]{new EmojiExcludeFilter()});
        KeyBoardUtils.controlKeyboardLayout(this, rlRootLayout, rlAdd);
    }

    @Override
    public void initObject(@NonNull Bundle savedInstanceState){
        super.initObject(savedInstanceState);
        userBase = AuthManager.getInstance(this).getUserBase();
        // getStringExtra returns null when the launching intent has no "taskID" extra, which
        // replaces the empty default.
        taskID = getIntent().getStringExtra("taskID");
    }

    @Override
    public void initData(@NonNull Bundle savedInstanceState){
        super.initData(savedInstanceState);
        DotUtils.getInstance().dot(appApi, this, "40004", "1", AuthManager.getInstance(this).getUserBase().getId());
        // The edit/delete menu stays hidden until initTask reads the task status and decides
        // whether the task can still be changed.
        titleNormal.setMenuVisiblity(View.GONE);
    }

    @Override
    public void initListener() {
        titleNormal.setIcon1Listener(this);
        llSubject.setOnClickListener(this);
        customerName.setOnClickListener(this);
        contacts.setOnClickListener(this);
        ivImg.setOnClickListener(this);
        tvSend.setOnClickListener(this);
        ivVoiceCut.setOnClickListener(this);
        // Drives the RecordWave overlay from the recorder's lifecycle. Start shows the overlay in
        // the recording state. Status changes swap between the recording and cancel looks. Finish
        // either uploads the file, marks the recording too short, or hides the overlay.
        recordText.setOnRecordListener(new OnRecordListener() {
            @Override
            public void onRecordStart() {
                recordWave.setTime("00:00");//初始化显示时间
                recordWave.setVisibility(View.VISIBLE);
                VibrateUtils.vibrate(TaskDetailActivity.this, 20);
                recordWave.setStatus(RecordWave.Status.RECORDING);
            }

            @Override
            public void onRecordFinish(File recordFile, Status status, int time) {
                recordWave.setTime("00:00");
                //甩开手指，判定开始使用的按钮
                switch (status) {
                    case SEND://当是正常录音完成结束时
                        // Only a recording whose time is over 500 is uploaded. For example, a time
                        // of 480 leaves the overlay visible in the SHORT state and sends nothing,
                        // while 1200 hides the overlay and passes the file to uploadRecordVoice.
                        if (time > 500) {
                            recordWave.setVisibility(View.GONE);
                            FileLocalRecord fileLocalRecord = new FileLocalRecord();
                            fileLocalRecord.setPath(recordFile.getAbsolutePath());
                            fileLocalRecord.setTime(time);
                            // Empty content means the talk record carries only the voice file,
                            // with no text.
                            uploadRecordVoice(fileLocalRecord, "");
                        } else {
                            recordWave.setStatus(RecordWave.Status.SHORT);
                        }
                        break;
                    case CANCEL://取消，则隐藏录音波形动画
                        recordWave.setVisibility(View.GONE);
                        break;
                }
            }

            @Override
            public void onRecordStatus(Status status) {
                //流程：准备录音->两种状态之间切换->最终结束录音，这里取消和正常录音的两种状态切换
                switch (status) {
                    case SEND://发送
                        recordWave.setStatus(RecordWave.Status.RECORDING);
                        break;
                    case CANCEL://取消
                        recordWave.setStatus(RecordWave.Status.CANCEL);
                        break;
                }
            }

            @Override
            public void onRecordingTimeChange(int time) {
                recordWave.setTime(TimeUtils.formatTime(time));
                // Once the time passes 50_000, every further tick sets WILL_TIME_OUT again;
                // earlier ticks only update the shown time.
                if (time > 50_000) {
                    recordWave.setStatus(RecordWave.Status.WILL_TIME_OUT);
                }
            }

            @Override
            public void onRecordingAmplitudeChange(int Amplitude) {
                recordWave.setRecordAmplitude(Amplitude);
            }
        });
        editText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // The send button and the voice switch are never shown together: non-empty text
                // shows send, and empty text brings the voice switch back.
                if (!TextUtils.isEmpty(editText.getText().toString())) {//如果输入框有内容，才显示发送按钮
                    tvSend.setVisibility(View.VISIBLE);
                    ivVoiceCut.setVisibility(View.GONE);
                } else {
                    tvSend.setVisibility(View.GONE);
                    ivVoiceCut.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
    }

    /**
     * Called after each successful detail response, but it adds the fragment only the first time.
     * The fragment keeps the customer id from that first response.
     */
    private void initFragment(String customerID) {
        if (customerTalkRecordFragment == null) {
            customerTalkRecordFragment = new CustomerTalkRecordFragment();
            customerTalkRecordFragment.setCid(customerID);
            transaction.add(R.id.act_task_detail_framelayout, customerTalkRecordFragment);
            transaction.commit();
        }
    }

    @Override
    public void onClick(View v,int clickID) {
        // The popup index follows the order in which items are added to popItems: 0 is edit and 1
        // is delete.
        if (clickID == titleNormal.getIcon1().getId()) {
            List<PopItem> popItems = new ArrayList<>();
            popItems.add(new PopItem().setName("编辑").setResId(R.mipmap.ic_edit_orange));
            popItems.add(new PopItem().setName("删除").setResId(R.mipmap.ic_delete_orange));
            new PopwindowUtil().showTopPop(titleNormal.getIcon1(), this, popItems, 0, 0).setOnPopClickListener(new OnPopClickListener() {
                @Override
                public void onClick(int index) {
                    switch (index) {
                        case 0://编辑
                            if (taskDetail != null) {
                                DotUtils.getInstance().dot(appApi, TaskDetailActivity.this, "40102", "2", AuthManager.getInstance(TaskDetailActivity.this).getUserBase().getId());
                                Intent intent = new Intent();
                                intent.setClass(TaskDetailActivity.this, TaskEditActivity.class);
                                // The whole TaskDetail object is passed to TaskEditActivity as an
                                // extra; the changes made there come back through the reload in
                                // onResume.
                                intent.putExtra("taskDetail", taskDetail);
                                startActivity(intent);
                            }
                            break;
                        case 1://删除
                            if (taskDetail != null) {
                                HintDialog hintDialog = new HintDialog(TaskDetailActivity.this);
                                hintDialog.setTitleString("是否确定删除该任务?");
                                hintDialog.setContentString("洽谈记录不会被删除，可以在客户名义中查看");
                                hintDialog.setEnterTxt("确定");
                                hintDialog.setCancelTxt("取消");
                                hintDialog.show();
                                // Only the dialog's enter button calls deleteTask. The dialog text
                                // tells the user that talk records are kept.
                                hintDialog.setOnEnterClickListener(new OnEnterClickListener() {
                                    @Override
                                    public void onEnter() {
                                        deleteTask();
                                    }
                                });
                            }
                            break;
                    }
                }
            });
        } else if (clickID == llSubject.getId()) {//切换任务状态
            // The checkbox flips before the request, and updateTaskStatus sends the new value. For
            // example, false becomes true and "2" is sent; if the server rejects it or the call
            // fails, the callbacks flip it back to false.
            if (taskDetail != null) {
                if (taskFinish) {
                    taskFinish = false;
                    cbSubject.setChecked(taskFinish);
                } else {
                    taskFinish = true;
                    cbSubject.setChecked(taskFinish);
                }
                updateTaskStatus();
            }
        } else if (clickID == customerName.getId()) {//跳转客户详情
            if (taskDetail != null) {
                Intent intent = new Intent();
                intent.setClass(this, CustomerDetailActivity.class);
                intent.putExtra("customerID", taskDetail.getCid());
                startActivity(intent);
            }
        } else if (clickID == contacts.getId()) {//跳转联系人详情
            // Contact details open only when the task has a contact name; the id passed is
            // getContact, not the name.
            if (taskDetail != null && !TxtUtil.isEmpty(taskDetail.getContact_name())) {
                Intent intent = new Intent();
                intent.setClass(this, ContactsDetailActivity.class);
                intent.putExtra("contactsID", taskDetail.getContact());
                startActivity(intent);
            }
        } else if (clickID == ivImg.getId()) {//图片
            Intent intent = new Intent(this, ImageGridActivity.class);
            intent.putExtra("IMAGES", images);
            // Request code 100 is the value onActivityResult checks before it handles the picker
            // result.
            startActivityForResult(intent, 100);
        } else if (clickID == tvSend.getId()) {//发送文字
            String des = editText.getText().toString();
            if (TxtUtil.isEmpty(des)) {
                ToastUtil.releaseShow(this, "请输入内容");
            } else {
                // The wait dialog is shown only after the empty-text check passes, and each of the
                // three callbacks dismisses it.
                waitDialog.show();
                addTalkTask(des, "", "", new NetProxyListener(getActivity()) {
                    @Override
                    public void onResponseSuccess(Call call, BaseResponse response) {
                        ToastUtil.releaseShow(TaskDetailActivity.this, "发送成功");
                        waitDialog.dismiss();
                        if (customerTalkRecordFragment != null) {
                            customerTalkRecordFragment.onRefresh();
                        }
                        // Clearing the text fires the TextWatcher, which hides send and shows the
                        // voice switch again.
                        editText.setText("");
                    }

                    @Override
                    public void onResponseError(Call call, Throwable t) {
                        super.onResponseError(call, t);
                        waitDialog.dismiss();
                    }

                    @Override
                    public void onResponseCodeError(Call call, BaseResponse response) {
                        super.onResponseCodeError(call, response);
                        waitDialog.dismiss();
                    }
                });
            }
        } else if (clickID == ivVoiceCut.getId()) {
            if (addTalkType == 1) {
                // Switching to voice needs both RECORD_AUDIO and WRITE_EXTERNAL_STORAGE. If either
                // is refused, addTalkType stays 1 and a toast asks for them. Switching back to
                // text needs no permission.
                new RxPermissions(this).request(Manifest.permission.RECORD_AUDIO, Manifest.permission.WRITE_EXTERNAL_STORAGE)
                        .subscribe(new Consumer<Boolean>() {
                            @Override
                            public void accept(@io.reactivex.annotations.NonNull Boolean aBoolean) throws Exception {
                                if (aBoolean) {
                                    addTalkType = 2;
                                    ivVoiceCut.setImageResource(R.mipmap.ic_keyboard_cut);
                                    recordText.setVisibility(View.VISIBLE);
                                    editText.setVisibility(View.GONE);
                                    KeyBoardUtils.hideKeyboard(TaskDetailActivity.this);
                                } else {
                                    ToastUtil.releaseShow(TaskDetailActivity.this, "请打开麦克风和存储权限");
                                }
                            }
                        });
            } else {
                addTalkType = 1;
                ivVoiceCut.setImageResource(R.mipmap.ic_voice_cut);
                recordText.setVisibility(View.GONE);
                editText.setVisibility(View.VISIBLE);
            }
        }
    }

    //获取任务详情
    private void requestDetail() {
        // The dialog appears only while nothing has been loaded yet; later refreshes from onResume
        // run without blocking the screen.
        if (taskDetail == null) {
            waitDialog.show();
        }
        Call<BaseResponse<TaskDetail>> call = appApi.getTaskDetail(taskID, TokenManager.getInstance(this).getToken(), SignatureUtils.getSignature(this), SignatureUtils.getTimeStamp(), SignatureUtils.APP_ID);
        call.enqueue(new NetProxyListener<TaskDetail>(getALiveNetCallback()) {
            @Override
            public void onResponseSuccess(Call call, BaseResponse<TaskDetail> response) {
                waitDialog.dismiss();
                // taskDetail and customerID are stored before initTask and initFragment because
                // both of them read these values.
                taskDetail = response.getData();
                customerID = taskDetail.getCid();
                initTask();
                initFragment(taskDetail.getCid());
            }

            @Override
            public void onResponseCodeError(Call call, BaseResponse<TaskDetail> response) {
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

    //删除任务
    private void deleteTask() {
        // The dialog cannot be closed by an outside touch while the delete runs; on success the
        // activity finishes, and on failure the dialog is dismissed and the screen stays.
        waitDialog.setCanceledOnTouchOutside(false);
        waitDialog.show();
        Call<BaseResponse<TaskDetail>> call = appApi.deleteTask(taskDetail.getId(), userBase.getId(), taskDetail.getCid(), TokenManager.getInstance(this).getToken(),
                SignatureUtils.getSignature(this), SignatureUtils.getTimeStamp(), SignatureUtils.APP_ID);
        call.enqueue(new NetProxyListener<TaskDetail>(getALiveNetCallback()) {
            @Override
            public void onResponseSuccess(Call call, BaseResponse<TaskDetail> response) {
                waitDialog.dismiss();
                finish();
            }

            @Override
            public void onResponseCodeError(Call call, BaseResponse<TaskDetail> response) {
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

    //修改任务状态
    private void updateTaskStatus() {
        // Sends "2" when taskFinish is true and "0" when it is false. taskDetail must be non-null,
        // which the subject click in onClick checks before calling this.
        Call<BaseResponse<Object>> call = appApi.updateTaskStatus(taskDetail.getId(), userBase.getId(), taskDetail.getCid(), taskFinish ? "2" : "0", TokenManager.getInstance(this).getToken(), SignatureUtils.getSignature(this), SignatureUtils.getTimeStamp(), SignatureUtils.APP_ID);
        call.enqueue(new NetProxyListener<Object>(getALiveNetCallback()) {
            @Override
            public void onResponseSuccess(Call call, BaseResponse<Object> response) {
                // Only marking the task done shows a toast; unmarking succeeds silently.
                if (taskFinish) {
                    ToastUtil.releaseShow(TaskDetailActivity.this, "标记为已完成");
                }
            }

            @Override
            public void onResponseCodeError(Call call, BaseResponse<Object> response) {
                super.onResponseCodeError(call, response);
                // Undoes the flip made in onClick, so the checkbox again matches the state the
                // server still holds.
                if (taskFinish) {
                    taskFinish = false;
                    cbSubject.setChecked(taskFinish);
                } else {
                    taskFinish = true;
                    cbSubject.setChecked(taskFinish);
                }
            }

            @Override
            public void onResponseError(Call call, Throwable t) {
                super.onResponseError(call, t);
                if (taskFinish) {
                    taskFinish = false;
                    cbSubject.setChecked(taskFinish);
                } else {
                    taskFinish = true;
                    cbSubject.setChecked(taskFinish);
                }
            }
        });
    }

    private void initTask() {
        if (taskDetail != null) {
            tvSubject.setText(taskDetail.getSubject());
            customerName.setText(taskDetail.getCustomer_name());
            contacts.setText(taskDetail.getContact_name());
            // Only the value "1" shows as urgent; any other value, including null, shows as
            // normal.
            important.setText("1".equals(taskDetail.getImportant()) ? "紧急" : "普通");
            // Appending "000" to the start date text scales it by 1000 before formatting. For
            // example, "1500000000" becomes "1500000000000", which is then formatted with the
            // pattern shown.
            startTime.setText(TimeUtils.getTimeStringByTimetamp(taskDetail.getStartdate() + "000", "yyyy-MM-dd HH:mm"));
            // The remind time text is parsed to an int by TxtUtil and turned into display text by
            // FormatUtils.
            int time = TxtUtil.getInteger(taskDetail.getRemindtime());
            remaind.setText(FormatUtils.formatRemaindHour(time));
            // Status "2" is the same value updateTaskStatus sends for finished. In that case the
            // checkbox is checked, the subject row is disabled so the task can no longer be
            // toggled here, and the edit/delete menu stays hidden. Any other status unchecks the
            // box and shows the menu.
            if ("2".equals(taskDetail.getStatus())) {
                taskFinish = true;
                cbSubject.setChecked(taskFinish);
                llSubject.setEnabled(false);
                titleNormal.setMenuVisiblity(View.GONE);
            } else {
                taskFinish = false;
                cbSubject.setChecked(taskFinish);
                titleNormal.setMenuVisiblity(View.VISIBLE);
            }
        }
    }

    /**
     * All three kinds of talk record go through here: callers fill describe, files or records and
     * leave the others empty, and the fourth argument is always empty. It relies on customerID
     * having been set by requestDetail.
     */
    private void addTalkTask(String describe, String files, String records, NetProxyListener callback) {
        Call<BaseResponse<Object>> call = appApi.addTalkTask(customerID, userBase.getId(), describe, "", files, records,
                TokenManager.getInstance(this).getToken(), SignatureUtils.getSignature(this), SignatureUtils.getTimeStamp(), SignatureUtils.APP_ID);
        call.enqueue(callback);
    }


    //上传语音
    private void uploadRecordVoice(FileLocalRecord fileLocalRecord, String content) {
        // Reset before each voice upload so the dialog shows only this file's size.
        totalSize = 0;
        Observable.just(fileLocalRecord)
                .subscribeOn(Schedulers.io())
                .map(new Function<FileLocalRecord, List<FileUpload>>() {
                    @Override
                    public List<FileUpload> apply(@io.reactivex.annotations.NonNull FileLocalRecord fileLocalRecord) throws Exception {
                        List<FileUpload> fileUploadList = new ArrayList<>();
                        FileUpload fileUpload = new FileUpload();
                        fileUpload.setFilepath(fileLocalRecord.getPath());
                        // File.length returns 0 when the recorded file does not exist, so a
                        // missing file is still sent to the upload with size 0.
                        fileUpload.setSize(new File(fileLocalRecord.getPath()).length());
                        // The type "record" pairs with the "task/uploadrecord/" path passed to
                        // uploadVoices below.
                        fileUpload.setType("record");
                        totalSize = totalSize + fileUpload.getSize();
                        fileUploadList.add(fileUpload);
                        return fileUploadList;
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<List<FileUpload>>() {
                    @Override
                    public void accept(@io.reactivex.annotations.NonNull List<FileUpload> uploadList) throws Exception {
                        // A new dialog is created for each upload and replaces the field; the
                        // callbacks below read the field and so act on this latest dialog.
                        uploadDialog = new UploadDialog(TaskDetailActivity.this);
                        uploadDialog.setContentString("正在发送语音，请稍后");
                        uploadDialog.setUploadSize(totalSize);
                        uploadDialog.setProgress(0);
                        uploadDialog.setOnCancelClickListener(new OnCancelClickListener() {
                            @Override
                            public void onCancel() {
                                UploadUtils.getInstance().cancelUpload();
                            }
                        });
                        // The listener is registered on the shared UploadUtils instance before
                        // uploadVoices starts, so the start, finish, cancel and error callbacks
                        // all reach this dialog.
                        UploadUtils.getInstance().setOnUploadFinishListener(new UploadUtils.OnUploadFinishListener() {
                            @Override
                            public void onUploadStart() {
                                uploadDialog.show();
                            }

                            @Override
                            public void onUploadFinish(List<FileUpload> fileUploadList) {
                                // Simulated progress is stopped and the bar jumps to its maximum
                                // before the talk record request is made.
                                uploadDialog.stopSimulationProgress();
                                uploadDialog.setProgress(uploadDialog.getMaxValue());
                                try {
                                    JSONArray jsonArray = new JSONArray();
                                    for (int i = 0; i < fileUploadList.size(); i++) {
                                        JSONObject j = new JSONObject();
                                        FileUpload fileUpload = fileUploadList.get(i);
                                        // Each uploaded file becomes one JSON object: its name
                                        // fills both "name" and "tmp_name", and "error" and "size"
                                        // are empty strings. Voice entries store the file type
                                        // under the key "ilType".
                                        j.put("id", fileUpload.getId());
                                        j.put("name", fileUpload.getName());
                                        j.put("ilType", fileUpload.getType());
                                        j.put("tmp_name", fileUpload.getName());
                                        j.put("error", "");
                                        j.put("size", "");
                                        j.put("suffix", fileUpload.getExtension());
                                        j.put("filename", fileUpload.getFilename());
                                        jsonArray.put(i, j);
                                    }
                                    String res = jsonArray.toString();
                                    // The voice JSON goes into the records argument, the third of
                                    // the three content slots, with empty description and files.
                                    addTalkTask(content, "", res, new NetProxyListener(getActivity()) {
                                        @Override
                                        public void onResponseSuccess(Call call, BaseResponse response) {
                                            uploadDialog.dismiss();
                                            uploadDialog.setProgress(uploadDialog.getMaxValue());
                                            ToastUtil.releaseShow(TaskDetailActivity.this, "发送成功");
                                            if (customerTalkRecordFragment != null) {
                                                customerTalkRecordFragment.onRefresh();
                                            }
                                        }

                                        @Override
                                        public void onResponseError(Call call, Throwable t) {
                                            uploadDialog.dismiss();
                                            ToastUtil.releaseShow(TaskDetailActivity.this, "当前网络不可用");
                                        }

                                        @Override
                                        public void onResponseCodeError(Call call, BaseResponse response) {
                                            super.onResponseCodeError(call, response);
                                            uploadDialog.dismiss();
                                        }
                                    });
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            }

                            @Override
                            public void onUploading(int index, int totalCount) {
                            }

                            @Override
                            public void cancel() {
                                uploadDialog.dismiss();
                                ToastUtil.releaseShow(TaskDetailActivity.this, "发送已取消");
                            }

                            @Override
                            public void onError(Throwable t) {
                                uploadDialog.dismiss();
                                ToastUtil.releaseShow(TaskDetailActivity.this, "当前网络不可用");
                            }
                        });
                        UploadUtils.getInstance().uploadVoices(appApi, "task/uploadrecord/", TaskDetailActivity.this, userBase.getId(), customerID, uploadList);
                    }
                });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Handles only the result for request code 100 from the image click, and only when the
        // returned data is non-null and the result code is 1004.
        if (resultCode == 1004) {
            if (data != null && requestCode == 100) {
                // Replaces the previous selection, so the next picker launch starts from this set.
                images = (ArrayList<ImageItem>) data.getSerializableExtra("extra_result_items");
                // An empty selection does nothing: no dialog is shown and no upload starts.
                if (images.size() > 0) {
                    List<String> tmps = new ArrayList<>();
                    for (int i = 0; i < images.size(); i++) {
                        tmps.add(images.get(i).path);
                    }
                    waitDialog.setContent("正在处理");
                    waitDialog.show();
                    totalSize = 0;
                    Observable.just(tmps).subscribeOn(Schedulers.io())
                            .map(new Function<List<String>, List<FileUpload>>() {
                                @Override
                                public List<FileUpload> apply(@io.reactivex.annotations.NonNull List<String> strings) throws Exception {
                                    for (int i = 0; i < strings.size(); i++) {
                                        if (!FileUtils.isFileExists(strings.get(i))) {
                                            // Removing an item shifts the later items left, and
                                            // the post-decrement makes the loop re-check the same
                                            // index. For example, with [missing, b], i=0 removes
                                            // the missing path, i becomes -1, the loop increments
                                            // it to 0, and b is checked.
                                            strings.remove(i--);
                                        }
                                    }
                                    List<File> fileList;
                                    try {
                                        // Luban compresses the remaining images into a storage
                                        // directory; any failure becomes an empty list, which
                                        // leads to the error toast below.
                                        fileList = Luban.with(TaskDetailActivity.this).setTargetDir(StorageUtil.getDirByType(8)).load(strings).get();
                                    } catch (Exception e) {
                                        fileList = new ArrayList<>();
                                    }
                                    List<FileUpload> fileUploadList = new ArrayList<>();
                                    for (int i = 0; i < fileList.size(); i++) {
                                        FileUpload fileUpload = new FileUpload();
                                        fileUpload.setFilepath(fileList.get(i).getAbsolutePath());
                                        fileUpload.setSize(fileList.get(i).length());
                                        fileUpload.setType("talkTask");
                                        fileUploadList.add(fileUpload);
                                        // Sums the compressed file sizes, not the originals, so
                                        // the dialog total reflects what is actually uploaded.
                                        totalSize = totalSize + fileUpload.getSize();
                                    }
                                    return fileUploadList;
                                }
                            })
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribe(new Consumer<List<FileUpload>>() {
                                @Override
                                public void accept(@io.reactivex.annotations.NonNull List<FileUpload> uploadList) throws Exception {
                                    waitDialog.dismiss();
                                    // An empty list means every path was missing or compression
                                    // failed; the user sees an upload error instead of the dialog.
                                    if (uploadList.size() == 0) {
                                        ToastUtil.releaseShow(TaskDetailActivity.this, "上传图片错误");
                                    } else {
                                        uploadDialog = new UploadDialog(TaskDetailActivity.this);
                                        uploadDialog.setContentString("正在发送图片，请稍后");
                                        uploadDialog.setUploadSize(totalSize);
                                        uploadDialog.setProgress(0);
                                        uploadDialog.setOnCancelClickListener(new OnCancelClickListener() {
                                            @Override
                                            public void onCancel() {
                                                UploadUtils.getInstance().cancelUpload();
                                            }
                                        });
                                        UploadUtils.getInstance().setOnUploadFinishListener(new UploadUtils.OnUploadFinishListener() {
                                            @Override
                                            public void onUploadStart() {
                                                uploadDialog.show();
                                            }

                                            @Override
                                            public void onUploadFinish(List<FileUpload> fileUploadList) {
                                                uploadDialog.stopSimulationProgress();
                                                uploadDialog.setProgress(uploadDialog.getMaxValue());
                                                try {
                                                    JSONArray jsonArray = new JSONArray();
                                                    for (int i = 0; i < fileUploadList.size(); i++) {
                                                        JSONObject j = new JSONObject();
                                                        FileUpload fileUpload = fileUploadList.get(i);
                                                        j.put("id", fileUpload.getId());
                                                        j.put("name", fileUpload.getName());
                                                        // Image entries store the file type under the key
                                                        // "type".
                                                        j.put("type", fileUpload.getType());
                                                        j.put("tmp_name", fileUpload.getName());
                                                        j.put("error", "");
                                                        j.put("size", "");
                                                        j.put("suffix", fileUpload.getExtension());
                                                        j.put("filename", fileUpload.getFilename());
                                                        jsonArray.put(i, j);
                                                    }
                                                    String res = jsonArray.toString();
                                                    // The image JSON goes into the files argument, with
                                                    // empty description and records.
                                                    addTalkTask("", res, "", new NetProxyListener(getActivity()) {
                                                        @Override
                                                        public void onResponseSuccess(Call call, BaseResponse response) {
                                                            uploadDialog.dismiss();
                                                            uploadDialog.setProgress(uploadDialog.getMaxValue());
                                                            ToastUtil.releaseShow(TaskDetailActivity.this, "发送成功");
                                                            // Clears the kept selection so the picker opens
                                                            // empty next time; a failed send keeps it.
                                                            images.clear();
                                                            if (customerTalkRecordFragment != null) {
                                                                customerTalkRecordFragment.onRefresh();
                                                            }
                                                        }

                                                        @Override
                                                        public void onResponseError(Call call, Throwable t) {
                                                            uploadDialog.dismiss();
                                                            ToastUtil.releaseShow(TaskDetailActivity.this, "当前网络不可用");
                                                        }

                                                        @Override
                                                        public void onResponseCodeError(Call call, BaseResponse response) {
                                                            super.onResponseCodeError(call, response);
                                                            uploadDialog.dismiss();
                                                        }
                                                    });
                                                } catch (Exception e) {
                                                    e.printStackTrace();
                                                }
                                            }

                                            @Override
                                            public void onUploading(int index, int totalCount) {
                                            }

                                            @Override
                                            public void cancel() {
                                                uploadDialog.dismiss();
                                                ToastUtil.releaseShow(TaskDetailActivity.this, "发送已取消");
                                            }

                                            @Override
                                            public void onError(Throwable t) {
                                                uploadDialog.dismiss();
                                                ToastUtil.releaseShow(TaskDetailActivity.this, "当前网络不可用");
                                            }
                                        });
                                        // Images use the "task/upload/" path and an upload call
                                        // with its own dialog handling, unlike the voice call
                                        // above.
                                        UploadUtils.getInstance().uploadImgsWithDialog(appApi, "task/upload/", TaskDetailActivity.this, userBase.getId(), customerID, uploadList);
                                    }
                                }
                            });
                }
            }
        }
    }

    @Override
    protected void onDestroy() {
        // Sends the same dot code as initData, with an extra true argument; it runs before
        // super.onDestroy while the activity is still usable as the context.
        DotUtils.getInstance().dot(appApi, this, "40004", true, "1", AuthManager.getInstance(this).getUserBase().getId());
        super.onDestroy();
    }
}
