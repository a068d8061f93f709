/*
 * Gives fragments a fixed set of lifecycle hooks, a shared API handle and tracking of network
 * calls tied to the view's lifetime. The hooks run in lifecycle order and each receives a non-null
 * Bundle. appApi is fetched in onCreate before initObject, so every later hook can use it. Calls
 * sent through addRequestCall stay in a list until onDestroyView, which first marks the fragment
 * not alive and then cancels and forgets them, so callbacks can check isAlive before touching
 * views.
 */
package custom.frame.ui.fragment;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;

import custom.frame.http.AppApi;
import custom.frame.http.retrofit.IRequest;
import custom.frame.ui.ALiveNetCallback;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;

/**
 * Fragment 基类。onCreate：initObject；onCreateView：befordCreateView、加载 getLayoutID()、ButterKnife 绑定、
 * initView；onActivityCreated：initData、initListener。各个钩子拿到的 Bundle 不为 null。
 * 视图销毁时取消经 addRequestCall 发出的请求，isAlive 变为 false。
 */
public abstract class BaseFragment extends Fragment
        implements FragmentInterface, ALiveNetCallback, View.OnClickListener {

    /**
     * Obtained from the IRequest instance for the host activity in onCreate; null before that.
     */
    protected AppApi appApi;

    private View layoutView;
    /**
     * Set once the layout is inflated and bound, cleared in onDestroyView; isAlive also requires
     * an attached activity.
     */
    private boolean alive = false;
    /**
     * Read and changed only inside blocks synchronized on the list itself.
     */
    private final List<Call> requestCalls = new ArrayList<>();

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        appApi = IRequest.getInstance(getActivity()).getAppApi();
        initObject(nonNull(savedInstanceState));
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        Bundle bundle = nonNull(savedInstanceState);
        befordCreateView(bundle);
        layoutView = inflater.inflate(getLayoutID(), container, false);
        ButterKnife.bind(this, layoutView);
        // Marked alive before initView, so requests started there already count as alive.
        alive = true;
        // A tap on the fragment's own area (outside views that handle clicks) goes to onFragmentClick.
        layoutView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onFragmentClick(v);
            }
        });
        // Runs after the root click listener is set, so initView may replace that listener with
        // its own.
        initView(layoutView, bundle);
        return layoutView;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        Bundle bundle = nonNull(savedInstanceState);
        initData(bundle);
        initListener();
    }

    private static Bundle nonNull(Bundle bundle) {
        // A missing saved state becomes a new empty Bundle on each call, so on first creation
        // onCreate, onCreateView and onActivityCreated each get a different instance.
        return bundle == null ? new Bundle() : bundle;
    }

    @Override
    public View getLayoutView() {
        return layoutView;
    }

    @Override
    public void initObject(@NonNull Bundle savedInstanceState) {
    }

    @Override
    public void initData(@NonNull Bundle savedInstanceState) {
    }

    @Override
    public void befordCreateView(@NonNull Bundle savedInstanceState) {
    }

    @Override
    public void initView(@NonNull View view, @NonNull Bundle savedInstanceState) {
    }

    @Override
    public void initListener() {
    }

    /**
     * 宿主在切换到本页面时调用（hide/show 或 ViewPager 翻页不会触发 Fragment 自己的 onResume）
     */
    public void onFragmentResume() {
    }

    /**
     * 点击了 Fragment 的根布局
     */
    public void onFragmentClick(View v) {
    }

    @Override
    public void onClick(View v) {
        // Forwards the clicked view's id so subclasses can switch on clickID.
        onClick(v, v.getId());
    }

    /**
     * 点击事件，clickID 为被点击 View 的 id
     */
    public void onClick(View v, int clickID) {
    }

    public void startActivity(Class<?> cls) {
        startActivity(new Intent(getActivity(), cls));
    }

    // ------------------------- 网络请求 --------------------------------

    /**
     * 发出请求并记住它，视图销毁时取消
     */
    public <T> void addRequestCall(Call<T> call, Callback<T> callback) {
        // The call is recorded before it is enqueued, so a cancel that runs right after this
        // method still reaches it.
        synchronized (requestCalls) {
            requestCalls.add(call);
        }
        call.enqueue(callback);
    }

    public void cancelAllRequestCall() {
        synchronized (requestCalls) {
            for (Call call : requestCalls) {
                // Already cancelled calls are skipped; the list is then emptied so the same calls
                // are not cancelled again and new ones can be added after the view is recreated.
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
     * 视图存在且依附在界面上时为 true
     */
    @Override
    public boolean isAlive() {
        // False before onCreateView, after onDestroyView, or whenever the fragment has no
        // activity.
        return alive && getActivity() != null;
    }

    @Override
    public Context currentContext() {
        return getActivity();
    }

    @Override
    public void onDestroyView() {
        // Cleared before cancelling, so any callback delivered during cancellation already sees
        // the fragment as not alive.
        alive = false;
        cancelAllRequestCall();
        super.onDestroyView();
    }
}
