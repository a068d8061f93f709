/*
 * Lets the user build a list of contacts to invite to one meeting, then send the invitation in a
 * single request. The meeting id comes from the launching intent. Contacts are picked on
 * SelectContactsCommonActivity, whose result replaces selectList, and setList then refreshes the
 * list, its load layout and the picker label. selectList is the one list used by the adapter, the
 * long-click delete, the send button and the picker round trip. Sending joins the contact ids into
 * one comma-separated string, shows a wait dialog until the call ends, and closes the screen on
 * success.
 */
package net.torsania.crm.ui.activity.meeting;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Bind;

import custom.base.entity.ContactsDetail;
import custom.base.entity.base.BaseResponse;
import custom.base.utils.ToastUtil;
import custom.frame.ui.activity.BaseSlideActivity;
import custom.frame.ui.adapter.BaseRecyclerAdapter;
import custom.frame.ui.dialog.SimpleHintDialog;
import custom.frame.ui.dialog.listener.OnEnterClickListener;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import net.torsania.crm.R;
import net.torsania.crm.net.NetProxyListener;
import net.torsania.crm.ui.activity.contacts.SelectContactsCommonActivity;
import net.torsania.crm.ui.activity.contacts.data.CommonContactsSelectRecord;
import net.torsania.crm.ui.activity.meeting.adapter.SelectContactsBeInvitedAdapter;
import net.torsania.crm.ui.dialog.WaitDialog;
import net.torsania.crm.utils.auth.AuthManager;
import net.torsania.crm.utils.dot.DotUtils;
import net.torsania.crm.view.LoadLayout;
import net.torsania.crm.view.TitleNormal;

import retrofit2.Call;

public class BeInvitedListActivity extends BaseSlideActivity implements BaseRecyclerAdapter.OnItemClickListener<ContactsDetail> {

    @Bind(R.id.title)
    TitleNormal titleNormal;
    @Bind(R.id.act_be_invited_list_recyclerview)
    RecyclerView recyclerView;
    @Bind(R.id.act_be_invited_list_select_contacts)
    TextView tvSelectContacts;
    @Bind(R.id.act_be_invited_list_send)
    TextView tvSend;
    @Bind(R.id.loadlayout)
    LoadLayout loadLayout;

    private SelectContactsBeInvitedAdapter contactsAdapter;
    /**
     * Current invitees. This is the list object handed to the adapter's constructor, so the shown
     * code only changes it in place and never reassigns it.
     */
    List<ContactsDetail> selectList = new ArrayList<>();
    private WaitDialog waitDialog;
    /**
     * initObject overwrites this with the intent extra. getStringExtra returns null when the
     * launcher put no "meetingID", and sendInvited checks for that null.
     */
    private String meetingID = "";

    @Override
    public int getLayoutID() {
        return R.layout.act_be_invited_list;
    }

    @Override
    public void initView(@NonNull Bundle savedInstanceState) {
        super.initView(savedInstanceState);
        recyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        recyclerView.setItemAnimator(new DefaultItemAnimator());
    }

    @Override
    public void initObject(@NonNull Bundle savedInstanceState) {
        super.initObject(savedInstanceState);
        waitDialog = new WaitDialog(getActivity());
        CommonContactsSelectRecord.clearSelectContacts();
        meetingID = getIntent().getStringExtra("meetingID");
    }

    @Override
    public void initData(@NonNull Bundle savedInstanceState) {
        super.initData(savedInstanceState);
        // Sends one dot for this screen when it starts. onDestroy sends a second dot with the same
        // code plus the user id.
        DotUtils.getInstance().dot(appApi, this, "190011", "1");
        // initListener calls methods on contactsAdapter, so it depends on this assignment having
        // run first.
        contactsAdapter = new SelectContactsBeInvitedAdapter(selectList, appApi, this);
        recyclerView.setAdapter(contactsAdapter);
    }

    @Override
    public void initListener() {
        // The activity is the click listener for both text buttons and the title icon, and onClick
        // tells them apart by view id.
        tvSelectContacts.setOnClickListener(this);
        contactsAdapter.setOnItemClickListener(this);
        tvSend.setOnClickListener(this);
        titleNormal.setIcon1Listener(this);
        // A reload only re-renders the local selectList. No network request is made.
        loadLayout.setReloadListener(new LoadLayout.OnReloadListener() {
            @Override
            public void onReload() {
                setList();
            }
        });

        contactsAdapter.setOnItemLongClickListener(new BaseRecyclerAdapter.OnItemLongClickListener<ContactsDetail>() {
            @Override
            public void onItemLongClick(View v, final int position, ContactsDetail item) {
                SimpleHintDialog simpleHintDialog = new SimpleHintDialog(getActivity());
                simpleHintDialog.setContentString("删除此受邀人？”");
                simpleHintDialog.setOnEnterClickListener(new OnEnterClickListener() {
                    @Override
                    public void onEnter() {
                        // The label is recomputed from selectList's size after the delete call,
                        // and it drops the count when no entries are left.
                        contactsAdapter.deleteItemByAnim(position);
                        if (selectList.size() == 0) {
                            tvSelectContacts.setText("选择联系人");
                        } else {
                            tvSelectContacts.setText("选择联系人(" + selectList.size() + ")");
                        }
                    }
                });
                simpleHintDialog.show();
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    public void onItemClick(View v, int position, ContactsDetail item) {

    }

    @Override
    public void onClick(View v, int clickID) {
        if (clickID == tvSelectContacts.getId()) {
            Intent intent = new Intent(getActivity(), SelectContactsCommonActivity.class);
            // The cast holds because selectList is an ArrayList, which is Serializable. Request
            // code 100 must match the case in onActivityResult.
            intent.putExtra("select_list", (Serializable) selectList);
            startActivityForResult(intent, 100);
        } else if (clickID == tvSend.getId()) {
            // An empty or null selection only shows a toast, and no request is sent.
            if (selectList == null || selectList.isEmpty()) {
                ToastUtil.releaseShow(getActivity(), "请选择联系人");
            } else {
                //将选择的人的ID用逗号拼接起来
                String contacts = "";
                // A comma goes before every id except the first. For example, ids 5, 8 and 13 give
                // "5,8,13".
                for (int i = 0; i < selectList.size(); i++) {
                    if (i != 0) {
                        contacts += ",";
                    }
                    contacts += selectList.get(i).getId();
                }
                sendInvited(contacts);
            }
        } else if (clickID == titleNormal.getIcon1().getId()) {
            // Opens the send record list for this meeting, passing meetingID under the same extra
            // key this screen reads.
            Intent intent = new Intent(getActivity(), SendRecordListActivity.class);
            intent.putExtra("meetingID", meetingID);
            startActivity(intent);
        }
    }

    private void sendInvited(String contacts) {
        // With no meeting id nothing happens: no dialog, no request and no message.
        if (meetingID != null) {
            waitDialog.show();
            Call<BaseResponse<Object>> call = appApi.sendInvited(meetingID, contacts);
            // Every outcome dismisses the wait dialog. The three failure handlers call super
            // first, so the shared listener still does its own handling.
            call.enqueue(new NetProxyListener<Object>(getALiveNetCallback()) {
                @Override
                public void onResponseSuccess(Call call, BaseResponse<Object> response) {
                    waitDialog.dismiss();
                    ToastUtil.releaseShow(getActivity(), "发送邀请成功");
                    // Only a successful send closes the screen. On failure the screen and its
                    // selection remain.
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

    /**
     * Syncs the empty state and the button label with selectList. For example, 3 contacts give
     * "选择联系人(3)". The adapter is notified whether the list is empty or not.
     */
    private void setList() {
        if (selectList.size() == 0) {
            loadLayout.setStatus(3);
            contactsAdapter.notifyDataSetChanged();
            tvSelectContacts.setText("选择联系人");
        } else {
            loadLayout.setStatus(1);
            contactsAdapter.notifyDataSetChanged();
            tvSelectContacts.setText("选择联系人(" + selectList.size() + ")");
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // A cancelled picker leaves the selection unchanged, and so does a result without a list.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case 100:
                    List<ContactsDetail> list = (List<ContactsDetail>) data.getSerializableExtra("data");
                    if (list != null) {
                        // The contents are replaced in place rather than by assigning a new list,
                        // which keeps the object the adapter was built with.
                        selectList.clear();
                        selectList.addAll(list);
                        setList();
                    }
                    break;
            }
        }
    }

    @Override
    protected void onDestroy() {
        // Runs before super.onDestroy. It reads the signed-in user's id from AuthManager and sends
        // it with the same dot code used in initData.
        DotUtils.getInstance().dot(appApi, this, "190011", true, "1", AuthManager.getInstance(BeInvitedListActivity.this).getUserBase().getId());
        super.onDestroy();
    }
}
