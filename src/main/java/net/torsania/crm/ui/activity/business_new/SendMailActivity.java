/*
 * Screen that shows the mail prepared for a business record and sends it to an address the user
 * types or picks from the customer's contacts. It takes a BusinessNew from the intent and loads
 * the mail detail, title and HTML body, into a TextView and a WebView. Links tapped in that body
 * are handed to outside apps. Picking a contact fills the receiver and email fields. The send
 * button in the title bar validates the email and posts the business id, type, email and title. A
 * successful send returns RESULT_OK and closes the screen.
 */
package net.torsania.crm.ui.activity.business_new;

import android.annotation.TargetApi;
import android.app.Activity;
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
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;

import custom.base.entity.ContactsDetail;
import custom.base.entity.base.BaseResponse;
import custom.base.entity.businessNew.BusinessNew;
import custom.base.entity.businessNew.SendMailDetail;
import custom.base.utils.FormatUtils;
import custom.base.utils.ToastUtil;
import custom.base.utils.TxtUtil;
import custom.frame.http.SignatureUtils;
import custom.frame.http.TokenManager;
import custom.frame.ui.activity.BaseSlideActivity;

import net.torsania.crm.R;
import net.torsania.crm.net.NetProxyListener;
import net.torsania.crm.ui.activity.common.SelectContactsSimpleActivity;
import net.torsania.crm.ui.dialog.WaitDialog;
import net.torsania.crm.utils.auth.AuthManager;
import net.torsania.crm.utils.dot.DotUtils;
import net.torsania.crm.view.TitleNormal;

import retrofit2.Call;

public class SendMailActivity extends BaseSlideActivity{

    @Bind(R.id.title)
    TitleNormal titleNormal;
    @Bind(R.id.act_send_mail_detail_title)
    TextView tvTitle;
    @Bind(R.id.act_send_mail_detail_receiver)
    TextView tvReceiver;
    @Bind(R.id.act_send_mail_detail_email)
    EditText etEmail;
    @Bind(R.id.act_send_mail_detail_customer_name)
    TextView tvCustomerName;
    @Bind(R.id.act_send_mail_detail_webview)
    WebView webView;
    @Bind(R.id.act_send_mail_detail_contacts)
    LinearLayout llContacts;

    private BusinessNew businessNew;
    private WebSettings webSetting;
    private WaitDialog waitDialog;
    /**
     * Last contact returned by the picker. It is null until one is chosen, and its id is passed
     * back when the picker is opened again.
     */
    private ContactsDetail selectContacts = null;
    /**
     * Set only by a successful detail request. sendEmail does nothing while it is null, so the
     * mail cannot be sent before the detail has loaded.
     */
    private SendMailDetail sendMailDetail;

    @Override
    public int getLayoutID() {
        return R.layout.act_send_mail;
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    public void initView(@NonNull Bundle savedInstanceState) {
        super.initView(savedInstanceState);
        // requestDetail and sendEmail both show this dialog, so it has to exist before either of
        // them runs.
        waitDialog = new WaitDialog(this);
    }

    @Override
    public void initObject(@NonNull Bundle savedInstanceState) {
        super.initObject(savedInstanceState);
        // May be null when the caller passed no businessNew extra. Every method here that reads it
        // checks for that and then does nothing.
        businessNew = (BusinessNew) getIntent().getSerializableExtra("businessNew");
    }

    @Override
    public void initData(@NonNull Bundle savedInstanceState) {
        super.initData(savedInstanceState);
        // Reports the fixed values "60014" and "2" with the current user's id through DotUtils.
        // onDestroy makes a matching call that adds true.
        DotUtils.getInstance().dot(appApi,this,
                "60014",
                "2",
                AuthManager.getInstance(this).getUserBase().getId());
        webSetting = webView.getSettings();
        webSetting.setJavaScriptEnabled(true);
        webSetting.setSupportZoom(true);
        // Wide viewport plus overview mode open the mail at full width, zoomed out to fit. Pinch
        // zoom stays on while the on-screen zoom buttons are hidden.
        webSetting.setUseWideViewPort(true);
        webSetting.setBuiltInZoomControls(true);
        webSetting.setDisplayZoomControls(false);
        webSetting.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        webSetting.setLoadWithOverviewMode(true);
        // Starts the detail request. The header needs only businessNew, so it is filled while the
        // request runs.
        requestDetail();
        initHeaderData();
    }

    @Override
    public void initListener() {
        llContacts.setOnClickListener(this);
        titleNormal.setTvBtnListener(this);
        // Links tapped in the mail body are not loaded in this WebView but opened by another app
        // through ACTION_VIEW.
        webView.setWebViewClient(new WebViewClient() {

            @Override
            @SuppressWarnings("deprecation")
            public boolean shouldOverrideUrlLoading(WebView view, String url){
                // String overload used by older platforms. A non-empty url is handed out, and
                // returning true tells the WebView not to load it itself. An empty one shows an
                // "attachment does not exist" toast and returns false, leaving the WebView to
                // handle it.
                boolean b = false;
                if (!TxtUtil.isEmpty(url)){
                    Intent intent = new Intent();
                    intent.setAction(Intent.ACTION_VIEW);
                    Uri content_url = Uri.parse(url);
                    intent.setData(content_url);
                    // If no installed app handles the URI, startActivity throws
                    // ActivityNotFoundException. A toast is shown instead, and true is still
                    // returned.
                    try {
                        startActivity(intent);
                    } catch (ActivityNotFoundException e) {
                        ToastUtil.releaseShow(SendMailActivity.this, "没有可以打开该链接的应用");
                    }
                    b=true;
                }else {
                    b=false;
                    ToastUtil.releaseShow(SendMailActivity.this, "附件不存在");
                }
                return b;
            }

            @Override
            @TargetApi(Build.VERSION_CODES.LOLLIPOP)
            public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request){
                boolean b = false;
                // Request-based overload that newer platforms call instead of the string one.
                // Below LOLLIPOP, b stays false and the WebView handles the link.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                    String url = request.getUrl().toString();
                    if (!TxtUtil.isEmpty(url)){
                        Intent intent = new Intent();
                        intent.setAction(Intent.ACTION_VIEW);
                        Uri content_url = Uri.parse(url);
                        intent.setData(content_url);
                        try {
                            startActivity(intent);
                        } catch (ActivityNotFoundException e) {
                            ToastUtil.releaseShow(SendMailActivity.this, "没有可以打开该链接的应用");
                        }
                        b=true;
                    }else {
                        ToastUtil.releaseShow(SendMailActivity.this, "附件不存在");
                        b=false;
                    }
                }
                return b;
            }

            // Left empty, so an HTTP error status leaves the page as the server returned it.
            @Override
            public void onReceivedHttpError(WebView view, WebResourceRequest request, WebResourceResponse errorResponse) {
            }

            @TargetApi(android.os.Build.VERSION_CODES.M)
            @Override
            public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
                super.onReceivedError(view, request, error);
                // Errors from images or other sub-resources are ignored; only a failing main page
                // stops loading.
                if (!request.isForMainFrame()) {
                    return;
                }
                view.stopLoading();
            }

            @Override
            public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
                // Older error callback: it stops loading on any error it reports.
                view.stopLoading();
            }
        });
    }

    @Override
    public void onClick(View v, int clickID) {
        if (clickID ==  llContacts.getId()){//选择联系人
            if (businessNew != null) {
                Intent intent = new Intent(this, SelectContactsSimpleActivity.class);
                // An empty string stands for no previous choice, since selectContacts is null
                // until the picker first returns.
                intent.putExtra("selectContactsID", (selectContacts == null ? "" : selectContacts.getId()));
                intent.putExtra("customerID", businessNew.getCid());
                // Request code 100 is matched in onActivityResult.
                startActivityForResult(intent, 100);
            }
        } else if (clickID == titleNormal.getTvBtn().getId()){//发送
            sendEmail();
        }
    }

    private void initHeaderData() {
        if (businessNew != null){
            tvCustomerName.setText(businessNew.getCustomerName());
        }
    }

    private void requestDetail() {
        if (businessNew != null) {
            waitDialog.show();
            Call<BaseResponse<SendMailDetail>> call = appApi.getBusinessSendMailDeatil(businessNew.getId(),
                    businessNew.getType(),
                    TokenManager.getInstance(this).getToken(),
                    SignatureUtils.getSignature(this),
                    SignatureUtils.getTimeStamp(),
                    SignatureUtils.APP_ID);
            addRequestCall(call, new NetProxyListener<SendMailDetail>(getALiveNetCallback()) {

                @Override
                protected boolean dealNullResponseData() {
                    return true;
                }

                @Override
                public void onResponseSuccess(Call call, BaseResponse<SendMailDetail> response) {
                    waitDialog.dismiss();
                    sendMailDetail = response.getData();
                    tvTitle.setText(sendMailDetail.getTitle());
                    // The body is HTML text rather than a URL, so it is loaded as data with no
                    // base URL.
                    webView.loadDataWithBaseURL(null, sendMailDetail.getContent(), "text/html", "UTF-8", null);
                }

                @Override
                public void onResponseCodeError(Call call, BaseResponse<SendMailDetail> response) {
                    super.onResponseCodeError(call, response);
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
                    // Cancelling the call also closes the dialog, so it cannot stay on screen
                    // after the request is dropped.
                    waitDialog.dismiss();
                }
            });
        }
    }

    private void sendEmail() {
        // Needs both the business and the loaded detail. The title sent with the mail comes from
        // sendMailDetail, not from tvTitle.
        if (businessNew != null && sendMailDetail != null) {
            String email = etEmail.getText().toString();
            // The field's current text is validated, so an email filled in from a contact can
            // still be edited before sending.
            if (TxtUtil.isEmpty(email) || !FormatUtils.isEmail(email)) {
                ToastUtil.releaseShow(this, "请填写正确的邮箱");
            } else {
                waitDialog.show();
                Call<BaseResponse<Object>> call = appApi.businessSendEmail(businessNew.getId(),
                        businessNew.getType(),
                        email,
                        sendMailDetail.getTitle(),
                        TokenManager.getInstance(this).getToken(),
                        SignatureUtils.getSignature(this),
                        SignatureUtils.getTimeStamp(),
                        SignatureUtils.APP_ID);
                addRequestCall(call, new NetProxyListener<Object>(getALiveNetCallback()) {
                    @Override
                    public void onResponseSuccess(Call call, BaseResponse<Object> response) {
                        waitDialog.dismiss();
                        ToastUtil.releaseShow(getActivity(), "发送邮件成功");
                        // RESULT_OK tells the opener the mail went out before this screen closes.
                        setResult(Activity.RESULT_OK);
                        finish();
                    }

                    @Override
                    public void onResponseCodeError(Call call, BaseResponse<Object> response) {
                        super.onResponseCodeError(call, response);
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
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only request 100 with RESULT_OK is handled. A cancelled picker leaves the previous
        // receiver and email in place.
        if (resultCode == Activity.RESULT_OK && requestCode == 100) {//联系人
            selectContacts = (ContactsDetail) data.getSerializableExtra("selectContacts");
            tvReceiver.setText(selectContacts.getName());
            // Overwrites any address typed by hand with the chosen contact's email.
            etEmail.setText(selectContacts.getEmail());
        }
    }

    @Override
    protected void onDestroy() {
        // Counterpart of the DotUtils call in initData, with the same values and user id plus
        // true, made before super.onDestroy.
        DotUtils.getInstance().dot(appApi,this,
                "60014",
                true,"2",
                AuthManager.getInstance(this).getUserBase().getId());
        super.onDestroy();
    }
}
