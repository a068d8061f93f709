/*
 * Shows a bottom share sheet for one ShareFileNet, which the launching intent passes under the key
 * "shareFileNet". On open, the content panel slides in from below while the background fades in.
 * Cancel, back, copy link, an ACTION_UP that reaches the activity, and each platform row all close
 * the sheet through endAnim, which finishes the activity once the panel has slid away. Copy link
 * records an event and puts the share URL on the clipboard. The WeChat, Moments and QQ rows build
 * a web card and hand it to a Umeng ShareAction, whose callbacks show toasts and record
 * per-platform success events. onActivityResult passes results on to UMShareAPI, and onDestroy
 * recycles the decoded thumbnail bitmap.
 */
package net.torsania.crm.ui.activity.shareItem;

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
import custom.base.entity.ShareFileNet;
import custom.base.log.MLog;
import custom.base.utils.ClipboardUtils;
import custom.base.utils.FileUtils;
import custom.base.utils.ToastUtil;
import custom.frame.ui.activity.BaseActivity;

import net.torsania.crm.R;
import net.torsania.crm.utils.FileIconUtils;
import net.torsania.crm.utils.auth.AuthManager;
import net.torsania.crm.utils.dot.DotUtils;

public class ShareDatumActivity extends BaseActivity implements View.OnTouchListener {

    /**
     * Duration in milliseconds, used by both the enter animations in startAnim and the exit
     * animations in endAnim so the two stay in step.
     */
    private int DURATION_TIME = 300;

    private LinearLayout llContent;
    private TextView tvCancel;
    private LinearLayout llCopyLink, llWechat, llWechatMoments, llQQ;
    private RelativeLayout rlBg;

    /**
     * Set in initObject from the intent extra. The copy-link and share handlers dereference it, so
     * the launcher must supply the extra.
     */
    private ShareFileNet shareFileNet;

    @Override
    public int getLayoutID() {
        return R.layout.act_share_datum;
    }

    @Override
    public void initView(@NonNull Bundle savedInstanceState) {
        super.initView(savedInstanceState);
        rlBg = ButterKnife.findById(this, R.id.dialog_share_select_bg);
        llContent = ButterKnife.findById(this, R.id.dialog_share_select_content);
        tvCancel = ButterKnife.findById(this, R.id.dialog_share_select_cancel);
        llCopyLink = ButterKnife.findById(this, R.id.dialog_share_select_copy_link);
        llWechat = ButterKnife.findById(this, R.id.dialog_share_select_wechat);
        llWechatMoments = ButterKnife.findById(this, R.id.dialog_share_select_wechat_moments);
        llQQ = ButterKnife.findById(this, R.id.dialog_share_select_qq);
    }

    @Override
    public void initObject(@NonNull Bundle savedInstanceState) {
        super.initObject(savedInstanceState);
        shareFileNet = (ShareFileNet) getIntent().getSerializableExtra("shareFileNet");
    }

    @Override
    public void initData(@NonNull Bundle savedInstanceState) {
        super.initData(savedInstanceState);
        // The enter animation starts once the views from initView exist.
        startAnim();
    }

    @Override
    public void initListener() {
        super.initListener();
        // The content panel gets the touch listener so that touches on it are consumed. Cancel and
        // copy link use the activity itself as their click listener and are matched by id in
        // onClick(View, int). The three platform rows share shareClickListener.
        llContent.setOnTouchListener(this);
        tvCancel.setOnClickListener(this);
        llCopyLink.setOnClickListener(this);
        llWechat.setOnClickListener(shareClickListener);
        llWechatMoments.setOnClickListener(shareClickListener);
        llQQ.setOnClickListener(shareClickListener);
    }

    private void startAnim() {
        // 开始动画
        Animation animation = AnimationUtils.loadAnimation(this, R.anim.down_to_center);
        animation.setDuration(DURATION_TIME);
        llContent.startAnimation(animation);

        Animation alphaanimation = AnimationUtils.loadAnimation(this, R.anim.fade_in);
        alphaanimation.setDuration(DURATION_TIME);
        rlBg.startAnimation(alphaanimation);
    }

    private void endAnim() {
        // 结束动画
        llContent.animate().translationY(llContent.getHeight()).setDuration(DURATION_TIME).setListener(new AnimatorFinshAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                finish();
                overridePendingTransition(R.anim.keep, R.anim.keep);
            }
        }).start();
        // The background fade runs in parallel with no listener. Only the panel animation ends the
        // activity.
        rlBg.animate().alpha(0).setDuration(DURATION_TIME).start();
    }

    @Override
    public void onClick(View v, int clickID) {
        if (v.getId() == tvCancel.getId()) {
            endAnim();
        } else if (v.getId() == llCopyLink.getId()) {
            // Event "130201" is recorded for the current user before the link is copied.
            DotUtils.getInstance().dot(appApi, this, "130201", "2", AuthManager.getInstance(this).getUserBase().getId());
            ClipboardUtils.clipToBorad(this, shareFileNet.getShareUrl());
            ToastUtil.releaseShow(this, "已复制到剪贴板");
            endAnim();
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Only ACTION_UP closes the sheet. Touches on the content panel are consumed by onTouch
        // and never get here.
        if (event.getAction() == MotionEvent.ACTION_UP) {
            endAnim();
        }
        return super.onTouchEvent(event);
    }

    @Override
    public void onBackPressed() {
        // super is not called, so back plays the closing animation instead of finishing at once.
        endAnim();
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // This listener is only set on llContent, so it returns true and consumes every touch on
        // the panel.
        return v == llContent;
    }

    /**
     * Holds the bitmap decoded on the latest share click so onDestroy can recycle it. Each click
     * replaces it.
     */
    private Bitmap shareImg = null;

    private View.OnClickListener shareClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // FileIconUtils picks the icon resource from the file path, and that icon becomes the
            // card thumbnail.
            shareImg = BitmapFactory.decodeResource(getResources(), FileIconUtils.getFileShareIcon(shareFileNet.getFilepath()));
            UMImage image = new UMImage(ShareDatumActivity.this, shareImg);

            UMWeb web = new UMWeb(shareFileNet.getShareUrl());
            web.setTitle(shareFileNet.getFilename());//标题
            web.setThumb(image);  //缩略图
            String size = shareFileNet.getFilesize();
            // A size that is null, empty or "0" gives "未知". For example, "0" yields "文档大小：未知", and
            // any other value goes through FileUtils.formatFileSize.
            web.setDescription("文档大小：" + ((size != null && !"".equals(size) && !"0".equals(size) ? FileUtils.formatFileSize(size) : "未知")));

            // All three branches share the same card and differ only in SHARE_MEDIA. endAnim
            // starts right after share(), so the sheet closes while the platform opens.
            if (v.getId() == llWechat.getId()) {
                new ShareAction(ShareDatumActivity.this).setPlatform(SHARE_MEDIA.WEIXIN)
                        .withText(shareFileNet.getFilename())
                        .withMedia(web)
                        .setCallback(shareListener).share();
                endAnim();
            } else if (v.getId() == llWechatMoments.getId()) {
                new ShareAction(ShareDatumActivity.this).setPlatform(SHARE_MEDIA.WEIXIN_CIRCLE)
                        .withText(shareFileNet.getFilename())
                        .withMedia(web)
                        .setCallback(shareListener).share();
                endAnim();
            } else if (v.getId() == llQQ.getId()) {
                new ShareAction(ShareDatumActivity.this).setPlatform(SHARE_MEDIA.QQ)
                        .withText(shareFileNet.getFilename())
                        .withMedia(web)
                        .setCallback(shareListener).share();
                endAnim();
            }
        }
    };

    private UMShareListener shareListener = new UMShareListener() {
        @Override
        public void onStart(SHARE_MEDIA platform) {
            String tmp = "";
            // Platforms outside these three cases leave tmp empty, so the toast shows only the
            // prefix.
            switch (platform) {
                case WEIXIN:
                    tmp = "微信";
                    break;
                case QQ:
                    tmp = "QQ";
                    break;
                case WEIXIN_CIRCLE:
                    tmp = "微信朋友圈";
                    break;
            }

            ToastUtil.releaseShow(ShareDatumActivity.this, "正在打开分享平台" + tmp);
        }

        @Override
        public void onResult(SHARE_MEDIA platform) {
            ToastUtil.releaseShow(ShareDatumActivity.this, "分享成功");
            // Each platform records its own success event code, and other platforms record
            // nothing.
            switch (platform) {
                case WEIXIN:
                    DotUtils.getInstance().dot(appApi, ShareDatumActivity.this, "130202", "2", AuthManager.getInstance(ShareDatumActivity.this).getUserBase().getId());
                    break;
                case WEIXIN_CIRCLE:
                    DotUtils.getInstance().dot(appApi, ShareDatumActivity.this, "130203", "2", AuthManager.getInstance(ShareDatumActivity.this).getUserBase().getId());
                    break;
                case QQ:
                    DotUtils.getInstance().dot(appApi, ShareDatumActivity.this, "130204", "2", AuthManager.getInstance(ShareDatumActivity.this).getUserBase().getId());
                    break;
            }

        }

        @Override
        public void onError(SHARE_MEDIA platform, Throwable t) {
            // Every error is logged and reported with the "not installed" toast, whatever its
            // cause. Both WeChat targets map to the same label.
            MLog.e("分享失败" + t.getMessage());
            String tmp = "";
            switch (platform) {
                case WEIXIN:
                    tmp = "微信";
                    break;
                case QQ:
                    tmp = "QQ";
                    break;
                case WEIXIN_CIRCLE:
                    tmp = "微信";
                    break;
            }
            ToastUtil.releaseShow(ShareDatumActivity.this, "未安装平台：" + tmp);
        }

        @Override
        public void onCancel(SHARE_MEDIA platform) {
            ToastUtil.releaseShow(ShareDatumActivity.this, "分享取消");
        }
    };

    @Override
    protected void onDestroy() {
        // The check skips the call when no share was clicked or the bitmap is already recycled.
        if (shareImg != null && !shareImg.isRecycled()) {
            shareImg.recycle();
        }
        super.onDestroy();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Passes the result of the platform screen to the Umeng SDK so it can process results for
        // screens it started.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
    }
}
