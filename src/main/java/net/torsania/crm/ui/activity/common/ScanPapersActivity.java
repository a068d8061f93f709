/*
 * Shows a camera screen that photographs an identity card or a business license, or takes one
 * image from the gallery, uploads it for recognition and passes the recognized data on. Tapping
 * one of the two tabs sets type, which decides both the upload call and how the response data is
 * cast. A capture or a gallery pick feeds a file path into upload, which records it in
 * captureImgPath, uploads it on a worker thread and handles the result on the main thread. On
 * success the data, type and path go back to the caller or to the activity named by className,
 * depending on action, and every failure goes through dealError.
 */
package net.torsania.crm.ui.activity.common;

import android.accounts.NetworkErrorException;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.widget.TextView;

import butterknife.Bind;

import com.cjt2325.cameralibrary.JCameraView;
import com.cjt2325.cameralibrary.listener.ErrorListener;
import com.cjt2325.cameralibrary.listener.JCameraListener;
import com.lzy.imagepicker.ImagePicker;
import com.lzy.imagepicker.bean.ImageItem;
import com.lzy.imagepicker.ui.ImageGridActivity;

import custom.base.entity.FileUpload;
import custom.base.entity.base.BaseResponse;
import custom.base.entity.discern.DiscernIDCardReverseData;
import custom.base.entity.discern.DiscernIMG;
import custom.base.entity.discern.DiscernLicenseData;
import custom.base.log.MLog;
import custom.base.utils.DensityUtil;
import custom.base.utils.ImageUtil;
import custom.base.utils.StorageUtil;
import custom.base.utils.ToastUtil;
import custom.base.utils.TxtUtil;
import custom.base.utils.ViewPrepared;
import custom.frame.ui.activity.BaseSlideActivity;
import custom.frame.ui.dialog.ChoiceListDialog;
import custom.frame.ui.dialog.SimpleHintDialog;
import custom.frame.ui.dialog.listener.OnCancelClickListener;
import custom.frame.ui.dialog.listener.OnEnterClickListener;
import custom.widgets.ripples.RippleImageView;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import net.torsania.crm.R;
import net.torsania.crm.ui.activity.proposer.ProposerAddActivity;
import net.torsania.crm.ui.dialog.WaitDialog;
import net.torsania.crm.utils.UploadUtils;
import net.torsania.crm.utils.auth.AuthManager;
import net.torsania.crm.utils.dot.DotUtils;
import net.torsania.crm.utils.imageLoader.GlideImageLoader;

import retrofit2.Response;

public class ScanPapersActivity extends BaseSlideActivity {
    @Bind(R.id.jcameraview)
    JCameraView jCameraView;
    @Bind(R.id.act_scan_papers_idcard)
    TextView tvIdcard;
    @Bind(R.id.act_scan_papers_license)
    TextView tvLicense;
    @Bind(R.id.act_scan_papers_arrow)
    View arrow;
    @Bind(R.id.act_scan_papers_more)
    RippleImageView ivMore;

    private WaitDialog waitDialog;

    /**
     * Starts as a dp value and is turned into pixels once in initObject; moveArrow treats it as
     * the width of the indicator it centers.
     */
    private int DP30 = 30;

    private int type = 1;//1表示身份证，2表示营业执照

    /**
     * 功能入口需要传入功能标识和类名
     * 标识1表示返回到上一个界面
     * 标识2表示返回到指定界面，指定界面的类名根据能确定
     */
    private int action = 1;
    /**
     * initObject overwrites this with the className extra, which is null when the intent does not
     * carry it.
     */
    private String className = "";

    /**
     * Holds the last picker result; it is handed to the picker as IMAGES each time the picker
     * opens and is replaced in onActivityResult.
     */
    private ArrayList<ImageItem> images = new ArrayList<>();
    /**
     * 标识是否拍过照，用于提前申请人时使用
     * 需要传递到下一个界面
     */
    private String captureImgPath = "";

    @Override
    public int getLayoutID() {
        return R.layout.act_scan_papers;
    }

    @Override
    public void initView(@NonNull Bundle savedInstanceState) {
        super.initView(savedInstanceState);
        // The user cannot dismiss the dialog, so it stays up until one of upload's two consumers
        // dismisses it.
        waitDialog = new WaitDialog(this);
        waitDialog.setContent("正在识别中");
        waitDialog.setCancelable(false);

        jCameraView.setSaveVideoPath(StorageUtil.getDirByType(64));
        jCameraView.setFeatures(257);
        jCameraView.setTip("扫描证件");
        jCameraView.setMediaQuality(1600000);

    }

    @Override
    public void initObject(@NonNull Bundle savedInstanceState) {
        super.initObject(savedInstanceState);
        // Records an event through DotUtils with the signed-in user's id each time the screen is
        // set up.
        DotUtils.getInstance().dot(appApi, this, "80002", "1", AuthManager.getInstance(this).getUserBase().getId());

        // Converts 30 dp to pixels, for example 90 px on a screen with density 3.
        DP30 = DensityUtil.dip2px(this, DP30);

        // Missing extras keep the default 1 for both type and action.
        type = getIntent().getIntExtra("type", type);
        action = getIntent().getIntExtra("action", action);
        className = getIntent().getStringExtra("className");


        // The picker instance is shared, so these settings (one image, no camera entry, no crop)
        // stay in effect for later users of it.
        ImagePicker imagePicker = ImagePicker.getInstance();
        imagePicker.setImageLoader(new GlideImageLoader());
        imagePicker.setSelectLimit(1);
        imagePicker.setMultiMode(false);
        imagePicker.setShowCamera(false);
        imagePicker.setCrop(false);

    }

    @Override
    public void initData(@NonNull Bundle savedInstanceState) {

        // Defers the first arrow placement until tvIdcard is about to draw; before layout its
        // position and measured width are 0, so x would come out as -DP30/2.
        new ViewPrepared().asyncPrepare(tvIdcard, new ViewPrepared.OnPreDrawFinishListener() {

            @Override
            public void onPreDrawFinish(int w, int h) {
                moveArrow(tvIdcard);
            }
        });

    }

    @Override
    public void initListener() {
        tvIdcard.setOnClickListener(this);
        tvLicense.setOnClickListener(this);
        ivMore.setOnClickListener(this);

        // Failing to open the camera closes the screen, while a permission failure only shows a
        // toast and leaves it open.
        jCameraView.setErrorLisenter(new ErrorListener() {
            @Override
            public void onError() {
                //打开Camera失败回调
                MLog.testE("相机错误，自动关闭界面");
                finish();
            }

            @Override
            public void AudioPermissionError() {
                //没有录取权限回调
                ToastUtil.releaseShow(ScanPapersActivity.this, "相机和麦克风权限获取失败");

            }
        });

        jCameraView.setJCameraLisenter(new JCameraListener() {
            @Override
            public void captureSuccess(Bitmap bitmap) {
                // Turns the captured bitmap into a saved JPEG path and passes the chain to upload
                // with imgType 1, so a failure offers a retake.
                upload(Observable.just(bitmap)
                        .subscribeOn(Schedulers.io())
                        .map(new Function<Bitmap, String>() {
                            @Override
                            public String apply(@io.reactivex.annotations.NonNull Bitmap bitmap) throws Exception {
                                // Each capture gets its own file name from the current time in
                                // milliseconds.
                                String filePath = StorageUtil.getDirByType(8)
                                        + File.separator
                                        + "picture_"
                                        + System.currentTimeMillis()
                                        + ".jpg";
                                ImageUtil.saveJPGE_After(bitmap, filePath);
                                return filePath;
                            }
                        })
                        .subscribeOn(AndroidSchedulers.mainThread())
                        .map(new Function<String, String>() {
                            @Override
                            public String apply(@io.reactivex.annotations.NonNull String s) throws Exception {
                                ImageUtil.notificationAddPic(ScanPapersActivity.this, new File(s));
                                return s;
                            }
                        }), 1);
            }

            @Override
            public void recordSuccess(String url, Bitmap firstFrame) {
                // A finished video recording is not used; it only closes the screen.
                finish();
            }
        });

    }

    @Override
    public void onClick(View v, int clickID) {

        // Each tab handler swaps the highlight colors, slides the arrow and sets type, which the
        // next upload reads to choose the recognition call.
        if (clickID == tvIdcard.getId()) {
            tvIdcard.setTextColor(ContextCompat.getColor(this, R.color.app_main_color));
            tvLicense.setTextColor(ContextCompat.getColor(this, R.color.app_txt_main_body));
            moveArrow(tvIdcard);
            type = 1;

        } else if (clickID == tvLicense.getId()) {
            tvIdcard.setTextColor(ContextCompat.getColor(this, R.color.app_txt_main_body));
            tvLicense.setTextColor(ContextCompat.getColor(this, R.color.app_main_color));
            moveArrow(tvLicense);
            type = 2;

        } else if (clickID == ivMore.getId()) {
            // The menu has a single entry, so any click opens the gallery picker; request code 100
            // is the one onActivityResult checks.
            List<String> strings = new ArrayList<>();
            strings.add("从相册选择");
            ChoiceListDialog choiceListDialog = new ChoiceListDialog(this, strings);
            choiceListDialog.show();
            choiceListDialog.setOnChoiceListItemClickListener(new ChoiceListDialog.OnChoiceListItemClickListener() {
                @Override
                public void onListItemClick(int index) {
                    Intent intent = new Intent(ScanPapersActivity.this, ImageGridActivity.class);
                    intent.putExtra("IMAGES", images);
                    startActivityForResult(intent, 100);
                }
            });

        }

    }

    /**
     * 上传，先转file，再上传
     *
     * @param observable
     * @param imgType    1表示拍照 2表示从相册选择
     */
    private void upload(Observable<String> observable, final int imgType) {
        // Shown before subscribing and dismissed in both the value and the error consumer below.
        waitDialog.show();
        // The chain is subscribed on the io scheduler, so saving, path mapping and the network
        // call run off the main thread; only the consumers return to it through observeOn.
        observable.subscribeOn(Schedulers.io()).map(new Function<String, File>() {
            @Override
            public File apply(@io.reactivex.annotations.NonNull String s) throws Exception {
                // Recorded so the success intent and the cancel path of dealError can pass the
                // image path on.
                captureImgPath = s;
                return new File(s);
            }
        }).map(new Function<File, Object>() {
            @Override
            public Object apply(@io.reactivex.annotations.NonNull File file) {
                // The exception is returned as a value, not thrown: it stays the result when type
                // is neither 1 nor 2 or the upload throws IOException, and the consumer treats it
                // as a failure.
                Object result = new NetworkErrorException("上传错误");
                // type is read here on the worker thread when the map runs, and read again in the
                // consumer to decide how the response data is cast.
                if (type == 1) {
                    FileUpload fileUpload = new FileUpload();
                    fileUpload.setSize(file.length());
                    fileUpload.setFilepath(file.getAbsolutePath());
                    fileUpload.setType("idCards");
                    try {
                        result = UploadUtils.getInstance().discernIDCard(appApi, ScanPapersActivity.this, "0", fileUpload);
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                } else if (type == 2) {
                    FileUpload fileUpload = new FileUpload();
                    fileUpload.setSize(file.length());
                    fileUpload.setFilepath(file.getAbsolutePath());
                    fileUpload.setType("license");
                    try {
                        result = UploadUtils.getInstance().discernLicense(appApi, ScanPapersActivity.this, fileUpload);
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
                return result;
            }
        }).observeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer<Object>() {
            @Override
            public void accept(@io.reactivex.annotations.NonNull Object value) throws Exception {
                waitDialog.dismiss();
                // Checks run in order: the error sentinel, a missing body, then a status of "-1"
                // in the recognized data; each sends the user to dealError.
                if (value instanceof NetworkErrorException) {
                    dealError(imgType);
                } else {
                    Response<BaseResponse<Object>> response = null;
                    // A failed cast, a null data or status, or a className that Class.forName
                    // cannot load lands in the catch below and also goes to dealError.
                    try {
                        response = (Response<BaseResponse<Object>>) value;
                        BaseResponse<Object> baseResponse = response.body();
                        if (baseResponse == null) {
                            dealError(imgType);
                            return;
                        }

                        if (type == 1) {
                            final DiscernIMG<DiscernIDCardReverseData> discernIMG = (DiscernIMG<DiscernIDCardReverseData>) baseResponse.getData();
                            if (!discernIMG.getStatus().equals("-1")) {
                                Intent intent = new Intent();
                                intent.putExtra("data", discernIMG);
                                intent.putExtra("type", type);
                                intent.putExtra("captureImgPath", captureImgPath);

                                // action 1 returns the data to the caller; action 2 starts the
                                // activity named by className, falling back to returning a result
                                // when className is empty; any other action only logs and leaves
                                // the screen open.
                                if (action == 1) {
                                    setResult(RESULT_OK, intent);
                                    finish();
                                } else if (action == 2) {
                                    if (!TxtUtil.isEmpty(className)) {
                                        Class tClass = Class.forName(className);
                                        intent.setClass(ScanPapersActivity.this, tClass);
                                        startActivity(intent);
                                        finish();
                                    } else {
                                        setResult(RESULT_OK, intent);
                                        finish();
                                    }
                                }
                                MLog.testE(discernIMG.toString());
                            } else {
                                dealError(imgType);
                            }
                        } else if (type == 2) {
                            // The license branch repeats the identity card flow with
                            // DiscernLicenseData as the data type.
                            final DiscernIMG<DiscernLicenseData> discernIMG = (DiscernIMG<DiscernLicenseData>) baseResponse.getData();
                            if (!discernIMG.getStatus().equals("-1")) {


                                Intent intent = new Intent();
                                intent.putExtra("data", discernIMG);
                                intent.putExtra("type", type);
                                intent.putExtra("captureImgPath", captureImgPath);

                                if (action == 1) {
                                    setResult(RESULT_OK, intent);
                                    finish();
                                } else if (action == 2) {
                                    if (!TxtUtil.isEmpty(className)) {
                                        Class tClass = Class.forName(className);
                                        intent.setClass(ScanPapersActivity.this, tClass);
                                        startActivity(intent);
                                        finish();
                                    } else {
                                        setResult(RESULT_OK, intent);
                                        finish();
                                    }
                                }

                                MLog.testE(discernIMG.toString());
                            } else {
                                dealError(imgType);
                            }
                        }
                    } catch (Exception e) {
                        dealError(imgType);
                    }
                }
            }
        }, new Consumer<Throwable>() {
            @Override
            public void accept(@io.reactivex.annotations.NonNull Throwable throwable) throws Exception {
                waitDialog.dismiss();
                dealError(imgType);
            }
        });

    }

    /**
     * 左右移动指示标志
     *
     * @param view
     */
    private void moveArrow(View view) {
        arrow.setVisibility(View.VISIBLE);

        // Centers a DP30-wide indicator under view using integer division: view at x=100 px, 200
        // px wide, DP30=90 gives 100 + (200 - 90) / 2 = 155.
        float x = view.getX() + (view.getMeasuredWidth() - DP30) / 2;
        // The translation is animated from the current offset, so switching tabs slides the arrow
        // rather than jumping it.
        arrow.animate().translationX(x);


    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only picker results that arrive with result code 1004 for request 100 are used.
        if (resultCode == 1004) {
            if (data != null && requestCode == 100) {
                images = (ArrayList<ImageItem>) data.getSerializableExtra("extra_result_items");
                // Only the first chosen image is uploaded, with imgType 2 so a failure offers to
                // pick again.
                if (images.size() > 0) {
                    upload(Observable.just(images.get(0).path), 2);
                }
            }
        }
    }


    /**
     * 处理错误
     *
     * @param imgType
     */
    private void dealError(final int imgType) {

        // Only action 2 offers a retry dialog; for any other action a toast is shown and the
        // screen closes.
        if (action == 2) {
            SimpleHintDialog simpleHintDialog = new SimpleHintDialog(ScanPapersActivity.this);
            simpleHintDialog.setCancleBtnTxt("继续添加申请人");
            if (imgType == 1) {
                simpleHintDialog.setContentString("该照片扫描后无数据，请确认是否重新拍照？");
                simpleHintDialog.setEnterBtnTxt("重新拍照");
            } else if (imgType == 2) {
                simpleHintDialog.setContentString("该照片扫描后无数据，请确认是否重新选择照片？");
                simpleHintDialog.setEnterBtnTxt("重新选择照片");
            }
            // Giving up still continues to ProposerAddActivity, carrying the current type and the
            // last uploaded path.
            simpleHintDialog.setOnCancelClickListener(new OnCancelClickListener() {
                @Override
                public void onCancel() {
                    Intent intent = new Intent();
                    intent.setClass(ScanPapersActivity.this, ProposerAddActivity.class);
                    intent.putExtra("type", type);
                    intent.putExtra("captureImgPath", captureImgPath);
                    startActivity(intent);
                    finish();
                }
            });
            simpleHintDialog.setOnEnterClickListener(new OnEnterClickListener() {
                @Override
                public void onEnter() {

                    // The retry follows the image source: the camera restarts for a photo, the
                    // picker reopens with request 100 for a gallery image.
                    if (imgType == 1) {
                        jCameraView.restartCamera();
                    } else if (imgType == 2) {
                        Intent intent = new Intent(ScanPapersActivity.this, ImageGridActivity.class);
                        intent.putExtra("IMAGES", images);
                        startActivityForResult(intent, 100);
                    }

                }
            });
            // Cancelling the dialog without a button restarts the camera for either imgType.
            simpleHintDialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
                @Override
                public void onCancel(DialogInterface dialog) {
                    jCameraView.restartCamera();
                }
            });
            simpleHintDialog.show();
        } else {
            ToastUtil.releaseShow(ScanPapersActivity.this, "识别失败");
            finish();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The camera view gets onResume and onPause from the activity so its state follows the
        // activity's.
        jCameraView.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        jCameraView.onPause();
    }


}
