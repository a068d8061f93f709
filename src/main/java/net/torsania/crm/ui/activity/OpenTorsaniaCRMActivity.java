/*
 * Lets the user pick a contact for a customer, correct that contact's name, phone and email, and
 * then open a CRM account for the customer. The customer's name and id come from the launching
 * Intent. The contact comes back from SelectContactsSimpleActivity under request code 100, and the
 * edit fields then appear filled with its data. Pressing enter checks the fields and sends
 * editContactsWithTorsania; only when that succeeds does it send openTorsaniaCRM, and both
 * requests share one wait dialog. On success the activity returns RESULT_OK with the new record's
 * id under "gid" and finishes.
 */
package net.torsania.crm.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.TextView;

import butterknife.Bind;

import custom.base.entity.ContactsDetail;
import custom.base.entity.OpenTorsaniaCRM;
import custom.base.entity.base.BaseResponse;
import custom.base.entity.base.UserBase;
import custom.base.utils.AppUtils;
import custom.base.utils.FormatUtils;
import custom.base.utils.ToastUtil;
import custom.base.utils.TxtUtil;
import custom.frame.http.SignatureUtils;
import custom.frame.http.TokenManager;
import custom.frame.ui.activity.BaseSlideActivity;
import custom.widgets.ripples.RippleTextView;

import java.util.List;

import net.torsania.crm.R;
import net.torsania.crm.net.NetProxyListener;
import net.torsania.crm.ui.activity.common.SelectContactsSimpleActivity;
import net.torsania.crm.ui.dialog.WaitDialog;
import net.torsania.crm.utils.auth.AuthManager;
import net.torsania.crm.view.BaseEditLayout;
import net.torsania.crm.view.BaseSelectLayout;
import net.torsania.crm.view.InfoLayout;

import retrofit2.Call;

/**
 * 开通Chofn 客户关系管理系统
 *
 */
public class OpenTorsaniaCRMActivity extends BaseSlideActivity {

    /**
     * Bound views are assigned by OpenTorsaniaCRMActivity$$ViewBinder, so every field here needs a
     * matching id in the layout.
     */
    @Bind(R.id.act_open_torsania_crm_cancel)
    RippleTextView tvCancel;
    @Bind(R.id.act_open_torsania_crm_enter)
    RippleTextView tvEnter;
    @Bind(R.id.act_open_torsania_crm_customer_name)
    InfoLayout ilCustomerName;
    @Bind(R.id.act_open_torsania_crm_reselect)
    TextView tvReselect;
    @Bind(R.id.act_open_torsania_crm_contacts)
    BaseSelectLayout contacts;
    @Bind(R.id.act_open_torsania_crm_contacts_name)
    BaseEditLayout contactsName;
    @Bind(R.id.act_open_torsania_crm_contacts_phone)
    BaseEditLayout contactsPhone;
    @Bind(R.id.act_open_torsania_crm_contacts_email)
    BaseEditLayout contactsEmail;
    @Bind(R.id.act_open_torsania_crm_contacts_hint)
    TextView tvContactsHint;
    /**
     * One dialog spans both chained requests: editContacts shows it and openTorsania or an error
     * callback dismisses it.
     */
    private WaitDialog waitDialog;
    /**
     * 账号信息
     */
    private UserBase userBase = null;
    /**
     * 客户名称
     */
    private String customerName = null;
    /**
     * Read from the Intent and sent with the picker request and with both network calls.
     */
    private String customerID = null;
    /**
     * This is set only from the picker result, and openTorsania refuses to proceed while it is null.
     */
    private ContactsDetail selectContacts = null;

    @Override
    public int getLayoutID() {
        return R.layout.act_open_torsania_crm;
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    public void initView(@NonNull Bundle savedInstanceState) {
        super.initView(savedInstanceState);
    }

    /**
     * getStringExtra gives null for a missing extra, so both customer fields stay null when the
     * caller omits them.
     */
    @Override
    public void initObject(@NonNull Bundle savedInstanceState) {
        customerName = getIntent().getStringExtra("customerName");
        customerID = getIntent().getStringExtra("customerID");
        userBase = AuthManager.getInstance(this).getUserBase();
        waitDialog = new WaitDialog(this);
        // The same text is shown during both the contact update and the account request.
        waitDialog.setText("正在更新");
    }

    /**
     * The three edit fields stay hidden until a contact is picked; onActivityResult makes them
     * visible.
     */
    @Override
    public void initData(@NonNull Bundle savedInstanceState) {
        super.initData(savedInstanceState);
        ilCustomerName.setText(customerName);
        contactsName.setVisibility(View.GONE);
        contactsPhone.setVisibility(View.GONE);
        contactsEmail.setVisibility(View.GONE);
    }

    /**
     * The activity itself listens to all four views, and onClick tells them apart by id.
     */
    @Override
    public void initListener() {
        tvCancel.setOnClickListener(this);
        tvEnter.setOnClickListener(this);
        contacts.setOnClickListener(this);
        tvReselect.setOnClickListener(this);
    }

    @Override
    public void onClick(View v, int clickID) {
        if (clickID == tvCancel.getId()) {
            finish();
        } else if (clickID == tvEnter.getId()) {
            editContacts();
        } else if (clickID == contacts.getId() || clickID == tvReselect.getId()) {
            Intent intent = new Intent(this, SelectContactsSimpleActivity.class);
            // Sends an empty string rather than null when no contact has been picked yet.
            intent.putExtra("selectContactsID", selectContacts == null ? "" : selectContacts.getId());
            intent.putExtra("customerID", customerID);
            // Request code 100 must match the check in onActivityResult, or the picked contact is
            // ignored.
            startActivityForResult(intent, 100);
        }
    }


    /**
     * Receives the email and phone already checked in editContacts; the email is sent as the
     * account argument.
     */
    private void openTorsania(String account, String phone) {
        if (selectContacts == null) {
            ToastUtil.releaseShow(this, "请填写所有的必填项");
            return;
        }
        waitDialog.show();
        // Stops a tap outside the dialog from dismissing it while the request is running.
        waitDialog.setCanceledOnTouchOutside(false);
        // Carries the customer, the picked contact's id, the device IP and the user's id, plus the
        // token, signature, timestamp and app id that both requests in this class send.
        Call<BaseResponse<OpenTorsaniaCRM>> call = appApi.openTorsaniaCRM(account, phone, "1", "", customerID, selectContacts.getId(), AppUtils.getIPAddress(this), userBase.getId(),
                TokenManager.getInstance(this).getToken(),
                SignatureUtils.getSignature(this), SignatureUtils.getTimeStamp(), SignatureUtils.APP_ID);
        call.enqueue(new NetProxyListener<OpenTorsaniaCRM>(getALiveNetCallback()) {
            @Override
            public void onResponseSuccess(Call call, BaseResponse<OpenTorsaniaCRM> response) {
                waitDialog.dismiss();
                ToastUtil.releaseShow(OpenTorsaniaCRMActivity.this, "开通成功");
                // The returned record's id goes back to the caller as "gid".
                OpenTorsaniaCRM openTorsaniaCRM = response.getData();
                Intent intent = new Intent();
                intent.putExtra("gid", openTorsaniaCRM.getId());
                setResult(RESULT_OK, intent);
                finish();
            }

            @Override
            public void onResponseError(Call call, Throwable t) {
                // Runs the base error handling first, then closes the dialog that editContacts
                // opened.
                super.onResponseError(call, t);
                waitDialog.dismiss();
            }

            @Override
            public void onResponseCodeError(Call call, BaseResponse<OpenTorsaniaCRM> response) {
                super.onResponseCodeError(call, response);
                waitDialog.dismiss();
            }
        });
    }


    /**
     * Checks run in a fixed order and stop at the first failure, each with its own toast. Name and
     * email are required, and the email must be well formed. The phone may be empty, but it may
     * hold at most one number, and a non-empty phone must pass isMobile. For example, a filled
     * name and a valid email with an empty phone pass every check and go on to the request.
     */
    private void editContacts() {
        final String nameStr = contactsName.getText();
        final String emailStr = contactsEmail.getText();
        final String phoneStr = contactsPhone.getText();
        if (TxtUtil.isEmpty(nameStr)) {
            ToastUtil.releaseShow(this, "请填写所有的必填项");
            return;
        }
        if (TxtUtil.isEmpty(emailStr)) {
            ToastUtil.releaseShow(this, "请填写所有的必填项");
            return;
        }
        List<String> phones = FormatUtils.getPhoneList(phoneStr);
        if (phones.size() > 1) {
            ToastUtil.releaseShow(this, "只能填写一个手机号码");
            return;
        }
        if (!TxtUtil.isEmpty(phoneStr) && !FormatUtils.isMobile(phoneStr)) {
            ToastUtil.releaseShow(this, "手机格式错误");
            return;
        }
        if (!TxtUtil.isEmpty(emailStr) && !FormatUtils.isEmail(emailStr)) {
            ToastUtil.releaseShow(this, "邮箱格式错误");
            return;
        }
        // The dialog is not dismissed on success here. openTorsania keeps it showing and dismisses it
        // when the second request ends.
        waitDialog.show();
        // Saves the edited values to the picked contact before the account is opened, so the
        // account request uses the corrected details.
        Call<BaseResponse<Object>> call = appApi.editContactsWithTorsania(selectContacts.getId(), customerID, nameStr, emailStr, phoneStr,
                TokenManager.getInstance(this).getToken(),
                SignatureUtils.getSignature(this), SignatureUtils.getTimeStamp(), SignatureUtils.APP_ID);
        call.enqueue(new NetProxyListener<Object>(getALiveNetCallback()) {
            @Override
            public void onResponseSuccess(Call call, BaseResponse<Object> response) {
                // The second request starts only after this one succeeds, and the dialog stays up
                // across both.
                openTorsania(emailStr, phoneStr);
            }

            @Override
            public void onResponseError(Call call, Throwable t) {
                super.onResponseError(call, t);
                waitDialog.dismiss();
            }

            @Override
            public void onResponseCodeError(Call call, BaseResponse<Object> response) {
                super.onResponseCodeError(call, response);
                waitDialog.dismiss();
            }

        });
    }

    /**
     * Acts only on RESULT_OK for request 100, so a cancelled picker keeps any earlier selection
     * and field values.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK) {
            if (requestCode == 100) {
                // The picker must return a serialized ContactsDetail under "selectContacts".
                selectContacts = (ContactsDetail) data.getSerializableExtra("selectContacts");
                // Swaps the select row for the reselect link and hint, then fills the edit fields
                // with the picked contact's values so the user can change them before pressing
                // enter.
                contacts.setText("");
                contacts.setVisibility(View.GONE);
                tvReselect.setVisibility(View.VISIBLE);
                tvContactsHint.setVisibility(View.VISIBLE);
                contactsName.setText(selectContacts.getName());
                contactsPhone.setText(selectContacts.getMobile());
                contactsEmail.setText(selectContacts.getEmail());
                contactsName.setVisibility(View.VISIBLE);
                contactsPhone.setVisibility(View.VISIBLE);
                contactsEmail.setVisibility(View.VISIBLE);
            }
        }
    }
}
