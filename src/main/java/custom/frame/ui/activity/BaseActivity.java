/*
 * Common base for the app's activities. onCreate registers the activity with AppManager, takes the
 * shared AppApi, optionally colours the status bar and inflates the layout before the subclass
 * hooks run. Network calls started through addRequestCall are recorded, then cancelled in
 * onDestroy, which also clears the alive flag that ALiveNetCallback users read and unregisters the
 * activity from AppManager.
 */
package custom.frame.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.TextView;

import butterknife.ButterKnife;

import custom.base.utils.AppUtils;
import custom.base.utils.BroadcastUtil;
import custom.frame.R;
import custom.frame.http.AppApi;
import custom.frame.http.retrofit.IRequest;
import custom.frame.ui.ALiveNetCallback;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;

/**
 * Activity 基类。onCreate 中依次：befordCreateView、setContentView(getLayoutID())、ButterKnife 绑定、
 * initObject、initView、initData、initListener（监听在数据之后，此时适配器等对象都已建好）。
 * 各个钩子拿到的 Bundle 不为 null。
 * 点击：实现了 View.OnClickListener，setOnClickListener(this) 的点击转到 onClick(View, int)。
 */
public abstract class BaseActivity extends AppCompatActivity
        implements ActivityInterface, ALiveNetCallback, View.OnClickListener {

    protected AppApi appApi;

    private View layoutView;
    /**
     * True from the start of onCreate until the start of onDestroy, and read through isAlive.
     */
    private boolean alive = false;
    private final List<Call> requestCalls = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        alive = true;
        AppManager.getInstance().addActivity(this);
        appApi = IRequest.getInstance(this).getAppApi();

        // A fresh empty Bundle replaces a null savedInstanceState, so the hooks can read from it
        // without null checks.
        Bundle bundle = savedInstanceState == null ? new Bundle() : savedInstanceState;
        befordCreateView(bundle);
        if (initStatusBar()) {
            setStatusBar();
        }
        setContentView(getLayoutID());
        // The first child of the content frame is the root of the layout just inflated from
        // getLayoutID.
        layoutView = ((ViewGroup) findViewById(android.R.id.content)).getChildAt(0);
        // Binding happens after setContentView and before initObject, so the injected view fields
        // are usable in every later hook.
        ButterKnife.bind(this);

        initObject(bundle);
        initView(bundle);
        initData(bundle);
        initListener();
    }

    /**
     * 是否给状态栏着色（应用主色）；全屏界面返回 false
     */
    public boolean initStatusBar() {
        return true;
    }

    private void setStatusBar() {
        // Status bar colouring needs API 21; on older versions this method does nothing.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            getWindow().clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            getWindow().setStatusBarColor(ContextCompat.getColor(this, R.color.app_main_color));
        }
    }

    @Override
    public View getLayoutView() {
        return layoutView;
    }

    @Override
    public void befordCreateView(@NonNull Bundle savedInstanceState) {
    }

    @Override
    public void initView(@NonNull Bundle savedInstanceState) {
    }

    @Override
    public void initObject(@NonNull Bundle savedInstanceState) {
    }

    @Override
    public void initListener() {
    }

    @Override
    public void initData(@NonNull Bundle savedInstanceState) {
    }

    @Override
    public void onClick(View v) {
        // Passes the id so subclasses can switch on it; a view without an id gives View.NO_ID.
        onClick(v, v.getId());
    }

    /**
     * 点击事件，clickID 为被点击 View 的 id
     */
    public void onClick(View v, int clickID) {
    }

    /**
     * Typed as AppCompatActivity, not as this class: an ALiveNetCallback here would make
     * new NetProxyListener(getActivity()) ambiguous between its two constructors.
     */
    public AppCompatActivity getActivity() {
        return this;
    }

    public Context getContext() {
        return this;
    }

    public void startActivity(Class<?> cls) {
        startActivity(new Intent(this, cls));
    }

    /**
     * 标题栏（TitleNormal）里的标题，没有标题栏时为 null
     */
    public TextView getTitleView() {
        return (TextView) findViewById(R.id.top_bar_title);
    }

    /**
     * 标题栏（TitleNormal）里的返回按钮，没有标题栏时为 null
     */
    public View getBackBtnView() {
        return findViewById(R.id.top_bar_back);
    }

    public void setTitleText(String title) {
        TextView titleView = getTitleView();
        if (titleView != null) {
            titleView.setText(title);
        }
    }

    // ------------------------- 网络请求 --------------------------------

    /**
     * 发出请求并记住它，界面销毁时取消
     */
    public <T> void addRequestCall(Call<T> call, Callback<T> callback) {
        synchronized (requestCalls) {
            // The call is recorded before enqueue, so it is already in the list when any callback
            // runs and cancelAllRequestCall can reach it; finished calls stay in the list until
            // that method clears it.
            requestCalls.add(call);
        }
        call.enqueue(callback);
    }

    /**
     * 取消所有经 addRequestCall 发出的请求
     */
    public void cancelAllRequestCall() {
        synchronized (requestCalls) {
            for (Call call : requestCalls) {
                // Calls that are already cancelled are skipped, and the list is emptied
                // afterwards, so a second pass finds nothing.
                if (!call.isCanceled()) {
                    call.cancel();
                }
            }
            requestCalls.clear();
        }
    }

    public ALiveNetCallback getALiveNetCallback() {
        return this;
    }

    /**
     * 界面销毁后为 false，此后请求结果不再回调
     */
    @Override
    public boolean isAlive() {
        return alive;
    }

    @Override
    public Context currentContext() {
        return this;
    }

    @Override
    protected void onStop() {
        super.onStop();
        // 程序运行到后台时通知 MainService
        if (!AppUtils.isAppOnForeground(this)) {
            // Sent on every stop that leaves no part of the app in the foreground, as judged by
            // AppUtils.isAppOnForeground.
            BroadcastUtil.getInstance().sendEmptyBoradcast(this, "net.torsania.crm.APP_ON_BACKGROUND");
        }
    }

    @Override
    protected void onDestroy() {
        // alive goes false before the calls are cancelled, so failure callbacks set off by the
        // cancel already see isAlive as false; the AppManager entry is removed before the
        // framework teardown.
        alive = false;
        cancelAllRequestCall();
        AppManager.getInstance().removeActivity(this);
        super.onDestroy();
    }
}
