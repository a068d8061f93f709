/*
 * Shows web pages in a fragment and routes links that are tapped in them. Image links open an
 * image previewer. Links whose suffix appears in a document-type string open a download preview
 * after a tracking call. All other links load in the same WebView. initView configures the WebView
 * and exposes a JavaScript object named "handler". initListener installs three things: the chrome
 * client that drives the progress bar and load layout, the view client that intercepts links and
 * reports errors, and the reload listener. After each page finishes, injected script reports the
 * body height back through JavascriptHandler, which resizes the WebView. Main-frame load errors go
 * through a Handler that shows load layout status 3.
 */
package net.torsania.crm.ui.activity.meeting.fragment;

import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.NonNull;
import android.view.View;
import android.webkit.JavascriptInterface;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import butterknife.Bind;

import custom.base.entity.FileNet;
import custom.base.utils.FileUtils;
import custom.base.utils.TxtUtil;
import custom.frame.ui.fragment.BaseFragment;

import java.util.ArrayList;
import java.util.Arrays;

import net.torsania.crm.R;
import net.torsania.crm.data.constants.ConstantsFileType;
import net.torsania.crm.utils.auth.AuthManager;
import net.torsania.crm.utils.dot.DotUtils;
import net.torsania.crm.utils.intent.DocIntent;
import net.torsania.crm.utils.intent.ImagePreviewIntent;
import net.torsania.crm.view.LoadLayout;

public class MeetingRoomFragment extends BaseFragment {
    @Bind(R.id.act_web_view_webView)
    WebView webView;
    @Bind(R.id.act_web_pro)
    ProgressBar progressBar;
    @Bind(R.id.loadlayout)
    LoadLayout loadLayout;
    private WebSettings webSetting;

    @Override
    public int getLayoutID() {
        return R.layout.fragment_meeting_room;
    }

    @Override
    public void onFragmentResume() {
        super.onFragmentResume();
        onResume();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void initObject(@NonNull Bundle savedInstanceState) {

    }

    @Override
    public void initView(@NonNull View view, @NonNull Bundle savedInstanceState) {
        super.initView(view, savedInstanceState);
        //加参
        webView.addJavascriptInterface(new JavascriptHandler(), "handler");
        // These settings apply to every page in this view. JavaScript must stay enabled for both
        // window.handler, registered just above, and the height script from onPageFinished to run.
        webSetting = webView.getSettings();
        webSetting.setJavaScriptEnabled(true);
        webSetting.setSupportZoom(true);
        webSetting.setUseWideViewPort(true);
        // Pinch zoom stays available while the on-screen zoom buttons are hidden.
        webSetting.setBuiltInZoomControls(true);
        webSetting.setDisplayZoomControls(false);

        //适应屏幕，内容将自动缩放
        webSetting.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        // Together with wide-viewport support, this opens pages zoomed out so their width fits the
        // screen.
        webSetting.setLoadWithOverviewMode(true);


    }

    @Override
    public void initData(@NonNull Bundle savedInstanceState) {
    }

    @Override
    public void initListener() {
        webView.setWebChromeClient(new WebChromeClient() {
            public void onProgressChanged(WebView view, int newProgress) {
                // Callbacks act only while isAlive() is true. At 100 the bar is hidden and the
                // load layout set to status 1. Any lower value shows the bar at that progress,
                // e.g. 40 fills it to 40.
                if(isAlive()) {
                    if (newProgress == 100) {
                        progressBar.setVisibility(View.GONE);
                        loadLayout.setStatus(1);
                    } else {
                        progressBar.setVisibility(View.VISIBLE);
                        progressBar.setProgress(newProgress);
                    }
                }

            }
        });


        webView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {
                // Runs script in the finished page that passes the body's height in CSS pixels to
                // JavascriptHandler.resize.
                if(isAlive()) {
                    // 高度回调传递给JavascriptInterface
                    webView.loadUrl("javascript:window.handler.resize(document.body.getBoundingClientRect().height)");
                    super.onPageFinished(view, url);
                }

            }

            // Returning true stops the WebView from navigating by itself and leaves the choice to
            // dealUrl, which may still load the url in place. An empty url or a fragment that is
            // no longer alive returns false, so the WebView loads normally.
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                if(isAlive()) {
                    if (!TxtUtil.isEmpty(url)) {
                        dealUrl(view,url);
                        return true;
                    }
                }
                return false;

            }

            // Request-based variant: on API 21 and above, a non-empty url is also handed to
            // dealUrl. Every other case returns false.
            public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
                if(isAlive()) {
                    int currentVersion = Build.VERSION.SDK_INT;
                    if (currentVersion >= 21) {
                        if (!TxtUtil.isEmpty(request.getUrl().toString())) {

                            dealUrl(view,request.getUrl().toString());
                            return true;
                        }
                    } else {
                        return false;

                    }

                }
                return false;

            }

            // Only main-frame failures count. Failed sub-resources return early, while a failed
            // page stops loading and posts message -1 to the handler.
            @Override
            public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
                if(isAlive()) {
                    super.onReceivedError(view, request, error);
                    if (!request.isForMainFrame()) {
                        return;
                    }
                    view.stopLoading();
                    Message msg = handler.obtainMessage();
                    msg.what = -1;
                    handler.sendMessage(msg);
                }
            }

            // Older error callback without frame information, so every error while alive stops
            // loading and posts the same message -1.
            @SuppressWarnings("deprecation")
            @Override
            public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
                if(isAlive()) {
                    view.stopLoading();
                    Message msg = handler.obtainMessage();
                    msg.what = -1;
                    handler.sendMessage(msg);

                }
            }

            // HTTP error responses do nothing here. Only the network-level errors above switch the
            // load layout to its error status.
            @Override
            public void onReceivedHttpError(WebView view, WebResourceRequest request, WebResourceResponse errorResponse) {

            }
        });




        // Retrying from the load layout reloads the current page.
        loadLayout.setReloadListener(new LoadLayout.OnReloadListener() {
            @Override
            public void onReload() {
                webView.reload();
            }
        });
    }

    /**
     * Error callbacks post here rather than touching views directly. what -1 hides the progress
     * bar and sets load layout status 3, and any other code is ignored.
     */
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {

            switch (msg.what) {
                case -1:
                    progressBar.setVisibility(View.GONE);
                    loadLayout.setStatus(3);
                    break;
                default:

                    break;
            }
        }
    };


    /**
     * Entry point for the first page. webView is set only between bind and unbind, so callers must
     * wait until the view is bound.
     */
    public void loadUrl(String url) {
        webView.loadUrl(url);
    }

    /**
     * Picks the route by the suffix from FileUtils.getSuffix. If it equals one entry of the
     * comma-separated ConstantsFileType.IMG list, a one-item list opens the image viewer at index
     * 0. Otherwise a substring check against the document-type string (e.g. pdf) leads to a
     * preview. Anything else loads in the given WebView.
     */
    public void dealUrl(WebView view, String url) {
        //Filetype  图片浏览
        if (Arrays.asList(ConstantsFileType.IMG.split(",")).contains(FileUtils.getSuffix(url))) {
            ArrayList<FileNet> filesNet = new ArrayList<>();
            filesNet.add(new FileNet().setFilepath(url));
            ImagePreviewIntent.startImageViewer(getActivity(), 0, filesNet);
        } else if (("doc,docx,xls,xlsx,pdf,txt,gif,mp4,pptx,rar,zip,h,tiff,ppt,text/plain,ai,ico,csv" +
                "DOC,DOCX,XLS,XLSX,PDF,TXT,GIF,MP4,PPTX,RAR,ZIP,H,TIFF,PPT,TEXT/PLAIN,AI,ICO,CSV").
                        contains(FileUtils.getSuffix(url))) {
            FileNet fileNet = new FileNet().setFilepath(url);
            // Sends a tracking event for this preview, tagged with the user id from AuthManager,
            // before the file preview opens.
            DotUtils.getInstance().dot(appApi, getActivity(), "150101", "2", AuthManager.getInstance(getActivity()).getUserBase().getId());
            DocIntent.previewDownloadFile(getActivity(), fileNet, 4);
        } else {
            view.loadUrl(url);
        }
    }

    // 接收网页高度并调整WebView大小
    class JavascriptHandler {
        /**
         * Page script calls this on a WebView background thread, so the size change is posted to
         * the UI thread. Width becomes the full screen width in pixels. Height is the reported
         * height times screen density, truncated; e.g. 500.5 at density 2 gives 1001 px.
         */
        @JavascriptInterface
        public void resize(final float height) {
            getActivity().runOnUiThread(new Runnable() {

                @Override
                public void run() {
                    webView.setLayoutParams(new RelativeLayout.LayoutParams
                            (getResources().getDisplayMetrics().widthPixels, (int) (height
                                    * getResources().getDisplayMetrics().density)));
                }

            });
        }
    }

    /**
     * Lets the host use back presses for web history. It returns true after going back one page.
     * It returns false when there is no history or the view is gone, leaving the press to the
     * caller.
     */
    public boolean onBackPress() {
        if (isAlive() && webView != null &&webView.canGoBack()) {
            webView.goBack();
            return true;
        }
        return false;
    }
}
