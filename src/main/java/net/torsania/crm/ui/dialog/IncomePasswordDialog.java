/*
 * Prompts for a password to open one income record, sends it with the staff id, token and
 * signature fields to the income-detail endpoint, and opens IncomeDetailActivity with the page
 * content that comes back. The caller must hand over the record through setIncome before the enter
 * button is pressed. show() restores the remember-password checkbox from preferences. A successful
 * lookup writes both the checkbox flag and the password, or an empty string, back to preferences.
 * The cancel button and a system cancel both notify the same optional cancel listener.
 */
package net.torsania.crm.ui.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import custom.base.entity.base.BaseResponse;
import custom.base.entity.income.Income;
import custom.base.utils.KeyBoardUtils;
import custom.base.utils.PreferencesManager;
import custom.base.utils.ToastUtil;
import custom.base.utils.TxtUtil;
import custom.frame.http.AppApi;
import custom.frame.http.SignatureUtils;
import custom.frame.http.TokenManager;
import custom.frame.http.retrofit.IRequest;
import custom.frame.ui.dialog.listener.OnCancelClickListener;
import custom.frame.ui.dialog.listener.OnEnterClickListener;
import custom.widgets.ripples.RippleTextView;
import custom.widgets.ripples.listener.OnClickConfirmListener;

import java.util.List;

import net.torsania.crm.R;
import net.torsania.crm.net.NetProxyListener;
import net.torsania.crm.ui.activity.income.IncomeDetailActivity;
import net.torsania.crm.utils.auth.AuthManager;

import retrofit2.Call;

public class IncomePasswordDialog extends Dialog implements OnClickConfirmListener {


    private TextView tvTittle;
    private EditText editText;
    private ImageView ivClose;
    private RippleTextView btnEnter;
    private RippleTextView btnCancel;
    private LinearLayout llCheckbox;
    private ImageView ivCheckbox;
    private Income income = null;
    private WaitDialog waitDialog;
    /**
     * Set after the first show() and never cleared in this class, so later show() calls on the
     * same instance do nothing.
     */
    private boolean isShow = false;
    /**
     * Remember-password state: loaded from preferences in show(), toggled by the checkbox row, and
     * read only after a successful lookup.
     */
    private boolean isChecked = false;
    private View lineView;

    public IncomePasswordDialog(Context context) {
        super(context, R.style.normal_dialog);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        setContentView(R.layout.dialog_income_password);
        // Must follow setContentView, because findViewById looks up views in the inflated layout.
        initWidget();
        init();
    }

    private void initWidget() {
        tvTittle = (TextView) findViewById(R.id.dialog_income_password_tittle);
        editText = (EditText) findViewById(R.id.dialog_income_password_edittext);
        ivClose = (ImageView) findViewById(R.id.dialog_income_password_close);
        btnEnter = (RippleTextView) findViewById(R.id.dialog_enter);
        btnCancel = (RippleTextView) findViewById(R.id.dialog_cancel);
        llCheckbox = (LinearLayout) findViewById(R.id.dialog_income_password_checkbox);
        ivCheckbox = (ImageView) findViewById(R.id.dialog_income_password_checkbox_img);
        lineView = findViewById(R.id.dialog_line);
        // The wait dialog is created here, so requestDetail depends on onCreate having already
        // run.
        waitDialog = new WaitDialog(getContext());
        btnEnter.setOnClickConfirmListener(this);
        btnCancel.setOnClickConfirmListener(this);
        llCheckbox.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only the flag and the icon change here; preferences are written only after a
                // successful lookup.
                isChecked = !isChecked;
                if (isChecked) {
                    ivCheckbox.setImageResource(R.mipmap.ic_radio_select);
                } else {
                    ivCheckbox.setImageResource(R.mipmap.ic_radio_unselect);
                }
            }
        });
        ivClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                editText.setText("");
            }
        });

        // A back press or a tap outside cancels the dialog, and this forwards that event to the
        // same listener the cancel button uses.
        setOnCancelListener(new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface dialog) {
                if (onCancelClickListener != null) {
                    onCancelClickListener.onCancel();
                }
            }
        });
    }

    private void init() {

    }

    @Override
    public void onConfirmClick(View v) {
        switch (v.getId()) {
            case R.id.dialog_cancel:
                if (onCancelClickListener != null) {
                    onCancelClickListener.onCancel();
                }
                dismiss();
                break;
            case R.id.dialog_enter:
                // The enter listener fires before the password is checked, so it is notified even
                // when the field is empty.
                if (onEnterClickListener != null) {
                    onEnterClickListener.onEnter();
                }
                String password = editText.getText().toString();
                // An empty field shows a toast and returns, leaving the dialog open.
                if (TxtUtil.isEmpty(password)) {
                    ToastUtil.releaseShow(getContext(), "请输入密码");
                    return;
                }
                requestDetail(password);
                break;
        }
    }

    private void requestDetail(String password) {
        // With no income set, no request is sent and the wait dialog never appears.
        if (income != null) {
            waitDialog.show();
            AppApi appApi = IRequest.getInstance(getContext()).getAppApi();
            Call<BaseResponse<List<String>>> call = appApi.getIncomeDetail(
                    AuthManager.getInstance(getContext()).getUserBase().getStaffid(),
                    income.getId(), password,
                    TokenManager.getInstance(getContext()).getToken(),
                    SignatureUtils.getSignature(getContext()),
                    SignatureUtils.getTimeStamp(),
                    SignatureUtils.APP_ID);
            call.enqueue(new NetProxyListener<List<String>>(getContext()) {

                @Override
                public void onResponseSuccess(Call call, BaseResponse<List<String>> response) {
                    waitDialog.dismiss();
                    List<String> resList = response.getData();
                    // A null list, an empty list or a first entry shorter than 20 characters
                    // counts as a wrong password, and the dialog stays open for another try. For
                    // example, a 15-character first entry is rejected, while a 20-character one
                    // goes on to the page checks.
                    if (resList == null || resList.size() == 0 || resList.get(0).length() < 20) {
                        //后台没返回页面就不产生跳转　没页面内容考虑是密码错误
                        ToastUtil.releaseShow(getContext(), "密码错误");
                    } else {
                        // The prompt closes before the content is inspected, so the error toasts
                        // below appear after it is gone.
                        dismiss();
                        String webContent = resList.get(0);
                        if (TxtUtil.isEmpty(webContent)) {
                            ToastUtil.releaseShow(getContext(), "查询错误");
                        } else if (webContent.contains("请输入正确的查询密码")) {
                            ToastUtil.releaseShow(getContext(), "请输入正确的查询密码");
                        } else {
                            // When unticked, the stored password is overwritten with an empty
                            // string, so unticking discards a previously saved password.
                            if(isChecked){
                                PreferencesManager.getInstance(getContext()).putString("PRE_INCOME_PASSWORD", editText.getText().toString());
                            }else{
                                PreferencesManager.getInstance(getContext()).putString("PRE_INCOME_PASSWORD", "");
                            }
                            PreferencesManager.getInstance(getContext()).putBoolean("PRE_INCOME_SAVE_FLAG", isChecked);
                            Intent intent = new Intent(getContext(), IncomeDetailActivity.class);
                            // The whole page text travels as the "webContent" extra.
                            intent.putExtra("webContent", webContent);
                            getContext().startActivity(intent);
                        }

                    }
                }

                @Override
                public void onResponseError(Call call, Throwable t) {
                    // After the base handler runs, both the wait dialog and the prompt close, so a
                    // network or server-code failure ends the prompt rather than allowing a retry.
                    super.onResponseError(call, t);
                    waitDialog.dismiss();
                    dismiss();
                }

                @Override
                public void onResponseCodeError(Call call, BaseResponse<List<String>> response) {
                    super.onResponseCodeError(call, response);
                    waitDialog.dismiss();
                    dismiss();
                }
            });
        }
    }

    public void setIncome(Income income) {
        this.income = income;
    }

    @Override
    public void show() {
        if (!isShow) {
            try {
                super.show();
                // Read after super.show(), because the first show triggers onCreate, which is
                // where ivCheckbox is assigned.
                isChecked = PreferencesManager.getInstance(getContext()).getBoolean("PRE_INCOME_SAVE_FLAG", false);
                if (isChecked) {
                    ivCheckbox.setImageResource(R.mipmap.ic_radio_select);
                } else {
                    ivCheckbox.setImageResource(R.mipmap.ic_radio_unselect);
                }
                // Focuses the password field with the keyboard already open.
                KeyBoardUtils.showKeyboard(editText);
            } catch (Exception e) {

            }
            // Set even when the try block threw, so a failed show is not attempted again.
            isShow = true;
        }
    }

    /**
     * Both listeners are optional and are null-checked before each call.
     */
    private OnEnterClickListener onEnterClickListener = null;
    private OnCancelClickListener onCancelClickListener = null;

    public void setOnEnterClickListener(OnEnterClickListener onEnterClickListener) {
        this.onEnterClickListener = onEnterClickListener;
    }

    public void setOnCancelClickListener(OnCancelClickListener onCancelClickListener) {
        this.onCancelClickListener = onCancelClickListener;
    }
}
