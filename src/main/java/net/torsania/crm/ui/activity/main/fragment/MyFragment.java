/*
 * Shows the signed-in user's profile, an online/out switch and the local cache size, links to
 * reminder, feedback and about screens, and handles logout. User details are read from AuthManager
 * on every resume and whenever the status-update broadcast arrives, both through initUserData,
 * which sets the switch without firing its listener. Toggling the switch sends the new state
 * through UserStatusUtils, and statusChanging blocks further toggles while a request is pending;
 * on error the switch is flipped back. The cache size is counted on an io thread only after
 * storage permission is granted. Logout calls the server, then clears auth and restarts at the
 * login screen.
 */
package net.torsania.crm.ui.activity.main.fragment;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.TextView;

import butterknife.Bind;

import com.kyleduo.switchbutton.SwitchButton;
import com.tbruyelle.rxpermissions2.RxPermissions;
import com.umeng.analytics.MobclickAgent;

import custom.base.entity.base.BaseResponse;
import custom.base.entity.base.UserBase;
import custom.base.utils.BroadcastUtil;
import custom.base.utils.ToastUtil;
import custom.base.utils.TxtUtil;
import custom.frame.http.SignatureUtils;
import custom.frame.http.TokenManager;
import custom.frame.http.listener.ResponseListener;
import custom.frame.ui.activity.AppManager;
import custom.frame.ui.dialog.SimpleHintDialog;
import custom.frame.ui.dialog.listener.OnEnterClickListener;
import custom.frame.ui.fragment.BaseFragment;
import custom.widgets.image.PortraitCornersImageView;
import custom.widgets.ripples.RippleRelativeLayout;
import custom.widgets.ripples.RippleTextView;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import net.torsania.crm.R;
import net.torsania.crm.ui.activity.AboutOurActivity;
import net.torsania.crm.ui.activity.FeedbackActivity;
import net.torsania.crm.ui.activity.LoginActivity;
import net.torsania.crm.ui.activity.RemindInfoActivity;
import net.torsania.crm.ui.dialog.WaitDialog;
import net.torsania.crm.utils.CacheUtils;
import net.torsania.crm.utils.auth.AuthManager;
import net.torsania.crm.utils.auth.UserStatusUtils;
import net.torsania.crm.utils.auth.callback.OnUserStatusChangeListener;
import net.torsania.crm.utils.dot.DotUtils;

import retrofit2.Call;

/**
 * 个人中心
 */
public class MyFragment extends BaseFragment {

    @Bind(R.id.act_my_exit_login)
    RippleTextView rbtnExitLogin;

    //个人信息UI
    @Bind(R.id.act_my_portrait)
    PortraitCornersImageView ivPortrait;
    @Bind(R.id.act_my_name)
    TextView tvName;
    @Bind(R.id.act_my_nameen)
    TextView tvNameEN;
    @Bind(R.id.act_my_position)
    TextView tvPosition;
    @Bind(R.id.act_my_department)
    TextView tvDepartment;

    //在线状态
    @Bind(R.id.act_my_status_switch)
    SwitchButton sbStatusSwitch;
    @Bind(R.id.act_my_status)
    TextView tvStatus;

    //提醒
    @Bind(R.id.act_my_remaind)
    RippleRelativeLayout rlRemain;

    //清除缓存
    @Bind(R.id.act_my_clear_cache)
    RippleRelativeLayout rlClearCache;
    @Bind(R.id.act_my_cache_size)
    TextView tvCacheSize;

    //意见反馈
    @Bind(R.id.act_my_feedback)
    RippleRelativeLayout rlFeedback;

    //关于我们
    @Bind(R.id.act_my_about_our)
    RippleRelativeLayout rlAboutOur;

    /**
     * Latest user details from AuthManager, refreshed by initUserData. The status request and the
     * logout call both read from it, so it must be loaded before either of them runs.
     */
    private UserBase userBase;
    /**
     * Kept in a field so that onDestroy can dismiss the logout progress dialog if the screen goes
     * away while the request is pending.
     */
    private WaitDialog waitDialog;

    @Override
    public int getLayoutID() {
        return R.layout.fragment_my;
    }

    @Override
    public void initObject(@NonNull Bundle savedInstanceState) {

    }

    @Override
    public void onFragmentResume() {
        // Visibility changes from the host go through the same reload as a normal resume.
        onResume();
    }

    /**
     * Each return to this screen reloads user details from AuthManager and recounts the cache
     * size unless storage access was refused, so changes made elsewhere show up.
     */
    @Override
    public void onResume() {
        super.onResume();
        initUserData();
        if(!storageDenied){
            clacCacheSize();
        }
    }

    @Override
    public void initData(@NonNull Bundle savedInstanceState) {
        super.initData(savedInstanceState);
        // Records tracking event 90001 for this user on the first data load. onDestroy sends the
        // same code with an extra true argument.
        DotUtils.getInstance().dot(appApi, getActivity(), "90001", "1", AuthManager.getInstance(getActivity()).getUserBase().getId());
        //注册监听用户状态改变广播
        BroadcastUtil.getInstance().registerReceiver(getActivity(), "net.torsania.crm.update_user_status", userStatusReceiver);
    }

    @Override
    public void initListener() {
        rbtnExitLogin.setOnClickListener(this);
        rlRemain.setOnClickListener(this);
        rlClearCache.setOnClickListener(this);
        rlFeedback.setOnClickListener(this);
        rlAboutOur.setOnClickListener(this);
        // A plain click on the switch is used in onClick only for tracking. The real status change
        // is driven by the checked-change listener below.
        sbStatusSwitch.setOnClickListener(this);

        sbStatusSwitch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // statusChanging stays true until a callback of the request runs. A second toggle
                // while a request is in flight therefore falls to the else branch and is undone.
                if(!statusChanging){
                    statusChanging = true;
                    tvStatus.setText("请求中");
                    if(getActivity() != null){
                        UserStatusUtils statusUtils = new UserStatusUtils();
                        // The requested state is read back from the switch itself and sent
                        // together with the current userBase.
                        statusUtils.updateUserStatus(appApi, getActivity(), userBase, sbStatusSwitch.isChecked(), new OnUserStatusChangeListener() {
                            @Override
                            public void onStatusChange(boolean isOnline) {
                                if(getActivity() != null){
                                    // The label follows the switch: checked shows 在线, unchecked
                                    // shows 外出.
                                    tvStatus.setText(sbStatusSwitch.isChecked() ? "在线" : "外出");
                                    statusChanging = false;
                                }
                            }

                            @Override
                            public void onError(Throwable t) {
                                if(getActivity() != null){
                                    statusChanging = false;
                                    // Flips the switch back to its state before the toggle without
                                    // firing this listener, so no new request starts. The label is
                                    // then set from the restored state.
                                    sbStatusSwitch.setCheckedNoEvent(sbStatusSwitch.isChecked() ? false : true);
                                    tvStatus.setText(sbStatusSwitch.isChecked() ? "在线" : "外出");
                                }
                            }
                        });
                    }
                }else{
                    // Silently undoes a toggle made while busy. For example, if the switch went to
                    // checked, it returns to unchecked, and the pending request's callback sets
                    // the label.
                    sbStatusSwitch.setCheckedNoEvent(!isChecked);
                }
            }
        });
    }

    @Override
    public void onClick(View v, int clickID) {
        // Logout asks for confirmation first, and only the dialog's enter button calls exitLogin.
        if(clickID == rbtnExitLogin.getId()){//退出登陆
            SimpleHintDialog simpleHintDialog = new SimpleHintDialog(getActivity());
            simpleHintDialog.setEnterBtnTxt("退出登录");
            simpleHintDialog.setContentString("是否确定退出登录？");
            simpleHintDialog.setOnEnterClickListener(new OnEnterClickListener() {
                @Override
                public void onEnter() {
                    exitLogin();
                }
            });
            simpleHintDialog.show();
        }else if(clickID == rlRemain.getId()){//提醒
            startActivity(RemindInfoActivity.class);
        }else if(clickID == rlClearCache.getId()){//清除缓存
            SimpleHintDialog hintDialog = new SimpleHintDialog(getActivity());
            hintDialog.setContentString("是否确定清除本地缓存？");
            hintDialog.setCanceledOnTouchOutside(true);
            hintDialog.setOnEnterClickListener(new OnEnterClickListener() {
                @Override
                public void onEnter() {
                    // Clearing and recounting run only when both storage permissions are granted;
                    // if they are refused, only a toast is shown.
                    RxPermissions rxPermissions = new RxPermissions(getActivity());
                    rxPermissions.request("android.permission.WRITE_EXTERNAL_STORAGE", "android.permission.READ_EXTERNAL_STORAGE").subscribe(new Consumer<Boolean>() {
                        @Override
                        public void accept(@io.reactivex.annotations.NonNull Boolean aBoolean) throws Exception {
                            if(aBoolean){
                                // The recount after clearing requests permission again inside
                                // clacCacheSize and resets storageDenied from that result.
                                CacheUtils.clearCache();
                                clacCacheSize();
                                ToastUtil.releaseShow(getActivity(), "清除缓存成功");
                            }else{
                                ToastUtil.releaseShow(getActivity(), "没有存储权限无法读取缓存");
                            }
                        }
                    });
                }
            });
            hintDialog.show();
        }else if(clickID == rlFeedback.getId()){//意见反馈
            startActivity(FeedbackActivity.class);
        }else if(clickID == rlAboutOur.getId()){//关于我们
            startActivity(AboutOurActivity.class);
        }else if(clickID == sbStatusSwitch.getId()){
            //埋点
            if(sbStatusSwitch.isChecked()){
                DotUtils.getInstance().dot(appApi, getActivity(), "90101", "1", AuthManager.getInstance(getActivity()).getUserBase().getId());
            }else{
                DotUtils.getInstance().dot(appApi, getActivity(), "90102", "1", AuthManager.getInstance(getActivity()).getUserBase().getId());
            }
        }
    }


    //用户状态监听类
    BroadcastReceiver userStatusReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // A status-update broadcast reloads the profile and the switch from AuthManager.
            initUserData();
        }
    };

    /**
     * 初始化用户数据
     */
    private void initUserData(){
        // A broadcast can arrive after the fragment is detached. Without a host there is no
        // context for AuthManager, so nothing is updated.
        if(getActivity() == null){
            return;
        }
        AuthManager authManager = AuthManager.getInstance(getActivity());
        userBase = authManager.getUserBase();

        //初始化UI
        ivPortrait.displayImage(userBase.getSidpic());
        tvName.setText(userBase.getName());
        tvNameEN.setText(userBase.getUsername());
        tvPosition.setText(userBase.getPname());
        tvDepartment.setText(userBase.getDidname());
        // setCheckedNoEvent keeps this reload from firing a status request. A status of "1" leaves
        // the switch off and shows 外出; any other value, including null, turns it on and shows 在线.
        sbStatusSwitch.setCheckedNoEvent((!"1".equals(userBase.getStatus())));
        tvStatus.setText(sbStatusSwitch.isChecked() ? "在线" : "外出");
    }

    /**
     * True while a status request is pending. It is set and cleared only by the switch listener
     * and that request's callbacks.
     */
    private boolean statusChanging = false;

    /**
     * Set when storage permission was refused, so resuming does not ask again.
     */
    private boolean storageDenied = false;

    /**
     * 计算缓存数量
     */
    public void clacCacheSize(){
        // The placeholder stays if permission is refused or the count fails, because neither of
        // those paths updates the text.
        tvCacheSize.setText("计算中...");
        RxPermissions rxPermissions = new RxPermissions(getActivity());
        rxPermissions.request("android.permission.WRITE_EXTERNAL_STORAGE", "android.permission.READ_EXTERNAL_STORAGE").subscribe(new Consumer<Boolean>() {
            @Override
            public void accept(@io.reactivex.annotations.NonNull Boolean aBoolean) throws Exception {
                // Recorded on every result, so a grant given later from the clear-cache dialog
                // lets onResume count again.
                storageDenied = !aBoolean;
                if(aBoolean){
                    // The size is computed on the io scheduler and delivered on the main thread,
                    // where the TextView can be updated.
                    Observable.create(new ObservableOnSubscribe<String>() {
                        @Override
                        public void subscribe(@io.reactivex.annotations.NonNull ObservableEmitter<String> e) throws Exception {
                            //计算缓存大小
                            String s = CacheUtils.calculateCacheSize();
                            e.onNext(s);
                        }
                    }).subscribeOn(Schedulers.io())
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribe(new Consumer<String>() {
                                @Override
                                public void accept(@io.reactivex.annotations.NonNull String s) throws Exception {
                                    //UI更新放到主线程
                                    if(tvCacheSize != null){
                                        // An empty result is shown as 0KB. The null check covers
                                        // the views being unbound before the count finishes.
                                        tvCacheSize.setText(TxtUtil.isEmpty(s) ? "0KB" : s);
                                    }
                                }
                            }, new Consumer<Throwable>() {
                                // Errors from the count are dropped, and the label keeps its
                                // placeholder.
                                @Override
                                public void accept(@io.reactivex.annotations.NonNull Throwable t) throws Exception {
                                }
                            });

                }else{
                    ToastUtil.releaseShow(getActivity(), "没有存储权限无法读取缓存");
                }
            }
        });
    }

    /**
     * 退出登录
     */
    private void exitLogin(){
        //埋点
        DotUtils.getInstance().dot(appApi, getActivity(), "90003", "2", AuthManager.getInstance(getActivity()).getUserBase().getId());

        waitDialog = new WaitDialog(getActivity());
        waitDialog.setContent("退出登录中");
        waitDialog.setCanceledOnTouchOutside(false);
        waitDialog.show();

        // The request carries the user id, the fixed value "5", the saved token, and a signature
        // with a timestamp and the app id.
        Call<BaseResponse<Object>> call = appApi.exitLogin(userBase.getId(), "5", TokenManager.getInstance(getActivity()).getToken(), SignatureUtils.getSignature(getActivity()), SignatureUtils.getTimeStamp(), SignatureUtils.APP_ID);
        call.enqueue(new ResponseListener<Object>(getALiveNetCallback()) {
            @Override
            public void onResponseSuccess(Call call, BaseResponse<Object> response) {

                // On success the dialog is closed and dropped, sign-off is reported to analytics,
                // and the login screen is started before auth is cleared and all activities are
                // finished.
                waitDialog.dismiss();
                waitDialog.cancel();
                waitDialog = null;

                //UM统计
                MobclickAgent.onProfileSignOff();

                startActivity(LoginActivity.class);
                AuthManager.getInstance(getActivity()).clearAuth(false);
                AppManager.getInstance().finishAllActivity();
            }

            @Override
            public void onResponseCodeError(Call call, BaseResponse<Object> response) {
                // A server error code still signs the user out locally: auth is cleared and the
                // app restarts at the login screen.
                waitDialog.dismiss();
                AuthManager.getInstance(getActivity()).clearAuth(false);
                AppManager.getInstance().finishAllActivity();
                startActivity(LoginActivity.class);
            }

            @Override
            public void onResponseError(Call call, Throwable t) {
                super.onResponseError(call, t);
                // On a network failure or a cancellation the user stays signed in, and only a
                // failure toast is shown.
                waitDialog.dismiss();
                ToastUtil.releaseShow(getActivity(), "退出登录失败");
            }

            @Override
            public void onResponseCancel(Call call, Throwable t) {
                super.onResponseCancel(call, t);
                waitDialog.dismiss();
                ToastUtil.releaseShow(getActivity(), "退出登录失败");
            }
        });
    }


    @Override
    public void onDestroy() {

        // Dismissing before super.onDestroy keeps the dialog's window from outliving the screen if
        // the logout request is still running.
        if(waitDialog != null && waitDialog.isShowing()){
            waitDialog.dismiss();
        }

        super.onDestroy();

        DotUtils.getInstance().dot(appApi, getActivity(), "90001", true, "1", AuthManager.getInstance(getActivity()).getUserBase().getId());

        //反注册用户状态监听广播
        getActivity().unregisterReceiver(userStatusReceiver);
    }
}
