/*
 * Shows a bottom sheet over a fading background that shares the "url" extra, with "shareTitle" as
 * its title, by copying it to the clipboard or by sending it through the UMeng share SDK to
 * WeChat, WeChat Moments or QQ. initData starts the enter animations. Cancel, back, a touch that
 * reaches the activity, a copy and a share all end in endAnim, which slides the sheet down, fades
 * the background and only then finishes with RESULT_OK. shareClickListener builds the share, and
 * shareListener reports the SDK's progress with toasts. onActivityResult forwards results to
 * UMShareAPI, so the SDK can deliver the outcome to shareListener.
 */
package net.torsania.crm.ui.activity.checkingin;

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
import custom.base.log.MLog;
import custom.base.utils.ClipboardUtils;
import custom.base.utils.ToastUtil;
import custom.frame.ui.activity.BaseActivity;

import net.torsania.crm.R;
import net.torsania.crm.ui.dialog.WaitDialog;
import net.torsania.crm.utils.auth.AuthManager;
import net.torsania.crm.utils.dot.DotUtils;

/**
 * class function:分享弹层
 */
public class ShareCheckingInReportActivity extends BaseActivity implements View.OnTouchListener{

    /**
     * Milliseconds, shared by both enter animations and both exit animations.
     */
    private int DURATION_TIME = 300;

    private LinearLayout llContent;
    private TextView tvCancel;
    private LinearLayout llCopyLink;
    private LinearLayout llWechat;
    private LinearLayout llWechatMoments;
    private LinearLayout llQQ;
    private RelativeLayout rlBg;

    private WaitDialog waitDialog;

    /**
     * When the intent has no "url" extra, this stays null and the copy and share buttons do
     * nothing.
     */
    private String url = null;

    /**
     * Decoded again on each share click and recycled in onDestroy.
     */
    private Bitmap shareImg = null;
    /**
     * initObject replaces this value with the intent's "shareTitle" extra.
     */
    private String shareTitle = "分享标题";

    @Override
    public int getLayoutID() {
        return R.layout.act_share_checking_in_report;
    }

    @Override
    public void initView(@NonNull Bundle savedInstanceState) {
        super.initView(savedInstanceState);

        waitDialog = new WaitDialog(this);

        // Views are found by hand here rather than with @Bind, and they must exist before initData
        // animates them and initListener wires them.
        rlBg = ButterKnife.findById(this,R.id.act_share_checking_in_report_bg);
        llContent = ButterKnife.findById(this,R.id.act_share_checking_in_report_content);
        tvCancel = ButterKnife.findById(this,R.id.act_share_checking_in_report_cancel);
        llCopyLink = ButterKnife.findById(this,R.id.act_share_checking_in_report_copy_link);

        llWechat = ButterKnife.findById(this,R.id.act_share_checking_in_report_wechat);
        llWechatMoments = ButterKnife.findById(this,R.id.act_share_checking_in_report_wechat_moments);
        llQQ = ButterKnife.findById(this,R.id.act_share_checking_in_report_qq);
    }

    @Override
    public void initObject(@NonNull Bundle savedInstanceState) {
        super.initObject(savedInstanceState);
        this.url = getIntent().getStringExtra("url");
        shareTitle = getIntent().getStringExtra("shareTitle");
    }

    @Override
    public void initData(@NonNull Bundle savedInstanceState) {
        super.initData(savedInstanceState);
        DotUtils.getInstance().dot(appApi,this,"220006","1");
        // Runs after initView has found llContent and rlBg.
        startAnim();
    }

    @Override
    public void initListener() {
        super.initListener();

        // Touches on the sheet are consumed by onTouch, so they never reach onTouchEvent, which
        // would close the sheet on ACTION_UP.
        llContent.setOnTouchListener(this);
        // Cancel and copy use the activity as their listener and are told apart by view ID in the
        // onClick override.
        tvCancel.setOnClickListener(this);
        llCopyLink.setOnClickListener(this);

        // The three platform buttons share one listener, which picks the platform by view ID.
        llWechat.setOnClickListener(shareClickListener);
        llWechatMoments.setOnClickListener(shareClickListener);
        llQQ.setOnClickListener(shareClickListener);
    }

    private void startAnim(){
        // The resource's own duration is overridden, so the slide and the fade both last
        // DURATION_TIME.
        Animation myanimation= AnimationUtils.loadAnimation(this, R.anim.down_to_center);//资源包下的anim文件
        myanimation.setDuration(DURATION_TIME);
        llContent.startAnimation(myanimation);

        Animation alphaanimation= AnimationUtils.loadAnimation(this, R.anim.fade_in);
        alphaanimation.setDuration(DURATION_TIME);
        rlBg.startAnimation(alphaanimation);
    }

    private void endAnim(){
        // Slides the sheet down by its own height; for example, a 400 px sheet moves 400 px.
        // finish waits for onAnimationEnd so the slide stays visible. Passing R.anim.keep as both
        // transitions replaces the default window animation.
        llContent.animate().translationY(llContent.getHeight()).setDuration(DURATION_TIME).setListener(new AnimatorFinshAdapter(){
            @Override
            public void onAnimationEnd(Animator animator) {
                setResult(RESULT_OK);
                finish();
                overridePendingTransition(R.anim.keep, R.anim.keep);
            }
        }).start();
        // The background fade has no listener; closing depends only on the sheet's animation
        // ending.
        rlBg.animate().alpha(0f).setDuration(DURATION_TIME).start();
    }

    @Override
    public void onClick(View v, int clickID) {
        if(v.getId() == tvCancel.getId()){
            endAnim();
        }else if(v.getId() == llCopyLink.getId()){
            // With no url, the copy does nothing and the sheet stays open.
            if(url != null){
                DotUtils.getInstance().dot(appApi,this,"130201","2",AuthManager.getInstance(this).getUserBase().getId());
                ClipboardUtils.clipToBorad(this,url);
                ToastUtil.releaseShow(this,"已复制到剪贴板");
                endAnim();
            }
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Reached only by touches that no view consumed, such as on the background around the
        // sheet; the sheet closes when the finger lifts.
        if(event.getAction() == MotionEvent.ACTION_UP){
            endAnim();
        }
        return super.onTouchEvent(event);
    }

    @Override
    public void onBackPressed() {
        // super is not called, so the back press closes through the exit animation instead of
        // finishing at once.
        endAnim();
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // true consumes the event only for the sheet; any other view lets it pass on.
        if(v == llContent){
            return true;
        }else{
            return false;
        }
    }

    @Override
    protected void onDestroy() {
        // The check skips recycling when no share was tapped or when the bitmap is already
        // recycled.
        if(shareImg != null && !shareImg.isRecycled()){
            shareImg.recycle();
        }
        // Paired with the "220006" DotUtils call in initData, this time with the user's ID.
        DotUtils.getInstance().dot(appApi,this,"220006",true,"1",AuthManager.getInstance(this).getUserBase().getId());
        super.onDestroy();
    }

    /**
     * 分享的监听器
     */
    private View.OnClickListener shareClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            if(url == null){
                return;
            }
            // Decoded and wrapped before the platform is known, so each share click builds the
            // same UMWeb: url, title, thumbnail and a fixed description.
            shareImg = BitmapFactory.decodeResource(getResources(), R.mipmap.ic_launcher_white);
            UMImage thumb = new UMImage(ShareCheckingInReportActivity.this, shareImg);
            UMWeb web = new UMWeb(url);
            web.setTitle(shareTitle);//标题
            web.setThumb(thumb);  //缩略图
            web.setDescription("点击查看详情");//描述

            // The branches differ only in SHARE_MEDIA. endAnim starts right after share(), without
            // waiting for shareListener.
            if(v.getId() == llWechat.getId()){
                new ShareAction(ShareCheckingInReportActivity.this).setPlatform(SHARE_MEDIA.WEIXIN)
                        .withText(shareTitle)
                        .withMedia(web)
                        .setCallback(shareListener)
                        .share();
                endAnim();
            }else if(v.getId() == llWechatMoments.getId()){
                new ShareAction(ShareCheckingInReportActivity.this).setPlatform(SHARE_MEDIA.WEIXIN_CIRCLE)
                        .withText(shareTitle)
                        .withMedia(web)
                        .setCallback(shareListener)
                        .share();
                endAnim();
            }else if(v.getId() == llQQ.getId()){
                new ShareAction(ShareCheckingInReportActivity.this).setPlatform(SHARE_MEDIA.QQ)
                        .withText(shareTitle)
                        .withMedia(web)
                        .setCallback(shareListener)
                        .share();
                endAnim();
            }
        }
    };

    /**
     * 分享的回调监听器
     */
    private UMShareListener shareListener = new UMShareListener() {
        @Override
        public void onStart(SHARE_MEDIA platform) {
            // For any other platform, tmp stays empty and the toast shows only its fixed prefix.
            String tmp = "";
            switch (platform){
                case WEIXIN:
                    tmp = "微信";
                    break;
                case WEIXIN_CIRCLE:
                    tmp = "微信朋友圈";
                    break;
                case QQ:
                    tmp = "QQ";
                    break;
            }
            ToastUtil.releaseShow(ShareCheckingInReportActivity.this, "正在打开分享平台"+tmp);
        }

        @Override
        public void onResult(SHARE_MEDIA platform) {
            ToastUtil.releaseShow(ShareCheckingInReportActivity.this, "分享成功");
            // Only a successful share sends a DotUtils code, which differs per platform, together
            // with the user's ID.
            switch (platform){
                case WEIXIN:
                    DotUtils.getInstance().dot(appApi,ShareCheckingInReportActivity.this,"130202","2",
                            AuthManager.getInstance(ShareCheckingInReportActivity.this).getUserBase().getId());
                    break;
                case WEIXIN_CIRCLE:
                    DotUtils.getInstance().dot(appApi,ShareCheckingInReportActivity.this,"130203","2",
                            AuthManager.getInstance(ShareCheckingInReportActivity.this).getUserBase().getId());
                    break;
                case QQ:
                    DotUtils.getInstance().dot(appApi,ShareCheckingInReportActivity.this,"130204","2",
                            AuthManager.getInstance(ShareCheckingInReportActivity.this).getUserBase().getId());
                    break;
            }
        }

        @Override
        public void onError(SHARE_MEDIA platform, Throwable t) {
            MLog.e("分享失败" + t.getMessage());
            String tmp = "";
            // WEIXIN and WEIXIN_CIRCLE share one label. Whatever t contains, the toast reports
            // that platform as not installed, and t's message goes only to the log.
            switch (platform){
                case WEIXIN:
                case WEIXIN_CIRCLE:
                    tmp = "微信";
                    break;
                case QQ:
                    tmp = "QQ";
                    break;
            }
            ToastUtil.releaseShow(ShareCheckingInReportActivity.this, "未安装平台：" + tmp);
        }

        @Override
        public void onCancel(SHARE_MEDIA platform) {
            ToastUtil.releaseShow(ShareCheckingInReportActivity.this, "分享取消");
        }
    };

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // super runs first, then the same request code, result code and data go to the share SDK.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
    }
}
