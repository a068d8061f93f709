/*
 * Stand-in for the NetEase IM UI kit's one-to-one conversation screen
 * (com.netease.nim.uikit.business.session.activity.P2PMessageActivity): the stored messages of the
 * conversation (rows by MsgAdapter), a text box with a send button, and a button for each action of
 * the SessionCustomization. While it shows, received messages of this conversation are added and
 * count as read.
 */
package com.netease.nim.uikit.business.session.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.netease.nim.uikit.api.model.session.SessionCustomization;
import com.netease.nim.uikit.business.session.actions.BaseAction;
import com.netease.nim.uikit.business.session.module.Container;
import com.netease.nim.uikit.business.session.module.ModuleProxy;
import com.netease.nim.uikit.business.session.module.list.MsgAdapter;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.Observer;
import com.netease.nimlib.sdk.RequestCallback;
import com.netease.nimlib.sdk.msg.MessageBuilder;
import com.netease.nimlib.sdk.msg.MsgService;
import com.netease.nimlib.sdk.msg.MsgServiceObserve;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.netease.nimlib.sdk.msg.model.IMMessage;
import com.netease.nimlib.sdk.uinfo.UserService;
import com.netease.nimlib.sdk.uinfo.model.NimUserInfo;
import com.netease.nimlib.standin.LocalNim;

import java.util.ArrayList;
import java.util.List;

import net.torsania.crm.R;

public class P2PMessageActivity extends Activity implements ModuleProxy {

    private static final String EXTRA_ACCOUNT = "account";
    private static final String EXTRA_CUSTOMIZATION = "customization";

    private String account;
    private List<BaseAction> actions = new ArrayList<>();
    private RecyclerView messageList;
    private MsgAdapter adapter;
    private EditText input;

    public static void start(Context context, String account, SessionCustomization customization) {
        Intent intent = new Intent(context, P2PMessageActivity.class);
        intent.putExtra(EXTRA_ACCOUNT, account);
        intent.putExtra(EXTRA_CUSTOMIZATION, customization);
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.nim_message_activity);
        account = getIntent().getStringExtra(EXTRA_ACCOUNT);

        NimUserInfo user = NIMClient.getService(UserService.class).getUserInfo(account);
        ((TextView) findViewById(R.id.nim_message_title)).setText(
                user != null && !TextUtils.isEmpty(user.getName()) ? user.getName() : account);

        messageList = (RecyclerView) findViewById(R.id.nim_message_list);
        messageList.setLayoutManager(new LinearLayoutManager(this));
        // Every stored message of the conversation is loaded at once here, whereas the kit's
        // message list fetches history in pages as the user scrolls up.
        adapter = new MsgAdapter(messageList, LocalNim.get().queryMessages(account, SessionTypeEnum.P2P));
        messageList.setAdapter(adapter);
        scrollToBottom();

        input = (EditText) findViewById(R.id.nim_message_input);
        findViewById(R.id.nim_message_send).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String text = input.getText().toString().trim();
                if (text.length() > 0 && sendMessage(MessageBuilder.createTextMessage(account, SessionTypeEnum.P2P, text))) {
                    input.setText("");
                }
            }
        });
        initActions();
    }

    private void initActions() {
        SessionCustomization customization = (SessionCustomization) getIntent().getSerializableExtra(EXTRA_CUSTOMIZATION);
        if (customization != null && customization.actions != null) {
            actions = customization.actions;
        }
        Container container = new Container(this, account, SessionTypeEnum.P2P, this);
        LinearLayout bar = (LinearLayout) findViewById(R.id.nim_message_actions);
        for (int i = 0; i < actions.size(); i++) {
            final BaseAction action = actions.get(i);
            action.setContainer(container);
            action.setIndex(i);
            Button button = new Button(this);
            button.setText(action.getTitleId());
            if (action.getIconResId() != 0) {
                button.setCompoundDrawablesWithIntrinsicBounds(0, action.getIconResId(), 0, 0);
            }
            button.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    action.onClick();
                }
            });
            bar.addView(button, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1));
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        NIMClient.getService(MsgService.class).setChattingAccount(account, SessionTypeEnum.P2P);
        NIMClient.getService(MsgServiceObserve.class).observeReceiveMessage(incomingObserver, true);
    }

    @Override
    protected void onPause() {
        NIMClient.getService(MsgService.class).setChattingAccount(MsgService.MSG_CHATTING_ACCOUNT_NONE, SessionTypeEnum.None);
        NIMClient.getService(MsgServiceObserve.class).observeReceiveMessage(incomingObserver, false);
        super.onPause();
    }

    private final Observer<List<IMMessage>> incomingObserver = new Observer<List<IMMessage>>() {
        @Override
        public void onEvent(List<IMMessage> messages) {
            for (IMMessage m : messages) {
                if (m.getSessionType() == SessionTypeEnum.P2P && account.equals(m.getSessionId())) {
                    adapter.getData().add(m);
                    adapter.notifyItemInserted(adapter.getItemCount() - 1);
                }
            }
            scrollToBottom();
        }
    };

    @Override
    public boolean sendMessage(final IMMessage message) {
        adapter.getData().add(message);
        adapter.notifyItemInserted(adapter.getItemCount() - 1);
        scrollToBottom();
        NIMClient.getService(MsgService.class).sendMessage(message, false).setCallback(new RequestCallback<Void>() {
            @Override
            public void onSuccess(Void param) {
                refresh(message);
            }

            @Override
            public void onFailed(int code) {
                refresh(message);
            }

            @Override
            public void onException(Throwable exception) {
                refresh(message);
            }
        });
        return true;
    }

    private void refresh(IMMessage message) {
        int index = adapter.getData().indexOf(message);
        if (index >= 0) {
            adapter.notifyItemChanged(index);
        }
    }

    private void scrollToBottom() {
        if (adapter.getItemCount() > 0) {
            messageList.scrollToPosition(adapter.getItemCount() - 1);
        }
    }

    /**
     * Results for request codes made by BaseAction.makeRequestCode go back to that action.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        int index = (requestCode >> 8) - 1;
        if (index >= 0 && index < actions.size()) {
            actions.get(index).onActivityResult(requestCode & 0xff, resultCode, data);
        }
    }
}
