package net.torsania.crm.ui.fragment;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;

import butterknife.Bind;

import custom.base.entity.ToDoThing;
import custom.base.entity.base.BaseResponse;
import custom.base.entity.base.UserBase;
import custom.frame.http.SignatureUtils;
import custom.frame.http.TokenManager;
import custom.frame.ui.adapter.BaseRecyclerAdapter;
import custom.frame.ui.fragment.BaseFragment;
import custom.widgets.recyclerview.AutoLoadRecyclerView;

import java.util.ArrayList;
import java.util.List;

import net.torsania.crm.R;
import net.torsania.crm.net.NetProxyListener;
import net.torsania.crm.ui.activity.todothing.TodoThingDetailActivity;
import net.torsania.crm.ui.fragment.adapter.ToDoThingAdapter;
import net.torsania.crm.utils.auth.AuthManager;
import net.torsania.crm.view.LoadLayout;

import retrofit2.Call;

/**
 * 待办事务列表
 */
public class ToDoThingFragment extends BaseFragment implements SwipeRefreshLayout.OnRefreshListener {

    @Bind(R.id.fragment_to_do_thing_refreshlayout)
    SwipeRefreshLayout refreshLayout;
    @Bind(R.id.fragment_to_do_thing_recyclerview)
    AutoLoadRecyclerView autoLoadRecyclerView;
    @Bind(R.id.loadlayout)
    LoadLayout loadLayout;
    private ToDoThingAdapter toDoThingAdapter;
    private List<ToDoThing> toDoThingList = new ArrayList<>();

    private UserBase userBase;

    // "1" 请求 tmdata，其他请求 crm
    private String type = "1";

    @Override
    public int getLayoutID() {
        return R.layout.fragment_to_do_thing_brand;
    }

    /**
     * type is read afresh in each requestList and is also passed to the detail screen, so a change
     * affects only fetches and taps that come after it; setting it before the fragment first
     * resumes avoids a fetch with the default "1".
     */
    public void setType(String type) {
        this.type = type;
    }

    @Override
    public void onFragmentResume() {
        super.onFragmentResume();
        // Routes a resume reported by the base fragment into onResume, so it also ends in a full
        // refresh.
        onResume();
    }

    @Override
    public void onResume() {
        // Each resume refetches the whole list, so coming back from the detail screen shows
        // current server data.
        super.onResume();
        onRefresh();
    }

    @Override
    public void initObject(@NonNull Bundle savedInstanceState) {
        userBase = AuthManager.getInstance(getContext()).getUserBase();
    }

    @Override
    public void initView(@NonNull View view, @NonNull Bundle savedInstanceState) {
        super.initView(view, savedInstanceState);
        autoLoadRecyclerView.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false));
        autoLoadRecyclerView.setItemAnimator(new DefaultItemAnimator());
        refreshLayout.setColorSchemeResources(R.color.app_main_color);
    }

    @Override
    public void initData(@NonNull Bundle savedInstanceState) {
        toDoThingAdapter = new ToDoThingAdapter(toDoThingList);
        autoLoadRecyclerView.setAdapter(toDoThingAdapter);
    }

    @Override
    public void initListener() {
        refreshLayout.setOnRefreshListener(this);
        toDoThingAdapter.setOnItemClickListener(new BaseRecyclerAdapter.OnItemClickListener<ToDoThing>() {
            @Override
            public void onItemClick(View v, int position, ToDoThing item) {
                Intent intent = new Intent(getContext(), TodoThingDetailActivity.class);
                intent.putExtra("toDoThing", item);
                intent.putExtra("type", type);
                getContext().startActivity(intent);
            }
        });
        loadLayout.setReloadListener(new LoadLayout.OnReloadListener() {
            @Override
            public void onReload() {
                // Retry from the error or empty view takes the same path as pull-to-refresh.
                onRefresh();
            }
        });
    }

    @Override
    public void onRefresh() {
        requestList();
    }

    private void requestList() {
        // Example: type "1" fetches category "tmdata"; "2", "" or null all fetch "crm", since
        // equals is called on the literal and a null type does not throw.
        String category = "1".equals(type) ? "tmdata" : "crm";
        // The spinner is turned on before the call, and each of the three callbacks below turns it
        // off again.
        refreshLayout.setRefreshing(true);
        // Every request carries the current token, a signature, a timestamp and the app id, in
        // that order.
        Call<BaseResponse<List<ToDoThing>>> call = appApi.getTodoThingList(category, TokenManager.getInstance(getContext()).getToken(), SignatureUtils.getSignature(getContext()), SignatureUtils.getTimeStamp(), SignatureUtils.APP_ID);
        call.enqueue(new ListListener(getContext()));
    }

    private class ListListener extends NetProxyListener<List<ToDoThing>> {
        public ListListener(Context context) {
            super(context);
        }

        @Override
        public void onResponseSuccess(Call call, BaseResponse<List<ToDoThing>> response) {
            // A reply can arrive after the fragment has left its activity; the UI updates are then
            // skipped, and the list and views are left as they were.
            if (getActivity() != null) {
                refreshLayout.setRefreshing(false);
                List<ToDoThing> list = response.getData();
                // Clearing before addAll makes each reply replace the rows instead of appending to
                // them; null or empty data leaves the list empty.
                toDoThingList.clear();
                autoLoadRecyclerView.loadFinish();
                if (list != null && list.size() > 0) {
                    toDoThingList.addAll(list);
                }
                // Status 3 is used for an empty result and 1 otherwise; for example, data with two
                // items gives size 2 and status 1.
                if (toDoThingList.size() == 0) {
                    loadLayout.setStatus(3);
                } else {
                    loadLayout.setStatus(1);
                }
                toDoThingAdapter.notifyDataSetChanged();
            }
        }

        @Override
        public void onResponseError(Call call, Throwable t) {
            super.onResponseError(call, t);
            if (getActivity() != null) {
                refreshLayout.setRefreshing(false);
                // A failed call uses status 2, which is different from the status 3 used for empty
                // results and code errors.
                loadLayout.setStatus(2);
            }
        }

        @Override
        public void onResponseCodeError(Call call, BaseResponse<List<ToDoThing>> response) {
            super.onResponseCodeError(call, response);
            if (getActivity() != null) {
                refreshLayout.setRefreshing(false);
                loadLayout.setStatus(3);
            }
        }
    }
}
