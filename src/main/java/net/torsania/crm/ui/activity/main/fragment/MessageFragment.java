/*
 * Builds the message tab: up to two server-fed rows (income reminder and XYD updates) followed by
 * one row per IM recent contact. It also reports the summed unread count to an optional listener.
 * showMessages is the only place the list is rebuilt; it runs on IM recent-contact events, after
 * each successful server answer, and on requestMessages, which initData and onFragmentResume call.
 * Broadcasts for income or XYD updates re-request just that row. messageList and contactList are
 * rebuilt together so that the IM rows and the contacts line up index for index.
 */
package net.torsania.crm.ui.activity.main.fragment;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.netease.nim.uikit.api.NimUIKit;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.Observer;
import com.netease.nimlib.sdk.msg.MsgService;
import com.netease.nimlib.sdk.msg.MsgServiceObserve;
import com.netease.nimlib.sdk.msg.model.RecentContact;
import com.netease.nimlib.sdk.uinfo.UserService;
import com.netease.nimlib.sdk.uinfo.model.NimUserInfo;

import custom.base.entity.base.BaseResponse;
import custom.base.entity.income.IncomeMessage;
import custom.base.entity.xyd.XYDDynamicNum;
import custom.base.utils.BroadcastUtil;
import custom.base.utils.TxtUtil;
import custom.frame.http.SignatureUtils;
import custom.frame.http.TokenManager;
import custom.frame.ui.adapter.BaseRecyclerAdapter;
import custom.frame.ui.fragment.BaseFragment;

import java.util.ArrayList;
import java.util.List;

import net.torsania.crm.R;
import net.torsania.crm.net.NetProxyListener;
import net.torsania.crm.ui.activity.income.IncomeListActivity;
import net.torsania.crm.ui.activity.message.adapter.MessageAdapter;
import net.torsania.crm.ui.activity.message.entity.CommonMessage;
import net.torsania.crm.ui.activity.message.entity.NimMessage;
import net.torsania.crm.ui.activity.xyd.XydMessageActivity;
import net.torsania.crm.ui.decoration.DecorationLine;
import net.torsania.crm.utils.auth.AuthManager;
import net.torsania.crm.view.LoadLayout;

import retrofit2.Call;

/**
 * 消息：收款提醒、信用鸽动态两行和云信最近会话列表，未读总数通过监听交给主页的气泡
 */
public class MessageFragment extends BaseFragment implements BaseRecyclerAdapter.OnItemClickListener<CommonMessage> {

    /**
     * Implemented by the host to show the total unread count; it is called at the end of each
     * showMessages.
     */
    public interface OnUnreadTotalNumListener {
        void onUnreadTotalNum(int num);
    }

    private RecyclerView recyclerView;
    private LoadLayout loadLayout;

    /**
     * Backing list of the adapter, cleared and refilled in place so the adapter's reference stays
     * valid.
     */
    private List<CommonMessage> messageList = new ArrayList<>();
    /** The conversation behind each IM row, in the same order as those rows (after the income and XYD rows). */
    private List<RecentContact> contactList = new ArrayList<>();
    /** The income reminder and XYD updates rows, null until the server has answered. */
    private CommonMessage incomeMessage;
    private CommonMessage xydMessage;
    private MessageAdapter messageAdapter;
    private OnUnreadTotalNumListener onUnreadTotalNumListener;

    /**
     * The event payload is ignored; any change makes showMessages re-query and rebuild the whole
     * list.
     */
    private Observer<List<RecentContact>> recentContactObserver = new Observer<List<RecentContact>>() {
        @Override
        public void onEvent(List<RecentContact> recentContacts) {
            showMessages();
        }
    };

    public void setOnUnreadTotalNumListener(OnUnreadTotalNumListener onUnreadTotalNumListener) {
        this.onUnreadTotalNumListener = onUnreadTotalNumListener;
    }

    @Override
    public int getLayoutID() {
        return R.layout.fragment_message;
    }

    @Override
    public void initView(@NonNull View view, @NonNull Bundle savedInstanceState) {
        super.initView(view, savedInstanceState);
        recyclerView = (RecyclerView) view.findViewById(R.id.fragment_message_recyclerview);
        loadLayout = (LoadLayout) view.findViewById(R.id.loadlayout);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false));
        recyclerView.addItemDecoration(new DecorationLine(LinearLayoutManager.VERTICAL));
    }

    @Override
    public void initData(@NonNull Bundle savedInstanceState) {
        messageAdapter = new MessageAdapter(messageList);
        recyclerView.setAdapter(messageAdapter);
        // The matching false call in onDestroy unregisters this observer.
        NIMClient.getService(MsgServiceObserve.class).observeRecentContact(recentContactObserver, true);
        requestMessages();

        //工资条、信用鸽前端推送广播
        BroadcastUtil.getInstance().registerReceiver(getActivity(), "net.torsania.crm.INCOME_UPDATE", incomeUpdate);
        BroadcastUtil.getInstance().registerReceiver(getActivity(), "net.torsania.crm.XYD_UPDATE", xydUpdate);
    }

    @Override
    public void initListener() {
        messageAdapter.setOnItemClickListener(this);
    }

    @Override
    public void onFragmentResume() {
        super.onFragmentResume();
        // Reloads whenever the tab becomes the primary page again, so unread counts changed
        // elsewhere show up.
        requestMessages();
    }

    @Override
    public void onDestroy() {
        // Stops recent-contact events so that showMessages is not called after the fragment is
        // destroyed.
        NIMClient.getService(MsgServiceObserve.class).observeRecentContact(recentContactObserver, false);
        getActivity().unregisterReceiver(incomeUpdate);
        getActivity().unregisterReceiver(xydUpdate);
        super.onDestroy();
    }

    BroadcastReceiver incomeUpdate = new BroadcastReceiver() {

        @Override
        public void onReceive(Context context, Intent intent) {
            requestIncomeMessage();
        }
    };

    BroadcastReceiver xydUpdate = new BroadcastReceiver() {

        @Override
        public void onReceive(Context context, Intent intent) {
            requestXydMessage();
        }
    };

    @Override
    public void onItemClick(View v, int position, CommonMessage item) {
        // Types 2 and 3 are the income and XYD rows; every other type is treated as an IM row.
        switch (item.getType()) {
            case 2:
                startActivity(IncomeListActivity.class);
                break;
            case 3:
                startActivity(XydMessageActivity.class);
                break;
            // The subtracted term is the number of server rows ahead of the IM rows. With both
            // server rows present and 5 contacts, messageList has 7 rows, so position 4 maps to
            // contact 4 - (7 - 5) = 2.
            default:
                // The IM rows follow the income and XYD rows.
                NimUIKit.startP2PSession(getActivity(),
                        contactList.get(position - (messageList.size() - contactList.size())).getContactId());
                break;
        }
    }

    /**
     * 显示消息列表，并向服务器要收款提醒和信用鸽动态
     */
    private void requestMessages() {
        // Returns when called before initData has created the adapter.
        if (messageAdapter == null) {
            return;
        }
        // Shows the IM rows and any server rows kept from earlier answers at once, without waiting
        // for the two requests.
        showMessages();
        requestIncomeMessage();
        requestXydMessage();
    }

    private void requestIncomeMessage() {
        // Sends the staff id with the token, signature, timestamp and app id; the XYD request
        // sends the same values without the staff id.
        Call<BaseResponse<IncomeMessage>> call = appApi.getIncomeDynamicNum(
                AuthManager.getInstance(getContext()).getUserBase().getStaffid(),
                TokenManager.getInstance(getContext()).getToken(), SignatureUtils.getSignature(getContext()),
                SignatureUtils.getTimeStamp(), SignatureUtils.APP_ID);
        // Only onResponseSuccess is overridden here; a null data body leaves incomeMessage as it
        // was.
        addRequestCall(call, new NetProxyListener<IncomeMessage>(getALiveNetCallback()) {
            @Override
            public void onResponseSuccess(Call call, BaseResponse<IncomeMessage> response) {
                IncomeMessage income = response.getData();
                if (income != null) {
                    // dateline is treated as seconds and scaled to milliseconds, so 1500000000
                    // becomes 1500000000000, matching the milliseconds used by the IM rows.
                    incomeMessage = new CommonMessage().setType(2).setTitle(income.getTitle())
                            .setContent(income.getContent()).setTime(TxtUtil.getLong(income.getDateline()) * 1000)
                            .setNotReadCount(TxtUtil.getInteger(income.getNum()));
                    showMessages();
                }
            }
        });
    }

    private void requestXydMessage() {
        Call<BaseResponse<XYDDynamicNum>> call = appApi.getXydDynamicNum(
                TokenManager.getInstance(getContext()).getToken(), SignatureUtils.getSignature(getContext()),
                SignatureUtils.getTimeStamp(), SignatureUtils.APP_ID);
        addRequestCall(call, new NetProxyListener<XYDDynamicNum>(getALiveNetCallback()) {
            @Override
            public void onResponseSuccess(Call call, BaseResponse<XYDDynamicNum> response) {
                XYDDynamicNum xyd = response.getData();
                if (xyd != null) {
                    // created is likewise seconds scaled to milliseconds; a null body leaves
                    // xydMessage unchanged.
                    xydMessage = new CommonMessage().setType(3).setTitle(xyd.getTitle())
                            .setContent(xyd.getContent()).setTime(TxtUtil.getLong(xyd.getCreated()) * 1000)
                            .setNotReadCount(TxtUtil.getInteger(xyd.getNum()));
                    showMessages();
                }
            }
        });
    }

    /**
     * 收款提醒、信用鸽两行加上读取的最近会话，生成消息列表
     */
    private void showMessages() {
        if (messageAdapter == null) {
            return;
        }
        // Queries the recent contacts synchronously on the calling thread.
        List<RecentContact> contacts = NIMClient.getService(MsgService.class).queryRecentContactsBlock();
        messageList.clear();
        contactList.clear();
        // The IM SDK's total unread count is the starting sum, and each present server row adds
        // its own count. For example, 4 IM unread plus income 2 plus XYD 1 reports 7.
        int unread = NIMClient.getService(MsgService.class).getTotalUnreadCount();
        // Income always comes before XYD when both exist; a row whose server answer has not
        // arrived yet is null and skipped.
        for (CommonMessage message : new CommonMessage[]{incomeMessage, xydMessage}) {
            if (message != null) {
                messageList.add(message);
                unread += message.getNotReadCount();
            }
        }
        if (contacts != null) {
            UserService userService = NIMClient.getService(UserService.class);
            for (RecentContact contact : contacts) {
                // User info is preferred when the SDK has it; otherwise the row falls back to the
                // contact's fromNick and its extension, and has no avatar.
                NimUserInfo userInfo = userService.getUserInfo(contact.getContactId());
                NimMessage nimMessage = new NimMessage()
                        .setName(userInfo != null ? userInfo.getName() : contact.getFromNick())
                        .setAvatar(userInfo != null ? userInfo.getAvatar() : null)
                        .setExtensionMap(userInfo != null ? userInfo.getExtensionMap() : contact.getExtension())
                        .setContent(contact.getContent())
                        .setTime(contact.getTime())
                        .setUnreadCount(contact.getUnreadCount())
                        .setAttachment(contact.getAttachment());
                // IM rows get type 1 and copy the contact's time onto the row itself.
                messageList.add(new CommonMessage().setType(1).setNimMessage(nimMessage).setTime(contact.getTime()));
                // Added in the same pass as its row, so that onItemClick can map a row back to its
                // contact.
                contactList.add(contact);
            }
        }
        messageAdapter.notifyDataSetChanged();
        // An empty list, meaning no contacts and no server rows yet, selects status 3 instead of
        // 1.
        loadLayout.setStatus(messageList.size() == 0 ? 3 : 1);
        if (onUnreadTotalNumListener != null) {
            onUnreadTotalNumListener.onUnreadTotalNum(unread);
        }
    }
}
