/*
 * Shows a document inside a WebView, loading the URL passed in the starting intent, and offers a
 * popup menu of file actions that depend on an integer preview type. initData reads the intent
 * extras and starts loading the page. initListener routes every link back into the same WebView
 * and stops loading on main-frame errors. The loading layout is set to status 1 once progress
 * reaches 100, and its reload action reloads the page. onClick builds the menu from the type, and
 * its click handler maps the tapped row back to an action using that same type.
 */
package net.torsania.crm.ui.activity.common;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.NonNull;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import butterknife.Bind;

import custom.base.entity.FileLocal;
import custom.base.entity.FileNet;
import custom.base.entity.ShareFileNet;
import custom.base.utils.FileUtils;
import custom.base.utils.ToastUtil;
import custom.base.utils.TxtUtil;
import custom.frame.ui.activity.BaseSlideActivity;
import custom.frame.ui.dialog.SimpleHintDialog;
import custom.frame.ui.dialog.listener.OnEnterClickListener;

import java.util.ArrayList;
import java.util.List;

import net.torsania.crm.R;
import net.torsania.crm.ui.activity.shareItem.ShareDatumActivity;
import net.torsania.crm.utils.download.FileDownLoadUtil;
import net.torsania.crm.utils.popwindow.OnPopClickListener;
import net.torsania.crm.utils.popwindow.PopItem;
import net.torsania.crm.utils.popwindow.PopwindowUtil;
import net.torsania.crm.view.LoadLayout;
import net.torsania.crm.view.TitleNormal;

/**
 * 文档预览
 *
 */

public class OfficePreviewActivity extends BaseSlideActivity {
    @Bind(R.id.act_web_view_webView)
    WebView webView;
    @Bind(R.id.act_office_preview_title)
    TitleNormal titleNormal;
    private Intent intent;
    private String url = "";//文档所在的地址
    private WebSettings webSetting;
    private FileNet fileNet;
    private ShareFileNet shareFileNet;
    private int type = 1;//1正常预览-从本机，2当前查的分享的文件-从网络，3已下载文件-从本机
    @Bind(R.id.loadlayout)
    LoadLayout loadLayout;

    @Override
    public int getLayoutID() {
        return R.layout.act_office_preview;
    }


    /**
     * Both onReceivedError overloads post a message with what = -1 here, and case -1 takes no
     * further action.
     */
    Handler handler = new Handler() {
        public void handleMessage(android.os.Message msg) {
            switch (msg.what) {
                case -1:
                    break;
            }
        }
    };

    @Override
    protected String isInitBackBtn() {
        return null;
    }


    @Override
    public void initData(@NonNull Bundle savedInstanceState) {
        // The intent is kept in a field, but only fileNet, shareFileNet, url and type are used
        // after this method.
        intent = getIntent();
        if (intent != null) {
            getTitleView().setText(intent.getStringExtra("tvTitle"));
            url = intent.getStringExtra("url");
            // If the extra is missing, type stays at its default of 1.
            type = intent.getIntExtra("type", type);
            // Types 1, 3 and 4 read only fileNet, and type 2 also reads shareFileNet. Any other
            // value leaves both fields null.
            switch (this.type) {
                case 1:
                case 3:
                case 4:
                    fileNet = (FileNet) getIntent().getSerializableExtra("fileNet");
                    break;
                case 2:
                    fileNet = (FileNet) getIntent().getSerializableExtra("fileNet");
                    shareFileNet = (ShareFileNet) getIntent().getSerializableExtra("shareFileNet");
                    break;
                default:
                    break;
            }
        }
        // The back button only finishes the activity when its ID is top_bar_back, as checked in
        // TopBarClickedListener.
        if (getBackBtnView() != null) {
            getBackBtnView().setOnClickListener(new TopBarClickedListener());
        }
        webSetting = webView.getSettings();
        webSetting.setJavaScriptEnabled(true);//开启js
        webSetting.setSupportZoom(true);//设置是否支持缩放
        webSetting.setBuiltInZoomControls(false);//隐藏缩放工具
        // loadUrl runs before the WebChromeClient is attached, and the WebViewClient is only
        // attached later in initListener.
        webView.loadUrl(url);
        webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                // Progress of 100 counts as fully loaded, and only then does the loading layout
                // switch to status 1.
                if (newProgress == 100) {
                    loadLayout.setStatus(1);
                }
                super.onProgressChanged(view, newProgress);
            }
        });
    }

    @Override
    public void initListener() {
        titleNormal.setIcon1Listener(this);
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                if (!TxtUtil.isEmpty(url)) {
                    view.loadUrl(url);//加载新的url
                    return true;
                }
                return false;//返回false
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
                // WebResourceRequest only exists from API 21. On older devices this overload
                // returns false, and the String overload above handles the link.
                if (Build.VERSION.SDK_INT >= 21 && !TxtUtil.isEmpty(request.getUrl().toString())) {
                    view.loadUrl(request.getUrl().toString());
                    return true;
                }
                return false;
            }

            @Override
            public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
                super.onReceivedError(view, request, error);
                // Errors in sub-resources such as images or scripts are ignored, and only a
                // main-frame failure stops the page.
                if (!request.isForMainFrame()) {
                    return;
                }
                view.stopLoading();
                Message msg = handler.obtainMessage();
                msg.what = -1;
                handler.sendMessage(msg);
            }

            @Override
            public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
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
    public void onClick(View v, int clickID) {
        if (clickID == titleNormal.getIcon1().getId()) {
            List<PopItem> popItems = new ArrayList<>();
            // Menu rows are added in order. Type 2 gets [link share, open with another app], type
            // 3 gets [delete from device, open with another app], and every other type gets only
            // [open with another app].
            if (type == 2) popItems.add(new PopItem().setResId(R.mipmap.ic_add_contacts).setName("链接分享"));
            if (type == 3)
                popItems.add(new PopItem().setResId(R.mipmap.ic_add_contacts).setName("从本机上删除"));
            popItems.add(new PopItem().setResId(R.mipmap.ic_add_contacts).setName("用其他应用打开"));
            PopwindowUtil popwindowUtil = new PopwindowUtil();
            popwindowUtil.showTopPop(titleNormal.getIcon1(), this, popItems, 0, 0);
            popwindowUtil.setOnPopClickListener(new OnPopClickListener() {
                @Override
                public void onClick(int position) {
                    // For types other than 2 and 3 the single row is at position 0, so it is
                    // shifted to 1. For example, type 1 tapping position 0 becomes position 1 and
                    // opens the file with another app. Types 2 and 3 keep 0 for their first action
                    // and 1 for opening.
                    if (type != 2 && type != 3)
                        position++;//默认跳过第一个position
                    switch (position) {
                        case 0:
                            if (type == 2) {
                                Intent intent = new Intent(OfficePreviewActivity.this, ShareDatumActivity.class);
                                intent.putExtra("shareFileNet", shareFileNet);
                                startActivity(intent);
                            } else if (type == 3) {
                                SimpleHintDialog simpleHintDialog = new SimpleHintDialog(OfficePreviewActivity.this);
                                simpleHintDialog.setContentString("是否删除文件" + fileNet.getFilename());
                                simpleHintDialog.setOnEnterClickListener(new OnEnterClickListener() {
                                    @Override
                                    public void onEnter() {
                                        FileDownLoadUtil fileDownLoadUtil = new FileDownLoadUtil(OfficePreviewActivity.this);
                                        // The downloaded copy is found through fileNet's file
                                        // path. The activity finishes right after the toast, so
                                        // the deleted file is no longer shown.
                                        fileDownLoadUtil.deleteFileByUrl(fileNet.getFilepath(), true);
                                        ToastUtil.releaseShow(OfficePreviewActivity.this, "删除文件成功");
                                        finish();
                                    }
                                });
                                simpleHintDialog.show();
                            }
                            break;
                        case 1:
                            FileDownLoadUtil fileDownLoadUtil = new FileDownLoadUtil(OfficePreviewActivity.this);
                            // The network file's path is resolved to a local file record, and that
                            // file is handed to another app.
                            FileLocal fileLocal = fileDownLoadUtil.getLocalFile(fileNet.getFilepath());
                            FileUtils.openFile(OfficePreviewActivity.this, fileLocal.getFile());
                            break;
                        default:
                            break;
                    }
                }
            });
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back steps back in the page history when there is any; otherwise the base class handles
        // the key.
        if ((keyCode == KeyEvent.KEYCODE_BACK) && webView.canGoBack()) {
            webView.goBack();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * 实现顶部栏点击事件监听器
     */
    private class TopBarClickedListener implements View.OnClickListener {
        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.top_bar_back:
                    finish();
                    break;
            }
        }
    }
}
