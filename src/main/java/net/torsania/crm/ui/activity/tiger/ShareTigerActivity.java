/*
 * Runs a bottom share sheet for a Tiger item that arrives as the serializable "tiger" extra. On
 * start, startAnim slides the content panel up and fades in the backdrop. Cancel, back, a touch
 * released outside the panel, copying the link, and each share channel all call endAnim. endAnim
 * slides the panel down and fades the backdrop, and only when the slide ends sets RESULT_OK and
 * finishes. The share channels build a UMWeb link card and pass it to ShareAction for WeChat,
 * WeChat Moments or QQ, while shareListener reports progress with toasts and logs a stats dot on
 * success.
 */
package net.torsania.crm.ui.activity.tiger;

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
import custom.base.entity.tiger.Tiger;
import custom.base.log.MLog;
import custom.base.utils.ClipboardUtils;
import custom.base.utils.ToastUtil;
import custom.frame.ui.activity.BaseActivity;

import net.torsania.crm.R;
import net.torsania.crm.ui.dialog.WaitDialog;
import net.torsania.crm.utils.auth.AuthManager;
import net.torsania.crm.utils.dot.DotUtils;

public class ShareTigerActivity extends BaseActivity implements View.OnTouchListener {
    /**
     * Shared by the enter and exit animations, so both take 300 ms.
     */
    private int DURATION_TIME = 300;

    private WaitDialog waitDialog;

    /**
     * Read in initObject, which calls getTitle on it directly, so the launching intent must carry
     * the "tiger" extra.
     */
    private Tiger tiger = null;
    /**
     * Holds the thumbnail decoded by the most recent channel click; onDestroy recycles it.
     */
    private Bitmap shareImg = null;

    /**
     * Placeholder title, replaced with the tiger's title in initObject before any share can be
     * built.
     */
    private String shareTitle = "分享标题";


    /********************************* 控件 *****************************************/
    private RelativeLayout rlBg;
    private LinearLayout llContent;
    private TextView tvCancel;
    private LinearLayout llCopyLink;
    private LinearLayout llWechat;
    private LinearLayout llWechatMoments;
    private LinearLayout llQQ;

    @Override
    public int getLayoutID() {
        return R.layout.act_share_tiger;
    }


    @Override
    public void initView(@NonNull Bundle savedInstanceState) {
        super.initView(savedInstanceState);
        waitDialog = new WaitDialog(this);
        rlBg = ButterKnife.findById(this, R.id.act_share_tiger_select_bg);
        llContent = ButterKnife.findById(this, R.id.act_share_tiger_select_content);
        tvCancel = ButterKnife.findById(this, R.id.act_share_tiger_select_cancel);
        llCopyLink = ButterKnife.findById(this, R.id.act_share_tiger_select_copy_link);
        llWechat = ButterKnife.findById(this, R.id.act_share_tiger_select_wechat);
        llWechatMoments = ButterKnife.findById(this, R.id.act_share_tiger_select_wechat_moments);
        llQQ = ButterKnife.findById(this, R.id.act_share_tiger_select_qq);

    }


    @Override
    public void initObject(@NonNull Bundle savedInstanceState) {
        super.initObject(savedInstanceState);
        tiger = (Tiger) getIntent().getSerializableExtra("tiger");
        shareTitle = tiger.getTitle();
    }


    @Override
    public void initData(@NonNull Bundle savedInstanceState) {
        super.initData(savedInstanceState);
        startAnim();
    }


    @Override
    public void initListener() {
        super.initListener();
        // Touches on the panel are consumed in onTouch, so they never reach the activity's
        // onTouchEvent, which would close the sheet. Cancel and copy link go through the base
        // class to onClick(View, int); the three channels share one listener.
        llContent.setOnTouchListener(this);
        tvCancel.setOnClickListener(this);
        llCopyLink.setOnClickListener(this);
        llWechat.setOnClickListener(shareClickListener);
        llWechatMoments.setOnClickListener(shareClickListener);
        llQQ.setOnClickListener(shareClickListener);
    }


    private void startAnim() {
        // Both loaded animations get their duration overridden, so any duration set in the
        // animation resource is ignored.
        Animation animation = AnimationUtils.loadAnimation(this, R.anim.down_to_center);
        animation.setDuration(DURATION_TIME);
        llContent.startAnimation(animation);

        Animation alphaanimation = AnimationUtils.loadAnimation(this, R.anim.fade_in);
        alphaanimation.setDuration(DURATION_TIME);
        rlBg.startAnimation(alphaanimation);
    }


    private void endAnim() {
        // Translating by the panel's own height moves it fully below where it sat. The listener
        // delays setResult and finish until the slide ends, so the exit animation is visible.
        llContent.animate().translationY(llContent.getHeight()).setDuration(DURATION_TIME).setListener(new AnimatorFinshAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                setResult(RESULT_OK);
                finish();
                // Both transition slots are set to R.anim.keep, replacing the default window exit
                // transition after the custom slide.
                ShareTigerActivity.this.overridePendingTransition(R.anim.keep, R.anim.keep);
            }
        }).start();
        // The backdrop fades alongside the panel with the same duration, but only the panel's
        // listener finishes the activity.
        rlBg.animate().alpha(0.0f).setDuration(DURATION_TIME).start();
    }


    @Override
    public void onClick(View v, int clickID) {
        // Buttons are matched by view ID. Copying the link logs dot "130201", puts the tiger URL
        // on the clipboard, shows a toast and then closes the sheet; nothing happens while tiger
        // is null.
        if (v.getId() == tvCancel.getId()) {
            endAnim();
        } else if (v.getId() == llCopyLink.getId()) {
            if (tiger != null) {
                DotUtils.getInstance().dot(appApi, this, "130201", "2", AuthManager.getInstance(this).getUserBase().getId());
                ClipboardUtils.clipToBorad(this, tiger.getUrl());
                ToastUtil.releaseShow(this, "已复制到剪贴板");
                endAnim();
            }
        }
    }


    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // This is reached only by touches no view consumed, which means touches outside the panel,
        // and the sheet closes on release.
        if (event.getAction() == MotionEvent.ACTION_UP) {
            endAnim();
        }
        return super.onTouchEvent(event);
    }


    @Override
    public void onBackPressed() {
        // super is not called, so the activity finishes from endAnim's listener after the slide
        // rather than at once.
        endAnim();
    }


    /********************************************** 分享事件 ***********************************************/
    /********************************************** 分享事件 ***********************************************/
    /********************************************** 分享事件 ***********************************************/
    /** 渠道点击事件 */
    private View.OnClickListener shareClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // A new thumbnail, UMImage and UMWeb card are built on every click: the tiger URL, its
            // title, the launcher icon as thumb and a fixed description.
            if (tiger != null) {
                shareImg = BitmapFactory.decodeResource(getResources(), R.mipmap.ic_launcher_white);
                UMImage image = new UMImage(ShareTigerActivity.this, shareImg);
                UMWeb web = new UMWeb(tiger.getUrl());
                web.setTitle(shareTitle);
                web.setThumb(image);
                web.setDescription("点击查看详情");
                // Each branch differs only in the SHARE_MEDIA target. endAnim runs right after
                // share() is called rather than waiting for a callback.
                if (v.getId() == llWechat.getId()) {
                    new ShareAction(ShareTigerActivity.this).setPlatform(SHARE_MEDIA.WEIXIN).withText(shareTitle).withMedia(web).setCallback(shareListener).share();
                    endAnim();
                } else if (v.getId() == llWechatMoments.getId()) {
                    new ShareAction(ShareTigerActivity.this).setPlatform(SHARE_MEDIA.WEIXIN_CIRCLE).withText(shareTitle).withMedia(web).setCallback(shareListener).share();
                    endAnim();
                } else if (v.getId() == llQQ.getId()) {
                    new ShareAction(ShareTigerActivity.this).setPlatform(SHARE_MEDIA.QQ).withText(shareTitle).withMedia(web).setCallback(shareListener).share();
                    endAnim();
                }
            }
        }
    };

    /** 分享事件 */
    private UMShareListener shareListener = new UMShareListener() {
        /**
         * @descrption 分享开始的回调
         * @param platform 平台类型
         */
        @Override
        public void onStart(SHARE_MEDIA platform) {
            // Maps the platform to a display name for the toast; any other platform leaves the
            // name empty.
            String tmp = "";
            switch (platform) {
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

            ToastUtil.releaseShow(ShareTigerActivity.this, "正在打开分享平台" + tmp);
        }

        /**
         * @descrption 分享成功的回调
         * @param platform 平台类型
         */
        @Override
        public void onResult(SHARE_MEDIA platform) {
            ToastUtil.releaseShow(ShareTigerActivity.this, "分享成功");

            // Each platform logs its own dot code, and platforms outside these three log nothing.
            switch (platform) {
                case WEIXIN:
                    // 数据统计：分享
                    DotUtils.getInstance().dot(appApi, ShareTigerActivity.this, "130202", "2", AuthManager.getInstance(ShareTigerActivity.this).getUserBase().getId());
                    break;
                case WEIXIN_CIRCLE:
                    // 数据统计：分享
                    DotUtils.getInstance().dot(appApi, ShareTigerActivity.this, "130203", "2", AuthManager.getInstance(ShareTigerActivity.this).getUserBase().getId());
                    break;
                case QQ:
                    // 数据统计：分享
                    DotUtils.getInstance().dot(appApi, ShareTigerActivity.this, "130204", "2", AuthManager.getInstance(ShareTigerActivity.this).getUserBase().getId());
                    break;
            }
        }

        /**
         * @descrption 分享失败的回调
         * @param platform 平台类型
         * @param t 错误原因
         */
        @Override
        public void onError(SHARE_MEDIA platform, Throwable t) {
            // The error's message is logged. The toast always reports the platform as not
            // installed, and both WeChat targets are shown under one name.
            MLog.e("分享失败" + t.getMessage());
            String tmp = "";
            switch (platform) {
                case WEIXIN:
                case WEIXIN_CIRCLE:
                    tmp = "微信";
                    break;
                case QQ:
                    tmp = "QQ";
                    break;
            }

            ToastUtil.releaseShow(ShareTigerActivity.this, "未安装平台：" + tmp);
        }

        /**
         * @descrption 分享取消的回调
         * @param platform 平台类型
         */
        @Override
        public void onCancel(SHARE_MEDIA platform) {
            ToastUtil.releaseShow(ShareTigerActivity.this, "分享取消");
        }
    };


    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // Returning true for the panel consumes its whole touch stream; any other view leaves the
        // event unhandled.
        if (v == llContent) {
            return true;
        }
        return false;
    }


    @Override
    protected void onDestroy() {
        // The check skips both a click-free session, where nothing was decoded, and a bitmap that
        // is already recycled.
        if (shareImg != null && !shareImg.isRecycled()) {
            shareImg.recycle();
        }

        super.onDestroy();
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Share flows that return through an activity result are forwarded to the UMeng SDK so it
        // can deliver shareListener callbacks.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
    }

}
