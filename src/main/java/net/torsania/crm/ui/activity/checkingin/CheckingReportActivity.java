/*
 * Shows a check-in report in a WebView, loading either a URL or an HTML string passed in the
 * launch intent. initData reads the extras, applies full-screen mode and the WebView settings, and
 * starts the load. initListener connects the progress, navigation and error callbacks. Progress
 * updates drive the progress bar and LoadLayout directly, while load errors go through the
 * handler, which puts LoadLayout in its error state; the reload listener then retries with
 * webView.reload. The back key and the title bar's back button step back through page history
 * before leaving.
 */
package net.torsania.crm.ui.activity.checkingin;

import android.annotation.TargetApi;
import android.content.Context;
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
import net.torsania.crm.utils.auth.AuthManager;
import net.torsania.crm.utils.dot.DotUtils;
import net.torsania.crm.view.LoadLayout;
import net.torsania.crm.view.TitleNormal;

/*
  使用webView展示考勤报告
 */
public class CheckingReportActivity extends BaseSlideActivity {
    @Bind(R.id.top_bar)
    TitleNormal titleNormal;
    @Bind(R.id.act_web_view_webView)
    WebView webView;
    @Bind(R.id.act_web_pro)
    ProgressBar progressBar;
    @Bind(R.id.loadlayout)
    LoadLayout loadLayout;

    private String url = "";
    private String title = "";
    private WebSettings webSetting;
    private Intent intent;
    private String webContent;
    private boolean fullScreen = false;

    @Override
    public int getLayoutID() {
        return R.layout.act_checking_in_report;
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
        // Records the visit through DotUtils on entry; onDestroy makes the matching call with the
        // extra true argument.
        DotUtils.getInstance().dot(appApi, this, "220005","1");

        intent = getIntent();
        if(null != intent){
            // The extras are optional: a missing string extra leaves the field null, so title and
            // url can be null here.
            title = intent.getStringExtra("tvTitle");
            setTitleText(title);
            url = intent.getStringExtra("url");
            webContent = intent.getStringExtra("webContent");
            fullScreen = intent.getBooleanExtra("fullScreen",fullScreen);
        }
        //全屏时隐藏状态栏和标题栏
        if(fullScreen){
            WindowManager.LayoutParams lp = getWindow().getAttributes();
            lp.flags |= WindowManager.LayoutParams.FLAG_FULLSCREEN;
            getWindow().setAttributes(lp);
            titleNormal.setVisibility(View.GONE);
        }
        // getBackBtnView may return null, and then no back listener is attached.
        if (getBackBtnView() != null) getBackBtnView().setOnClickListener(new TopBarClickedListener());
        //webView设置
        webSetting = webView.getSettings();
        webSetting.setJavaScriptEnabled(true);
        webSetting.setSupportZoom(true);
        webSetting.setBuiltInZoomControls(false);
        webSetting.setUseWideViewPort(true);
        webSetting.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        webSetting.setLoadWithOverviewMode(true);
        // When TxtUtil.isEmpty reports url as empty, webContent is shown instead, as UTF-8 HTML
        // with a null base URL.
        if(!TxtUtil.isEmpty(url)){
            webView.loadUrl(url);
        }else{
            webView.loadDataWithBaseURL(null, webContent, "text/html", "UTF-8", null);
        }
    }

    @Override
    public void initListener() {
        super.initListener();
        titleNormal.setIcon1Listener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //创建共享，传递其url
                Intent intent  = new Intent(getActivity(),ShareCheckingInReportActivity.class);
                intent.putExtra("url",url);
                intent.putExtra("shareTitle",title);
                startActivity(intent);
            }
        });
        webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                // Status 1 is set whenever progress reaches 100, and that includes a reload
                // started from the error state.
                if (newProgress == 100) {
                    progressBar.setVisibility(View.GONE);//加载完网页进度条消失
                    loadLayout.setStatus(1);
                } else {
                    progressBar.setVisibility(View.VISIBLE);//开始加载网页时显示进度条
                    progressBar.setProgress(newProgress);//设置进度值
                }
            }
        });
        webView.setWebViewClient(new WebViewClient(){
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                boolean isOverView = false;
                if(!TxtUtil.isEmpty(url)){
                    view.loadUrl(url);
                    isOverView = true;
                }
                return isOverView;
            }

            @TargetApi(Build.VERSION_CODES.LOLLIPOP)
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
                boolean isOverView = false;
                // Same rule as the String overload, with the URL read from the request.
                if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP && !TxtUtil.isEmpty(request.getUrl().toString())){
                    view.loadUrl(request.getUrl().toString());
                    isOverView = true;
                }
                return isOverView;
            }

            @TargetApi(Build.VERSION_CODES.LOLLIPOP)
            @Override
            public void onReceivedHttpError(WebView view, WebResourceRequest request, WebResourceResponse errorResponse) {
            }

            // On API 23 and later, this overload also fires for failed sub-resources, so only
            // main-frame failures switch the page to the error state.
            @TargetApi(Build.VERSION_CODES.M)
            @Override
            public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
                super.onReceivedError(view, request, error);
                if (!request.isForMainFrame()) {
                    return;
                }
                view.stopLoading();
                // The error state is set through handler rather than directly; both
                // onReceivedError overloads post the same -1 message.
                Message msg = handler.obtainMessage();
                msg.what = -1;
                handler.sendMessage(msg);
            }
            @Override
            public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
                // This overload has no main-frame check, so every error it reports shows the error
                // state.
                view.stopLoading();
                Message msg = handler.obtainMessage();
                msg.what = -1;
                handler.sendMessage(msg);
            }
        });
        loadLayout.setReloadListener(new LoadLayout.OnReloadListener() {
            @Override
            public void onReload() {
                webView.reload();
            }
        });
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back key steps through WebView history first; only when there is none does it fall
        // through to the base handling.
        if (keyCode == KeyEvent.KEYCODE_BACK && webView.canGoBack()) {
            webView.goBack();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Created on the thread that builds the activity, so its messages run there. Only what == -1
     * is handled: it hides the progress bar and sets LoadLayout to status 2.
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
    protected void onPause() {
        // Hides the soft keyboard through the decor view's window token before the activity leaves
        // the foreground.
        hideKeyboard();
        super.onPause();
    }

    private void hideKeyboard() {
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null)
            imm.hideSoftInputFromWindow(getWindow().getDecorView().getWindowToken(), 0);
    }
    @Override
    protected void onDestroy() {
        // Closing counterpart of the call in initData, passing true and the current user's id.
        DotUtils.getInstance().dot(appApi, this, "220005", true,
                "1", AuthManager.getInstance(this).getUserBase().getId());
        super.onDestroy();
    }

    /**
     * 顶部topBar监听事件
     */
    private class TopBarClickedListener implements View.OnClickListener{
        @Override
        public void onClick(View v) {
            // Only the back button id is handled; other top-bar views that reach this listener do
            // nothing.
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
