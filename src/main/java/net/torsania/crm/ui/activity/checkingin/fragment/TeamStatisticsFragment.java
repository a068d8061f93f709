/*
 * Shows a team's check-in ranking as a paged list, with a summary of total time, average time and
 * rank for a chosen department and month. A refresh resets paging to page one and sends two
 * requests, one for the list and one for the summary, both keyed by the selected department id and
 * the selected month sent as a Unix timestamp in seconds. The date picker and the department
 * picker each change one key and trigger a refresh. Load-more asks for the next page, and a failed
 * page is stepped back so it can be asked for again. The summary response also overwrites the
 * department id, so later requests use the department the server reports.
 */
package net.torsania.crm.ui.activity.checkingin.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;

import custom.base.entity.base.BaseResponse;
import custom.base.entity.base.UserBase;
import custom.base.entity.checkingIn.CheckingInDepartment;
import custom.base.entity.checkingIn.CheckingInTeam;
import custom.base.entity.checkingIn.CheckingInTeamStatistics;
import custom.base.utils.DensityUtil;
import custom.base.utils.TimeUtils;
import custom.base.utils.TxtUtil;
import custom.frame.ui.adapter.BaseRecyclerAdapter;
import custom.frame.ui.fragment.BaseFragment;
import custom.widgets.recyclerview.AutoLoadRecyclerView;
import custom.widgets.recyclerview.callback.LoadMoreListener;
import custom.widgets.timeSelector.TimeSelectorDialog;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import net.torsania.crm.R;
import net.torsania.crm.net.NetProxyListener;
import net.torsania.crm.ui.activity.checkingin.CheckingInStatisticsActivity;
import net.torsania.crm.ui.activity.checkingin.SelectCheckingInDepartmentActivity;
import net.torsania.crm.ui.activity.checkingin.adapter.CheckingInRankAdapter;
import net.torsania.crm.ui.decoration.DecorationSpaceItem;
import net.torsania.crm.utils.auth.AuthManager;
import net.torsania.crm.view.LoadLayout;

import retrofit2.Call;

public class TeamStatisticsFragment extends BaseFragment implements SwipeRefreshLayout.OnRefreshListener, LoadMoreListener {

    @Bind(R.id.fragment_team_statistics_refreshlayout)
    SwipeRefreshLayout refreshLayout;
    @Bind(R.id.fragment_team_statistics_recyclerview)
    AutoLoadRecyclerView autoLoadRecyclerView;
    @Bind(R.id.loadlayout)
    LoadLayout loadLayout;
    @Bind(R.id.fragment_team_statistics_total_time)
    TextView tvTotalTime;
    @Bind(R.id.fragment_team_statistics_ave_time)
    TextView tvAveTime;
    @Bind(R.id.fragment_team_statistics_rank)
    TextView tvRank;
    @Bind(R.id.fragment_team_statistics_date)
    LinearLayout llDate;
    @Bind(R.id.fragment_team_statistics_date_text)
    TextView tvDate;
    @Bind(R.id.fragment_team_statistics_department)
    LinearLayout llDepartment;
    @Bind(R.id.fragment_team_statistics_department_text)
    TextView tvDepartment;

    /**
     * Current user, read from AuthManager when the fragment is created.
     */
    private UserBase userBase;
    /**
     * Backing list shared with the adapter. Responses change it in place, and the adapter is then
     * told to redraw.
     */
    List<CheckingInTeam> checkingInTeamList = new ArrayList<>();
    private CheckingInRankAdapter checkingInRankAdapter;
    /**
     * Department id sent with both requests. It starts empty and is replaced by the summary
     * response or by a department picked in the selection screen.
     */
    private String selectDid = "";
    /**
     * Selected month, set in initObject. It must be set before initData, because the first refresh
     * reads it.
     */
    private Calendar selectCalendar = null;

    /**
     * Last page asked for. It is 1 after every refresh and goes up by one on each load-more.
     */
    private int page = 1;
    @Override
    public int getLayoutID() {
        return R.layout.fragment_team_statistics;
    }

    @Override
    public void onFragmentResume() {
        super.onFragmentResume();
        this.onResume();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void initObject(@NonNull Bundle bundle) {
        userBase = AuthManager.getInstance(getActivity()).getUserBase();
        selectCalendar = Calendar.getInstance();
    }

    @Override
    public void initView(@NonNull View view, @NonNull Bundle bundle) {
        super.initView(view, bundle);
        refreshLayout.setColorSchemeResources(R.color.app_main_color);
        autoLoadRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false));
        autoLoadRecyclerView.setItemAnimator(new DefaultItemAnimator());
        autoLoadRecyclerView.addItemDecoration(new DecorationSpaceItem(1, DensityUtil.dip2px(getActivity(), 12), DensityUtil.dip2px(getActivity(), 12), DensityUtil.dip2px(getActivity(), 12)));
    }

    /**
     * The adapter is created here, before initListener attaches its item click listener. The first
     * refresh is started and the date label is filled from the current calendar.
     */
    @Override
    public void initData(@NonNull Bundle bundle) {
        checkingInRankAdapter = new CheckingInRankAdapter(checkingInTeamList);
        autoLoadRecyclerView.setAdapter(checkingInRankAdapter);
        onRefresh();
        tvDate.setText(TimeUtils.getTimeStringByTimetamp(selectCalendar.getTimeInMillis(), "yyyy年MM月"));
    }

    @Override
    public void initListener() {
        refreshLayout.setOnRefreshListener(this);
        autoLoadRecyclerView.setLoadMoreListener(this);
        llDate.setOnClickListener(this);
        llDepartment.setOnClickListener(this);

        checkingInRankAdapter.setOnItemClickListener(new BaseRecyclerAdapter.OnItemClickListener<CheckingInTeam>() {
            // Opens the per-person statistics only when the row's power flag is the string "1".
            // The screen gets the person's id and name and the selected year, month and day.
            @Override
            public void onItemClick(View view, int i, CheckingInTeam checkingInTeam) {
                //跳转到员工签到统计
                if ("1".equals(checkingInTeam.getIsPower())) {
                    Intent intent = new Intent(getActivity(), CheckingInStatisticsActivity.class);
                    intent.putExtra("type", 2);
                    intent.putExtra("userID", checkingInTeam.getSid());
                    intent.putExtra("userName", checkingInTeam.getName());
                    intent.putExtra("year", selectCalendar.get(Calendar.YEAR));
                    // Calendar.MONTH counts from zero, so January is stored as 0 and is sent as 1.
                    intent.putExtra("month", selectCalendar.get(Calendar.MONTH) + 1);
                    intent.putExtra("day", selectCalendar.get(Calendar.DAY_OF_MONTH));
                    startActivity(intent);
                }
            }
        });
    }

    @Override
    public void onClick(View view, int id) {
        // The picker allows any year and month from twenty years ago up to now. It opens on the
        // month already selected.
        if (id == llDate.getId()) {
            Calendar calendar = Calendar.getInstance();
            long endDate = calendar.getTimeInMillis();//当前时间

            calendar.add(Calendar.YEAR, -20);
            long startDate = calendar.getTimeInMillis();

            TimeSelectorDialog timeSelectorDialog = new TimeSelectorDialog(getActivity(), new TimeSelectorDialog.ResultHandler() {
                @Override
                public void handle(int year, int month, int day, int hour, int minute, Calendar selectTime, String showWeekDay) {
                    // Keeps the Calendar the picker returns, updates the label and refreshes, so
                    // the list and the summary both switch to the new month.
                    selectCalendar = selectTime;
                    tvDate.setText(TimeUtils.getTimeStringByTimetamp(selectCalendar.getTimeInMillis(), "yyyy年MM月"));
                    onRefresh();
                }
            }, startDate, endDate);

            timeSelectorDialog.setIsLoop(false);
            timeSelectorDialog.setMode(TimeSelectorDialog.MODE.YM);
            timeSelectorDialog.setInitSelectTime(selectCalendar.getTimeInMillis());
            timeSelectorDialog.show();
        } else if (id == llDepartment.getId()) {
            //部门
            Intent intent = new Intent(getActivity(), SelectCheckingInDepartmentActivity.class);
            intent.putExtra("departmentID", selectDid);
            startActivityForResult(intent, 100);
        }
    }

    /**
     * Resets paging and reloads both the first page of the list and the summary.
     */
    @Override
    public void onRefresh() {
        page = 1;
        requestList(page);
        requestStatisticsData();
    }

    /**
     * The counter is raised before the request. If the request fails, onLoadMoreFailed lowers it
     * again.
     */
    @Override
    public void loadMore() {
        page++;
        requestList(page);
    }

    /**
     * Loads one page of the ranking. page is passed as a parameter so the callbacks compare
     * against the page this request asked for, not a counter that may have changed since.
     */
    private void requestList(final int page) {
        // The refresh spinner is shown for every page, including load-more.
        refreshLayout.setRefreshing(true);
        // The month is sent as whole seconds. For example, 1500000000123 ms becomes "1500000000".
        Call<BaseResponse<List<CheckingInTeam>>> listCall = appApi.getCheckingInStaffRank(selectDid,  selectCalendar.getTimeInMillis() / 1000 + "", page);
        addRequestCall(listCall, new NetProxyListener<List<CheckingInTeam>>(getActivity()) {
            @Override
            public void onResponseSuccess(Call call, BaseResponse<List<CheckingInTeam>> response) {
                refreshLayout.setRefreshing(false);
                List<CheckingInTeam> list = response.getData();
                // A first page replaces the list and re-enables loading more. On a later page, a
                // null list or one with fewer than 10 rows makes the recycler stop asking for
                // more.
                if (page == 1) {
                    checkingInTeamList.clear();
                    autoLoadRecyclerView.loadFinish();
                } else {
                    autoLoadRecyclerView.loadFinish();
                    if (list == null || list.size() < 10) {
                        autoLoadRecyclerView.loadFinish(false);
                    }
                }

                if (list != null && list.size() > 0) {
                    checkingInTeamList.addAll(list);
                }

                // Load status 3 is shown when there are no rows after merging, and 1 when there
                // are some. An empty later page leaves the rows already shown.
                if (checkingInTeamList.size() == 0) {
                    loadLayout.setStatus(3);
                } else {
                    loadLayout.setStatus(1);
                }

                checkingInRankAdapter.notifyDataSetChanged();
            }

            @Override
            public void onResponseError(Call call, Throwable t) {
                super.onResponseError(call, t);
                refreshLayout.setRefreshing(false);
                // A failed later page only rolls the counter back. A failed first page sets load
                // status 2.
                if (page > 1) {
                    onLoadMoreFailed(page);
                } else {
                    loadLayout.setStatus(2);
                }
            }

            @Override
            public void onResponseCodeError(Call call, BaseResponse<List<CheckingInTeam>> response) {
                super.onResponseCodeError(call, response);
                refreshLayout.setRefreshing(false);
                // A failed result code on a later page is handled like a network error. On the
                // first page it shows status 3, the same status as an empty list.
                if (page > 1) {
                    onLoadMoreFailed(page);
                } else {
                    loadLayout.setStatus(3);
                }
            }
        });
    }

    /**
     * Steps the page counter back after a failed later page, so the next load-more asks for it
     * again.
     */
    private void onLoadMoreFailed(int failedPage) {
        // The counter is lowered only if it still equals the failed page. A refresh that has reset
        // it to 1 in the meantime is left as it is.
        if (page == failedPage) {
            page--;
        }
        autoLoadRecyclerView.loadFinish();
    }

    /**
     * Fills the summary row. Each empty text field shows "-", and a null payload sets all four
     * fields to "-".
     */
    public void requestStatisticsData() {
        Call<BaseResponse<CheckingInTeamStatistics>> call = appApi.getTeamCheckingInData(selectDid, selectCalendar.getTimeInMillis() / 1000 + "");
        addRequestCall(call, new NetProxyListener<CheckingInTeamStatistics>(getActivity()) {
            @Override
            public void onResponseSuccess(Call call, BaseResponse<CheckingInTeamStatistics> response) {
                CheckingInTeamStatistics checkingInTeam = response.getData();
                if (checkingInTeam != null) {
                    if (!TxtUtil.isEmpty(checkingInTeam.getWork_time())) {
                        tvTotalTime.setText(checkingInTeam.getWork_time());
                    } else {
                        tvTotalTime.setText("-");
                    }

                    if (!TxtUtil.isEmpty(checkingInTeam.getAverage_time())) {
                        tvAveTime.setText(checkingInTeam.getAverage_time());
                    } else {
                        tvAveTime.setText("-");
                    }

                    if (!TxtUtil.isEmpty(checkingInTeam.getRanking())) {
                        tvRank.setText(checkingInTeam.getRanking());
                    } else {
                        tvRank.setText("-");
                    }

                    if (!TxtUtil.isEmpty(checkingInTeam.getDepartment_name())) {
                        tvDepartment.setText(checkingInTeam.getDepartment_name());
                    } else {
                        tvDepartment.setText("-");
                    }
                    // The department id is replaced by the one the response reports, so the next
                    // list request and the department picker use it. This happens even when the id
                    // was sent empty.
                    selectDid = checkingInTeam.getDepartment_id();
                } else {
                    tvTotalTime.setText("-");
                    tvAveTime.setText("-");
                    tvRank.setText("-");
                    tvDepartment.setText("-");
                }
            }
        });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // -1 is Activity.RESULT_OK. A cancelled pick, a result without a department, or any other
        // request code leaves the current selection as it is.
        if (resultCode == -1 && requestCode == 100) {
            // The picked department comes back as a Serializable extra under "data". Its id
            // replaces selectDid before the refresh, so both requests use it.
            selectDepartemnt = (CheckingInDepartment) data.getSerializableExtra("data");
            if (selectDepartemnt != null) {
                selectDid = selectDepartemnt.getId();
                tvDepartment.setText( selectDepartemnt.getName() );
                onRefresh();
            }
        }
    }

    /**
     * Last department picked in the selection screen. It stays null until a pick succeeds.
     */
    CheckingInDepartment selectDepartemnt = null;
}
