/*
 * Shows the signed-in user's profile and settings screen. On each resume initUserData refills the
 * views from AuthManager and the cache size is recomputed; a broadcast of a custom action refills
 * the views again. Changing the status switch sends a status update through UserStatusUtils,
 * guarded by statusChanging and rolled back on error, while clicking it only logs an event.
 * Measuring and clearing the cache both need the storage permissions, and the size is computed on
 * an io thread. Logging out asks for confirmation, then calls the exitLogin API behind a wait
 * dialog and on a server reply clears auth and opens LoginActivity.
 */
package net.torsania.crm.ui.activity;

import android.Manifest;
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
import custom.frame.ui.activity.BaseSlideActivity;
import custom.frame.ui.dialog.SimpleHintDialog;
import custom.frame.ui.dialog.listener.OnEnterClickListener;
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
import net.torsania.crm.ui.dialog.WaitDialog;
import net.torsania.crm.utils.CacheUtils;
import net.torsania.crm.utils.auth.AuthManager;
import net.torsania.crm.utils.auth.UserStatusUtils;
import net.torsania.crm.utils.auth.callback.OnUserStatusChangeListener;
import net.torsania.crm.utils.dot.DotUtils;

import retrofit2.Call;

public class MyActivity extends BaseSlideActivity {

    @Bind(R.id.act_my_exit_login)
    RippleTextView rbtnExitLogin;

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

    @Bind(R.id.act_my_status_switch)
    SwitchButton sbStatusSwitch;
    @Bind(R.id.act_my_status)
    TextView tvStatus;

    @Bind(R.id.act_my_remaind)
    RippleRelativeLayout rlRemain;

    @Bind(R.id.act_my_clear_cache)
    RippleRelativeLayout rlClearCache;
    @Bind(R.id.act_my_cache_size)
    TextView tvCacheSize;
    @Bind(R.id.act_my_feedback)
    RippleRelativeLayout rlFeedback;
    @Bind(R.id.act_my_about_our)
    RippleRelativeLayout rlAboutOur;


    /**
     * Created only in exitLogin, so it stays null until a logout starts; onDestroy checks for null
     * before dismissing it.
     */
    private WaitDialog waitDialog;

    /**
     * Reloaded from AuthManager by initUserData; the status request and the logout request both
     * take their user data from it.
     */
    private UserBase userBase;

    /**
     * True from sending a status request until its success or error callback, so toggles made
     * meanwhile send no second request.
     */
    private boolean statusChanging = false;

    /**
     * Set when the storage permissions were refused, so onResume does not ask again.
     */
    private boolean cachePermissionDenied = false;

    @Override
    public int getLayoutID() {
        return R.layout.act_my;
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Refilled on every resume so changes made on other screens show up when the user comes
        // back.
        initUserData();
        //初始化缓存数据
        RxPermissions cachePermissions = new RxPermissions(this);
        // On the first resume the flag is false, so the size is computed and the permissions are
        // requested; after a refusal the flag is true, and the size is computed again only once
        // both permissions have been granted outside this screen.
        if (!cachePermissionDenied || (cachePermissions.isGranted(Manifest.permission.WRITE_EXTERNAL_STORAGE)
                && cachePermissions.isGranted(Manifest.permission.READ_EXTERNAL_STORAGE))) {
            clacCacheSize();
        }
    }


    @Override
    public void initObject(@NonNull Bundle savedInstanceState) {
        super.initObject(savedInstanceState);
    }

    @Override
    public void initData(@NonNull Bundle savedInstanceState) {
        super.initData(savedInstanceState);

        // Logs entry with code "90001" and the stored user's id; onDestroy logs the same code with
        // an extra true argument.
        DotUtils.getInstance().dot(appApi, this, "90001", "1", AuthManager.getInstance(this).getUserBase().getId());

        //注册自定义广播
        BroadcastUtil.getInstance().registerReceiver(this,
                "net.torsania.crm.update_user_status", userStatusReceiver);
    }

    @Override
    public void initListener() {
        rbtnExitLogin.setOnClickListener(this);

        rlRemain.setOnClickListener(this);

        rlClearCache.setOnClickListener(this);
        rlFeedback.setOnClickListener(this);
        rlAboutOur.setOnClickListener(this);

        //设置点击事件
        sbStatusSwitch.setOnClickListener(this);
        // The checked-change listener performs the status update, while the click listener set
        // above only reaches onClick for event logging.
        sbStatusSwitch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // A change that arrives while a request is pending updates the switch but sends
                // nothing.
                if (!statusChanging) {
                    statusChanging = true;
                    // The label shows a pending text until a callback replaces it with the state
                    // text.
                    tvStatus.setText("请求中");
                    new UserStatusUtils().updateUserStatus(appApi, MyActivity.this, userBase, sbStatusSwitch.isChecked(), new OnUserStatusChangeListener() {
                        @Override
                        public void onStatusChange(boolean isOnline) {
                            // On success the label is taken from the switch's current state and
                            // the guard is released, so the next toggle sends a new request.
                            tvStatus.setText(sbStatusSwitch.isChecked() ? "在线" : "外出");
                            statusChanging = false;
                        }

                        @Override
                        public void onError(Throwable t) {
                            statusChanging = false;
                            //恢复原来状态
                            sbStatusSwitch.setCheckedNoEvent(!sbStatusSwitch.isChecked());
                            tvStatus.setText(sbStatusSwitch.isChecked() ? "在线" : "外出");
                        }
                    });
                }
            }
        });
    }

    private void initUserData() {
        // Reread each time so the status request and logout use the latest stored user rather than
        // a copy from creation.
        userBase = AuthManager.getInstance(this).getUserBase();
        ivPortrait.displayImage(userBase.getSidpic());
        tvName.setText(userBase.getName());
        tvNameEN.setText(userBase.getUsername());
        tvPosition.setText(userBase.getPname());
        tvDepartment.setText(userBase.getDidname());
        // A status of "1" leaves the switch unchecked and the label "外出"; any other value, null
        // included because "1".equals(null) is false, checks it and shows "在线". setCheckedNoEvent
        // keeps this from triggering a status request.
        sbStatusSwitch.setCheckedNoEvent("1".equals(userBase.getStatus()) ? false : true);
        tvStatus.setText(sbStatusSwitch.isChecked() ? "在线" : "外出");
    }


    /**
     * Created with the activity, so it exists before initData registers it; any broadcast of the
     * action refills the views from AuthManager.
     */
    BroadcastReceiver userStatusReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            initUserData();
        }
    };

    @Override
    public void onClick(View v, int clickID) {
        // Branches on the ID of the clicked view, one branch for each view given this activity as
        // listener in initListener.
        if (clickID == rbtnExitLogin.getId()) {
            final SimpleHintDialog simpleHintDialog = new SimpleHintDialog(this);
            simpleHintDialog.setEnterBtnTxt("退出登录");
            simpleHintDialog.setContentString("是否确定退出登录？");
            simpleHintDialog.setOnEnterClickListener(new OnEnterClickListener() {
                @Override
                public void onEnter() {
                    exitLogin();
                }
            });
            simpleHintDialog.show();
        } else if (clickID == rlRemain.getId()) {
            startActivity(RemindInfoActivity.class);
        } else if (clickID == rlClearCache.getId()) {
            final SimpleHintDialog hintDialog = new SimpleHintDialog(this);
            hintDialog.setContentString("是否确定清除本地缓存？");
            hintDialog.setCanceledOnTouchOutside(true);
            hintDialog.setOnEnterClickListener(new OnEnterClickListener() {
                @Override
                public void onEnter() {
                    RxPermissions rxPermissions = new RxPermissions(MyActivity.this); // where this is an Activity or Fragment instance
                    // The cache is cleared only if both storage permissions are granted;
                    // clacCacheSize then requests them again, and on a refusal the toast is shown
                    // and nothing is deleted.
                    rxPermissions.request(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE)
                            .subscribe(new Consumer<Boolean>() {
                                @Override
                                public void accept(@io.reactivex.annotations.NonNull Boolean aBoolean) throws Exception {
                                    if (aBoolean) {
                                        CacheUtils.clearCache();
                                        clacCacheSize();
                                        ToastUtil.releaseShow(MyActivity.this,"清除缓存成功");
                                    } else {
                                        ToastUtil.releaseShow(MyActivity.this,"没有存储权限无法读取缓存");
                                    }
                                }
                            });

                }
            });
            hintDialog.show();
        } else if (clickID == rlFeedback.getId()) {
            startActivity(FeedbackActivity.class);
        } else if (clickID == rlAboutOur.getId()) {
            startActivity(AboutOurActivity.class);
        } else if (clickID == sbStatusSwitch.getId()) {
            // Logs one of two event codes depending on the switch's checked state at click time;
            // the status request itself comes from the checked-change listener.
            if (sbStatusSwitch.isChecked()) {
                DotUtils.getInstance().dot(appApi, MyActivity.this, "90101", "1", AuthManager.getInstance(this).getUserBase().getId());
            } else {
                DotUtils.getInstance().dot(appApi, MyActivity.this, "90102", "1", AuthManager.getInstance(this).getUserBase().getId());
            }
        }
    }

    /**
     * Shows a placeholder, then computes the cache size on an io thread and posts the result to
     * the main thread. Without both storage permissions the placeholder stays and a toast is
     * shown. This runs from onResume, which skips it after a refusal until the permissions are granted.
     */
    public void clacCacheSize() {
        tvCacheSize.setText("计算中...");
        RxPermissions rxPermissions = new RxPermissions(this); // where this is an Activity or Fragment instance
        rxPermissions.request(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE)
                .subscribe(new Consumer<Boolean>() {
                    @Override
                    public void accept(@io.reactivex.annotations.NonNull Boolean aBoolean) throws Exception {
                        if (aBoolean) {
                            cachePermissionDenied = false;
                            // Emits a single size string from the io thread and delivers it on the
                            // main thread, where the view may be touched.
                            Observable.create(new ObservableOnSubscribe<String>() {
                                @Override
                                public void subscribe(@io.reactivex.annotations.NonNull ObservableEmitter<String> e) throws Exception {
                                    e.onNext(CacheUtils.calculateCacheSize());
                                }
                            }).subscribeOn(Schedulers.io())
                                    .observeOn(AndroidSchedulers.mainThread())
                                    .subscribe(new Consumer<String>() {
                                        @Override
                                        public void accept(@io.reactivex.annotations.NonNull String s) throws Exception {
                                            // When TxtUtil reports the result empty, "0KB" is
                                            // shown instead of a blank label.
                                            tvCacheSize.setText(TxtUtil.isEmpty(s) ? "0KB" : s);
                                        }
                                    });

                        } else {
                            cachePermissionDenied = true;
                            ToastUtil.releaseShow(MyActivity.this,"没有存储权限无法读取缓存");
                        }
                    }
                });

    }

    /**
     * 退出登录
     */
    private void exitLogin() {
        // The event is logged before the request, so it is recorded whatever the outcome.
        DotUtils.getInstance().dot(appApi, MyActivity.this, "90003", "2", AuthManager.getInstance(this).getUserBase().getId());
        // Kept in a field and not cancelable by an outside touch, so the user cannot dismiss it
        // while the request runs and onDestroy can still close it.
        waitDialog = new WaitDialog(this);
        waitDialog.setContent("退出登录中");
        waitDialog.setCanceledOnTouchOutside(false);
        waitDialog.show();

        // Sends the current user's id, a fixed "5", the stored token, a signature, a timestamp and
        // the app id, and the callbacks run through getALiveNetCallback.
        Call<BaseResponse<Object>> call = appApi.exitLogin(userBase.getId(), "5",
                TokenManager.getInstance(this).getToken(), SignatureUtils.getSignature(this), SignatureUtils.getTimeStamp(), SignatureUtils.APP_ID);
        call.enqueue(new ResponseListener<Object>(getALiveNetCallback()) {
            @Override
            public void onResponseSuccess(Call call, BaseResponse<Object> response) {
                // On success the dialog is closed and released, analytics sign-off is recorded,
                // LoginActivity is started, local auth is cleared and every activity tracked by
                // AppManager is finished.
                waitDialog.dismiss();
                waitDialog.cancel();
                waitDialog = null;
                MobclickAgent.onProfileSignOff();
                startActivity(LoginActivity.class);
                AuthManager.getInstance(MyActivity.this).clearAuth(false);
                AppManager.getInstance().finishAllActivity();
            }

            @Override
            public void onResponseCodeError(Call call, BaseResponse<Object> response) {
                // A reply carrying an error code is still treated as logged out: local auth is
                // cleared and the login screen opens.
                waitDialog.dismiss();
                AuthManager.getInstance(MyActivity.this).clearAuth(false);
                AppManager.getInstance().finishAllActivity();
                startActivity(LoginActivity.class);
            }

            @Override
            public void onResponseError(Call call, Throwable t) {
                // A network failure keeps the user logged in and only reports the failure, as does
                // a cancel below.
                super.onResponseError(call, t);
                waitDialog.dismiss();
                ToastUtil.releaseShow(MyActivity.this, "退出登录失败");
            }

            @Override
            public void onResponseCancel(Call call, Throwable t) {
                super.onResponseCancel(call, t);
                waitDialog.dismiss();
                ToastUtil.releaseShow(MyActivity.this, "退出登录失败");
            }
        });
    }

    @Override
    protected void onDestroy() {
        // Dismissed before super.onDestroy so the dialog's window is not left attached to a
        // finishing activity.
        if (waitDialog != null && waitDialog.isShowing())
            waitDialog.dismiss();
        super.onDestroy();

        DotUtils.getInstance().dot(appApi, this, "90001", true, "1", AuthManager.getInstance(this).getUserBase().getId());
        //反注册自定义广播
        unregisterReceiver(userStatusReceiver);
    }
}
