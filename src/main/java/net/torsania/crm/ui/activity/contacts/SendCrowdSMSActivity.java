/*
 * Composes and sends one SMS to a group of contacts chosen on earlier selection screens.
 * initObject takes the selected and deselected contacts from SMSModelSelectRecord and the list
 * filters from the intent extras. The text can come from a template picked in
 * SelectSMSModelActivity, returned through onActivityResult, or be built by appending placeholder
 * tokens such as "[客户]". On send, commit joins the contact ids into comma-separated strings and
 * sendSMS posts them with the filters through appApi. Success closes the two selection screens and
 * this one.
 */
package net.torsania.crm.ui.activity.contacts;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Bind;

import com.lzy.imagepicker.ImagePicker;
import com.shuyu.textutillib.RichEditBuilder;
import com.shuyu.textutillib.RichEditText;
import com.shuyu.textutillib.listener.OnEditTextUtilJumpListener;
import com.shuyu.textutillib.model.TopicModel;
import com.shuyu.textutillib.model.UserModel;

import custom.base.entity.ContactsDetail;
import custom.base.entity.base.BaseResponse;
import custom.base.entity.base.UserBase;
import custom.base.entity.sms.SMSModel;
import custom.base.log.MLog;
import custom.base.utils.DelayUtil;
import custom.base.utils.KeyBoardUtils;
import custom.base.utils.ToastUtil;
import custom.base.utils.TxtUtil;
import custom.frame.ui.activity.AppManager;
import custom.frame.ui.activity.BaseSlideActivity;
import custom.widgets.ripples.RippleTextView;

import java.util.ArrayList;
import java.util.List;

import net.torsania.crm.R;
import net.torsania.crm.net.NetProxyListener;
import net.torsania.crm.ui.activity.contacts.data.SMSModelSelectRecord;
import net.torsania.crm.ui.dialog.SendSMSExampleDialog;
import net.torsania.crm.ui.dialog.WaitDialog;
import net.torsania.crm.utils.auth.AuthManager;
import net.torsania.crm.utils.imageLoader.GlideImageLoader;
import net.torsania.crm.view.TitleNormal;

import retrofit2.Call;

public class SendCrowdSMSActivity extends BaseSlideActivity {
    @Bind(R.id.title)
    TitleNormal titleNormal;
    @Bind(R.id.act_send_crowd_sms_scrollview)
    ScrollView scrollView;
    @Bind(R.id.act_send_crowd_sms_layout)
    LinearLayout layout;
    @Bind(R.id.act_send_crowd_sms_send)
    RippleTextView tvSend;
    @Bind(R.id.act_send_crowd_sms_content)
    RichEditText etContent;
    @Bind(R.id.act_send_crowd_sms_example)
    TextView tvExample;
    /**
     * These lists are handed to RichEditBuilder only; the click handlers and onActivityResult
     * build fresh local lists with the same names instead.
     */
    List<TopicModel> topicModelsEd = new ArrayList<>();
    List<UserModel> nameListEd = new ArrayList<>();

    @Bind(R.id.act_send_crowd_sms_customer)
    TextView tvCustomer;
    @Bind(R.id.act_send_crowd_sms_contacts)
    TextView tvContacts;
    @Bind(R.id.act_send_crowd_sms_staff_name)
    TextView tvStaffName;
    @Bind(R.id.act_send_crowd_sms_staff_phone)
    TextView tvStaffPhone;

    private UserBase userBase;
    private WaitDialog waitDialog;
    /**
     * These four filter fields hold the defaults used when the intent carries no matching extra,
     * and they are sent unchanged to sendCrowdSMS.
     */
    private int staffType = 0;//人员类型
    private int isMainContacts = 0;//是否主联系人
    private int isPolicymaker = -1;//是否决策人
    private int intention = 0;//意向
    private String searchName = ""; //姓名
    /**
     * The contacts and the unselected contacts start as empty lists and are replaced in
     * initObject, with any null result turned back into an empty list.
     */
    List<ContactsDetail> contactsList = new ArrayList<>();
    List<ContactsDetail> contactsUnSelectList = new ArrayList<>();
    /**
     * When true, sendSMS sends "1" and an empty selected-id string, so only the unselected ids
     * narrow the group.
     */
    private boolean isSelectAll = false;
    @Override
    public int getLayoutID() {
        return R.layout.act_send_crowd_sms;
    }
    @Override
    protected void onResume() {
        super.onResume();
    }
    @Override
    public void initView(@NonNull Bundle savedInstanceState) {
        super.initView(savedInstanceState);
        // Colours @-user and topic spans in etContent orange; both jump callbacks are empty, so
        // typing those triggers does nothing else.
        RichEditBuilder richEditBuilder = new RichEditBuilder();
        richEditBuilder.setEditText(etContent)
                .setTopicModels(topicModelsEd).setUserModels(nameListEd)
                .setColorAtUser("#ff7900").setColorTopic("#ff7900")
                .setEditTextAtUtilJumpListener(new OnEditTextUtilJumpListener() {
                    @Override
                    public void notifyAt() {

                    }

                    @Override
                    public void notifyTopic() {

                    }
                }).builder();

        waitDialog = new WaitDialog(this);
        waitDialog.setText("正在发送请稍后");
    }
    @Override
    public void initObject(@NonNull Bundle savedInstanceState) {
        userBase =  AuthManager.getInstance(this).getUserBase();
        contactsList =  SMSModelSelectRecord.getSelectContacts();
        contactsUnSelectList =  SMSModelSelectRecord.getUnSelectContacts();
        // Each extra falls back to the field's current value, so an absent key keeps the default
        // set above.
        isSelectAll = getIntent().getBooleanExtra("isSelectAll", isSelectAll);

        staffType = getIntent().getIntExtra("staffType", staffType);

        isMainContacts = getIntent().getIntExtra("isMainContacts", isMainContacts);
        isPolicymaker = getIntent().getIntExtra("isPolicymaker", isPolicymaker);
        intention = getIntent().getIntExtra("intention", intention);
        // getStringExtra returns null when the extra is absent, so searchName can be null here
        // rather than the "" default.
        searchName = getIntent().getStringExtra("searchName");
        // These null checks let commit loop over both lists without guarding them.
        if(contactsList==null){
            contactsList = new ArrayList<>();
        }  if(contactsUnSelectList==null){
            contactsUnSelectList = new ArrayList<>();
        }
    }
    @Override
    public void initData(@NonNull Bundle savedInstanceState) {
        super.initData(savedInstanceState);
        // Configures the shared ImagePicker instance: multi-select, a camera entry, no cropping
        // and at most 3 images.
        ImagePicker imagePicker = ImagePicker.getInstance();
        imagePicker.setImageLoader(new GlideImageLoader());
        imagePicker.setMultiMode(true);
        imagePicker.setShowCamera(true);
        imagePicker.setCrop(false);
        imagePicker.setSelectLimit(3);

        // Shows the soft keyboard on etContent after a 500 ms delay; onDealing has no work.
        new DelayUtil().delay(500, new DelayUtil.OnDelayListener() {
            @Override
            public void onDelayFinish() {
                KeyBoardUtils.showKeyboard(etContent);
            }

            @Override
            public void onDealing() {

            }
        });
    }

    @Override
    public void initListener() {
        // The activity is the listener for every button, and onClick picks the action by the
        // clicked view's id.
        tvSend.setOnClickListener(this);
        tvExample.setOnClickListener(this);
        titleNormal.setTvBtnListener(this);

        tvCustomer.setOnClickListener(this);
        tvContacts.setOnClickListener(this);
        tvStaffName.setOnClickListener(this);
        tvStaffPhone.setOnClickListener(this);
    }

    @Override
    public void onClick(View v, int clickID) {
        if (clickID == tvSend.getId()) {
            commit();
        } else if (clickID == tvExample.getId()) {
            SendSMSExampleDialog sendSMSExampleDialog = new SendSMSExampleDialog(getActivity());
            sendSMSExampleDialog.show();
        } else if (clickID == titleNormal.getTvBtn().getId()) {
            Intent intent = new Intent(getActivity(), SelectSMSModelActivity.class);
            startActivityForResult(intent, 100);
        } else if (clickID == tvCustomer.getId()) {
            // Each placeholder button re-resolves the whole current text with its token appended,
            // so the token always lands at the end of the text, not at the cursor.
            List<TopicModel> topicModelsEd = new ArrayList<>();
            List<UserModel> nameListEd = new ArrayList<>();
            etContent.resolveInsertText(getActivity(), etContent.getText().toString() + "[客户]", nameListEd, topicModelsEd);
        } else if (clickID == tvContacts.getId()) {
            List<TopicModel> topicModelsEd = new ArrayList<>();
            List<UserModel> nameListEd = new ArrayList<>();
            etContent.resolveInsertText(getActivity(), etContent.getText().toString() + "[联系人]", nameListEd, topicModelsEd);
        } else if (clickID == tvStaffName.getId()) {
            List<TopicModel> topicModelsEd = new ArrayList<>();
            List<UserModel> nameListEd = new ArrayList<>();
            etContent.resolveInsertText(getActivity(), etContent.getText().toString() + "[顾问]", nameListEd, topicModelsEd);
        } else if (clickID == tvStaffPhone.getId()) {
            List<TopicModel> topicModelsEd = new ArrayList<>();
            List<UserModel> nameListEd = new ArrayList<>();
            etContent.resolveInsertText(getActivity(), etContent.getText().toString() + "[顾问电话]", nameListEd, topicModelsEd);
        }
    }
    /**
     * commit fills these fields and sendSMS reads them afterwards, so commit must run first.
     */
    String contentStr = "";
    String selectID = "";
    String notSelectID = "";
    private void commit() {
        contentStr = etContent.getText().toString();
        // Clearing both strings stops a second send from appending to the ids built for the first.
        selectID = "";
        notSelectID = "";

       // Ids are joined with commas between items only: ids 7, 9 and 12 give "7,9,12", one id
       // gives "7", and an empty list gives "".
       for (int i=0;i<contactsList.size();i++){
           if(i!=0){
               selectID = selectID+",";
           }
           selectID = selectID +contactsList.get(i).getId();
       }

        for (int i=0;i<contactsUnSelectList.size();i++){
            if(i!=0){
                notSelectID = notSelectID+",";
            }
            notSelectID = notSelectID +contactsUnSelectList.get(i).getId();
        }


        MLog.testE(contentStr);
        if (TxtUtil.isEmpty(contentStr)) {
            ToastUtil.releaseShow(this, "请填写短信内容");
        } else {
            // Disabling the button blocks repeated taps during the request; every response
            // callback enables it again.
            tvSend.setEnabled(false);
            sendSMS();
        }
    }

    private void sendSMS() {
        waitDialog.setContent("正在发布请稍后");
        waitDialog.show();
        // Sends the select-all flag as "1" or "0", the selected ids only when not selecting all,
        // and the unselected ids in every case.
        Call<BaseResponse<Object>> call = appApi.sendCrowdSMS(userBase.getId(), contentStr,searchName,
                staffType,intention,isMainContacts,isPolicymaker,(isSelectAll?"1":"0"),(isSelectAll?"":selectID),notSelectID);

        addRequestCall(call, new NetProxyListener<Object>(getALiveNetCallback()) {
            @Override
            public void onResponseSuccess(Call call, BaseResponse response) {
                tvSend.setEnabled(true);
                waitDialog.dismiss();
                ToastUtil.releaseShow(SendCrowdSMSActivity.this, "发送成功");
                // Closes both contact-selection screens before finishing, so the user does not
                // land back on the selection list.
                AppManager.getInstance().finishActivitysByClassName(SelectContactsComplexActivity.class,ContactsSearchSelectActivity.class);
                finish();
            }

            @Override
            public void onResponseCodeError(Call call, BaseResponse<Object> response) {
                // The base handling runs first; then the button and dialog are restored so the
                // user can retry.
                super.onResponseCodeError(call, response);
                tvSend.setEnabled(true);
                waitDialog.dismiss();
            }

            @Override
            public void onResponseError(Call call, Throwable t) {
                super.onResponseError(call, t);
                tvSend.setEnabled(true);
                waitDialog.dismiss();
            }
        });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only an OK result for request 100 that carries data is handled; the template's content
        // goes into the editor through the same resolveInsertText call the placeholder buttons
        // use.
        if (resultCode == Activity.RESULT_OK && data != null && requestCode == 100) {
            SMSModel smsModel = (SMSModel) data.getSerializableExtra("data");
            List<TopicModel> topicModelsEd = new ArrayList<>();
            List<UserModel> nameListEd = new ArrayList<>();
            etContent.resolveInsertText(getActivity(), smsModel.getContent(), nameListEd, topicModelsEd);
        }
    }
}
