/*
 * Shows an HTML string passed in the launching Intent inside a WebView, with a progress bar and a
 * status layout for loaded, failed and empty states. initData reads the extras, optionally goes
 * fullscreen, configures the WebView and loads the content. initListener then attaches the clients
 * that drive the progress bar and post main-frame errors to the handler. The back key and the top
 * bar back button both step back through WebView history before leaving the screen.
 */
package net.torsania.crm.ui.activity.income;

import android.annotation.TargetApi;
import android.app.Activity;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.NonNull;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;

import butterknife.Bind;

import custom.base.utils.TxtUtil;
import custom.frame.ui.activity.BaseSlideActivity;

import net.torsania.crm.R;
import net.torsania.crm.utils.dot.DotUtils;
import net.torsania.crm.view.LoadLayout;
import net.torsania.crm.view.TitleNormal;

/**
 * 收入详情
 */

public class IncomeDetailActivity extends BaseSlideActivity {

    @Bind(R.id.top_bar)
    TitleNormal titleNormal;

    @Bind(R.id.act_web_view_webView)
    WebView webView;

    @Bind(R.id.act_web_pro)
    ProgressBar progressBar;

    @Bind(R.id.loadlayout)
    LoadLayout loadLayout;

    private Intent intent;
    /**
     * Stays false unless the Intent carries a "fullScreen" extra, because the current value is the
     * default passed to getBooleanExtra.
     */
    private boolean fullScreen = false;

    private WebSettings webSetting;
    private String webContent;

    @Override
    public int getLayoutID() {
        return R.layout.act_income_detail;
    }

    @Override
    protected String isInitBackBtn() {
        return null;
    }


    @Override
    public void initObject(@NonNull Bundle savedInstanceState) {
        super.initObject(savedInstanceState);
    }

    @Override
    public void initData(@NonNull Bundle savedInstanceState) {
        // Paired with the call in onDestroy, which sends the same code with an extra true
        // argument.
        DotUtils.getInstance().dot(appApi, this, "200002", "1");

        intent = getIntent();
        if (intent != null) {
            setTitleText(intent.getStringExtra("tvTitle"));
            fullScreen = intent.getBooleanExtra("fullScreen", fullScreen);
            webContent = intent.getStringExtra("webContent");
        }
        // Adds FLAG_FULLSCREEN to the window's existing attribute flags and hides the top bar, so
        // its back button is not available in this mode.
        if (fullScreen) {
            WindowManager.LayoutParams lp = getWindow().getAttributes();
            lp.flags |= WindowManager.LayoutParams.FLAG_FULLSCREEN;
            getWindow().setAttributes(lp);
            titleNormal.setVisibility(View.GONE);
        }
        if (getBackBtnView() != null) {
            getBackBtnView().setOnClickListener(new TopBarClickedListener());
        }

        webSetting = webView.getSettings();
        webSetting.setJavaScriptEnabled(true);
        webSetting.setSupportZoom(true);
        webSetting.setBuiltInZoomControls(false);
        // Wide viewport is on but overview mode is off, so the page is not zoomed out to fit the
        // screen when it loads. Pinch zoom works, while the on-screen zoom controls stay hidden.
        webSetting.setUseWideViewPort(true);
        webSetting.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        webSetting.setLoadWithOverviewMode(false);
        if (!TxtUtil.isEmpty(webContent)) {
            // A null base URL loads the string as standalone HTML, so relative links or resources
            // inside it have no base to resolve against.
            webView.loadDataWithBaseURL(null, webContent, "text/html", "UTF-8", null);
        } else {
            // With no content, nothing is loaded and no progress callback arrives, so status 3
            // stays as the final state.
            loadLayout.setStatus(3);
        }
    }


    @Override
    public void initListener() {
        super.initListener();
        webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                // Progress 100 hides the bar and sets status 1. Any lower value shows the bar at
                // that value; for example, 40 sets its progress to 40.
                if (newProgress == 100) {
                    progressBar.setVisibility(View.GONE);
                    loadLayout.setStatus(1);
                } else {
                    progressBar.setVisibility(View.VISIBLE);
                    progressBar.setProgress(newProgress);
                }
            }
        });

        webView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                boolean status = false;
                if (!TxtUtil.isEmpty(url)) {
                    view.loadUrl(url);
                    status = true;
                }
                return status;
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
                boolean status = false;
                // Same rule as the string overload, but using the request's URL and applied only
                // from Lollipop on; otherwise false is returned.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP
                        && !TxtUtil.isEmpty(request.getUrl().toString())) {
                    view.loadUrl(request.getUrl().toString());
                    status = true;
                }
                return status;
            }

            @TargetApi(Build.VERSION_CODES.M)
            @Override
            public void onReceivedHttpError(WebView view, WebResourceRequest request, WebResourceResponse errorResponse) {

            }

            @TargetApi(Build.VERSION_CODES.M)
            @Override
            public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
                super.onReceivedError(view, request, error);
                // Failures of images, scripts and other sub-resources are ignored, so one missing
                // asset does not put an otherwise loaded page into the error state.
                if (!request.isForMainFrame()) {
                    return;
                }
                view.stopLoading();
                Message message = handler.obtainMessage();
                message.what = -1;
                handler.sendMessage(message);
            }

            @SuppressWarnings("deprecation")
            @Override
            public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
                // This overload has no request to inspect, so each error it reports stops the load
                // and posts the same -1 message.
                view.stopLoading();
                Message message = handler.obtainMessage();
                message.what = -1;
                handler.sendMessage(message);
            }
        });

        loadLayout.setReloadListener(new LoadLayout.OnReloadListener() {
            @Override
            public void onReload() {
                webView.reload();
            }
        });
    }

    /**
     * Handles only message -1, which the error callbacks post: it hides the progress bar and sets
     * status 2. Other what values are ignored.
     */
    Handler handler = new Handler() {

        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case -1:
                    progressBar.setVisibility(View.GONE);
                    loadLayout.setStatus(2);
                    break;
            }
        }
    };

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {

        // Back steps through WebView history first and falls through to the default key handling
        // only when there is no history left.
        if (keyCode == KeyEvent.KEYCODE_BACK && webView.canGoBack()) {
            webView.goBack();
            return true;
        }
        return super.onKeyDown(keyCode, event);// 默认的返回键事件
    }

    @Override
    protected void onPause() {
        // The keyboard is hidden before the base onPause so that one opened for a field in the
        // page does not stay up.
        hideKeyboard();
        super.onPause();
    }

    private void hideKeyboard() {
        InputMethodManager imm = (InputMethodManager) getSystemService(Activity.INPUT_METHOD_SERVICE);
        if (imm != null)
            imm.hideSoftInputFromWindow(getWindow().getDecorView().getWindowToken(), 0);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        DotUtils.getInstance().dot(appApi, this, "200002", true, "1");
    }

    private class TopBarClickedListener implements View.OnClickListener {

        @Override
        public void onClick(View v) {
            switch (v.getId()) {

                case R.id.top_bar_back:
                    if (webView.canGoBack()) {
                        webView.goBack();
                    } else {
                        finish();
                    }
                    break;
            }
        }
    }

}
