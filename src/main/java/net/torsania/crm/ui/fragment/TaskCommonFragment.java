/*
 * Shows a paged list of tasks for one customer ID and task type, and lets the user mark a task
 * with status "2" or delete it from a long-press menu. setCid and setType must be called before
 * the list is built and loaded, since initData and requestList read them; initData creates the
 * adapter over taskList, which initListener then wires up. Each resume calls onRefresh to restart
 * at page 1, and the recycler view's load-more listener calls loadMore for later pages. Every list
 * request goes through requestList, and ListListener merges the reply into the shared taskList and
 * updates the adapter, LoadLayout and refresh spinner.
 */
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

import com.timehop.stickyheadersrecyclerview.StickyRecyclerHeadersDecoration;

import custom.base.entity.BacklogTaskP;
import custom.base.entity.Task;
import custom.base.entity.TaskDetail;
import custom.base.entity.base.BaseResponse;
import custom.base.entity.base.UserBase;
import custom.frame.http.SignatureUtils;
import custom.frame.http.TokenManager;
import custom.frame.ui.adapter.BaseRecyclerAdapter;
import custom.frame.ui.dialog.ChoiceListDialog;
import custom.frame.ui.dialog.HintDialog;
import custom.frame.ui.dialog.listener.OnEnterClickListener;
import custom.frame.ui.fragment.BaseFragment;
import custom.widgets.recyclerview.AutoLoadRecyclerView;
import custom.widgets.recyclerview.callback.LoadMoreListener;

import java.util.ArrayList;
import java.util.List;

import net.torsania.crm.R;
import net.torsania.crm.net.NetProxyListener;
import net.torsania.crm.ui.activity.task.TaskDetailActivity;
import net.torsania.crm.ui.dialog.WaitDialog;
import net.torsania.crm.ui.fragment.adapter.TaskAdapter;
import net.torsania.crm.utils.auth.AuthManager;
import net.torsania.crm.view.LoadLayout;

import retrofit2.Call;

/**
 * 描述:客户详情-待办任务、已完成 Fragment
 */
public class TaskCommonFragment extends BaseFragment implements SwipeRefreshLayout.OnRefreshListener, LoadMoreListener {
    @Bind(R.id.fragment_performance_month_rank_refreshlayout)
    SwipeRefreshLayout refreshLayout;
    @Bind(R.id.fragment_common_task_recyclerview)
    AutoLoadRecyclerView autoLoadRecyclerView;
    @Bind(R.id.loadlayout)
    LoadLayout loadLayout;

    /**
     * Created in initData from taskList, and redrawn after ListListener or a delete changes the
     * rows.
     */
    private TaskAdapter taskAdapter;
    private WaitDialog waitDialog;
    private UserBase userBase;
    /**
     * Sent as the customer filter in every list request, and stays "" unless setCid is called
     * first.
     */
    private String cid = "";//客户ID
    /**
     * The list listener reads the requested page, not this field, to decide between replacing
     * and appending.
     */
    private int page = 1;//页码
    /**
     * Read by initData (sticky headers only for "12"), the long-press menu (no menu for "3") and
     * requestList (type filter and sort order), so set it before the view is built.
     */
    private String type = "12";//类型-12-待办 3-已完成
    /**
     * The rows shown: a page-1 reply replaces its contents and later pages append to it.
     */
    private List<Task> taskList = new ArrayList<>();

    /**
     * Told only after a task is marked with status "2", not after a delete; while it is null
     * nobody is told.
     */
    OnTaskStatusUpdate onTaskStatusUpdate = null;

    /**
     * 设置客户ID
     *
     * @param cid
     */
    public void setCid(String cid) {
        this.cid = cid;
    }

    /**
     * 设置任务类型
     *
     * @param type
     */
    public void setType(String type) {
        // Changing the type after initData does not add or remove the sticky headers, which are
        // chosen once there.
        this.type = type;
    }

    @Override
    public int getLayoutID() {
        return R.layout.fragment_backlog_common_task;
    }

    @Override
    public void onFragmentResume() {
        super.onFragmentResume();
        // Calls onResume directly, so showing this fragment again also runs onRefresh and reloads
        // page 1.
        onResume();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Every resume reloads from page 1, so pages fetched by loadMore are replaced by the first
        // page.
        onRefresh();
    }

    @Override
    public void initObject(@NonNull Bundle savedInstanceState) {
        // The user id is read by every list, update and delete request.
        userBase = AuthManager.getInstance(getContext()).getUserBase();
        waitDialog = new WaitDialog(getContext());
    }

    @Override
    public void initView(@NonNull View view, @NonNull Bundle savedInstanceState) {
        super.initView(view, savedInstanceState);
        autoLoadRecyclerView.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false));// 布局管理器。
        autoLoadRecyclerView.setItemAnimator(new DefaultItemAnimator());// 设置item增加、移除动画
        refreshLayout.setColorSchemeResources(R.color.app_main_color);
    }

    @Override
    public void initData(@NonNull Bundle savedInstanceState) {
        taskAdapter = new TaskAdapter(taskList);
        // Only type "12" gets sticky headers from the adapter; any other type has none.
        if ("12".equals(type)) {
            StickyRecyclerHeadersDecoration headersDecor = new StickyRecyclerHeadersDecoration(taskAdapter);
            autoLoadRecyclerView.addItemDecoration(headersDecor);
        }
        autoLoadRecyclerView.setAdapter(taskAdapter);

    }

    @Override
    public void initListener() {
        // taskAdapter is created in initData, so this method relies on initData having run first.
        autoLoadRecyclerView.setLoadMoreListener(this);
        refreshLayout.setOnRefreshListener(this);
        taskAdapter.setOnItemClickListener(new BaseRecyclerAdapter.OnItemClickListener<Task>() {
            @Override
            public void onItemClick(View v, int position, Task item) {
                Intent detailIntent = new Intent(getContext(), TaskDetailActivity.class);
                // Opens TaskDetailActivity with the tapped task's id under the extra key "taskID";
                // taps work for every type, unlike the long-press menu.
                detailIntent.putExtra("taskID", item.getId());
                getContext().startActivity(detailIntent);
            }
        });
        taskAdapter.setOnItemLongClickListener(new BaseRecyclerAdapter.OnItemLongClickListener<Task>() {
            @Override
            public void onItemLongClick(View v, final int position, final Task item) {
                // Type "3" tasks get no menu, while every other type gets two choices.
                if (!"3".equals(type)) {
                    List<String> strings = new ArrayList<>();
                    strings.add("标记为已完成");
                    strings.add("删除");
                    final ChoiceListDialog choiceListDialog = new ChoiceListDialog(getContext(), strings);
                    choiceListDialog.show();
                    choiceListDialog.setOnChoiceListItemClickListener(new ChoiceListDialog.OnChoiceListItemClickListener() {
                        @Override
                        public void onListItemClick(int index) {
                            // Index 0 marks the task at once, and index 1 asks for confirmation
                            // first and deletes only when the dialog's enter button is pressed.
                            switch (index) {
                                case 0:
                                    updateTaskStatus(item, position);
                                    break;
                                case 1:
                                    final HintDialog hintDialog = new HintDialog(getContext());
                                    hintDialog.setContentString("是否确定删除该任务?");
                                    hintDialog.setEnterTxt("确定");
                                    hintDialog.setCancelTxt("取消");
                                    hintDialog.show();
                                    hintDialog.setOnEnterClickListener(new OnEnterClickListener() {
                                        @Override
                                        public void onEnter() {
                                            deleteTask(item, position);
                                        }
                                    });
                                    break;
                            }
                        }
                    });
                }
            }
        });
        loadLayout.setReloadListener(new LoadLayout.OnReloadListener() {
            @Override
            public void onReload() {
                // A reload after an error or empty state restarts from page 1.
                onRefresh();
            }
        });
    }

    @Override
    public void onRefresh() {
        // Reset the field before the call so the next loadMore asks for page 2.
        page = 1;
        requestList(1);
    }

    @Override
    public void loadMore() {
        // Pre-increments the field, so it already equals the requested page when the reply
        // arrives; after a refresh this asks for page 2, then 3, and so on.
        requestList(++page);
    }

    /**
     * 网络请求
     *
     * @param page
     */
    private void requestList(int page) {
        // The spinner stays on until a ListListener callback turns it off.
        refreshLayout.setRefreshing(true);
        // Asks for 10 tasks per page for cid and the current user; the sort is "startdate|asc" for
        // type "12" and "startdate|desc" otherwise, so type "3" gets the latest start date first.
        Call<BaseResponse<BacklogTaskP>> call = appApi.getTaskList(
                "",
                cid,
                userBase.getId(),
                type,
                page,
                10,
                "startdate|" + ("12".equals(type) ? "asc" : "desc"),
                TokenManager.getInstance(getContext()).getToken(),
                SignatureUtils.getSignature(getContext()),
                SignatureUtils.getTimeStamp(),
                SignatureUtils.APP_ID
        );
        // Each request gets its own listener carrying the page it asked for, so its reply can be
        // checked against the field page.
        ListListener listListener = new ListListener(getContext());
        listListener.requestPage = page;
        // The call runs asynchronously and reports to ListListener.
        call.enqueue(listListener);
    }

    private class ListListener extends NetProxyListener<BacklogTaskP> {
        /**
         * Overwritten by requestList right after construction.
         */
        private int requestPage = 1;

        public ListListener(Context context) {
            super(context);
        }

        @Override
        public void onResponseSuccess(Call call, BaseResponse<BacklogTaskP> response) {
            // A reply to a page other than the last one requested is stale.
            if (requestPage != page) {
                // For example, a refresh asks for page 1 and loadMore then raises page to 2; if
                // the page-1 reply arrives late, 1 != 2 and it is dropped without touching the
                // list or the spinner.
                return;
            }
            // Skips all UI work once the fragment is no longer attached to an activity.
            if (getActivity() != null) {
                refreshLayout.setRefreshing(false);
                waitDialog.dismiss();
                BacklogTaskP backlogTaskP = response.getData();
                List<Task> list = backlogTaskP.getTasks();
                // Page 1 clears taskList, so a refresh replaces the rows instead of appending to
                // them.
                if (requestPage == 1) {
                    taskList.clear();
                    // loadFinish() is called on every accepted reply, whether it is the first page
                    // or a later one.
                    autoLoadRecyclerView.loadFinish();
                } else {
                    autoLoadRecyclerView.loadFinish();
                    // A later page with fewer than 10 tasks, the page size sent in requestList, or
                    // with no list at all also calls loadFinish(false); for example, 7 tasks on
                    // page 3 do this and 10 do not.
                    if (list == null || list.size() < 10) {
                        autoLoadRecyclerView.loadFinish(false);
                    }
                }
                if (list != null && list.size() > 0) {
                    taskList.addAll(list);
                }
                // Status 3 when no rows remain after merging, 1 otherwise.
                if (taskList.size() == 0) {
                    loadLayout.setStatus(3);
                } else {
                    loadLayout.setStatus(1);
                }
                // Redraws the whole list after each merge, including a page-1 reply that replaced
                // everything.
                taskAdapter.notifyDataSetChanged();
            }
        }

        @Override
        public void onResponseError(Call call, Throwable t) {
            super.onResponseError(call, t);
            if (getActivity() != null) {
                refreshLayout.setRefreshing(false);
                // A network failure sets status 2 and leaves taskList as it was.
                loadLayout.setStatus(2);
            }
        }

        @Override
        public void onResponseCodeError(Call call, BaseResponse<BacklogTaskP> response) {
            super.onResponseCodeError(call, response);
            if (getActivity() != null) {
                refreshLayout.setRefreshing(false);
                // A non-success code sets status 3, the same status an empty list gets.
                loadLayout.setStatus(3);
            }
        }
    }

    /**
     * 标记为已完成
     *
     * @param task
     * @param position
     */
    private void updateTaskStatus(final Task task, final int position) {
        waitDialog.show();
        // Sends status "2" with the task's own customer id, not the field cid.
        Call<BaseResponse<Object>> call = appApi.updateTaskStatus(
                task.getId(),
                userBase.getId(),
                task.getCid(),
                "2",
                TokenManager.getInstance(getContext()).getToken(),
                SignatureUtils.getSignature(getContext()),
                SignatureUtils.getTimeStamp(),
                SignatureUtils.APP_ID
        );
        call.enqueue(new NetProxyListener<Object>(getALiveNetCallback()) {
            @Override
            public void onResponseSuccess(Call call, BaseResponse<Object> response) {
                if (getActivity() != null) {
                    waitDialog.dismiss();
                    // Removes the row at the position captured at long-press time, and only then
                    // tells onTaskStatusUpdate.
                    taskAdapter.deleteItemByAnim(position);
                    if (onTaskStatusUpdate != null) {
                        onTaskStatusUpdate.onTaskUpdate();
                    }
                }
            }

            @Override
            public void onResponseCodeError(Call call, BaseResponse<Object> response) {
                // Failures only close the wait dialog: the row stays and the listener is not told.
                super.onResponseCodeError(call, response);
                if (getActivity() != null) {
                    waitDialog.dismiss();
                }
            }

            @Override
            public void onResponseError(Call call, Throwable t) {
                super.onResponseError(call, t);
                if (getActivity() != null) {
                    waitDialog.dismiss();
                }
            }

        });
    }

    /**
     * 删除任务
     *
     * @param task
     * @param position
     */
    private void deleteTask(final Task task, final int position) {
        // Touching outside the wait dialog does not close it while the delete runs.
        waitDialog.setCanceledOnTouchOutside(false);
        waitDialog.show();
        Call<BaseResponse<TaskDetail>> call = appApi.deleteTask(
                task.getId(),
                userBase.getId(),
                task.getCid(),
                TokenManager.getInstance(getContext()).getToken(),
                SignatureUtils.getSignature(getContext()),
                SignatureUtils.getTimeStamp(),
                SignatureUtils.APP_ID
        );
        call.enqueue(new NetProxyListener<TaskDetail>(getALiveNetCallback()) {
            @Override
            public void onResponseSuccess(Call call, BaseResponse<TaskDetail> response) {
                waitDialog.dismiss();
                // Removes the row at the long-press position; onTaskStatusUpdate is not told about
                // deletes.
                taskAdapter.deleteItemByAnim(position);
            }

            @Override
            public void onResponseCodeError(Call call, BaseResponse<TaskDetail> response) {
                super.onResponseCodeError(call, response);
                waitDialog.dismiss();
            }

            @Override
            public void onResponseError(Call call, Throwable t) {
                super.onResponseError(call, t);
                waitDialog.dismiss();
            }
        });
    }

    /**
     * Lets a host react when a task has been marked; it is called only from a successful
     * updateTaskStatus.
     */
    public interface OnTaskStatusUpdate {
        void onTaskUpdate();
    }

    public void setOnTaskStatusUpdate(OnTaskStatusUpdate onTaskStatusUpdate) {
        this.onTaskStatusUpdate = onTaskStatusUpdate;
    }
}
