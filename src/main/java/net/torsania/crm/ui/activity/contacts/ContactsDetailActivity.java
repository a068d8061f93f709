/*
 * Shows one CRM contact loaded from the server and lets the user call it, edit it, delete it or
 * open its customer. The id comes from the "contactsID" intent extra. Each onResume calls
 * requestDetail, which stores the response in contactsDetail, and initContacts copies it into the
 * header texts and InfoLayout rows. The call icon, the title's first icon and both customer-name
 * views route through onClick, which ignores taps until contactsDetail is loaded. Deleting is
 * refused for main or proposer-bound contacts; otherwise it asks for confirmation, calls
 * deleteContacts and finishes with an "is_delete" result.
 */
package net.torsania.crm.ui.activity.contacts;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.TextView;

import butterknife.Bind;

import custom.base.entity.ContactsDetail;
import custom.base.entity.base.BaseResponse;
import custom.base.entity.base.UserBase;
import custom.base.utils.FormatUtils;
import custom.base.utils.TxtUtil;
import custom.frame.http.SignatureUtils;
import custom.frame.http.TokenManager;
import custom.frame.ui.activity.BaseSlideActivity;
import custom.frame.ui.dialog.HintDialog;
import custom.frame.ui.dialog.SimpleHintDialog;
import custom.frame.ui.dialog.listener.OnEnterClickListener;
import custom.widgets.ripples.RippleImageView;

import java.util.ArrayList;
import java.util.List;

import net.torsania.crm.R;
import net.torsania.crm.data.constants.DataSource;
import net.torsania.crm.net.NetProxyListener;
import net.torsania.crm.ui.activity.customer.CustomerDetailActivity;
import net.torsania.crm.ui.dialog.CallPhoneListDialog;
import net.torsania.crm.ui.dialog.WaitDialog;
import net.torsania.crm.utils.auth.AuthManager;
import net.torsania.crm.utils.dot.DotUtils;
import net.torsania.crm.utils.popwindow.OnPopClickListener;
import net.torsania.crm.utils.popwindow.PopItem;
import net.torsania.crm.utils.popwindow.PopwindowUtil;
import net.torsania.crm.view.InfoLayout;
import net.torsania.crm.view.TitleNormal;

import retrofit2.Call;

/**
 * 联系人详情
 */
public class ContactsDetailActivity extends BaseSlideActivity {
    /**
     * Each bound field is filled by ContactsDetailActivity$$ViewBinder and must stay non-private.
     * Several values appear twice, once in a header TextView and once in an InfoLayout row, and
     * initContacts sets both.
     */
    @Bind(R.id.title) TitleNormal titleNormal;
    @Bind(R.id.act_contacts_detail_name) TextView tvName;
    @Bind(R.id.act_contacts_detail_name2) InfoLayout name2;//姓名
    @Bind(R.id.act_contacts_detail_duty) TextView tvDuty;
    @Bind(R.id.act_contacts_detail_duty_line) View line;
    @Bind(R.id.act_contacts_detail_duty2) InfoLayout duty2;//职务
    @Bind(R.id.act_contacts_detail_ismain) TextView tvIsmain;
    @Bind(R.id.act_contacts_detail_ismain2) InfoLayout isMain;//是否主联系人
    @Bind(R.id.act_contacts_detail_customer_name) TextView tvCustomerName;
    @Bind(R.id.act_contacts_detail_customer_name2) InfoLayout customerName2;
    @Bind(R.id.act_contacts_detail_staffname) TextView tvStaffName;
    @Bind(R.id.act_contacts_detail_phone) TextView tvPhone;
    @Bind(R.id.act_contacts_detail_phone2) InfoLayout phone2;//联系人电话
    @Bind(R.id.act_contacts_detail_tel) TextView tvTel;
    @Bind(R.id.act_contacts_detail_tel2) InfoLayout tel2;//联系人固话
    @Bind(R.id.act_contacts_detail_call) RippleImageView ivCall; //拨打电话
    @Bind(R.id.act_contacts_detail_stafftype) InfoLayout staffType;//联系人类别
    @Bind(R.id.act_contacts_detail_stafftype_sub) InfoLayout staffTypeSub;//联系人子类别
    @Bind(R.id.act_contacts_detail_gander) InfoLayout gander;//性别
    @Bind(R.id.act_contacts_detail_department) InfoLayout department;//部门
    @Bind(R.id.act_contacts_detail_policymaker) InfoLayout policymaker;//决策人
    @Bind(R.id.act_contacts_detail_birthday) InfoLayout birthday;//生日
    @Bind(R.id.act_contacts_detail_qq) InfoLayout QQ;//QQ号码
    @Bind(R.id.act_contacts_detail_email) InfoLayout email;//邮件
    @Bind(R.id.act_contacts_detail_fax) InfoLayout fax;//传真
    @Bind(R.id.act_contacts_detail_email_address) InfoLayout emailAddress;//邮件地址
    @Bind(R.id.act_contacts_detail_explain) InfoLayout explain;//备注说明

    /**
     * Created in initObject and shown while a request is outstanding; the success and both error
     * paths of each request dismiss it.
     */
    private WaitDialog waitDialog;
    /**
     * Captured once in initObject; deleteContacts sends its id as the acting user.
     */
    private UserBase userBase;
    /**
     * The empty default is overwritten in initObject by getStringExtra, which yields null when the
     * caller passed no "contactsID" extra. The value is sent unchanged to both the detail and the
     * delete request.
     */
    private String contactsID = "";
    /**
     * Null until a successful detail response arrives. Every click handler checks it, so taps made
     * before loading do nothing, and requestDetail uses it to decide whether to show the wait
     * dialog.
     */
    private ContactsDetail contactsDetail;

    @Override
    public int getLayoutID() {
        return R.layout.act_contacts_detail;
    }

    //每次回到页面时重新请求联系人详情
    @Override
    protected void onResume() {
        // Because onResume also runs when the screen first appears, the first load starts here. It
        // relies on initObject having already set contactsID and waitDialog.
        super.onResume();
        requestDetail();
    }

    @Override
    public void initView(@NonNull Bundle savedInstanceState) {
        super.initView(savedInstanceState);
    }

    @Override
    public void initObject(@NonNull Bundle savedInstanceState) {
        super.initObject(savedInstanceState);
        // Read once here; deleteContacts later uses it without fetching the user again.
        this.userBase = AuthManager.getInstance(this).getUserBase();
        this.contactsID = getIntent().getStringExtra("contactsID");
        this.waitDialog = new WaitDialog(this);
    }

    @Override
    public void initData(@NonNull Bundle savedInstanceState) {
        super.initData(savedInstanceState);
        // Logs tracking code "70002" with "1" and the user id on entry. onDestroy logs the same
        // code with an extra true argument, so the two calls form a pair.
        DotUtils.getInstance().dot(appApi, this, "70002", "1", AuthManager.getInstance(this).getUserBase().getId());

    }

    @Override
    public void initListener() {
        ivCall.setOnClickListener(this);
        titleNormal.setIcon1Listener(this);
        customerName2.setOnClickListener(this);
        tvCustomerName.setOnClickListener(this);
    }

    @Override
    public void onClick(View v, int clickID) {
        if(clickID == ivCall.getId()){
            if(contactsDetail != null){
                DotUtils.getInstance().dot(appApi, this, "70102", "2", AuthManager.getInstance(this).getUserBase().getId());
                // Mobile and landline are joined with a comma into one string, and
                // FormatUtils.getPhoneList turns it into the list offered in the dialog, so both
                // numbers can be chosen from one place.
                List<String> phoneList = FormatUtils.getPhoneList(contactsDetail.getMobile()+","+contactsDetail.getTel());
                CallPhoneListDialog choiceListDialog = new CallPhoneListDialog(this,phoneList);
                choiceListDialog.show();
            }
        }else if(clickID == titleNormal.getIcon1().getId()){
            // The order in which items are added fixes the index the pop listener receives: 0 is
            // edit and 1 is delete.
            List<PopItem> popItems = new ArrayList<>();
            popItems.add(new PopItem().setName("编辑").setResId(R.mipmap.ic_edit_orange));
            popItems.add(new PopItem().setName("删除").setResId(R.mipmap.ic_delete_orange));
            // The popup is anchored at the title's first icon with zero offsets, and the click
            // listener is set on the object that showTopPop returns.
            new PopwindowUtil().showTopPop(titleNormal.getIcon1(),this,popItems,0,0).setOnPopClickListener(new OnPopClickListener() {
                @Override
                public void onClick(int index) {
                    switch (index){
                        case 0:
                            if(contactsDetail != null){
                                DotUtils.getInstance().dot(appApi, ContactsDetailActivity.this, "70103", "2", AuthManager.getInstance(ContactsDetailActivity.this).getUserBase().getId());
                                Intent intent = new Intent();
                                intent.setClass(ContactsDetailActivity.this,ContactsEditActivity.class);
                                // The whole loaded ContactsDetail goes to the editor as an extra.
                                // When the user comes back, onResume reloads the detail, so saved
                                // edits show here.
                                intent.putExtra("contactsDetail",contactsDetail);
                                startActivity(intent);
                            }
                            break;
                        case 1:
                            if(contactsDetail != null){
                                // The main contact (ismain 1) is refused before any other check,
                                // with a dialog that has only a confirm button.
                                if(contactsDetail.getIsmain() == 1){
                                    SimpleHintDialog hintDialog = new SimpleHintDialog(ContactsDetailActivity.this);
                                    hintDialog.setTitleString("非常抱歉，不能删除主联系人");
                                    hintDialog.setContentString("你可以将其他联系人设置为主联系人后再来操作");
                                    hintDialog.setEnterBtnTxt("我知道了");
                                    hintDialog.setCancelBtnVisiblity(false);
                                    hintDialog.show();

                                }else{
                                    // A proposer id that is neither empty nor "0" means the
                                    // contact is bound to a proposer and cannot be deleted. "0"
                                    // counts as no proposer, so an id of "0" falls through to the
                                    // confirm dialog, while "15" shows this warning.
                                    if(!TxtUtil.isEmpty(contactsDetail.getProposerId()) && !"0".equals(contactsDetail.getProposerId())){
                                        SimpleHintDialog hintDialog = new SimpleHintDialog(ContactsDetailActivity.this);
                                        hintDialog.setContentString("非常抱歉，该联系人已绑定申请人，无法删除，你可以在修改申请人对应的联系人后再来操作");
                                        hintDialog.setEnterBtnTxt("我知道了");
                                        hintDialog.setCancelBtnVisiblity(false);
                                        hintDialog.show();
                                    }else{
                                        HintDialog hintDialog = new HintDialog(ContactsDetailActivity.this);
                                        hintDialog.setContentString("是否确定删除该联系人?");
                                        hintDialog.setEnterTxt("确定");
                                        hintDialog.setCancelTxt("取消");
                                        hintDialog.show();
                                        // Deletion happens only on this path, and only after the
                                        // user presses the confirm button of the two-button
                                        // dialog.
                                        hintDialog.setOnEnterClickListener(new OnEnterClickListener() {
                                            @Override
                                            public void onEnter() {
                                                deleteContacts();
                                            }
                                        });
                                    }
                                }
                            }
                            break;
                    }
                }
            });


        }else if(clickID == customerName2.getId()){
            // Both the customer row and the header's customer name open the same customer page,
            // passing the contact's cid as "customerID".
            if(contactsDetail != null){
                Intent intent = new Intent();
                intent.setClass(this,CustomerDetailActivity.class);
                intent.putExtra("customerID",contactsDetail.getCid());
                startActivity(intent);
            }
        }else if(clickID == tvCustomerName.getId()){
            if(contactsDetail != null){
                Intent intent = new Intent();
                intent.setClass(this,CustomerDetailActivity.class);
                intent.putExtra("customerID",contactsDetail.getCid());
                startActivity(intent);
            }
        }

    }

    /** 网络请求 联系人详情 数据 **/
    private void requestDetail() {
        // The wait dialog covers only loads that start with no data, so later refreshes from
        // onResume update the page without blocking it.
        if(contactsDetail == null){
            waitDialog.show();
        }
        Call<BaseResponse<ContactsDetail>> call = appApi.getContactsDetail(contactsID ,TokenManager.getInstance(this).getToken(),
                SignatureUtils.getSignature(this),SignatureUtils.getTimeStamp(),SignatureUtils.APP_ID);
        // The callback is built on getALiveNetCallback(). Both error overrides call super before
        // dismissing the dialog, so the shared error handling still runs.
        call.enqueue(new NetProxyListener<ContactsDetail>(getALiveNetCallback()){
            @Override
            public void onResponseSuccess(Call call, BaseResponse<ContactsDetail> response) {
                waitDialog.dismiss();
                // A null data field is stored as it is. initContacts then leaves the views
                // untouched, and the next resume shows the wait dialog again.
                contactsDetail = response.getData();
                initContacts();
            }

            @Override
            public void onResponseCodeError(Call call, BaseResponse<ContactsDetail> response) {
                super.onResponseCodeError(call, response);
                waitDialog.dismiss();
            }

            @Override
            public void onResponseError(Call call, Throwable t) {
                super.onResponseError(call, t);
                waitDialog.dismiss();
            }
        });
    }

    /** 网络请求 删除联系人 **/
    private void deleteContacts() {
        // Unlike the detail request, a deletion always shows the wait dialog.
        waitDialog.show();
        // The second argument is sent as an empty string; the user id captured in initObject goes
        // third.
        Call<BaseResponse<Object>> call = appApi.deleteContacts(contactsID,"",userBase.getId(),
                TokenManager.getInstance(this).getToken(),SignatureUtils.getSignature(this),SignatureUtils.getTimeStamp(),SignatureUtils.APP_ID);
        call.enqueue(new NetProxyListener<Object>(getALiveNetCallback()){
            @Override
            public void onResponseSuccess(Call call, BaseResponse<Object> response) {
                waitDialog.dismiss();
                Intent intent = new Intent();
                // RESULT_OK with "is_delete" set to true tells a screen that started this one for
                // a result that the contact is gone. Only then does the activity finish.
                intent.putExtra("is_delete",true);
                ContactsDetailActivity.this.setResult(RESULT_OK,intent);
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
        });
    }

    /**
     * Runs after each successful load. Both branches of each condition set their views, so text or
     * visibility left over from an earlier load is always replaced.
     */
    private void initContacts(){
        if(contactsDetail != null){
            tvName.setText(contactsDetail.getName());
            // With no duties, the header text is cleared and the divider is hidden, so no
            // separator sits next to an empty duty.
            if(!TxtUtil.isEmpty(contactsDetail.getDuties())){
                tvDuty.setText(contactsDetail.getDuties());
                line.setVisibility(View.VISIBLE);
            }else{
                tvDuty.setText("");
                line.setVisibility(View.GONE);
            }
            // The main-contact badge shows only for ismain 1; any other value hides it.
            if(contactsDetail.getIsmain() == 1){
                tvIsmain.setVisibility(View.VISIBLE);
            }else{
                tvIsmain.setVisibility(View.GONE);
            }
            tvCustomerName.setText(contactsDetail.getcName());
            tvStaffName.setText(contactsDetail.getsName());
            // The header shows "-" for an empty mobile or landline number, while the InfoLayout
            // rows below receive the raw value.
            tvPhone.setText(TxtUtil.isEmpty(contactsDetail.getMobile()) ? "-" : contactsDetail.getMobile());
            tvTel.setText(TxtUtil.isEmpty(contactsDetail.getTel()) ? "-" : contactsDetail.getTel());
            name2.setText(contactsDetail.getName());
            phone2.setText(contactsDetail.getMobile());
            tel2.setText(contactsDetail.getTel());
            customerName2.setText(contactsDetail.getcName());
            // The category and subcategory texts are looked up with get in DataSource's
            // staffTypeData and staffTypeSubData, keyed by the codes attntype and attntype_sub.
            staffType.setText(DataSource.getInstance().staffTypeData.get(contactsDetail.getAttntype()));
            staffTypeSub.setText(DataSource.getInstance().staffTypeSubData.get(contactsDetail.getAttntype_sub()));
            isMain.setText(contactsDetail.getIsmain() == 1 ? "是" : "否");
            // Only sex 1 shows "先生"; every other value, including an unset code, shows "女士".
            gander.setText(contactsDetail.getSex() == 1 ? "先生" : "女士");
            department.setText(contactsDetail.getDepartment());
            duty2.setText(contactsDetail.getDuties());
            policymaker.setText(contactsDetail.getMakers() == 1 ? "是" : "否");
            // Each birthday part equal to "0" becomes empty before the parts are joined with "-".
            // For example, year "1990", month "0" and day "5" give "1990--5", which is then passed
            // to FormatUtils.formatLocation.
            birthday.setText(FormatUtils.formatLocation(("0".equals(contactsDetail.getBirthyear()) ? "" : contactsDetail.getBirthyear()) + "-"
                    + ("0".equals(contactsDetail.getBirthmonth()) ? "" : contactsDetail.getBirthmonth()) + "-"
                    + ("0".equals(contactsDetail.getBirthday()) ? "" : contactsDetail.getBirthday())));
            QQ.setText(contactsDetail.getQq());
            email.setText(contactsDetail.getEmail());
            fax.setText(contactsDetail.getFax());
            emailAddress.setText(contactsDetail.getAddress());
            explain.setText(contactsDetail.getDescription());
        }
    }

    @Override
    protected void onDestroy() {
        // Logs the exit half of the "70002" pair, with the extra true argument, before
        // super.onDestroy runs.
        DotUtils.getInstance().dot(appApi, this, "70002", true, "1", AuthManager.getInstance(this).getUserBase().getId());
        super.onDestroy();
    }
}
