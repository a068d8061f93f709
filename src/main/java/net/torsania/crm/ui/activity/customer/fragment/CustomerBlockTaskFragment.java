/*
 * Shows one customer's tasks as a paged list and lets the user mark a task complete or delete it
 * by long press. onResume and the reload button call onRefresh, which resets paging to page 1, and
 * scrolling to the end calls loadMore; both go through requestList, whose ListListener merges the
 * server page into taskList, the list the adapter draws. The page field is shared between requests
 * and responses so that late answers for an abandoned page can be dropped. type is read once in
 * initData to choose the header decoration, so setType must come before that, while cid and type
 * are read by every request.
 */
package net.torsania.crm.ui.activity.customer.fragment;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.OrientationHelper;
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
import custom.widgets.recyclerview.AutoLoadRecyclerView;
import custom.widgets.recyclerview.callback.LoadMoreListener;

import java.util.ArrayList;
import java.util.List;

import net.torsania.crm.R;
import net.torsania.crm.net.NetProxyListener;
import net.torsania.crm.ui.activity.task.TaskDetailActivity;
import net.torsania.crm.ui.dialog.WaitDialog;
import net.torsania.crm.ui.fragment.adapter.CustomerTaskAdapter;
import net.torsania.crm.ui.fragment.base.HeaderViewPagerFragment;
import net.torsania.crm.utils.auth.AuthManager;
import net.torsania.crm.view.LoadLayout;

import retrofit2.Call;

/**
 * 客户待办任务与所有任务
 *
 */
public class CustomerBlockTaskFragment extends HeaderViewPagerFragment implements LoadMoreListener {

    @Bind(R.id.fragment_common_task_recyclerview)
    AutoLoadRecyclerView autoLoadRecyclerView;

    @Bind(R.id.loadlayout)
    LoadLayout loadLayout;

    private CustomerTaskAdapter taskAdapter;


    /**
     * Customer id sent with every list request; empty until setCid is called.
     */
    private String cid = "";

    /**
     * Last page requested. It is reset to 1 by onRefresh and incremented by loadMore. ListListener
     * compares this field with the page that was sent when the response arrives.
     */
    private int page=1;

    /**
     * Signed-in user loaded in initObject; its id goes into the list, status and delete requests,
     * so none of them may run before initObject.
     */
    private UserBase userBase;

    /**
     * Task category sent to the server: "12" adds sticky group headers and sorts ascending by
     * start date, "3" disables the long-press menu, and any other value sorts descending.
     */
    private String type="12";

    /**
     * Backing list handed to the adapter in initData; it is cleared and appended in place and
     * never reassigned.
     */
    private List<Task> taskList = new ArrayList<>();
    /**
     * One progress dialog shared by the complete and delete calls; list responses dismiss it too.
     */
    private WaitDialog waitDialog;

    public void setCid(String cid) {
        this.cid = cid;
    }

    public void setType(String type) {
        this.type = type;
    }

    @Override
    public int getLayoutID() {
        return R.layout.fragment_backlog_task;
    }

    @Override
    public void onFragmentResume() {
        super.onFragmentResume();
        onResume();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Each return to the foreground reloads from page 1, and the rows loaded so far are
        // discarded once that answer arrives.
        onRefresh();
    }

    @Override
    public void initObject(@NonNull Bundle savedInstanceState) {
        userBase = AuthManager.getInstance(getContext()).getUserBase();
        waitDialog = new WaitDialog(getContext());
    }

    @Override
    public void initView(@NonNull View view, @NonNull Bundle savedInstanceState) {
        super.initView(view, savedInstanceState);
        autoLoadRecyclerView.setLayoutManager(new LinearLayoutManager(getContext(),OrientationHelper.VERTICAL,false));
        autoLoadRecyclerView.setItemAnimator(new DefaultItemAnimator());
    }

    @Override
    public void initData(@NonNull Bundle savedInstanceState) {
        taskAdapter=new CustomerTaskAdapter(taskList);

        //类型12的任务列表带分组头
        if("12".equals(type)){

            // The decoration is added only here, once, when type is 12; changing type afterwards
            // neither adds nor removes it.
            StickyRecyclerHeadersDecoration headersDecor = new StickyRecyclerHeadersDecoration(taskAdapter);

            autoLoadRecyclerView.addItemDecoration(headersDecor);
        }
        autoLoadRecyclerView.setAdapter(taskAdapter);
    }

    @Override
    public void initListener() {
        autoLoadRecyclerView.setLoadMoreListener(this);
        taskAdapter.setOnItemClickListener(new BaseRecyclerAdapter.OnItemClickListener<Task>() {
            @Override
            public void onItemClick(View v, int position, Task item) {
                Intent intent=new Intent(getContext(), TaskDetailActivity.class);
                // TaskDetailActivity receives the task id under the key taskID.
                intent.putExtra("taskID",item.getId());
                getContext().startActivity(intent);
            }
        });
        taskAdapter.setOnItemLongClickListener(new BaseRecyclerAdapter.OnItemLongClickListener<Task>() {

            @Override
            public void onItemLongClick(View v, final int position, final Task task) {
                //类型3的任务不支持长按操作
                if(!"3".equals(type)){
                    List<String> strings = new ArrayList<>();
                    strings.add("标记为已完成");
                    strings.add("删除");

                    final ChoiceListDialog choiceListDialog = new ChoiceListDialog(getContext(), strings);
                    choiceListDialog.show();
                    choiceListDialog.setOnChoiceListItemClickListener(new ChoiceListDialog.OnChoiceListItemClickListener() {
                        @Override
                        public void onListItemClick(int index) {
                            switch (index){
                                case 0:
                                    // position is the row index at long-press time. The row that
                                    // holds this task is removed once the server accepts the change.
                                    updateTaskStatus(  task, position);
                                    break;
                                case 1:
                                    // Deleting asks for confirmation first; marking a task
                                    // complete does not.
                                    HintDialog hintDialog = new HintDialog(getContext());
                                    hintDialog.setContentString("是否确定删除该任务?");
                                    hintDialog.setEnterTxt("确定");
                                    hintDialog.setCancelTxt("取消");
                                    hintDialog.show();
                                    hintDialog.setOnEnterClickListener(new OnEnterClickListener() {
                                        @Override
                                        public void onEnter() {
                                            deleteTask(task, position);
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
                onRefresh();
            }
        });
    }

    public void onRefresh() {
        // Resetting the shared counter before sending makes ListListener treat any load-more
        // answer still in flight as stale.
        page = 1;
        requestList(1);
    }

    @Override
    public void loadMore() {
        // Pre-increments page so the field already holds the page being requested, and a failed
        // request steps it back. Example: after page 2 has loaded, page becomes 3 and page 3 is
        // requested.
        requestList(++page);
    }

    private void requestList(int page) {
        // Requests 10 rows of the given page for this customer and type, sorted by start date
        // (ascending for type 12, descending otherwise), signed with the current token, signature
        // and timestamp.
        Call<BaseResponse<BacklogTaskP>> call = appApi.getTaskList("", cid, userBase.getId(), type, page, 10, "startdate|"+("12".equals(type) ? "asc" : "desc"), TokenManager.getInstance(getContext()).getToken(), SignatureUtils.getSignature(getContext()), SignatureUtils.getTimeStamp(), SignatureUtils.APP_ID);
        ListListener listener = new ListListener(getContext());
        // Records which page this listener answers for; the response handlers compare it with the
        // field page.
        listener.requestPage = page;
        call.enqueue(listener);
    }

    /**
     * Finds a task's current row by id instead of trusting the long-press position, because a
     * refresh or an earlier removal may have shifted the rows. Ids are compared as strings, so
     * numeric and text ids match alike; returns -1 if the task is no longer listed.
     */
    private int indexOfTask(Task task) {
        for (int i = 0; i < taskList.size(); i++) {
            if (String.valueOf(taskList.get(i).getId()).equals(String.valueOf(task.getId()))) {
                return i;
            }
        }
        return -1;
    }

    private class ListListener extends NetProxyListener<BacklogTaskP> {

        /**
         * Page this listener's request asked for; it is 0 until requestList sets it right after
         * construction.
         */
        private int requestPage;

        public ListListener(Context context) {
            super(context);
        }

        @Override
        public void onResponseSuccess(Call call, BaseResponse<BacklogTaskP> response) {
            // The dialog is dismissed before the stale check, so a dropped answer still closes it.
            waitDialog.dismiss();
            // Drops a load-more answer that no longer matches the page field. Example: page 3 is
            // requested and then onRefresh sets page to 1; when page 3 arrives, 3 > 1 and 3 != 1,
            // so it is ignored. Page 1 answers are always applied.
            if (requestPage > 1 && requestPage != page) {
                return;
            }
            // Skips the update when the fragment is no longer attached to an activity.
            if (getActivity() != null){
                BacklogTaskP backlogTaskP = response.getData();
                List<Task> list = backlogTaskP.getTasks();
                // Page 1 replaces the list and later pages append to it. A later page that returns
                // null or fewer than the 10 rows requested also calls loadFinish(false), which is
                // this list's last-page case.
                if (requestPage == 1){
                    taskList.clear();
                    autoLoadRecyclerView.loadFinish();
                }else {
                    autoLoadRecyclerView.loadFinish();
                    if (null == list || list.size() < 10) {
                        autoLoadRecyclerView.loadFinish(false);
                    }
                }
                if (null != list && list.size() > 0){
                    taskList.addAll(list);
                }
                // Status 3 is set for an empty result and 1 when rows exist; the error paths below
                // use 2 and 3.
                if (taskList.size() == 0){
                    loadLayout.setStatus(3);
                }else {
                    loadLayout.setStatus(1);
                }
                taskAdapter.notifyDataSetChanged();
            }
        }

        @Override
        public void onResponseError(Call call, Throwable t) {
            super.onResponseError(call, t);
            waitDialog.dismiss();
            // Steps page back only if this failed request is still the latest, so the next
            // loadMore asks for the same page again. Example: page 2 fails while page is 2, so
            // page returns to 1 and the next loadMore requests 2.
            if (requestPage > 1 && requestPage == page) {
                page--;
            }
            loadLayout.setStatus(2);
        }

        @Override
        public void onResponseCodeError(Call call, BaseResponse<BacklogTaskP> response) {
            super.onResponseCodeError(call, response);
            waitDialog.dismiss();
            if (requestPage > 1 && requestPage == page) {
                page--;
            }
            // A server error code shows status 3, the same as an empty list, while a transport
            // failure above shows 2.
            loadLayout.setStatus(3);
        }
    }

    /**
     * 标记任务状态
     * @param task
     * @param position
     */
    private void updateTaskStatus(  final Task task, final int position) {
        waitDialog.show();
        // Sends status "2" for this task and its customer.
        Call<BaseResponse<Object>> call = appApi.updateTaskStatus(task.getId(), userBase.getId(), task.getCid(), "2", TokenManager.getInstance(getContext()).getToken(), SignatureUtils.getSignature(getContext()), SignatureUtils.getTimeStamp(), SignatureUtils.APP_ID);
        call.enqueue(new NetProxyListener<Object>(getALiveNetCallback()) {
            @Override
            public void onResponseSuccess(Call call, BaseResponse<Object> response) {
                waitDialog.dismiss();
                // On success the row is removed with animation if the task is still listed; the
                // list is not reloaded from the server.
                int index = indexOfTask(task);
                if (index >= 0) {
                    taskAdapter.deleteItemByAnim(index);
                }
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
        });
    }

    /**
     * 删除任务
     * @param task
     * @param position
     */
    private void deleteTask(  final Task task, final int position) {
        // Because the dialog is shared, this setting stays in force for later status updates as
        // well.
        waitDialog.setCanceledOnTouchOutside(false);
        waitDialog.show();
        Call<BaseResponse<TaskDetail>> call = appApi.deleteTask(task.getId(), userBase.getId(), task.getCid(), TokenManager.getInstance(getContext()).getToken(), SignatureUtils.getSignature(getContext()), SignatureUtils.getTimeStamp(), SignatureUtils.APP_ID);
        call.enqueue(new NetProxyListener<TaskDetail>(getALiveNetCallback()) {

            @Override
            public void onResponseSuccess(Call call, BaseResponse<TaskDetail> response) {

                waitDialog.dismiss();
                int index = indexOfTask(task);
                if (index >= 0) {
                    taskAdapter.deleteItemByAnim(index);
                }
                // Only deletion notifies the listener; marking a task complete does not.
                if (onUpdateListener != null) {
                    onUpdateListener.onUpdate();
                }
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
     * 删除任务后的回调
     */
    public interface OnUpdateListener {
        void onUpdate();
    }
    /**
     * Set by the owner through setOnUpdateListener; it may stay null, which the delete handler
     * checks.
     */
    CustomerBlockTaskFragment.OnUpdateListener onUpdateListener = null;

    public void setOnUpdateListener(CustomerBlockTaskFragment.OnUpdateListener onUpdateListener) {
        this.onUpdateListener = onUpdateListener;
    }

    @Override
    public View getScrollableView() {
        // Hands the recycler view to the base class as this page's scrollable view.
        return autoLoadRecyclerView;
    }
}
