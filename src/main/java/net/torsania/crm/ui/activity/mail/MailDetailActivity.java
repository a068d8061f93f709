/*
 * Loads one mail for a customer and shows its title, receiver, address, send time and HTML body.
 * initObject takes the mail and customer ids from the intent. initData configures the WebView and
 * calls requestDetail. The success callback then fills the text views and loads the body into the
 * WebView. A wait dialog covers the request and is dismissed in each response callback. Links
 * tapped in the body are handed to other apps through ACTION_VIEW instead of loading in the
 * WebView.
 */
package net.torsania.crm.ui.activity.mail;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.view.View;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import butterknife.Bind;

import custom.base.entity.Mail;
import custom.base.entity.base.BaseResponse;
import custom.base.utils.TimeUtils;
import custom.base.utils.ToastUtil;
import custom.base.utils.TxtUtil;
import custom.frame.http.SignatureUtils;
import custom.frame.http.TokenManager;
import custom.frame.ui.activity.BaseSlideActivity;

import net.torsania.crm.R;
import net.torsania.crm.net.NetProxyListener;
import net.torsania.crm.ui.dialog.WaitDialog;
import net.torsania.crm.utils.auth.AuthManager;
import net.torsania.crm.utils.dot.DotUtils;

import retrofit2.Call;

/**
 * Description:邮件详情
 */

public class MailDetailActivity extends BaseSlideActivity {
    @Bind(R.id.act_mail_detail_title)
    TextView tvTitle;
    @Bind(R.id.act_mail_detail_receiver)
    TextView tvReceiver;
    @Bind(R.id.act_mail_detail_email)
    TextView tvEmail;
    @Bind(R.id.act_mail_detail_time)
    TextView tvTime;
    @Bind(R.id.act_mail_detail_webview)
    WebView webView;
    private String mailID = "";

    /**
     * Holds the last loaded mail; null until a successful response arrives.
     */
    private Mail mail;
    private String customerID = "";

    private WebSettings webSetting;
    private WaitDialog waitDialog;

    @Override
    public int getLayoutID() {
        return R.layout.act_mail_detail;
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    public void initView(@NonNull Bundle savedInstanceState) {
        super.initView(savedInstanceState);
        // The wait dialog is created here so that requestDetail can show it.
        waitDialog = new WaitDialog(this);
    }

    @Override
    public void initObject(@NonNull Bundle savedInstanceState) {
        super.initObject(savedInstanceState);
        mailID = getIntent().getStringExtra("mailID");
        customerID = getIntent().getStringExtra("customerID");
    }


    @Override
    public void initData(@NonNull Bundle savedInstanceState) {
        super.initData(savedInstanceState);
        DotUtils.getInstance().dot(appApi, MailDetailActivity.this, "60014", "2", AuthManager.getInstance(MailDetailActivity.this).getUserBase().getId());
        webSetting = webView.getSettings();
        // JavaScript stays off, so the mail HTML renders without running its scripts.
        webSetting.setJavaScriptEnabled(false);
        webSetting.setSupportZoom(true);//设置缩放控件
        webSetting.setUseWideViewPort(true);//将图片调整到适合webview的大小
        webSetting.setBuiltInZoomControls(true);// 设置支持缩放
        webSetting.setDisplayZoomControls(false);//隐藏webview缩放按钮
        // The single-column layout, together with wide viewport and overview mode, fits the body
        // to the screen width. Built-in pinch zoom stays available with its on-screen buttons
        // hidden.
        webSetting.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        webSetting.setLoadWithOverviewMode(true);

        requestDetail();
    }

    @Override
    public void initListener() {

        webView.setWebViewClient(new WebViewClient() {

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {

                boolean isClick = false;
                if (!TxtUtil.isEmpty(url)) {
                    Intent intent = new Intent();
                    intent.setAction(Intent.ACTION_VIEW);
                    Uri content_url = Uri.parse(url);
                    intent.setData(content_url);
                    try {
                        startActivity(intent);
                    } catch (ActivityNotFoundException e) {
                        ToastUtil.releaseShow(MailDetailActivity.this, "没有可以打开该链接的应用");
                    }
                    isClick = true;
                } else {
                    ToastUtil.releaseShow(MailDetailActivity.this, "附件不存在");
                }

                return isClick;
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
                boolean isClick = false;
                // Below Lollipop this variant does nothing and returns false, leaving the WebView
                // to load the URL itself.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                    String url = request.getUrl().toString();
                    if (!TxtUtil.isEmpty(url)) {
                        Intent intent = new Intent();
                        intent.setAction(Intent.ACTION_VIEW);

                        Uri content_url = Uri.parse(url);
                        intent.setData(content_url);
                        try {
                            startActivity(intent);
                        } catch (ActivityNotFoundException e) {
                            ToastUtil.releaseShow(MailDetailActivity.this, "没有可以打开该链接的应用");
                        }
                        isClick = true;
                    } else {
                        ToastUtil.releaseShow(MailDetailActivity.this, "附件不存在");
                    }

                }
                return isClick;
            }

            // With an empty body, HTTP error responses get no handling here.
            @Override
            public void onReceivedHttpError(
                    WebView view, WebResourceRequest request, WebResourceResponse errorResponse) {

            }
            //当 loading 失败时会回调此方法,如断网
            @Override
            public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
                super.onReceivedError(view, request, error);
                // Errors from subresources such as images are ignored; only a main-frame failure
                // stops loading.
                if (!request.isForMainFrame()) {
                    return;
                }
                view.stopLoading();//停止当前loading
            }
            //api 23以下
            @Override
            public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
                // This older callback carries no request, so every failure it reports stops
                // loading.
                view.stopLoading();//停止当前loading
            }
        });


    }


    @Override
    public void onClick(View v, int clickID) {

    }


    private void requestDetail() {

        // Shown before the call; every response callback below dismisses it, including the one for
        // cancellation.
        waitDialog.show();

        Call<BaseResponse<Mail>> call = appApi.getMailDetail(customerID, mailID, TokenManager.getInstance(this).getToken(), SignatureUtils.getSignature(this), SignatureUtils.getTimeStamp(), SignatureUtils.APP_ID);
        // The listener is built from getALiveNetCallback rather than from a Context.
        call.enqueue(new NetProxyListener<Mail>(getALiveNetCallback()) {
            @Override
            public void onResponseSuccess(Call call, BaseResponse<Mail> BaseResponse) {
                waitDialog.dismiss();
                mail = BaseResponse.getData();
                tvTitle.setText(mail.getTitle());
                tvReceiver.setText(mail.getReceiver());
                tvEmail.setText(mail.getEmail());
                // Three zeros are appended to sendTime as text before formatting, so 1500000000
                // becomes "1500000000000", a value a thousand times larger.
                tvTime.setText(TimeUtils.getTimeStringByTimetamp(mail.getSendTime() + "000", null));
                // A null base URL with the text/html type and UTF-8 encoding loads the body as an
                // HTML string rather than fetching a URL.
                webView.loadDataWithBaseURL(null, mail.getContent(), "text/html", "UTF-8", null);

            }

            @Override
            public void onResponseCodeError(Call call, BaseResponse<Mail> BaseResponse) {
                super.onResponseCodeError(call, BaseResponse);
                waitDialog.dismiss();
            }

            @Override
            public void onResponseError(Call call, Throwable t) {
                super.onResponseError(call, t);
                waitDialog.dismiss();
            }

            @Override
            public void onResponseCancel(Call call, Throwable t) {
                super.onResponseCancel(call, t);
                waitDialog.dismiss();
            }
        });
    }


    @Override
    protected void onDestroy() {
        // Sends the initData event codes again with an extra true flag, before super.onDestroy
        // runs.
        DotUtils.getInstance().dot(appApi, MailDetailActivity.this, "60014", true, "2", AuthManager.getInstance(MailDetailActivity.this).getUserBase().getId());
        super.onDestroy();
    }
}
