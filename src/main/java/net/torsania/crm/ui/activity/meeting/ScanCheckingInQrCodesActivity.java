/*
 * Scans a meeting check-in QR code, shows the attendee's and the meeting's details in a sliding
 * panel, and lets the user confirm the check-in. handleResult keeps the scanned text and requests
 * the details, which fill the panel and are stored in checkingIn. The button then either closes
 * the panel, when the attendee has already signed, or sends the check-in, and a successful
 * check-in requests the details again so the panel shows the sign time. Closing the panel restarts
 * the camera preview, and so does a failed request, so scanning continues. The wait dialog is
 * shown before each request and dismissed in its callbacks.
 */
package net.torsania.crm.ui.activity.meeting;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Bind;

import custom.base.anim.adapter.AnimFinishAdapter;
import custom.base.entity.base.BaseResponse;
import custom.base.entity.meeting.MeetingCheckingIn;
import custom.base.entity.meeting.MeetingCheckingInInfo;
import custom.base.utils.ToastUtil;
import custom.base.utils.TxtUtil;

import io.github.xudaojie.qrcodelib.CaptureActivity;

import net.torsania.crm.R;
import net.torsania.crm.net.NetProxyListener;
import net.torsania.crm.ui.dialog.WaitDialog;
import net.torsania.crm.utils.dot.DotUtils;

import retrofit2.Call;

public class ScanCheckingInQrCodesActivity extends CaptureActivity {

    @Bind(R.id.act_qr_camera_checkingin_layout)
    ScrollView svCheckingIn;

    @Bind(R.id.act_qr_camera_title)
    TextView tvTitle;
    @Bind(R.id.act_qr_camera_time)
    TextView tvTime;
    @Bind(R.id.act_qr_camera_address)
    TextView tvAddress;

    @Bind(R.id.act_qr_camera_name)
    TextView tvName;
    @Bind(R.id.act_qr_camera_phone)
    TextView tvPhone;
    @Bind(R.id.act_qr_camera_email)
    TextView tvEmail;
    @Bind(R.id.act_qr_camera_idcard)
    TextView tvIDcard;
    @Bind(R.id.act_qr_camera_company)
    TextView tvCompany;
    @Bind(R.id.act_qr_camera_position)
    TextView tvPosition;
    @Bind(R.id.act_qr_camera_service_staff)
    TextView tvServiceStaff;

    @Bind(R.id.act_qr_camera_checkingin_status)
    TextView tvCheckinginStatus;
    @Bind(R.id.act_qr_camera_checkingin_time)
    TextView tvCheckinginTime;
    @Bind(R.id.act_qr_camera_checkingin)
    TextView tvCheckingin;

    private WaitDialog waitDialog;

    /**
     * Stays null until the first details response arrives, and onClick ignores the button while it
     * is null.
     */
    private MeetingCheckingInInfo checkingIn = null;

    /**
     * Holds the last non-empty scan, which is reused for the check-in request and for the details
     * request that follows it.
     */
    private String qrCodeStr = null;


    @Override
    public int getLayoutID() {
        return R.layout.act_qr_camera;
    }

    @Override
    public void initView( @NonNull Bundle savedInstanceState) {
        super.initView(savedInstanceState);

        setTitleText("会议签到");

        waitDialog = new WaitDialog(this);
    }

    @Override
    public void initData( @NonNull Bundle savedInstanceState) {
        super.initData(savedInstanceState);

        // Paired with the call in onDestroy, which sends the same code with an extra true
        // argument.
        DotUtils.getInstance().dot(appApi, this, "190012","1");
    }

    @Override
    public void initListener() {
        tvCheckingin.setOnClickListener(this);
    }

    @Override
    public void onClick(View v, int clickID) {
        // A sign value of "1" means the attendee has already signed, so the button only closes the
        // panel; any other value sends the check-in with the stored scan and the record's id.
        if(clickID == tvCheckingin.getId()){
            if(null != checkingIn){
                if("1".equals(checkingIn.getSign())){
                    setTopStatusVisiblity(false);
                }else{
                    checkingIn(qrCodeStr,checkingIn.getId());
                }
            }
        }
    }

    @Override
    protected void handleResult(String resultString) {
        // An empty result does not query; it only calls restartPreview here.
        if(!TxtUtil.isEmpty(resultString)){
            qrCodeStr = resultString;
            getMeetingCheckingInInfo(resultString);
        }else{
            restartPreview();
        }

    }

    @Override
    public void onBackPressed() {
        // While the panel is showing, back closes it and restarts scanning instead of leaving the
        // activity.
        if(svCheckingIn.getVisibility() == View.VISIBLE){
            setTopStatusVisiblity(false);
        }else{
            super.onBackPressed();
        }
    }

    private void getMeetingCheckingInInfo(String qrcode){
        waitDialog.show();
        Call<BaseResponse<MeetingCheckingInInfo>> call = appApi.getMeetingCheckinginInfo(qrcode);
        call.enqueue(new NetProxyListener<MeetingCheckingInInfo>(getALiveNetCallback()){
            @Override
            protected boolean dealNullResponseData() {
                return super.dealNullResponseData();
            }

            @Override
            public void onResponseSuccess(Call call, BaseResponse<MeetingCheckingInInfo> response) {
                waitDialog.dismiss();

                // The stored record drives both the texts set below and the decision made later in
                // onClick.
                checkingIn = response.getData();

                // After a check-in the panel is already visible, so this call leaves it in place
                // and only the texts and button below change.
                setTopStatusVisiblity(true);

                tvTitle.setText(checkingIn.getTitle());
                tvTime.setText("时间：" + checkingIn.getStart_time() + " ~ " + checkingIn.getEnd_time());
                tvAddress.setText("地点：" + checkingIn.getAddress());

                tvName.setText(checkingIn.getName());
                tvPhone.setText(checkingIn.getTel());
                tvEmail.setText(checkingIn.getEmail());
                tvIDcard.setText(checkingIn.getNum_id());
                tvCompany.setText(checkingIn.getCompany());
                tvPosition.setText(checkingIn.getBusiness());
                tvServiceStaff.setText(checkingIn.getSname());

                // An already signed record shows its status and sign time and turns the button
                // into a gray back button; otherwise the status lines are hidden and the button
                // asks to confirm the check-in.
                if("1".equals(checkingIn.getSign())){
                    tvCheckinginStatus.setVisibility(View.VISIBLE);
                    tvCheckinginTime.setVisibility(View.VISIBLE);
                    tvCheckinginTime.setText("签到时间：" + checkingIn.getSign_time());
                    tvCheckingin.setText("返回");
                    tvCheckingin.setBackgroundResource(R.drawable.corner_gray_stroke_white_bg);
                    tvCheckingin.setTextColor(ContextCompat.getColor(getActivity(),R.color.black));
                }else{
                    tvCheckinginStatus.setVisibility(View.GONE);
                    tvCheckinginTime.setVisibility(View.GONE);
                    tvCheckingin.setText("确认签到");
                    tvCheckingin.setBackgroundResource(R.drawable.corner_main_color_bg);
                    tvCheckingin.setTextColor(ContextCompat.getColor(getActivity(),R.color.white));
                }
            }

            @Override
            public void onResponseCodeError(Call call, BaseResponse<MeetingCheckingInInfo> response) {
                super.onResponseCodeError(call, response);
                waitDialog.dismiss();

                // 继续扫码
                restartPreview();
            }

            @Override
            public void onResponseError(Call call, Throwable t) {
                super.onResponseError(call, t);
                waitDialog.dismiss();

                // 继续扫码
                restartPreview();
            }
        });
    }

    private void checkingIn(final String qrcode, String pid){
        waitDialog.show();
        Call<BaseResponse<MeetingCheckingIn>> call = appApi.meetingCheckingIn(qrcode,pid);
        call.enqueue(new NetProxyListener<MeetingCheckingIn>(getALiveNetCallback()){
            @Override
            protected boolean dealNullResponseData() {
                return super.dealNullResponseData();
            }

            @Override
            public void onResponseSuccess(Call call, BaseResponse<MeetingCheckingIn> response) {
                // On a re value of "1" the dialog is left open, because getMeetingCheckingInInfo
                // shows it again and dismisses it when its own response arrives.
                if("1".equals(response.getData().getRe())){
                    ToastUtil.releaseShow(getActivity(),"签到成功");

                    getMeetingCheckingInInfo(qrcode);
                }else{
                    // A refused check-in leaves the panel open, so the user can press the button
                    // again.
                    waitDialog.dismiss();
                    ToastUtil.releaseShow(getActivity(),"签到失败");
                }
            }

            @Override
            public void onResponseCodeError(Call call, BaseResponse<MeetingCheckingIn> response) {
                super.onResponseCodeError(call, response);
                waitDialog.dismiss();

                // 继续扫码
                restartPreview();
            }

            @Override
            public void onResponseError(Call call, Throwable t) {
                super.onResponseError(call, t);
                waitDialog.dismiss();

                // 继续扫码
                restartPreview();
            }
        });
    }


    /**
     * Set while a panel animation runs, so a show or hide requested during one is dropped, not
     * queued.
     */
    private boolean isPlayingAnim = false;
    private void setTopStatusVisiblity(boolean show){
        if(show){
            // Showing is skipped when the panel is already visible, which is how the repeated
            // details request after a check-in avoids replaying the slide.
            if(!isPlayingAnim && svCheckingIn.getVisibility() != View.VISIBLE){
                DotUtils.getInstance().dot(appApi, this, "190013","1");
                isPlayingAnim = true;

                svCheckingIn.setVisibility(View.VISIBLE);
                // Hiding leaves the panel shifted up by its height, so the offset is reset to zero
                // before it slides in.
                svCheckingIn.setTranslationY(0);
                Animation up2Center = AnimationUtils.loadAnimation(this, R.anim.up_to_center);
                up2Center.setDuration(300);
                up2Center.setFillAfter(true); // 保持动画结束后的状态
                svCheckingIn.startAnimation(up2Center);
                up2Center.setAnimationListener(new AnimFinishAdapter(){
                    @Override
                    public void end() {
                        isPlayingAnim = false;
                    }
                });
            }

        }else{
            // Hiding is skipped when the panel is already gone, so repeated back presses cannot
            // start a second slide-out.
            if(!isPlayingAnim && svCheckingIn.getVisibility() != View.GONE){
                DotUtils.getInstance().dot(appApi, this, "190013",true,"1");
                isPlayingAnim = true;

                Animation center2Up = AnimationUtils.loadAnimation(this, R.anim.center_to_up);
                center2Up.setDuration(300);
                center2Up.setFillAfter(true); // 保持动画结束后的状态
                svCheckingIn.startAnimation(center2Up);
                center2Up.setAnimationListener(new AnimFinishAdapter(){
                    @Override
                    public void end() {
                        isPlayingAnim = false;

                        svCheckingIn.setVisibility(View.GONE);
                        // Runs only after the slide ends: with a measured height of 800,
                        // translationY becomes -800, the panel is removed from layout, and the
                        // preview restarts so the next code can be scanned.
                        svCheckingIn.setTranslationY(-svCheckingIn.getMeasuredHeight());
                        restartPreview();
                    }
                });
            }
        }
    }

    /**
     * Both button hooks return false, so this screen asks for neither the flash nor the gallery
     * button.
     */
    @Override
    protected boolean showFlashBtn() {
        return false;
    }

    @Override
    protected boolean showGalleryBtn() {
        return false;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        DotUtils.getInstance().dot(appApi, this, "190012",true,"1");
    }
}
