/*
 * Edits an existing task. The TaskDetail passed in the intent fills the form, and the user changes
 * fields through choice dialogs, a date-then-time picker and two selection screens. Save checks
 * the required fields and sends everything to appApi.updateTask. customerID and contactsID are
 * shared state: they are seeded from the task, replaced in onActivityResult and sent by save. The
 * importance and reminder labels shown on screen also act as state, because save turns that
 * displayed text back into codes. initData reads taskDetail, so it needs initObject to have run
 * first.
 */
package net.torsania.crm.ui.activity.task;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.content.ContextCompat;
import android.view.View;

import butterknife.Bind;

import com.wdullaer.materialdatetimepicker.date.DatePickerDialog;
import com.wdullaer.materialdatetimepicker.time.TimePickerDialog;

import custom.base.entity.ContactsDetail;
import custom.base.entity.CustomerSearch;
import custom.base.entity.TaskDetail;
import custom.base.entity.base.BaseResponse;
import custom.base.entity.base.UserBase;
import custom.base.utils.FormatUtils;
import custom.base.utils.TimeUtils;
import custom.base.utils.ToastUtil;
import custom.base.utils.TxtUtil;
import custom.frame.http.SignatureUtils;
import custom.frame.http.TokenManager;
import custom.frame.ui.activity.BaseSlideActivity;
import custom.frame.ui.dialog.ChoiceListDialog;
import custom.widgets.ripples.RippleTextView;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import net.torsania.crm.R;
import net.torsania.crm.data.constants.DataSource;
import net.torsania.crm.net.NetProxyListener;
import net.torsania.crm.ui.activity.common.SelectContactsSimpleActivity;
import net.torsania.crm.ui.activity.common.SelectCustomerActivity;
import net.torsania.crm.ui.dialog.WaitDialog;
import net.torsania.crm.utils.auth.AuthManager;
import net.torsania.crm.view.BaseEditLayout;
import net.torsania.crm.view.BaseSelectLayout;

import retrofit2.Call;

//任务编辑界面
public class TaskEditActivity extends BaseSlideActivity{

    /**
     * These fields are assigned directly by TaskEditActivity$$ViewBinder, so they must not be
     * private.
     */
    @Bind(R.id.act_task_edit_cancel)RippleTextView tvCancel;//取消
    @Bind(R.id.act_task_edit_save)RippleTextView tvSave;//保存
    @Bind(R.id.act_task_edit_subject)BaseEditLayout subject;//主题
    @Bind(R.id.act_task_edit_customer_name)BaseSelectLayout customerName;//客户名称
    @Bind(R.id.act_task_edit_contacts)BaseSelectLayout contacts;//联系人
    @Bind(R.id.act_task_edit_important)BaseSelectLayout important;//重要程序
    @Bind(R.id.act_task_edit_start_time)BaseSelectLayout startTime;//起始时间
    @Bind(R.id.act_task_edit_remaind)BaseSelectLayout remaind;//提醒时间

    private WaitDialog waitDialog;
    private TaskDetail taskDetail;
    private UserBase userBase=null;
    /**
     * These hold the IDs behind the names shown on screen, since the form keeps only display text;
     * empty string means nothing is selected.
     */
    private String contactsID="";
    private String customerID="";

    @Override
    public int getLayoutID() {
        return R.layout.act_task_edit;
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    public void initView(@NonNull Bundle savedInstanceState) {
        super.initView(savedInstanceState);
    }

    @Override
    public void initObject(@NonNull Bundle savedInstanceState) {
        // The intent must carry a TaskDetail under "taskDetail", because the next lines call
        // methods on it without a null check.
        taskDetail=(TaskDetail)getIntent().getSerializableExtra("taskDetail");
        contactsID=taskDetail.getContact();
        customerID=taskDetail.getCid();

        userBase= AuthManager.getInstance(this).getUserBase();
        waitDialog=new WaitDialog(this);
        waitDialog.setText("正在更新");
    }

    @Override
    public void initData(@NonNull Bundle savedInstanceState) {
        super.initData(savedInstanceState);
        subject.setText(taskDetail.getSubject());
        customerName.setText(taskDetail.getCustomer_name());
        contacts.setText(taskDetail.getContact_name());
        // Only the code "1" shows as 紧急; any other value, including null, shows as 普通, and save
        // maps the label back to "1" or "0".
        important.setText("1".equals(taskDetail.getImportant())?"紧急":"普通");
        // Appending "000" multiplies the stored value by 1000 as text, so 1700000000 becomes
        // 1700000000000 before formatting.
        startTime.setText(TimeUtils.getTimeStringByTimetamp(taskDetail.getStartdate()+"000","yyyy-MM-dd HH:mm"));

        // The stored reminder value is parsed to an int and shown as a formatted label; save turns
        // that label back into seconds through DataSource.
        int time= TxtUtil.getInteger(taskDetail.getRemindtime());
        remaind.setText(FormatUtils.formatRemaindHour(time));
    }

    @Override
    public void initListener() {
        tvCancel.setOnClickListener(this);
        tvSave.setOnClickListener(this);
        customerName.setOnClickListener(this);
        contacts.setOnClickListener(this);
        important.setOnClickListener(this);
        startTime.setOnClickListener(this);
        remaind.setOnClickListener(this);
    }

    @Override
    public void onClick(View v, int clickID) {
        // Dispatches on the clicked view's ID, comparing it against each bound widget in turn.
        if(clickID==tvCancel.getId()){
            finish();
        }else if(clickID==tvSave.getId()){
            save();
        } else if(clickID==customerName.getId()){
            // Request code 0 marks a customer pick and is handled in onActivityResult.
            Intent intent=new Intent(this, SelectCustomerActivity.class);
            intent.putExtra("customerID",customerID);
            intent.putExtra("open_add",true);
            intent.putExtra("select_hint",false);
            startActivityForResult(intent,0);
        }else if(clickID==contacts.getId()){
            // The contact list is scoped to the current customerID, and the current contact is
            // passed along as the preselection; request code 100 returns the pick.
            Intent intent=new Intent(this, SelectContactsSimpleActivity.class);
            intent.putExtra("customerID",customerID);
            intent.putExtra("selectContactsID",contactsID);
            startActivityForResult(intent,100);
        }else if(clickID==important.getId()){
            // The list order gives each index its label, so index 0 is 普通 and index 1 is 紧急.
            List<String> strings=new ArrayList<>();
            strings.add("普通");
            strings.add("紧急");
            ChoiceListDialog choiceListDialog=new ChoiceListDialog(this,strings);
            choiceListDialog.show();
            choiceListDialog.setOnChoiceListItemClickListener(new ChoiceListDialog.OnChoiceListItemClickListener() {
                @Override
                public void onListItemClick(int index) {
                    important.setText(strings.get(index));
                }
            });
        }else if(clickID==startTime.getId()){
            // Picks a date first, and only when a date is set opens the time picker; both pickers
            // start at the current moment, not at the task's stored time.
            Calendar now = Calendar.getInstance();
            DatePickerDialog dpd = DatePickerDialog.newInstance(
                    new DatePickerDialog.OnDateSetListener() {
                        @Override
                        public void onDateSet(DatePickerDialog view, final int year, final int monthOfYear, final int dayOfMonth) {
                            Calendar now = Calendar.getInstance();
                            TimePickerDialog tpd = TimePickerDialog.newInstance(
                                    new TimePickerDialog.OnTimeSetListener() {
                                        @Override
                                        public void onTimeSet(TimePickerDialog view, int hourOfDay, int minute, int second) {

                                            // monthOfYear is zero-based, hence the +1. Hour and
                                            // minute get a leading zero below 10, so 9 and 5
                                            // become "09:05", while month and day stay unpadded,
                                            // so month 3 and day 7 give "-3-7". save sends this
                                            // text unchanged.
                                            startTime.setText(year+"-"+(monthOfYear+1)+"-"+dayOfMonth+" "+(hourOfDay/10>0?hourOfDay:"0"+hourOfDay)+":"+(minute/10>0?minute:"0"+minute));
                                        }
                                    },
                                    now.get(Calendar.HOUR_OF_DAY),
                                    now.get(Calendar.MINUTE),
                                    false
                            );
                            tpd.vibrate(false);
                            tpd.setAccentColor(ContextCompat.getColor(TaskEditActivity.this,R.color.app_main_color));
                            tpd.setVersion(TimePickerDialog.Version.VERSION_2);
                            tpd.show(getFragmentManager(), "TaskStartTimeDate");
                        }
                    },
                    now.get(Calendar.YEAR),
                    now.get(Calendar.MONTH),
                    now.get(Calendar.DAY_OF_MONTH)
            );
            dpd.vibrate(false);
            dpd.setAccentColor(ContextCompat.getColor(this,R.color.app_main_color));
            dpd.setVersion(DatePickerDialog.Version.VERSION_2);
            dpd.show(getFragmentManager(), "TaskStartTimeDate");
        }else if(clickID==remaind.getId()){
            List<String> strings=new ArrayList<>();
            // Labels are taken from remaindTimeData's values in the map's iteration order,
            // rebuilding the values array on every pass; the chosen label is later converted back
            // to seconds by getRemaindTimeSecond.
            for(int i=0;i<DataSource.getInstance().remaindTimeData.size();i++){
                strings.add(DataSource.getInstance().remaindTimeData.values().toArray()[i].toString());
            }
            ChoiceListDialog choiceListDialog=new ChoiceListDialog(this,strings);
            choiceListDialog.show();
            choiceListDialog.setOnChoiceListItemClickListener(new ChoiceListDialog.OnChoiceListItemClickListener() {
                @Override
                public void onListItemClick(int index) {
                    remaind.setText(strings.get(index));
                }
            });
        }
    }

    private void save(){

        // Reads every value back from the widgets' current text, so what is sent is whatever the
        // form last displayed.
        String startTimeStr=startTime.getText();

        // importantNum stays empty only when the label is empty; any non-empty text other than 紧急
        // maps to "0".
        String importantNum="";
        if(!TxtUtil.isEmpty(important.getText())){
            if("紧急".equals(important.getText())){
                importantNum="1";
            }else{
                importantNum="0";
            }
        }

        // The status is always sent as "0", whatever the task held before.
        String statusNum="0";
        String subjectStr=subject.getText();
        String remaindTimeNum= DataSource.getInstance().getRemaindTimeSecond(remaind.getText());

        // The four checks run in order and the first empty value stops the save with the same
        // toast; contact and reminder are optional and are sent even when empty.
        if(TxtUtil.isEmpty(subjectStr)){
            ToastUtil.releaseShow(this,"请填写所有的必填项");
            return;
        }

        if(TxtUtil.isEmpty(customerID)){
            ToastUtil.releaseShow(this,"请填写所有的必填项");
            return;
        }

        if(TxtUtil.isEmpty(importantNum)){
            ToastUtil.releaseShow(this,"请填写所有的必填项");
            return;
        }

        if(TxtUtil.isEmpty(startTimeStr)){
            ToastUtil.releaseShow(this,"请填写所有的必填项");
            return;
        }

        // The wait dialog is shown before the call is queued, and each of the three callbacks
        // dismisses it, so it closes on success, on failure and on an error code.
        waitDialog.show();
        Call<BaseResponse<Object>> call=appApi.updateTask(taskDetail.getId(),userBase.getId(),customerID,startTimeStr,importantNum,statusNum,contactsID,subjectStr,remaindTimeNum, TokenManager.getInstance(this).getToken(), SignatureUtils.getSignature(this),SignatureUtils.getTimeStamp(),SignatureUtils.APP_ID);
        call.enqueue(new NetProxyListener<Object>(getALiveNetCallback()) {
            @Override
            public void onResponseSuccess(Call call, BaseResponse<Object> response) {
                waitDialog.dismiss();
                // Success simply closes the screen without setting a result for the caller.
                finish();
            }

            @Override
            public void onResponseError(Call call, Throwable t) {
                // The base handler runs first so its error handling still happens before the
                // dialog closes.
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

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled or failed picks are ignored; the request code tells apart the customer pick
        // (0) from the contact pick (100).
        if(resultCode==RESULT_OK){
            if(requestCode==0){
                CustomerSearch selectCustomer=(CustomerSearch)data.getSerializableExtra("selectCustomer");
                customerName.setText(selectCustomer.getName());
                customerID=selectCustomer.getId();
                // Changing customer clears the contact, because the contact picker is scoped to
                // customerID and the old contact may not belong to the new customer.
                contacts.setText("");
                contactsID="";
            }else if(requestCode==100){
                ContactsDetail selectContacts=(ContactsDetail)data.getSerializableExtra("selectContacts");
                // The contact's ID and name are updated together so the sent ID always matches the
                // displayed name.
                contactsID=selectContacts.getId();
                contacts.setText(selectContacts.getName());
            }
        }
    }
}
