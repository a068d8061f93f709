/*
 * Screen for posting a talk record about a customer, made of text, up to nine picked images and
 * recorded voice clips. The customer is chosen in another screen under request 100 and images in
 * the picker under request 201. Voice clips come from the record button and are held in
 * recordList. Sending runs as a chain: commit validates, uploadImg compresses and uploads the
 * images and stores their JSON in uploadFileJson, uploadRecordVoice uploads the clips, and
 * addTalkTask posts everything, each step starting the next only from its success callback. The
 * steps share totalSize, uploadFileJson and uploadDialog as fields.
 */
package net.torsania.crm.ui.activity;

import android.Manifest;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.InputFilter;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import butterknife.Bind;

import com.lzy.imagepicker.ImagePicker;
import com.lzy.imagepicker.bean.ImageItem;
import com.lzy.imagepicker.ui.ImageGridActivity;
import com.tbruyelle.rxpermissions2.RxPermissions;

import custom.base.entity.CustomerSearch;
import custom.base.entity.FileLocalRecord;
import custom.base.entity.FileNet;
import custom.base.entity.FileUpload;
import custom.base.entity.base.BaseResponse;
import custom.base.entity.base.UserBase;
import custom.base.filter.EmojiExcludeFilter;
import custom.base.utils.StorageUtil;
import custom.base.utils.TimeUtils;
import custom.base.utils.ToastUtil;
import custom.base.utils.TxtUtil;
import custom.base.utils.VibrateUtils;
import custom.frame.http.SignatureUtils;
import custom.frame.http.TokenManager;
import custom.frame.ui.activity.BaseSlideActivity;
import custom.frame.ui.adapter.BaseRecyclerAdapter;
import custom.frame.ui.dialog.listener.OnCancelClickListener;
import custom.widgets.FullylayoutManager.FullyGridLayoutManager;
import custom.widgets.FullylayoutManager.FullyLinearLayoutManager;
import custom.widgets.record.OnRecordListener;
import custom.widgets.record.RecordBtn;
import custom.widgets.record.RecordWave;
import custom.widgets.record.Status;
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
import net.torsania.crm.ui.activity.adapter.SelectTalkRecordAdapter;
import net.torsania.crm.ui.activity.common.SelectCustomerActivity;
import net.torsania.crm.ui.dialog.UploadDialog;
import net.torsania.crm.ui.dialog.WaitDialog;
import net.torsania.crm.ui.fragment.adapter.SelectImgTalkTaskAdapter;
import net.torsania.crm.utils.UploadUtils;
import net.torsania.crm.utils.auth.AuthManager;
import net.torsania.crm.utils.imageLoader.GlideImageLoader;
import net.torsania.crm.utils.intent.ImagePreviewIntent;
import net.torsania.crm.view.BaseSelectLayout;

import org.json.JSONArray;
import org.json.JSONObject;

import retrofit2.Call;

import top.zibin.luban.Luban;

public class AddTalkRecordActivity extends BaseSlideActivity{

    /**
     * Assigned by AddTalkRecordActivity$$ViewBinder, which is why these fields are
     * package-visible.
     */
    @Bind(R.id.act_all_talk_record_scrollview) ScrollView scrollView;
    @Bind(R.id.act_all_talk_record_layout) LinearLayout     layout;
    @Bind(R.id.act_all_talk_record_send) RippleTextView tvSend;
    @Bind(R.id.act_all_talk_record_edittext) EditText       editText;
    @Bind(R.id.act_all_talk_record_img_list) RecyclerView   imgRecyclerView;
    @Bind(R.id.act_all_talk_record_record_list) RecyclerView   recordRecyclerView;
    @Bind(R.id.act_all_talk_record_customer) BaseSelectLayout customer;
    @Bind(R.id.act_all_talk_record_record_btn) RecordBtn recordBtn;
    @Bind(R.id.act_all_talk_record_record_wave) RecordWave recordWave;

    /**
     * imgList ends with an empty ImageItem whose path is null. It acts as the add button in the
     * grid, and getSelectImgList drops it so only picked images are uploaded.
     */
    private SelectImgTalkTaskAdapter imgProposerAdapter;
    private ArrayList<ImageItem>     imgList = new ArrayList<>();
    /**
     * recordList starts with one empty FileLocalRecord with a null path, which serves as the add
     * entry. New clips go in at position 0 through the adapter, ahead of that entry.
     */
    private SelectTalkRecordAdapter selectTalkRecordAdapter;
    private ArrayList<FileLocalRecord>     recordList = new ArrayList<>();




    /**
     * Stays empty until a customer is chosen in SelectCustomerActivity; commit refuses to send
     * while it is empty.
     */
    private String     selectCustomerID = "";
    /**
     * Supplies the user id passed to both uploads and to the final post.
     */
    private UserBase   userBase;

    /**
     * waitDialog covers local work, such as compressing images or posting without files.
     * uploadDialog shows upload progress and is replaced by a new instance in each upload step.
     */
    private WaitDialog   waitDialog;
    private UploadDialog uploadDialog;

    /**
     * totalSize is reset and then summed in the background mapping step of each upload, and read
     * afterwards on the main thread to size the progress dialog. uploadFileJson keeps the image
     * upload result so the voice step can pass it on to addTalkTask.
     */
    private long   totalSize      = 0;
    private String uploadFileJson = "";

    @Override
    public int getLayoutID() {
        return R.layout.act_add_talk_task;
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    public void initView(@NonNull Bundle savedInstanceState) {
        super.initView(savedInstanceState);
    }

    @Override
    public void initObject(@NonNull Bundle savedInstanceState) {
        // Both dialogs are created here so that addTalkTask can dismiss either one even when no
        // upload ran.
        userBase = AuthManager.getInstance(this).getUserBase();
        uploadDialog = new UploadDialog(this);
        waitDialog = new WaitDialog(this);
        waitDialog.setText("正在发送请稍后");
    }

    @Override
    public void initData(@NonNull Bundle savedInstanceState) {
        super.initData(savedInstanceState);
        //图片库加载
        ImagePicker imagePicker = ImagePicker.getInstance();
        // These settings go on the shared ImagePicker instance, so they apply to the
        // ImageGridActivity started below: multi-select with a camera entry, no cropping, and at
        // most 9 images.
        imagePicker.setImageLoader(new GlideImageLoader());//设置图片加载器
        imagePicker.setMultiMode(true);
        imagePicker.setShowCamera(true);//显示拍照按钮
        imagePicker.setCrop(false);//不裁剪
        imagePicker.setSelectLimit(9); //选中数量限制
        // Seeds the trailing add entry before the adapter is built.
        imgList.add(new ImageItem());
        // Four-column grid inside the scroll view; nested scrolling is turned off so the outer
        // ScrollView scrolls the whole form.
        imgRecyclerView.setLayoutManager(new FullyGridLayoutManager(this, 4));
        imgRecyclerView.setItemAnimator(new DefaultItemAnimator());
        imgRecyclerView.setNestedScrollingEnabled(false);
        imgProposerAdapter = new SelectImgTalkTaskAdapter(imgList);
        imgRecyclerView.setAdapter(imgProposerAdapter);
        imgProposerAdapter.setOnItemClickListener(new BaseRecyclerAdapter.OnItemClickListener<ImageItem>() {
            @Override
            public void onItemClick(View v, int position, ImageItem item) {
                if (position == imgList.size() - 1) {
                    Intent intent = new Intent(AddTalkRecordActivity.this, ImageGridActivity.class);
                    intent.putExtra("IMAGES", getSelectImgList(imgList));
                    startActivityForResult(intent, 201);
                } else {
                    ArrayList<FileNet> files = new ArrayList<>();
                    files.add(new FileNet().setFilepath("file://" + item.path));
                    ImagePreviewIntent.startImageViewer(AddTalkRecordActivity.this, 0, files);
                }
            }
        });

        recordList.add(new FileLocalRecord());
        recordRecyclerView.setLayoutManager(new FullyLinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        recordRecyclerView.setItemAnimator(new DefaultItemAnimator());
        recordRecyclerView.setNestedScrollingEnabled(false);
        selectTalkRecordAdapter = new SelectTalkRecordAdapter(recordList);
        recordRecyclerView.setAdapter(selectTalkRecordAdapter);
        selectTalkRecordAdapter.setOnItemClickListener(new BaseRecyclerAdapter.OnItemClickListener<FileLocalRecord>() {
            @Override
            public void onItemClick(View v, int position, FileLocalRecord item) {
                // Only the trailing add entry reacts here; tapping a recorded clip does nothing.
                if (position == recordList.size() - 1) {
                    // RxPermissions emits true only when both audio recording and external storage
                    // writing are granted.
                    new RxPermissions(AddTalkRecordActivity.this)
                            .request(Manifest.permission.RECORD_AUDIO,Manifest.permission.WRITE_EXTERNAL_STORAGE)
                            .subscribe(new Consumer<Boolean>() {
                        @Override
                        public void accept(@io.reactivex.annotations.NonNull Boolean aBoolean) throws Exception {
                            if (aBoolean) {
                                // The count includes the add entry, so a size of 6 means five
                                // clips and recording is refused from then on.
                                if (recordList.size() < 6) {
                                    recordBtn.setVisibility(View.VISIBLE);
                                    // Shows the record button and scrolls to the bottom of the
                                    // form so the button is in view.
                                    scrollView.smoothScrollTo(0, layout.getMeasuredHeight());
                                } else {
                                    ToastUtil.releaseShow(AddTalkRecordActivity.this, "最多只能添加5条语音");
                                }
                            } else {
                                ToastUtil.releaseShow(AddTalkRecordActivity.this, "请给软件录音权限");
                            }
                        }
                    });

                }
            }
        });

        //屏蔽emoji表情
        editText.setFilters(new InputFilter[]{
                new EmojiExcludeFilter()});

    }

    @Override
    public void initListener() {
        // Both clicks route through the base activity to onClick(View, int) below.
        tvSend.setOnClickListener(this);
        customer.setOnClickListener(this);

        // Drives the RecordWave overlay from the record button's callbacks. Start shows the
        // overlay, status changes switch its display, and finish either keeps the clip or discards
        // it.
        recordBtn.setOnRecordListener(new OnRecordListener() {
            @Override
            public void onRecordStart() {
                recordWave.setTime("00:00");
                recordWave.setVisibility(View.VISIBLE);
                // A short vibration marks the start of recording.
                VibrateUtils.vibrate(AddTalkRecordActivity.this, 20);
                recordWave.setStatus(RecordWave.Status.RECORDING);
            }

            @Override
            public void onRecordFinish(File recordFile, Status status, int time) {
                recordWave.setTime("00:00");
                switch (status) {
                    case SEND:
                        // A finished clip is kept only if its time exceeds 500. A clip of 500 or
                        // less leaves the wave visible in its SHORT state and is not added. A kept
                        // clip is inserted at position 0, ahead of the add entry, and the button
                        // is hidden until the add entry is tapped again.
                        if (time > 500) {
                            FileLocalRecord fileLocalRecord = new FileLocalRecord();
                            fileLocalRecord.setPath(recordFile.getAbsolutePath());
                            fileLocalRecord.setTime(time);
                            selectTalkRecordAdapter.addItemByAnim(fileLocalRecord, 0);
                            recordWave.setVisibility(View.GONE);
                            recordBtn.setVisibility(View.INVISIBLE);
                        } else {
                            recordWave.setStatus(RecordWave.Status.SHORT);
                        }
                        break;
                    // A cancelled clip is discarded and only the wave is hidden, so the record
                    // button stays visible for another try.
                    case CANCEL:
                        recordWave.setVisibility(View.GONE);
                        break;
                }
            }

            @Override
            public void onRecordStatus(Status status) {
                // Mirrors the button's current SEND or CANCEL state on the wave while recording
                // continues.
                switch (status) {
                    case SEND:
                        recordWave.setStatus(RecordWave.Status.RECORDING);
                        break;
                    case CANCEL:
                        recordWave.setStatus(RecordWave.Status.CANCEL);
                        break;
                }
            }

            @Override
            public void onRecordingTimeChange(int time) {
                recordWave.setTime(TimeUtils.formatTime(time));
                // Past 50000 the wave switches to its time-out warning; this is the same time
                // value passed to formatTime above.
                if (time > 50000) {
                    recordWave.setStatus(RecordWave.Status.WILL_TIME_OUT);
                }
            }

            @Override
            public void onRecordingAmplitudeChange(int amplitude) {
                recordWave.setRecordAmplitude(amplitude);
            }
        });
    }

    @Override
    public void onClick(View v, int clickID) {
        if (clickID == tvSend.getId()) {
            commit();
        }else if (clickID == customer.getId()) {
            // Opens customer selection with the current choice under request 100; onActivityResult
            // reads the chosen customer back.
            Intent it = new Intent(this, SelectCustomerActivity.class);
            it.putExtra("customerID", selectCustomerID);
            it.putExtra("open_add", true);
            it.putExtra("select_hint", false);
            startActivityForResult(it, 100);
        }
    }

    //region ===================发布===================
    private void commit() {
        // A customer is required, and so is at least one image or some text, so voice clips alone
        // do not pass. Images are sent first, then voice, then the post, and each branch here
        // starts the chain at its first non-empty step. With neither images nor clips, the post
        // goes out directly under the wait dialog with empty file and record JSON.
        String content = editText.getText().toString();
        if (TxtUtil.isEmpty(selectCustomerID)) {
            ToastUtil.releaseShow(this, "请填写所有的必填项");
        } else if (getSelectImgList(imgList).size() == 0 && TxtUtil.isEmpty(content)) {
            ToastUtil.releaseShow(this, "请填写所有的必填项");
        } else {
            ArrayList<ImageItem> images = new ArrayList<>();
            images.addAll(getSelectImgList(imgList));
            if (images.size() > 0) {
                uploadImg(images, content);
            } else {
                List<FileLocalRecord> rList = getSelectRecordList(recordList);
                if (rList.size() > 0) {
                    uploadRecordVoice(rList, content);
                } else {
                    waitDialog.setContent("正在发布请稍后");
                    waitDialog.show();
                    addTalkTask(content, "", "");
                }
            }
        }
    }

    //上传图片
    private void uploadImg(List<ImageItem> images, final String content) {
        // totalSize is a field shared with uploadRecordVoice, so it is reset here to stop it
        // carrying over from an earlier attempt.
        totalSize = 0;
        List<String> tmps = new ArrayList<>();
        for (int i = 0; i < images.size(); i++) {
            tmps.add(images.get(i).path);
        }
        waitDialog.setContent("正在处理");
        waitDialog.show();
        // Compression and size collection run on the io scheduler. The result is observed on the
        // main thread, where the dialogs and the upload are started.
        Observable.just(tmps)
                .subscribeOn(Schedulers.io())
                .map(new Function<List<String>, List<FileUpload>>() {
            @Override
            public List<FileUpload> apply(@io.reactivex.annotations.NonNull List<String> strings) throws Exception {
                List<File> fileList;
                try {
                    // Compresses the picked images into the directory from
                    // StorageUtil.getDirByType(8) and returns the resulting files, which are
                    // uploaded instead of the originals.
                    fileList = Luban.with(AddTalkRecordActivity.this)
                            .setTargetDir(StorageUtil.getDirByType(8))
                            .load(strings)
                            .get();
                } catch (Exception e) {
                    // A compression error ends this step, so the record is not posted without
                    // its images.
                    throw e;
                }
                // Each compressed file becomes a FileUpload of type talkTask, with its length in
                // bytes as its size. The lengths add up in totalSize: for example, files of 120000
                // and 80000 bytes give 200000 for the progress dialog.
                List<FileUpload> fileUploadList = new ArrayList<>();
                for (int i = 0; i < fileList.size(); i++) {
                    FileUpload fileUpload = new FileUpload();
                    fileUpload.setFilepath(fileList.get(i).getAbsolutePath());
                    fileUpload.setSize(fileList.get(i).length());
                    fileUpload.setType("talkTask");
                    fileUploadList.add(fileUpload);
                    totalSize = totalSize + fileUpload.getSize();
                }
                return fileUploadList;

            }
        })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<List<FileUpload>>() {
            @Override
            public void accept(@io.reactivex.annotations.NonNull List<FileUpload> uploadList) throws Exception {
                // A fresh UploadDialog is built for each upload, sized by totalSize and starting
                // at 0; cancelling it asks UploadUtils to stop the upload.
                waitDialog.dismiss();
                uploadDialog = new UploadDialog(AddTalkRecordActivity.this);
                uploadDialog.setContentString("正在发送图片，请稍后");
                uploadDialog.setUploadSize(totalSize);
                uploadDialog.setProgress(0);
                uploadDialog.setOnCancelClickListener(new OnCancelClickListener() {
                    @Override
                    public void onCancel() {
                        UploadUtils.getInstance().cancelUpload();
                    }
                });
                // The finish listener is set on the shared UploadUtils instance before the upload
                // call below, so that its callbacks reach this screen's dialog.
                UploadUtils.getInstance().setOnUploadFinishListener(new UploadUtils.OnUploadFinishListener() {
                    @Override
                    public void onUploadStart() {
                        uploadDialog.show();
                    }

                    @Override
                    public void onUploading(int index, int all) {

                    }

                    @Override
                    public void onUploadFinish(List<FileUpload> fileUploadList) {
                        // Jumps the bar to full and then closes the dialog, since the image upload
                        // ends here.
                        uploadDialog.stopSimulationProgress();
                        uploadDialog.setProgress(uploadDialog.getMaxValue());
                        uploadDialog.dismiss();

                        try {
                            // Each uploaded file becomes one JSON object holding id, name, type,
                            // name again as tmp_name, empty error and size, extension and
                            // filename. The array string is kept in uploadFileJson for the post or
                            // for the voice step.
                            JSONArray jsonArray = new JSONArray();
                            for (int i = 0; i < fileUploadList.size(); i++) {
                                JSONObject j = new JSONObject();
                                FileUpload fileUpload = fileUploadList.get(i);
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
                            uploadFileJson = jsonArray.toString();
                        } catch (Exception e) {
                            // A JSON error is only logged, and the next step below still runs.
                            e.printStackTrace();
                        }

                        // Voice clips, if there are any, are uploaded next and carry the text
                        // along; otherwise the post is made with the image JSON and an empty
                        // record string.
                        List<FileLocalRecord> rList = getSelectRecordList(recordList);
                        if (rList.size() > 0) {
                            uploadRecordVoice(rList, content);
                        } else {
                            addTalkTask(content, uploadFileJson, "");
                        }

                    }

                    // Cancel and error both end the chain: the dialog closes and no post is made.
                    @Override
                    public void cancel() {
                        uploadDialog.dismiss();
                        ToastUtil.releaseShow(AddTalkRecordActivity.this, "发送已取消");
                    }

                    @Override
                    public void onError(Throwable t) {
                        uploadDialog.dismiss();
                        ToastUtil.releaseShow(AddTalkRecordActivity.this, "当前网络不可用");
                    }
                });
                // Sends the files to task/upload/ with the user and customer ids; progress and the
                // outcome arrive through the listener set above.
                UploadUtils.getInstance().uploadImgsWithDialog(appApi, "task/upload/", AddTalkRecordActivity.this, userBase.getId(), selectCustomerID, uploadList);
            }
        }, new Consumer<Throwable>() {
            @Override
            public void accept(@io.reactivex.annotations.NonNull Throwable throwable) throws Exception {
                waitDialog.dismiss();
                ToastUtil.releaseShow(AddTalkRecordActivity.this, "图片处理失败");
            }
        });
    }
    //上传录音
    private void uploadRecordVoice(List<FileLocalRecord> fileLocalRecordList, final String content) {
        // Reached from commit when there are no images, or from the image step's finish callback.
        // A new dialog is built here because the image step has already dismissed its own.
        totalSize = 0;
        uploadDialog = new UploadDialog(this);
        Observable.just(fileLocalRecordList)
                .subscribeOn(Schedulers.io())
                .map(new Function<List<FileLocalRecord>, List<FileUpload>>() {
            @Override
            public List<FileUpload> apply(@io.reactivex.annotations.NonNull List<FileLocalRecord> fileLocalRecords) throws Exception {
                // Each clip's upload size is read from its file on disk and its type is set to
                // record, so totalSize is the sum of the clip file lengths.
                List<FileUpload> fileUploadList = new ArrayList<>();
                for (int i = 0; i < fileLocalRecords.size(); i++) {
                    FileUpload fileUpload = new FileUpload();
                    fileUpload.setFilepath(fileLocalRecords.get(i).getPath());
                    fileUpload.setSize(new File(fileLocalRecords.get(i).getPath()).length());
                    fileUpload.setType("record");
                    fileUploadList.add(fileUpload);
                    totalSize = totalSize + fileUpload.getSize();
                }
                return fileUploadList;
            }
        })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<List<FileUpload>>() {
            @Override
            public void accept(@io.reactivex.annotations.NonNull List<FileUpload> uploadList) throws Exception {
                // This dialog is not dismissed on finish; addTalkTask closes it when the post
                // succeeds or fails.
                uploadDialog.setContentString("正在发送语音，请稍后");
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
                    public void onUploading(int index, int all) {

                    }

                    @Override
                    public void onUploadFinish(List<FileUpload> fileUploadList) {
                        uploadDialog.stopSimulationProgress();
                        uploadDialog.setProgress(uploadDialog.getMaxValue());
                        try {
                            // Builds the record JSON in the same shape as the image JSON and posts
                            // it together with uploadFileJson from the image step.
                            JSONArray jsonArray = new JSONArray();
                            for (int i = 0; i < fileUploadList.size(); i++) {
                                JSONObject j = new JSONObject();
                                FileUpload fileUpload = fileUploadList.get(i);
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
                            addTalkTask(content, uploadFileJson, res);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void cancel() {
                        uploadDialog.dismiss();
                        ToastUtil.releaseShow(AddTalkRecordActivity.this, "发送已取消");
                    }

                    @Override
                    public void onError(Throwable t) {
                        uploadDialog.dismiss();
                        ToastUtil.releaseShow(AddTalkRecordActivity.this, "当前网络不可用");
                    }
                });
                // Uploads the clips to task/uploadrecord/ with the same user and customer ids.
                UploadUtils.getInstance().uploadVoices(appApi, "task/uploadrecord/", AddTalkRecordActivity.this, userBase.getId(), selectCustomerID, uploadList);
            }
        });
    }

    //filter出更改项
    private ArrayList<ImageItem> getSelectImgList(ArrayList<ImageItem> list) {
        // Keeps the entries whose path is not null, which drops the trailing add entry: two picked
        // images plus the add entry give a list of two. It returns a new list and leaves imgList
        // untouched, so it can be called from both the grid click and commit.
        ArrayList<ImageItem> resList = new ArrayList<>();
        for (int i = 0; i < list.size(); i++) {
            if (list.get(i).path != null) {
                resList.add(list.get(i));
            }
        }
        return resList;
    }
    //filter出更改项
    private ArrayList<FileLocalRecord> getSelectRecordList(ArrayList<FileLocalRecord> list) {
        // Same filter for voice clips: the add entry has no path and is left out.
        ArrayList<FileLocalRecord> resList = new ArrayList<>();
        for (int i = 0; i < list.size(); i++) {
            if (list.get(i).getPath() != null) {
                resList.add(list.get(i));
            }
        }
        return resList;
    }

    private void addTalkTask(String describe,String files,String records) {
        // Posts the record with the customer id, user id, text, an empty fourth argument, the
        // image and record JSON strings, and the token, signature, timestamp and app id from the
        // shared helpers.
        Call<BaseResponse<Object>> call = appApi.addTalkTask(selectCustomerID, userBase.getId(), describe, "",files,records,
                TokenManager.getInstance(this).getToken(),
                SignatureUtils.getSignature(this), SignatureUtils.getTimeStamp(), SignatureUtils.APP_ID);
        // Both dialogs are dismissed in every outcome, because either one may be showing depending
        // on which branch of commit led here.
        call.enqueue(new NetProxyListener<Object>(getALiveNetCallback()) {
            @Override
            public void onResponseSuccess(Call call, BaseResponse bResponse) {
                waitDialog.dismiss();
                uploadDialog.dismiss();
                uploadDialog.setProgress(uploadDialog.getMaxValue());
                ToastUtil.releaseShow(AddTalkRecordActivity.this, "发布成功");
                // On success imgList is cleared and the screen closes.
                imgList.clear();
                finish();
            }

            @Override
            public void onResponseError(Call call, Throwable t) {
                waitDialog.dismiss();
                uploadDialog.dismiss();
                ToastUtil.releaseShow(AddTalkRecordActivity.this, "当前网络不可用");
            }

            @Override
            public void onResponseCodeError(Call call, BaseResponse<Object> response) {
                // The base handler deals with the error code first, and then both dialogs close.
                super.onResponseCodeError(call, response);
                waitDialog.dismiss();
                uploadDialog.dismiss();
            }
        });
    }
    //endregion

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Picker results are recognised by the picker's own result code rather than RESULT_OK. A
        // non-empty selection replaces imgList and re-appends the add entry at the end, while an
        // empty one leaves the grid as it was.
        if (resultCode == ImagePicker.RESULT_CODE_ITEMS) {
            if (data != null && requestCode == 201) {
                ArrayList<ImageItem> list = (ArrayList<ImageItem>) data.getSerializableExtra(ImagePicker.EXTRA_RESULT_ITEMS);
                if (list.size() > 0) {
                    imgList.clear();
                    imgList.addAll(list);
                    imgList.add(imgList.size(), new ImageItem());
                    imgProposerAdapter.notifyDataSetChanged();
                }
            }
        }

        // Customer selection returns a CustomerSearch under selectCustomer. Its id becomes
        // selectCustomerID, which commit checks, and its name is shown in the select field.
        if(resultCode == RESULT_OK && requestCode == 100) {
            CustomerSearch selectCustomer = (CustomerSearch)data.getSerializableExtra("selectCustomer");
            selectCustomerID = selectCustomer.getId();
            customer.setText(selectCustomer.getName());
        }
    }


}
