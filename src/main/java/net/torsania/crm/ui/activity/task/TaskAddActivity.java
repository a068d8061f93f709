/*
 * Collects the fields for a new task and submits them through appApi.addTask. initObject reads the
 * customer id and name from the launching intent and initData shows the name; initListener wires
 * every input view to onClick. onClick opens choice lists, date and time pickers, or picker
 * activities, and onActivityResult writes their results back into customerID, customerName and
 * selectContacts. save reads all fields, rejects the request when a required value is missing, and
 * otherwise sends it and closes the screen on success. customerID and selectContacts are shared
 * between the picker launches, their results and save.
 */
package net.torsania.crm.ui.activity.task;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.content.ContextCompat;
import android.view.View;

import butterknife.Bind;

import com.jakewharton.rxbinding2.view.RxView;
import com.wdullaer.materialdatetimepicker.date.DatePickerDialog;
import com.wdullaer.materialdatetimepicker.time.TimePickerDialog;

import custom.base.entity.ContactsDetail;
import custom.base.entity.CustomerSearch;
import custom.base.entity.base.BaseResponse;
import custom.base.entity.base.UserBase;
import custom.base.utils.ToastUtil;
import custom.base.utils.TxtUtil;
import custom.frame.http.SignatureUtils;
import custom.frame.http.TokenManager;
import custom.frame.ui.activity.BaseSlideActivity;
import custom.frame.ui.dialog.ChoiceListDialog;
import custom.widgets.ripples.RippleTextView;

import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.concurrent.TimeUnit;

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

public class TaskAddActivity extends BaseSlideActivity {

    @Bind(R.id.act_task_add_cancel)
    RippleTextView tvCancel;
    @Bind(R.id.act_task_add_save)
    RippleTextView tvSave;
    /*客户主题*/
    @Bind(R.id.act_task_add_subject)
    BaseEditLayout subject;
    /*客户名称*/
    @Bind(R.id.act_task_add_customer_name)
    BaseSelectLayout bslCustomerName;
    /*联系人*/
    @Bind(R.id.act_task_add_contacts)
    BaseSelectLayout contacts;
    /*重要性*/
    @Bind(R.id.act_task_add_important)
    BaseSelectLayout important;
    /*开始时间*/
    @Bind(R.id.act_task_add_start_time)
    BaseSelectLayout startTime;
    /*提醒*/
    @Bind(R.id.act_task_add_remaind)
    BaseSelectLayout remaind;

    /**
     * Read once in initObject; its id is the first argument of addTask.
     */
    private UserBase userBase = null;

    /**
     * Comes from the intent or from the customer picker; an empty id means no customer, which save
     * rejects.
     */
    private String customerID = "";
    private String customerName = "";

    /**
     * Null means no contact was chosen, in which case save sends an empty contacts id.
     */
    private ContactsDetail selectContacts = null;

    /**
     * Created in initObject and shown only while an addTask request is in flight.
     */
    private WaitDialog waitDialog;

    @Override
    public int getLayoutID() {
        return R.layout.act_task_add;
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
        // getStringExtra returns null when the extra is absent, so both values are turned into ""
        // below and the fields always hold a string.
        customerID = getIntent().getStringExtra("customerID");
        customerName = getIntent().getStringExtra("ilCustomerName");
        if (customerID == null) {
            customerID = "";
        }
        if (customerName == null) {
            customerName = "";
        }
        userBase = AuthManager.getInstance(this).getUserBase();
        waitDialog = new WaitDialog(this);
        waitDialog.setText("正在更新");
    }

    @Override
    public void initData(@NonNull Bundle savedInstanceState) {
        super.initData(savedInstanceState);
        // Uses the customerName that initObject already normalised, so a screen opened without a
        // customer shows empty text.
        bslCustomerName.setText(customerName);
    }

    @Override
    public void initListener() {
        tvCancel.setOnClickListener(this);
        tvSave.setOnClickListener(this);
        bslCustomerName.setOnClickListener(this);
        contacts.setOnClickListener(this);
        important.setOnClickListener(this);
        startTime.setOnClickListener(this);
        remaind.setOnClickListener(this);
        // The subject field's right icon opens the preset subject list; onClick recognises it by
        // its id.
        subject.getRightIcon().setOnClickListener(this);

        // throttleFirst(2, SECONDS) passes the first click and drops further clicks for the next
        // two seconds, so a quick double tap sends one addTask request, not two.
        RxView.clicks(tvSave).throttleFirst(2, TimeUnit.SECONDS).subscribe(new Consumer<Object>() {
            @Override
            public void accept(@NonNull Object o) throws Exception {
                save();
            }
        });
    }


    @Override
    public void onClick(View v, int clickID) {
        // Each branch compares the clicked view's id; a click on a view with no branch does
        // nothing here.
        if (clickID == tvCancel.getId()) {
            finish();
        } else if (clickID == bslCustomerName.getId()) {
            Intent intent = new Intent(this, SelectCustomerActivity.class);
            // The current customerID is passed along; the result comes back under request code 0
            // in onActivityResult.
            intent.putExtra("customerID", customerID);
            intent.putExtra("open_add", true);
            intent.putExtra("select_hint", false);
            startActivityForResult(intent, 0);
        } else if (clickID == contacts.getId()) {
            Intent intent = new Intent(this, SelectContactsSimpleActivity.class);
            // Sends "" when no contact is chosen, plus the current customerID; the result comes
            // back under request code 100.
            intent.putExtra("selectContactsID", selectContacts == null ? "" : selectContacts.getId());
            intent.putExtra("customerID", customerID);
            startActivityForResult(intent, 100);
        } else if (clickID == important.getId()) {
            // The order matters: save maps "紧急" to "1" and any other non-empty text to "0", so
            // index 0 yields importance 0 and index 1 yields importance 1.
            final List<String> strings = new ArrayList<>();
            strings.add("普通");
            strings.add("紧急");
            ChoiceListDialog choiceListDialog = new ChoiceListDialog(this, strings);
            choiceListDialog.show();
            choiceListDialog.setOnChoiceListItemClickListener(new ChoiceListDialog.OnChoiceListItemClickListener() {
                @Override
                public void onListItemClick(int index) {
                    important.setText(strings.get(index));
                }
            });
        } else if (clickID == startTime.getId()) {
            // The date is picked first and the time picker opens only inside onDateSet; both start
            // at the current date and time, and the final year, month and day let the inner
            // listener build the text.
            Calendar now = Calendar.getInstance();
            DatePickerDialog dpd = DatePickerDialog.newInstance(
                    new DatePickerDialog.OnDateSetListener() {
                        @Override
                        public void onDateSet(DatePickerDialog view, final int year, final int monthOfYear, final int dayOfMonth) {
                            Calendar now = Calendar.getInstance();
                            // The false argument asks for 12-hour display, but onTimeSet still
                            // receives hourOfDay from 0 to 23.
                            TimePickerDialog tpd = TimePickerDialog.newInstance(new TimePickerDialog.OnTimeSetListener() {
                                        @Override
                                        public void onTimeSet(TimePickerDialog view, int hourOfDay, int minute, int second) {
                                            // The picker's month is zero-based, hence +1, and only
                                            // hour and minute are padded below 10; e.g.
                                            // monthOfYear 2, day 5, hour 9, minute 30 gives
                                            // "<year>-3-5 09:30".
                                            startTime.setText(year + "-" + (monthOfYear + 1) + "-" + dayOfMonth + " " + (hourOfDay/10>0?hourOfDay:("0"+hourOfDay)) + ":" + (minute/10>0?minute:("0"+minute)));
                                        }
                                    },
                                    now.get(Calendar.HOUR_OF_DAY),
                                    now.get(Calendar.MINUTE),
                                    false
                            );
                            tpd.vibrate(false);
                            tpd.setAccentColor(ContextCompat.getColor(TaskAddActivity.this, R.color.app_main_color));
                            tpd.setVersion(TimePickerDialog.Version.VERSION_2);
                            tpd.show(getFragmentManager(), "TaskStartTimeDate");
                        }
                    },
                    now.get(Calendar.YEAR),
                    now.get(Calendar.MONTH),
                    now.get(Calendar.DAY_OF_MONTH)
            );
            dpd.vibrate(false);
            dpd.setAccentColor(ContextCompat.getColor(TaskAddActivity.this, R.color.app_main_color));
            dpd.setVersion(DatePickerDialog.Version.VERSION_2);
            dpd.show(getFragmentManager(), "TaskStartTimeDate");
        } else if (clickID == remaind.getId()) {
            List<String> strings = new ArrayList<>();
            // Labels are taken from the values of remaindTimeData in its iteration order; save
            // turns the chosen label back into a value through getRemaindTimeSecond.
            for (int i = 0; i < DataSource.getInstance().remaindTimeData.size(); i++) {
                strings.add(DataSource.getInstance().remaindTimeData.values().toArray()[i].toString());
            }
            ChoiceListDialog choiceListDialog = new ChoiceListDialog(this, strings);
            choiceListDialog.show();
            // strings is not final, so a final reference is needed for the anonymous listener to
            // read it.
            final List<String> finalStrings = strings;
            choiceListDialog.setOnChoiceListItemClickListener(new ChoiceListDialog.OnChoiceListItemClickListener() {
                @Override
                public void onListItemClick(int index) {
                    remaind.setText(finalStrings.get(index));
                }
            });
        } else if (clickID == subject.getRightIcon().getId()) {
            // Choosing a preset replaces whatever text the subject field held.
            final List<String> strings = new ArrayList<String>();
            strings.add("建立客户信任关系");
            strings.add("了解客户基本信息");
            strings.add("挖掘客户需求并给出建议");
            strings.add("异议处理并促成下单");
            strings.add("维护客情关系");
            strings.add("状态回复");
            ChoiceListDialog choiceListDialog = new ChoiceListDialog(this, strings);
            choiceListDialog.show();
            choiceListDialog.setOnChoiceListItemClickListener(new ChoiceListDialog.OnChoiceListItemClickListener() {
                @Override
                public void onListItemClick(int index) {
                    subject.setText(strings.get(index));
                    // Moves the cursor to the end of the inserted subject so typing continues
                    // after it.
                    subject.getEditText().setSelection(strings.get(index).length());
                }
            });
        }
    }

    /**
     * Subject, customer, importance and start time are required and are checked in that order,
     * with one shared message for the first missing value. Contacts and reminder are optional.
     * Only when all four are present does it show waitDialog and enqueue addTask.
     */
    private void save() {

        String startTimeStr = startTime.getText();

        // A local copy that shadows the field for the rest of this method.
        String customerID = this.customerID;
        String importantNum = "";
        if (!TxtUtil.isEmpty(important.getText())) {
            // importantNum stays "" when nothing was picked, which fails the check below.
            importantNum = "紧急".equals(important.getText()) ? "1" : "0";
        }
        String contactsID = "";
        if (selectContacts != null) {
            contactsID = selectContacts.getId();
        }
        String subjectStr = subject.getText();

        // The reminder label is converted by DataSource; an unset reminder is not checked here.
        String remaindTimeNum = DataSource.getInstance().getRemaindTimeSecond(remaind.getText());

        if (TxtUtil.isEmpty(subjectStr)) {
            ToastUtil.releaseShow(TaskAddActivity.this, "请填写所有的必填项");
        } else if (TxtUtil.isEmpty(customerID)) {
            ToastUtil.releaseShow(TaskAddActivity.this, "请填写所有的必填项");
        } else if (TxtUtil.isEmpty(importantNum)) {
            ToastUtil.releaseShow(TaskAddActivity.this, "请填写所有的必填项");
        } else if (TxtUtil.isEmpty(startTimeStr)) {
            ToastUtil.releaseShow(TaskAddActivity.this, "请填写所有的必填项");
        } else {
            // The dialog is shown before enqueue, and each of the three callbacks dismisses it.
            waitDialog.show();
            Call<BaseResponse<Object>> call = appApi.addTask(userBase.getId(), customerID, startTimeStr, importantNum,
                    contactsID, subjectStr, remaindTimeNum,
                    TokenManager.getInstance(TaskAddActivity.this).getToken(), SignatureUtils.getSignature(this),
                    SignatureUtils.getTimeStamp(), SignatureUtils.APP_ID);

            // The two error overrides call super first, so NetProxyListener's own error handling
            // still runs before the dialog is dismissed.
            call.enqueue(new NetProxyListener<Object>(getALiveNetCallback()) {
                @Override
                public void onResponseSuccess(Call call, BaseResponse<Object> response) {
                    waitDialog.dismiss();
                    // Success closes the screen without setting a result for the caller.
                    finish();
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

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled picker is ignored, leaving the previous selection in place.
        if (resultCode == Activity.RESULT_OK) {
            if (requestCode == 0) {
                CustomerSearch selectCustomer = (CustomerSearch) data.getSerializableExtra("selectCustomer");
                customerID = selectCustomer.getId();
                customerName = selectCustomer.getName();
                bslCustomerName.setText(customerName);
                // A new customer clears the chosen contact so save cannot send a contact picked
                // under the previous customer.
                selectContacts = null;
                contacts.setText("");
            } else if (requestCode == 100) {
                // The contact is kept for save and is passed as selectContactsID the next time the
                // picker opens.
                selectContacts = (ContactsDetail) data.getSerializableExtra("selectContacts");
                contacts.setText(selectContacts.getName());
            }
        }
    }



}
