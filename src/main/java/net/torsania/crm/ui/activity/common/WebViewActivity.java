/*
 * Shows a web page, or an HTML string, in a WebView on a slide-to-close screen with a progress bar
 * and an error state. initData reads the intent extras and starts loading. initListener connects
 * progress, main-frame errors and reload to the progress bar and LoadLayout. Both the title-bar
 * back button and the hardware back key step back through page history before the screen closes.
 */
package net.torsania.crm.ui.activity.common;

import android.annotation.TargetApi;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;

import butterknife.Bind;

import custom.base.utils.TxtUtil;
import custom.frame.ui.activity.BaseSlideActivity;

import net.torsania.crm.R;
import net.torsania.crm.view.LoadLayout;

/**
 * 使用webView展示网页：标题取 "tvTitle"，地址取 "url"，没有地址时显示 "webContent" 的html内容
 */
public class WebViewActivity extends BaseSlideActivity {

    @Bind(R.id.act_web_view_webView)
    WebView webView;
    @Bind(R.id.act_web_pro)
    ProgressBar progressBar;
    @Bind(R.id.loadlayout)
    LoadLayout loadLayout;

    @Override
    public int getLayoutID() {
        return R.layout.act_web_view;
    }

    @Override
    protected String isInitBackBtn() {
        return null;
    }

    @Override
    public void initData(@NonNull Bundle savedInstanceState) {
        super.initData(savedInstanceState);
        Intent intent = getIntent();
        String title = intent.getStringExtra("tvTitle");
        if (!TxtUtil.isEmpty(title)) {
            setTitleText(title);
        }
        WebSettings webSetting = webView.getSettings();
        webSetting.setJavaScriptEnabled(true);
        webSetting.setSupportZoom(true);
        webSetting.setBuiltInZoomControls(false);
        // Wide viewport together with overview mode lays the page out at its own width and zooms
        // it out to fit the screen.
        webSetting.setUseWideViewPort(true);
        webSetting.setLoadWithOverviewMode(true);
        String url = intent.getStringExtra("url");
        if (!TxtUtil.isEmpty(url)) {
            webView.loadUrl(url);
        } else {
            // Reached only when the url extra is empty; a null base URL loads the HTML as plain
            // data with no origin.
            webView.loadDataWithBaseURL(null, intent.getStringExtra("webContent"), "text/html", "UTF-8", null);
        }
    }

    @Override
    public void initListener() {
        super.initListener();
        // 返回先回退网页历史，到第一页才关闭
        if (getBackBtnView() != null) {
            getBackBtnView().setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (webView.canGoBack()) {
                        webView.goBack();
                    } else {
                        finish();
                    }
                }
            });
        }
        webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                // At 100 the bar hides; any lower value shows it again, including when a later
                // load starts.
                if (newProgress == 100) {
                    progressBar.setVisibility(View.GONE);
                } else {
                    progressBar.setVisibility(View.VISIBLE);
                    progressBar.setProgress(newProgress);
                }
            }
        });
        webView.setWebViewClient(new WebViewClient() {
            // This overload of onReceivedError exists only from API 23, so on older devices load
            // errors never reach this handler.
            @TargetApi(Build.VERSION_CODES.M)
            @Override
            public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
                // Errors for subresources such as images are ignored; only a failing main page
                // hides the bar and switches the layout to status 2.
                if (request.isForMainFrame()) {
                    progressBar.setVisibility(View.GONE);
                    loadLayout.setStatus(2);
                }
            }
        });
        loadLayout.setReloadListener(new LoadLayout.OnReloadListener() {
            @Override
            public void onReload() {
                // Resets the layout out of the error status before the WebView reloads its current
                // page.
                loadLayout.setStatus(1);
                webView.reload();
            }
        });
    }

    @Override
    public void onClick(View v, int clickID) {
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Returns true so the key is consumed and the activity does not close while history
        // remains.
        if (keyCode == KeyEvent.KEYCODE_BACK && webView.canGoBack()) {
            webView.goBack();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }
}
