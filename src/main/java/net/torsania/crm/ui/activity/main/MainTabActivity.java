package net.torsania.crm.ui.activity.main;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.PersistableBundle;
import android.support.annotation.NonNull;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.content.ContextCompat;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;

import cn.jpush.android.api.JPushInterface;

import custom.base.entity.base.UserBase;
import custom.base.log.MLog;
import custom.base.utils.ToastUtil;
import custom.frame.ui.activity.BaseActivity;

import net.torsania.crm.R;
import net.torsania.crm.ui.activity.SelectAddActivity;
import net.torsania.crm.ui.activity.main.fragment.HomeFragment;
import net.torsania.crm.ui.activity.main.fragment.MessageFragment;
import net.torsania.crm.ui.activity.main.fragment.MyFragment;
import net.torsania.crm.ui.activity.main.fragment.XYDFragment;
import net.torsania.crm.utils.EmojUtils;
import net.torsania.crm.utils.auth.AuthManager;

import q.rorbin.badgeview.QBadgeView;

/**
 * Hosts four tab fragments in one container. A switch hides every created fragment, then adds or
 * shows the chosen one, so the fragments stay alive between switches.
 */
public class MainTabActivity extends BaseActivity {

    @Bind(R.id.act_main_home)
    LinearLayout llHome;// 首页

    @Bind(R.id.act_main_message)
    RelativeLayout llMessage;// 消息

    @Bind(R.id.act_main_contacts_list)
    LinearLayout llContactsList;    // 通讯录

    @Bind(R.id.act_main_my)
    LinearLayout llMy;    // 我的

    @Bind(R.id.act_main_home_text)
    TextView tvHome;// 首页

    @Bind(R.id.act_main_message_text)
    TextView tvMessage;// 消息

    @Bind(R.id.act_main_contacts_list_text)
    TextView tvContacts;// 通讯录

    @Bind(R.id.act_main_my_text)
    TextView tvMy;// 我的

    @Bind(R.id.act_main_tab_add)
    ImageView ivAdd;// 添加

    private FragmentManager fragmentManager;

    /**
     * Each tab method overwrites this field with a new transaction and commits it once before
     * returning.
     */
    private FragmentTransaction transaction;

    HomeFragment homeFragment;// 首页

    XYDFragment xydFragment;

    MessageFragment messageFragment;// 消息

    MyFragment myFragment;// 我的

    private UserBase userBase;

    //接受未读消息的广播
    UnReadMessageRecivier unReadMessageRecivier = null;
    //消息fragment的QBadgeView
    QBadgeView messageQBadgeView = null;

    @Override
    public int getLayoutID() {
        return R.layout.act_main_tab;
    }

    @Override
    public void initView(@NonNull Bundle savedInstanceState) {
        super.initView(savedInstanceState);

        initTab();
        initUnreadView();

    }

    @Override
    protected void onResume() {
        super.onResume();

    }

    @Override
    public void initObject(@NonNull Bundle savedInstanceState) {
        super.initObject(savedInstanceState);

        userBase = AuthManager.getInstance(this).getUserBase();

        String registrationID = JPushInterface.getRegistrationID(getApplicationContext());

        MLog.testE("极光id->  " + registrationID);

    }

    @Override
    public void initData(@NonNull Bundle savedInstanceState) {
        super.initData(savedInstanceState);


        EmojUtils.initCustomEmoji();
    }

    @Override
    public void initListener() {
        llHome.setOnClickListener(this);
        llMessage.setOnClickListener(this);
        llContactsList.setOnClickListener(this);
        llMy.setOnClickListener(this);
        ivAdd.setOnClickListener(this);
    }


    @Override
    public void onClick(View view, int clickID) {
        if (clickID == llHome.getId()) {
            tabHome();
        } else if (clickID == llMessage.getId()) {
            tabMessage();
        } else if (clickID == llContactsList.getId()) {
            tabXYDList();
        } else if (clickID == llMy.getId()) {
            tabMy();
        } else if (clickID == ivAdd.getId()) {
            Intent intent = new Intent(getActivity(), SelectAddActivity.class);
            startActivity(intent);
            overridePendingTransition(R.anim.keep, R.anim.keep);
        }
    }

    //页面初始化
    private void initTab() {
        fragmentManager = getSupportFragmentManager();
        transaction = fragmentManager.beginTransaction();

        // Each tab is opened once, in this order, so that all four fragments are created up front.
        // Home comes last, so it ends up shown and selected. After this, switches take the show
        // branch.
        tabMy();
        tabXYDList();
        tabMessage();
        tabHome();
    }

    //首页
    private void tabHome() {

        // A committed FragmentTransaction cannot be committed again, so every switch begins a new
        // one.
        transaction = fragmentManager.beginTransaction();
        hideAll(transaction);

        // The first visit adds the fragment. Later visits show it and call onFragmentResume,
        // because hide and show do not run the fragment's own onResume.
        if (homeFragment == null) {
            homeFragment = new HomeFragment();
            transaction.add(R.id.act_main_tab_frameLayout, homeFragment);
        } else {
            transaction.show(homeFragment);
            homeFragment.onFragmentResume();
        }

        transaction.commit();
        selectTab(0);
    }

    //消息
    private void tabMessage() {

        transaction = fragmentManager.beginTransaction();
        hideAll(transaction);
        if (messageFragment == null) {
            messageFragment = new MessageFragment();
            // messageQBadgeView is created by initUnreadView only after initTab returns. This
            // callback works because commit is asynchronous and the fragment starts later.
            messageFragment.setOnUnreadTotalNumListener(new MessageFragment.OnUnreadTotalNumListener() {
                @Override
                public void onUnreadTotalNum(int num) {
                    messageQBadgeView.setBadgeNumber(num);
                }
            });
            transaction.add(R.id.act_main_tab_frameLayout, messageFragment);
        } else {
            transaction.show(messageFragment);
            messageFragment.onFragmentResume();
        }

        transaction.commit();
        selectTab(1);
    }

    // 通讯录
    private void tabXYDList() {

        transaction = fragmentManager.beginTransaction();
        hideAll(transaction);
        if (xydFragment == null) {
            xydFragment = new XYDFragment();
            transaction.add(R.id.act_main_tab_frameLayout, xydFragment);
        } else {
            transaction.show(xydFragment);
            xydFragment.onFragmentResume();
        }
        transaction.commit();
        selectTab(2);
    }

    //我的
    private void tabMy() {
        transaction = fragmentManager.beginTransaction();
        hideAll(transaction);
        if (myFragment == null) {
            myFragment = new MyFragment();
            transaction.add(R.id.act_main_tab_frameLayout, myFragment);
        } else {
            transaction.show(myFragment);
            myFragment.onFragmentResume();
        }

        transaction.commit();
        selectTab(3);
    }


    /**
     * The null checks let this run while some fragments don't exist yet, as during initTab.
     */
    private void hideAll(FragmentTransaction transaction) {
        if (homeFragment != null) {
            transaction.hide(homeFragment);
        }
        if (messageFragment != null) {
            transaction.hide(messageFragment);

        }
        if (xydFragment != null) {
            transaction.hide(xydFragment);
        }

        if (myFragment != null) {
            transaction.hide(myFragment);
        }
    }


    /**
     * Indexes must match the callers: 0 home, 1 message, 2 contacts, 3 my. Any other value changes
     * nothing.
     */
    private void selectTab(int index) {
        switch (index) {
            case 0:

                llHome.setSelected(true);
                llMessage.setSelected(false);
                llContactsList.setSelected(false);
                llMy.setSelected(false);

                tvHome.setTextColor(ContextCompat.getColor(MainTabActivity.this, R.color.app_main_color));
                tvMessage.setTextColor(ContextCompat.getColor(MainTabActivity.this, R.color.app_title_main));
                tvContacts.setTextColor(ContextCompat.getColor(MainTabActivity.this, R.color.app_title_main));
                tvMy.setTextColor(ContextCompat.getColor(MainTabActivity.this, R.color.app_title_main));

                break;
            case 1:
                llHome.setSelected(false);
                llMessage.setSelected(true);
                llContactsList.setSelected(false);
                llMy.setSelected(false);

                tvHome.setTextColor(ContextCompat.getColor(MainTabActivity.this, R.color.app_title_main));
                tvMessage.setTextColor(ContextCompat.getColor(MainTabActivity.this, R.color.app_main_color));
                tvContacts.setTextColor(ContextCompat.getColor(MainTabActivity.this, R.color.app_title_main));
                tvMy.setTextColor(ContextCompat.getColor(MainTabActivity.this, R.color.app_title_main));

                break;
            case 2:
                llHome.setSelected(false);
                llMessage.setSelected(false);
                llContactsList.setSelected(true);
                llMy.setSelected(false);

                tvHome.setTextColor(ContextCompat.getColor(MainTabActivity.this, R.color.app_title_main));
                tvMessage.setTextColor(ContextCompat.getColor(MainTabActivity.this, R.color.app_title_main));
                tvContacts.setTextColor(ContextCompat.getColor(MainTabActivity.this, R.color.app_main_color));
                tvMy.setTextColor(ContextCompat.getColor(MainTabActivity.this, R.color.app_title_main));

                break;
            case 3:
                llHome.setSelected(false);
                llMessage.setSelected(false);
                llContactsList.setSelected(false);
                llMy.setSelected(true);

                tvHome.setTextColor(ContextCompat.getColor(MainTabActivity.this, R.color.app_title_main));
                tvMessage.setTextColor(ContextCompat.getColor(MainTabActivity.this, R.color.app_title_main));
                tvContacts.setTextColor(ContextCompat.getColor(MainTabActivity.this, R.color.app_title_main));
                tvMy.setTextColor(ContextCompat.getColor(MainTabActivity.this, R.color.app_main_color));
                break;
        }
    }

    /**
     * 初始化消息未读数的气泡显示
     */
    private void initUnreadView() {
        // The badge is attached to the message tab and starts at zero. MessageFragment's callback
        // updates it later.
        messageQBadgeView = new QBadgeView(this);
        messageQBadgeView.bindTarget(llMessage);
        messageQBadgeView.setBadgeNumber(0);
        messageQBadgeView.setShowShadow(false);
        messageQBadgeView.setExactMode(false);
    }


    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // A back press more than 2000 ms after the last one shows a toast and records the time. A
        // second press within 2000 ms finishes the activity. For example, presses at 0 and 1500 ms
        // finish it, but presses at 0 and 2500 ms toast twice. Returning true stops the default
        // back handling.
        if ((keyCode == KeyEvent.KEYCODE_BACK) && (event.getAction() == KeyEvent.ACTION_DOWN)) {
            if ((System.currentTimeMillis() - exitTime) > 2000) {
                ToastUtil.releaseShow(getApplicationContext(), "再按一次退出程序");
                exitTime = System.currentTimeMillis();
            } else {
                finish();
            }
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * The body is empty and super is not called, so this two-argument variant stores nothing. The
     * one-argument onSaveInstanceState is not overridden.
     */
    @Override
    public void onSaveInstanceState(Bundle outState, PersistableBundle outPersistentState) {
    }

    /**
     * This starts at 0, so the current millis are far above 2000 and the first back press always
     * shows the toast.
     */
    private long exitTime = 0;

    @Override
    protected void onDestroy() {

        super.onDestroy();

        // unregisterReceiver throws for a receiver that is not registered. The null check skips
        // the call when no receiver object was created.
        if (unReadMessageRecivier != null) {
            //注销广播
            unregisterReceiver(unReadMessageRecivier);
        }

    }

    class UnReadMessageRecivier extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {

        }
    }
}
