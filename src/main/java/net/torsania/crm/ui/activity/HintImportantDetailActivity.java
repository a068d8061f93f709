/*
 * Shows the detail of one home-page important hint, whose ID arrives in the hintID intent extra.
 * initObject reads the ID, and initData reports a tracking event, configures the web view and
 * calls requestDetail. The reply loads a URL, renders HTML content, or marks the load layout as
 * having nothing to show, and it sets the title. Links tapped inside the page are handed to other
 * apps through a VIEW intent. The load layout's reload action repeats the request, and onDestroy
 * reports the same event ID again with an extra true argument.
 */
package net.torsania.crm.ui.activity;

import android.annotation.TargetApi;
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

import butterknife.Bind;

import custom.base.entity.HintImportant;
import custom.base.entity.base.BaseResponse;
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
import net.torsania.crm.view.LoadLayout;
import net.torsania.crm.view.TitleNormal;

import retrofit2.Call;

/**
 * 首页重大提示详情
 *
 */
public class HintImportantDetailActivity extends BaseSlideActivity{

    @Bind(R.id.act_hint_important_webview) WebView webView;
    @Bind(R.id.act_hint_important_loadlayout) LoadLayout loadLayout;
    @Bind(R.id.title) TitleNormal title;
    private WaitDialog waitDialog;//等待对话框
    /**
     * Overwritten in initObject by the intent extra, which is null when the extra is absent. The
     * value is passed to the request as it is.
     */
    private String hintID = "";//提醒ID
    private WebSettings webSetting;

    @Override
    public int getLayoutID() {
        return R.layout.act_hint_important;
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    public void initView(@NonNull Bundle savedInstanceState) {
        super.initView(savedInstanceState);
        // requestDetail shows this dialog, so it must exist before the first request is made.
        waitDialog = new WaitDialog(this);
    }

    @Override
    public void initObject(@NonNull Bundle savedInstanceState) {
        super.initObject(savedInstanceState);
        hintID = getIntent().getStringExtra("hintID");
    }

    @Override
    public void initData(@NonNull Bundle savedInstanceState) {
        super.initData(savedInstanceState);
        // Event 100002 is reported on entry with the current user's ID, and onDestroy reports it
        // again with an extra true argument.
        DotUtils.getInstance().dot(appApi, HintImportantDetailActivity.this,"100002","1", AuthManager.getInstance(this).getUserBase().getId());
        webSetting = webView.getSettings();
        // JavaScript is enabled. The wide viewport together with overview mode fits the page to
        // the screen width. Pinch zoom works because the built-in controls are on but not drawn.
        webSetting.setJavaScriptEnabled(true);
        webSetting.setSupportZoom(true);
        webSetting.setUseWideViewPort(true);
        webSetting.setBuiltInZoomControls(true);
        webSetting.setDisplayZoomControls(false);
        webSetting.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        webSetting.setLoadWithOverviewMode(true);
        requestDetail();
    }

    @Override
    public void initListener() {
        webView.setWebViewClient(new WebViewClient(){

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // A non-empty URL is sent to another app through a VIEW intent, and true is
                // returned, so the web view never follows the link itself. If no app can open the
                // link, a toast says so. An empty URL shows a toast saying the attachment does not
                // exist and returns false, which leaves the load to the web view.
                boolean isJump = false;
                if (!TxtUtil.isEmpty(url)){
                    Intent intent = new Intent();
                    intent.setAction("android.intent.action.VIEW");
                    Uri content_url = Uri.parse(url);
                    intent.setData(content_url);
                    try {
                        startActivity(intent);
                    } catch (ActivityNotFoundException e) {
                        ToastUtil.releaseShow(HintImportantDetailActivity.this, "没有可以打开该链接的应用");
                    }
                    isJump = true;
                } else {
                    ToastUtil.releaseShow(HintImportantDetailActivity.this, "附件不存在");
                    isJump = false;
                }
                return isJump;
            }

            @TargetApi(Build.VERSION_CODES.LOLLIPOP)
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
                boolean isJump = false;
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                    String url = request.getUrl().toString();
                    if (!TxtUtil.isEmpty(url)){
                        Intent intent = new Intent();
                        intent.setAction("android.intent.action.VIEW");
                        Uri content_url = Uri.parse(url);
                        intent.setData(content_url);
                        try {
                            startActivity(intent);
                        } catch (ActivityNotFoundException e) {
                            ToastUtil.releaseShow(HintImportantDetailActivity.this, "没有可以打开该链接的应用");
                        }
                        isJump = true;
                    } else {
                        ToastUtil.releaseShow(HintImportantDetailActivity.this, "附件不存在");
                    }
                }
                return isJump;
            }

            //网页加载错误时回调
            @TargetApi(Build.VERSION_CODES.M)
            @Override
            public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
                // The platform's default implementation forwards main-frame errors to the older
                // overload below, so for such an error stopLoading may run twice.
                super.onReceivedError(view, request, error);
                // Failures of subresources such as images are ignored, and the page keeps loading.
                if (!request.isForMainFrame()) {
                    return;
                }
                // Loading stops on the first main-frame error.
                view.stopLoading();
            }

            //(已废弃)网页加载错误时回调
            @Override
            public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
                view.stopLoading();
            }

            //接收Http请求发生错误时回调
            @TargetApi(Build.VERSION_CODES.M)
            @Override
            public void onReceivedHttpError(WebView view, WebResourceRequest request, WebResourceResponse errorResponse) {

            }

        });

        loadLayout.setReloadListener(new LoadLayout.OnReloadListener() {
            @Override
            public void onReload() {
                requestDetail();
            }
        });
    }

    @Override
    public void onClick(View v, int clickID) {

    }

    //首页提醒明细
    private void requestDetail(){
        // The dialog is shown and status 4 is set before the call. Every callback below dismisses
        // the dialog, but only success and the two error callbacks set the status again.
        waitDialog.show();
        loadLayout.setStatus(4);
        // The request carries the hint ID together with the stored token and the signature,
        // timestamp and app ID from SignatureUtils.
        Call<BaseResponse<HintImportant>> call = appApi.getHintImportantDetail(hintID,TokenManager.getInstance(this).getToken(), SignatureUtils.getSignature(this), SignatureUtils.getTimeStamp(), SignatureUtils.APP_ID);
        call.enqueue(new NetProxyListener<HintImportant>(getALiveNetCallback()){

            @Override
            public void onResponseSuccess(Call call, BaseResponse<HintImportant> response) {
                waitDialog.dismiss();
                HintImportant hintImportant = response.getData();
                // A URL takes precedence over content: a non-empty URL is loaded directly.
                // Otherwise, non-empty content is rendered as UTF-8 text/html with no base URL.
                // With neither, status 3 is set and the web view is hidden, and the title is set
                // in all three cases.
                if (!TxtUtil.isEmpty(hintImportant.getUrl())){
                    loadLayout.setStatus(1);
                    webView.loadUrl(hintImportant.getUrl());
                    webView.setVisibility(View.VISIBLE);
                } else if (!TxtUtil.isEmpty(hintImportant.getContent())){
                    loadLayout.setStatus(1);
                    webView.loadDataWithBaseURL(null, hintImportant.getContent(),"text/html", "UTF-8", null);
                    webView.setVisibility(View.VISIBLE);
                } else {
                    loadLayout.setStatus(3);
                    webView.setVisibility(View.GONE);
                }
                title.setText(hintImportant.getTitle());
            }

            @Override
            public void onResponseCodeError(Call call, BaseResponse<HintImportant> response) {
                super.onResponseCodeError(call, response);
                waitDialog.dismiss();
                // Both a server error code and a transport failure set status 2, which leaves the
                // reload action of the load layout available to call requestDetail again.
                loadLayout.setStatus(2);
            }

            @Override
            public void onResponseError(Call call, Throwable t) {
                super.onResponseError(call, t);
                waitDialog.dismiss();
                loadLayout.setStatus(2);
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
        DotUtils.getInstance().dot(appApi, HintImportantDetailActivity.this, "100002", true, "1", AuthManager.getInstance(this).getUserBase().getId());
        super.onDestroy();
    }

}
