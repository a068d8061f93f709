/*
 * Presents a share panel for a meeting that slides up over a fading background. From it the user
 * can copy the meeting's share URL or send it as a web link to WeChat, WeChat Moments or QQ
 * through the Umeng share SDK. The meeting and title arrive as intent extras in initObject and are
 * read by the click handlers; without a meeting, copy and share clicks do nothing. Cancel, back, a
 * tap outside the panel, copying and starting a share all go through endAnim, which slides the
 * panel out and only then finishes with RESULT_OK. Share callbacks show toasts and report a
 * per-platform event code.
 */
package net.torsania.crm.ui.activity.meeting;

import android.animation.Animator;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;

import custom.base.anim.adapter.AnimatorFinshAdapter;
import custom.base.entity.meeting.MeetingDetail;
import custom.base.log.MLog;
import custom.base.utils.ClipboardUtils;
import custom.base.utils.ToastUtil;
import custom.frame.ui.activity.BaseActivity;

import net.torsania.crm.R;
import net.torsania.crm.ui.dialog.WaitDialog;
import net.torsania.crm.utils.auth.AuthManager;
import net.torsania.crm.utils.dot.DotUtils;

public class ShareMeetingActivity extends BaseActivity implements View.OnTouchListener {
    /**
     * Length in milliseconds of both the entrance animations in startAnim and the exit animations
     * in endAnim.
     */
    private int DURATION_TIME = 300;
    private WaitDialog waitDialog;
    private RelativeLayout rlBg;
    private LinearLayout llCopyLink;
    private TextView tvCancel;
    private LinearLayout llWechat;//微信
    private LinearLayout llWechatMoments;//微信朋友圈
    private LinearLayout llQQ;//qq
    private LinearLayout llContent;

    private MeetingDetail meetingDetail = null;
    /**
     * Launcher icon bitmap that is decoded on each share click for the link thumbnail and recycled
     * in onDestroy unless it is already recycled.
     */
    private Bitmap shareImg = null;
    /**
     * Placeholder that initObject replaces with the "shareTitle" extra, which is null if the extra
     * is absent.
     */
    private String shareTitle = "分享标题";


    @Override
    public int getLayoutID() {
        return R.layout.act_share_meeting;
    }

    @Override
    public void initView(@NonNull Bundle savedInstanceState) {
        super.initView(savedInstanceState);
        waitDialog = new WaitDialog(this);
        rlBg = ButterKnife.findById(this, R.id.act_share_business_select_bg);
        llContent = ButterKnife.findById(this, R.id.act_share_business_select_content);
        tvCancel = ButterKnife.findById(this, R.id.act_share_business_select_cancel);

        llCopyLink = ButterKnife.findById(this, R.id.act_share_business_select_copy_link);

        //微信
        llWechat = ButterKnife.findById(this, R.id.act_share_business_select_wechat);
        //微信朋友圈
        llWechatMoments = ButterKnife.findById(this, R.id.act_share_business_select_wechat_moments);
        //qq
        llQQ = ButterKnife.findById(this, R.id.act_share_business_select_qq);
    }

    @Override
    public void initObject(@NonNull Bundle savedInstanceState) {
        super.initObject(savedInstanceState);
        // The cast expects the "meetingDetail" extra to hold a MeetingDetail; a missing extra
        // leaves the field null, which turns copy and share clicks into no-ops.
        meetingDetail = (MeetingDetail)getIntent().getSerializableExtra("meetingDetail");
        shareTitle = getIntent().getStringExtra("shareTitle");
    }


    @Override
    public void initData(@NonNull Bundle savedInstanceState) {
        super.initData(savedInstanceState);
        startAnim();
    }


    @Override
    public void initListener() {
        super.initListener();
        llContent.setOnTouchListener(this);
        // Cancel and copy link are routed through the activity itself, while the three platform
        // buttons go through shareClickListener.
        tvCancel.setOnClickListener(this);
        llCopyLink.setOnClickListener(this);
        llWechat.setOnClickListener(shareClickListener);
        llWechatMoments.setOnClickListener(shareClickListener);
        llQQ.setOnClickListener(shareClickListener);

    }

    private void startAnim() {
        Animation animation = AnimationUtils.loadAnimation(this, R.anim.down_to_center);
        animation.setDuration(DURATION_TIME);
        llContent.startAnimation(animation);

        Animation alphaanimation = AnimationUtils.loadAnimation(this, R.anim.fade_in);
        alphaanimation.setDuration(DURATION_TIME);
        rlBg.startAnimation(alphaanimation);
    }

    private void endAnim() {
        // Moving the panel down by its own height slides it out of view. finish runs in the end
        // callback, so the activity stays until the slide completes.
        llContent.animate().translationY(llContent.getHeight()).setDuration(DURATION_TIME).setListener(new AnimatorFinshAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                setResult(RESULT_OK);
                finish();
                // Replaces the default close transition with R.anim.keep on both sides, because
                // the slide-out has already played.
                overridePendingTransition(R.anim.keep, R.anim.keep);
            }
        }).start();
        // The background fade runs alongside the slide with the same duration, but finishing
        // depends only on the slide's end callback.
        rlBg.animate().alpha(0.0f).setDuration(DURATION_TIME).start();
    }

    @Override
    public void onClick(View v, int clickID) {
        // Views are matched by id; clicks from any other view fall through both branches and do
        // nothing.
        if (v.getId() == tvCancel.getId()) {
            endAnim();
        } else if (v.getId() == llCopyLink.getId()) {
            // Without a meeting the copy click is ignored and the panel stays open.
            if (meetingDetail != null) {
                // Records the copy event with the current user's id before the URL is put on the
                // clipboard.
                DotUtils.getInstance().dot(appApi, this, "130201", "2", AuthManager.getInstance(this).getUserBase().getId());
                ClipboardUtils.clipToBorad(this, meetingDetail.getShareurl());
                ToastUtil.releaseShow(this, "已复制到剪贴板");
                endAnim();
            }
        }
    }


    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // The activity only receives touches that no view consumed, such as those on the
        // background, and it closes when the finger lifts.
        if (event.getAction() == MotionEvent.ACTION_UP) {
            endAnim();
        }
        return super.onTouchEvent(event);
    }

    @Override
    public void onBackPressed() {
        // Back plays the exit animation instead of finishing at once; the activity finishes in
        // endAnim's callback.
        endAnim();
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // Returning true for the panel consumes its events, so taps inside it never reach
        // onTouchEvent and never close the screen.
        return v == llContent;
    }


    @Override
    protected void onDestroy() {
        // The isRecycled check avoids recycling the bitmap twice; shareImg is still null if no
        // share button was tapped.
        if (shareImg != null && !shareImg.isRecycled()) {
            shareImg.recycle();
        }

        super.onDestroy();
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        /** 使用SSO授权必须添加如下代码 */
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
    }


    /**
     * shareListener is declared further down but is only read when a button is clicked, by which
     * time both fields have been initialized.
     */
    private View.OnClickListener shareClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {

            if (meetingDetail != null) {

                // The same web link, title, thumbnail and fixed description are built for all
                // three platforms; only the SHARE_MEDIA target differs below.
                shareImg = BitmapFactory.decodeResource(getResources(), R.mipmap.ic_customer_app_lancher);
                UMImage image = new UMImage(ShareMeetingActivity.this, shareImg);
                UMWeb web = new UMWeb(meetingDetail.getShareurl());
                web.setTitle(shareTitle);
                web.setThumb(image);
                web.setDescription("点击查看详情");

                if (v.getId() == llWechat.getId()) {
                    new ShareAction(ShareMeetingActivity.this).setPlatform(SHARE_MEDIA.WEIXIN)
                            .withText(shareTitle)
                            .withMedia(web)
                            .setCallback(shareListener)
                            .share();
                    // The panel starts closing right after share() is called, without waiting for
                    // any share callback.
                    endAnim();
                } else if (v.getId() == llWechatMoments.getId()) {
                    new ShareAction(ShareMeetingActivity.this).setPlatform(SHARE_MEDIA.WEIXIN_CIRCLE)
                            .withText(shareTitle)
                            .withMedia(web)
                            .setCallback(shareListener)
                            .share();
                    endAnim();
                } else if (v.getId() == llQQ.getId()) {
                    new ShareAction(ShareMeetingActivity.this).setPlatform(SHARE_MEDIA.QQ)
                            .withText(shareTitle)
                            .withMedia(web)
                            .setCallback(shareListener)
                            .share();
                    endAnim();
                }
            }
        }
    };

    private UMShareListener shareListener = new UMShareListener() {
        /**
         * @descrption 分享开始的回调
         * @param platform 平台类型
         */
        @Override
        public void onStart(SHARE_MEDIA platform) {
            String tmp = "";
            // Platforms other than the three listed leave the name empty, so the toast shows only
            // the fixed prefix.
            switch (platform) {
                case QQ:
                    tmp = "QQ";
                    break;
                case WEIXIN:
                    tmp = "微信";
                    break;
                case WEIXIN_CIRCLE:
                    tmp = "微信朋友圈";
                    break;
            }
            ToastUtil.releaseShow(ShareMeetingActivity.this, "正在打开分享平台" + tmp);
        }

        /**
         * @param platform 平台类型
         * @descrption 分享成功的回调
         */
        @Override
        public void onResult(SHARE_MEDIA platform) {
            ToastUtil.releaseShow(ShareMeetingActivity.this, "分享成功");
            // Each platform reports its own event code together with the current user's id; other
            // platforms report nothing.
            switch (platform) {
                case QQ:
                    DotUtils.getInstance().dot(appApi, ShareMeetingActivity.this, "130204", "2", AuthManager.getInstance(ShareMeetingActivity.this).getUserBase().getId());
                    break;
                case WEIXIN_CIRCLE:
                    DotUtils.getInstance().dot(appApi, ShareMeetingActivity.this, "130203", "2", AuthManager.getInstance(ShareMeetingActivity.this).getUserBase().getId());
                    break;
                case WEIXIN:
                    DotUtils.getInstance().dot(appApi, ShareMeetingActivity.this, "130202", "2", AuthManager.getInstance(ShareMeetingActivity.this).getUserBase().getId());
                    break;
            }
        }

        /**
         * @param platform 平台类型
         * @param t        错误原因
         * @descrption 分享失败的回调
         */
        @Override
        public void onError(SHARE_MEDIA platform, Throwable t) {
            MLog.e("分享失败" + t.getMessage());
            String tmp = "";
            // Moments gets the same plain WeChat label as WEIXIN in the error toast.
            switch (platform) {
                case QQ:
                    tmp = "QQ";
                    break;
                case WEIXIN:
                    tmp = "微信";
                    break;
                case WEIXIN_CIRCLE:
                    tmp = "微信";
                    break;
            }
            ToastUtil.releaseShow(ShareMeetingActivity.this, "未安装平台：" + tmp);
        }

        /**
         * @param platform 平台类型
         * @descrption 分享取消的回调
         */
        @Override
        public void onCancel(SHARE_MEDIA platform) {
            ToastUtil.releaseShow(ShareMeetingActivity.this, "分享取消");
        }
    };
}
