/*
 * Shows a bottom share panel for one business record passed in the launching Intent, fetches that
 * record's share link from the server, and lets the user copy the link or share it to WeChat,
 * WeChat Moments or QQ through the Umeng share SDK. The panel slides in with a fading background
 * when data setup starts, and every way out (cancel, back, a tap outside the panel, a finished
 * copy or share) goes through endAnim, which animates it out and then finishes with RESULT_OK.
 * businessShareInfo is the shared state: it stays null until the fetch succeeds, and the copy and
 * share handlers do nothing while it is null. A copy, or the start of a share, also sends a
 * share-state report for the fetched share id.
 */
package net.torsania.crm.ui.activity.business_new;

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
import custom.base.entity.base.BaseResponse;
import custom.base.entity.businessNew.BusinessNew;
import custom.base.entity.businessNew.BusinessShareInfo;
import custom.base.log.MLog;
import custom.base.utils.ClipboardUtils;
import custom.base.utils.ToastUtil;
import custom.frame.http.SignatureUtils;
import custom.frame.http.TokenManager;
import custom.frame.ui.activity.BaseActivity;

import net.torsania.crm.R;
import net.torsania.crm.net.NetProxyListener;
import net.torsania.crm.ui.dialog.WaitDialog;
import net.torsania.crm.utils.auth.AuthManager;
import net.torsania.crm.utils.dot.DotUtils;

import retrofit2.Call;

/**
 * 分享商标
 */
public class ShareBusinessActivity extends BaseActivity implements View.OnTouchListener {

    // 动画时长
    private int DURATION_TIME = 300;
    // 遮罩层
    private RelativeLayout rlBg;
    // 内容
    private LinearLayout llContent;
    // 取消
    private TextView tvCancel;
    // 复制链接
    private LinearLayout llCopyLink;
    // 微信
    private LinearLayout llWechat;
    // 微信朋友圈
    private LinearLayout llWechatMoments;
    // QQ
    private LinearLayout llQQ;
    // 要分享的商标
    private BusinessNew businessNew;
    // 等待框
    private WaitDialog waitDialog;
    // 商标分享信息
    private BusinessShareInfo businessShareInfo = null;
    // 分享的image
    private Bitmap shareImg = null;

    @Override
    public int getLayoutID() {
        // The layout holds the dimmed background rlBg and the content panel llContent that the
        // animations below act on.
        return R.layout.act_share_business;
    }

    @Override
    public void initView(@NonNull Bundle savedInstanceState) {
        super.initView(savedInstanceState);
        // The dialog is created here so that getBusinessShare can show it from initData.
        waitDialog = new WaitDialog(this);
        rlBg = ButterKnife.findById(this, R.id.act_share_business_select_bg);
        llContent = ButterKnife.findById(this, R.id.act_share_business_select_content);
        tvCancel = ButterKnife.findById(this, R.id.act_share_business_select_cancel);
        llCopyLink = ButterKnife.findById(this, R.id.act_share_business_select_copy_link);
        llWechat = ButterKnife.findById(this, R.id.act_share_business_select_wechat);
        llWechatMoments = ButterKnife.findById(this, R.id.act_share_business_select_wechat_moments);
        llQQ = ButterKnife.findById(this, R.id.act_share_business_select_qq);

    }

    @Override
    public void initObject(@NonNull Bundle savedInstanceState) {
        super.initObject(savedInstanceState);
        // If the extra is missing this is null, getBusinessShare returns at once, and the copy and
        // share buttons stay inert.
        businessNew = (BusinessNew) getIntent().getSerializableExtra("businessNew");
    }

    @Override
    public void initData(@NonNull Bundle savedInstanceState) {
        super.initData(savedInstanceState);
        // Both calls need the views from initView and businessNew from initObject.
        startAnim();
        getBusinessShare();
    }

    @Override
    public void initListener() {
        super.initListener();
        // With onTouch returning true for this panel, touches inside it are consumed and never
        // reach onTouchEvent, so only taps outside the panel close it.
        llContent.setOnTouchListener(this);
        // Cancel and copy go to onClick(View, int), while the three platform buttons share
        // shareClickListener.
        tvCancel.setOnClickListener(this);
        llCopyLink.setOnClickListener(this);

        llWechat.setOnClickListener(shareClickListener);
        llWechatMoments.setOnClickListener(shareClickListener);
        llQQ.setOnClickListener(shareClickListener);
    }

    /**
     * 弹出分享布局动画
     */
    private void startAnim() {
        // 弹窗动画
        Animation animation = AnimationUtils.loadAnimation(this, R.anim.down_to_center);
        // Both animations use the same DURATION_TIME of 300 ms, so the panel and the background
        // finish together.
        animation.setDuration(DURATION_TIME);
        llContent.startAnimation(animation);
        // 透明度动画
        Animation alphaanimation = AnimationUtils.loadAnimation(this, R.anim.fade_in);
        alphaanimation.setDuration(DURATION_TIME);
        rlBg.startAnimation(alphaanimation);

    }

    /**
     * 移除分享布局动画
     */
    private void endAnim() {
        // Sliding the panel down by its own measured height moves it just off its resting place;
        // the activity closes only when this animation ends, not when the fade ends.
        llContent.animate().translationY(llContent.getHeight()).setDuration(DURATION_TIME).setListener(new AnimatorFinshAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                setResult(RESULT_OK);
                finish();
                // The keep animation on both sides stops the system transition from running over
                // the custom slide-out.
                overridePendingTransition(R.anim.keep, R.anim.keep);
            }
        }).start();
        rlBg.animate().alpha(0.0f).setDuration(DURATION_TIME).start();
    }

    @Override
    public void onClick(View v, int clickID) {
        if (v.getId() == tvCancel.getId()) {
            endAnim();
        } else if (v.getId() == llCopyLink.getId()) {
            // The link is not yet known until the fetch succeeds, so a tap before then is ignored.
            if (businessShareInfo == null) {
                return;
            }
            // 复制链接
            DotUtils.getInstance().dot(appApi, this, "130201", "2", AuthManager.getInstance(this).getUserBase().getId());
            ClipboardUtils.clipToBorad(this, businessShareInfo.getUrl());
            // Copying counts as a share here, so the share-state report for this share id is sent
            // before the panel closes.
            shareSuccess();
            ToastUtil.releaseShow(this, "已复制到剪贴板");
            endAnim();
        }
    }

    /**
     * 获取商标分享地址
     */
    private void getBusinessShare() {
        if (businessNew == null) {
            return;
        }
        waitDialog.show();
        // Touches outside cannot cancel the dialog while the request is pending.
        waitDialog.setCanceledOnTouchOutside(false);
        // 开始请求数据
        Call<BaseResponse<BusinessShareInfo>> call = appApi.businessShareInfo(businessNew.getId(), businessNew.getType(), TokenManager.getInstance(this).getToken(), SignatureUtils.getSignature(this), SignatureUtils.getTimeStamp(), SignatureUtils.APP_ID);
        call.enqueue(new NetProxyListener<BusinessShareInfo>(getALiveNetCallback()) {
            @Override
            public void onResponseSuccess(Call call, BaseResponse<BusinessShareInfo> response) {
                waitDialog.dismiss();
                // This is the only place businessShareInfo is set, which enables the copy and
                // share buttons.
                businessShareInfo = response.getData();
            }

            @Override
            public void onResponseCodeError(Call call, BaseResponse<BusinessShareInfo> response) {
                // The error callbacks call the base handling first and then dismiss the dialog,
                // leaving businessShareInfo null.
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

    /**
     * 上报分享状态
     */
    private void shareSuccess() {
        // Without a fetched share id there is nothing to report.
        if (businessShareInfo == null) {
            return;
        }
        // 设置屏幕等待框不可取消
        waitDialog.setCanceledOnTouchOutside(false);
        // 开始请求数据
        Call<BaseResponse<BusinessShareInfo>> call = appApi.businessShareState(businessShareInfo.getId(), TokenManager.getInstance(this).getToken(), SignatureUtils.getSignature(this), SignatureUtils.getTimeStamp(), SignatureUtils.APP_ID);
        // The empty success handler ignores the response; base handling of errors is left to
        // NetProxyListener.
        call.enqueue(new NetProxyListener<BusinessShareInfo>(getALiveNetCallback()) {
            @Override
            public void onResponseSuccess(Call call, BaseResponse<BusinessShareInfo> response) {
            }
        });
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_UP:
                // Called only for touches that no view consumed, so a release outside the panel
                // closes it.
                endAnim();
                break;
        }
        return super.onTouchEvent(event);
    }

    // 返回时关闭分享弹窗
    @Override
    public void onBackPressed() {
        // The super call is left out on purpose, so Back plays the slide-out first and endAnim
        // then finishes the activity.
        endAnim();
    }

    /**
     * 分享
     */
    private View.OnClickListener shareClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            if (businessShareInfo == null) {
                return;
            }
            // Decoded on every share tap and kept in the field so that onDestroy can recycle the
            // last bitmap.
            shareImg = BitmapFactory.decodeResource(getResources(), R.mipmap.ic_launcher_white);
            // 设置图片
            UMImage image = new UMImage(ShareBusinessActivity.this, shareImg);
            // 设置链接
            UMWeb web = new UMWeb(businessShareInfo.getUrl());
            // 设置标题
            web.setTitle(businessNew.getCustomerName());
            // 设置缩略图
            web.setThumb(image);
            // 设置内容
            StringBuilder shareFooter = new StringBuilder("点击查看(");
            // The type is a string code, and it picks the report name for the description; for
            // example type "2" gives "点击查看(国内续展)报告", and any type not listed leaves just "点击查看(".
            switch (businessNew.getType()) {
                case "1":
                    //商标异议
                    shareFooter.append("商标异议)报告");
                    break;
                case "7":
                    //送达公告
                    shareFooter.append("送达公告)报告");

                    break;
                case "2":
                    //国内续展
                    shareFooter.append("国内续展)报告");

                    break;
                case "9":
                    //国际续展
                    shareFooter.append("国际续展)报告");
                    break;
                case "15":
                    //工商变更
                    shareFooter.append("工商变更)报告");
                    break;

            }
            web.setDescription(shareFooter.toString());

            // The three branches build the same web card with the customer name as text, and
            // differ only in the target platform; each starts the share and then closes the panel
            // without waiting for the callback.
            if (v.getId() == llWechat.getId()) {
                // 微信分享
                new ShareAction(ShareBusinessActivity.this)
                        .setPlatform(SHARE_MEDIA.WEIXIN)
                        .withText(businessNew.getCustomerName())  //分享内容
                        .withMedia(web)
                        .setCallback(shareListener)
                        .share();
                endAnim();
            } else if (v.getId() == llWechatMoments.getId()) {
                // 朋友圈分享
                new ShareAction(ShareBusinessActivity.this)
                        .setPlatform(SHARE_MEDIA.WEIXIN_CIRCLE)
                        .withText(businessNew.getCustomerName())  //分享内容
                        .withMedia(web)
                        .setCallback(shareListener)
                        .share();
                endAnim();
            } else if (v.getId() == llQQ.getId()) {
                // QQ分享
                new ShareAction(ShareBusinessActivity.this)
                        .setPlatform(SHARE_MEDIA.QQ)
                        .withText(businessNew.getCustomerName())  //分享内容
                        .withMedia(web)
                        .setCallback(shareListener)
                        .share();
                endAnim();
            }
        }
    };

    /**
     * 分享回调
     */
    private UMShareListener shareListener = new UMShareListener() {
        @Override
        public void onStart(SHARE_MEDIA share_media) {
            String platformStr = "";
            // The share-state report is sent here when the SDK starts a share, before the outcome
            // is known, so a later cancel or error does not undo it.
            shareSuccess();
            // Any platform besides these three leaves platformStr empty, so the toast ends with no
            // name.
            switch (share_media) {
                case WEIXIN:
                    platformStr = "微信";
                    break;
                case WEIXIN_CIRCLE:
                    platformStr = "微信朋友圈";
                    break;
                case QQ:
                    platformStr = "QQ";
                    break;
            }
            ToastUtil.releaseShow(ShareBusinessActivity.this, "正在打开分享平台" + platformStr);
        }

        @Override
        public void onResult(SHARE_MEDIA platform) {
            ToastUtil.releaseShow(ShareBusinessActivity.this, "分享成功");
            // Each of the three platforms sends its own code to DotUtils along with the same user
            // id.
            switch (platform) {
                case WEIXIN:

                    DotUtils.getInstance().dot(appApi, ShareBusinessActivity.this, "130202", "2", AuthManager.getInstance(ShareBusinessActivity.this).getUserBase().getId());

                    break;
                case WEIXIN_CIRCLE:

                    DotUtils.getInstance().dot(appApi, ShareBusinessActivity.this, "130203", "2", AuthManager.getInstance(ShareBusinessActivity.this).getUserBase().getId());

                    break;
                case QQ:

                    DotUtils.getInstance().dot(appApi, ShareBusinessActivity.this, "130204", "2", AuthManager.getInstance(ShareBusinessActivity.this).getUserBase().getId());

                    break;
            }
        }

        @Override
        public void onError(SHARE_MEDIA platform, Throwable t) {
            MLog.e("分享失败" + t.getMessage());
            String platformStr = "";
            // WeChat and WeChat Moments fall through to the same name, since both go to the same
            // app.
            switch (platform) {
                case WEIXIN:
                case WEIXIN_CIRCLE:
                    platformStr = "微信";
                    break;
                case QQ:
                    platformStr = "QQ";
                    break;
            }
            ToastUtil.releaseShow(ShareBusinessActivity.this, "未安装平台：" + platformStr);
        }

        @Override
        public void onCancel(SHARE_MEDIA platform) {
            ToastUtil.releaseShow(ShareBusinessActivity.this, "分享取消");
        }
    };

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // Returning true only for the content panel consumes its touches and keeps them from
        // reaching onTouchEvent.
        return v == llContent;
    }

    @Override
    protected void onDestroy() {
        // Null means no share button was tapped, and the isRecycled check avoids recycling the
        // same bitmap twice.
        if (shareImg != null && !shareImg.isRecycled()) {
            shareImg.recycle();
        }
        super.onDestroy();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results are passed on to the Umeng SDK so that shares which come back through an
        // activity result can reach shareListener.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
    }
}
