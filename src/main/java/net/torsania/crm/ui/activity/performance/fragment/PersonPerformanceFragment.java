/*
 * Shows the signed-in staff member's own performance as a daily chart and a monthly chart, each
 * with totals, percentage change and company and department rank. On start, initData asks the
 * server for the latest day and the latest month that have data. Each of those answers sets the
 * selected date, writes it into the date label and chains into the matching list request. A list
 * reply fills the summary texts through initDayPerformance or initMonthPerformance, then draws the
 * chart with setDayChart or setMonthChart. Date taps open a picker limited to three years back
 * from the server's latest date, and pull-to-refresh reruns both list requests with the current
 * selections.
 */
package net.torsania.crm.ui.activity.performance.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.content.ContextCompat;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;

import custom.base.entity.base.BaseResponse;
import custom.base.entity.base.UserBase;
import custom.base.entity.performance.ComplexPerformance;
import custom.base.entity.performance.Performance;
import custom.base.utils.DensityUtil;
import custom.base.utils.TimeUtils;
import custom.base.utils.TxtUtil;
import custom.frame.http.SignatureUtils;
import custom.frame.http.TokenManager;
import custom.frame.ui.fragment.BaseFragment;
import custom.widgets.timeSelector.TimeSelectorDialog;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import lecho.lib.hellocharts.gesture.ContainerScrollType;
import lecho.lib.hellocharts.gesture.ZoomType;
import lecho.lib.hellocharts.model.Axis;
import lecho.lib.hellocharts.model.AxisValue;
import lecho.lib.hellocharts.model.Line;
import lecho.lib.hellocharts.model.LineChartData;
import lecho.lib.hellocharts.model.PointValue;
import lecho.lib.hellocharts.model.Viewport;
import lecho.lib.hellocharts.view.LineChartView;

import net.torsania.crm.R;
import net.torsania.crm.net.NetProxyListener;
import net.torsania.crm.ui.activity.performance.MyPerformanceActivity;
import net.torsania.crm.ui.dialog.WaitDialog;
import net.torsania.crm.utils.FormatSumUtils;
import net.torsania.crm.utils.auth.AuthManager;

import retrofit2.Call;

/**
 * 个人业绩界面(业绩分析)
 */
public class PersonPerformanceFragment extends BaseFragment implements SwipeRefreshLayout.OnRefreshListener
{
    /**
     * These fields are filled by the generated ViewBinder, so they must stay package-private and
     * keep these ids.
     */
    @Bind(R.id.fragment_performance_month_rank_refreshlayout)
    SwipeRefreshLayout refreshLayout;
    @Bind(R.id.fragment_performance_person_day_loadtext)
    TextView tvLoadDay;
    @Bind(R.id.fragment_performance_person_month_loadtext)
    TextView tvLoadMonth;

    @Bind(R.id.fragment_performance_person_day_date)
    LinearLayout llDayDate;
    @Bind(R.id.fragment_performance_person_month_date)
    LinearLayout llMonthDate;
    @Bind(R.id.fragment_performance_person_day_date_txt)
    TextView tvDayDate;
    @Bind(R.id.fragment_performance_person_month_date_txt)
    TextView tvMonthDate;
    @Bind(R.id.fragment_performance_person_day_chart)
    LineChartView dayChartView;
    @Bind(R.id.fragment_performance_person_month_chart)
    LineChartView monthChartView;

    /**
     *  UI跳转
     */
    @Bind(R.id.fragment_performance_person_everyday_performance)
    LinearLayout llEverydayPerformance;
    @Bind(R.id.fragment_performance_person_everymonth_performance)
    LinearLayout llEveryMonthPerformance;
    /**
     * 底部详细信息
     */
    @Bind(R.id.fragment_performance_person_day_performance)
    TextView tvDayPerformance; //天业绩金额
    @Bind(R.id.fragment_performance_person_day_percent)
    TextView tvDayPercent; //天百分比
    @Bind(R.id.fragment_performance_person_day_rank)
    TextView tvDayRank; //天排名：公司
    @Bind(R.id.fragment_performance_person_day_rank_department)
    TextView tvDayRankDepartment; //天排名：部门
    @Bind(R.id.fragment_performance_person_month_performance)
    TextView tvMonthPerformance; //月业绩金额
    @Bind(R.id.fragment_performance_person_month_percent)
    TextView tvMonthPercent; //月百分比
    @Bind(R.id.fragment_performance_person_month_rank)
    TextView tvMonthRank; //月排名：公司
    @Bind(R.id.fragment_performance_person_month_rank_department)
    TextView tvMonthRankDepartment; //月排名：部门


    /**
     * Set in initObject; every request reads its staff id, so it has to be set before initData
     * runs.
     */
    private UserBase userBase;
    private WaitDialog waitDialog;
    /**
     * The date each list request sends. It starts as the device's current time and is replaced by
     * the server's latest date or by the user's pick. Its time in milliseconds divided by 1000 is
     * sent as seconds.
     */
    private Calendar selectDayCalendar;
    private Calendar selectMonthCalendar;

    private int page=1;
    /**
     * Hold the most recently built chart data for each chart; each draw builds a new object and
     * replaces the old one.
     */
    private LineChartData lineDataDay;
    private LineChartData lineDataMonth;

    /**
     * These stay null until the latest-time request succeeds with a positive timestamp. While they
     * are null, a tap on the date rows does nothing.
     */
    private Calendar selectDayLatestCalendar = null; //日期选择的有效截止日期
    private Calendar selectMonthLatestCalendar = null; //月份选择的有效截止日期

    @Override
    public int getLayoutID()
    {
        return R.layout.fragment_performance_person;
    }

    /**
     * Forwards the base class's resume hook to onResume; this fragment's onResume adds nothing
     * beyond the superclass.
     */
    @Override
    public void onFragmentResume()
    {
        super.onFragmentResume();
        onResume();
    }

    @Override
    public void onResume()
    {
        super.onResume();
    }

    @Override
    public void initView(@NonNull View view, @NonNull Bundle savedInstanceState)
    {
        super.initView(view, savedInstanceState);
        // Gives the pull-to-refresh spinner the app's main color.
        refreshLayout.setColorSchemeResources(R.color.app_main_color);
    }

    @Override
    public void initObject(@NonNull Bundle savedInstanceState)
    {
        // Reads the stored user once; a null result here would make each later staff id lookup
        // fail.
        userBase = AuthManager.getInstance(getContext()).getUserBase();
        waitDialog = new WaitDialog(getContext());
        // Default selections are "now", so the date labels and requests still have a value if the
        // latest-time call returns no usable date.
        selectDayCalendar = Calendar.getInstance();
        selectMonthCalendar = Calendar.getInstance();
    }

    @Override
    public void initData(@NonNull Bundle savedInstanceState)
    {
        //获取时间
        requestLatestDayTime();
        requestLatestMonthTime();
    }

    @Override
    public void initListener()
    {
        // The fragment itself handles all four taps, which arrive in onClick(View, int).
        refreshLayout.setOnRefreshListener(this);
        llDayDate.setOnClickListener(this);
        llMonthDate.setOnClickListener(this);
        llEverydayPerformance.setOnClickListener(this);
        llEveryMonthPerformance.setOnClickListener(this);
    }

    @Override
    public void onClick(View v, int clickID)
    {
        // Branches on clickID, comparing it with the ids of the four views registered in
        // initListener.
        if(clickID == llDayDate.getId())
        {
            // The picker needs the server's latest date as its upper bound, so the tap is ignored
            // until requestLatestDayTime has succeeded.
            if(selectDayLatestCalendar != null)
            {
                Calendar calendar = Calendar.getInstance();
                calendar.setTimeInMillis(selectDayLatestCalendar.getTimeInMillis());
                // Moves back three years for the lower bound, then forward three again for the
                // upper bound. For example, a latest date of 2020-05-10 gives a range from
                // 2017-05-10 to 2020-05-10.
                calendar.add(Calendar.YEAR, -3);
                long startDate = calendar.getTimeInMillis();
                calendar.add(Calendar.YEAR, 3);
                long endDate = calendar.getTimeInMillis();
                // The handler runs after the user confirms a date: it stores the picked Calendar,
                // shows it as yyyy-MM-dd and reloads only the day data.
                TimeSelectorDialog timeSelectorDialog = new TimeSelectorDialog(getActivity(), new TimeSelectorDialog.ResultHandler() {
                    @Override
                    public void handle(int year, int month, int day, int hour, int minute, Calendar selectTime, String time) {
                        selectDayCalendar = selectTime;
                        tvDayDate.setText(TimeUtils.getTimeStringByTimetamp(selectDayCalendar.getTimeInMillis(), "yyyy-MM-dd"));
                        requestMyDayPerformanceList();
                    }
                }, startDate, endDate);
                timeSelectorDialog.setIsLoop(false);
                timeSelectorDialog.setMode(TimeSelectorDialog.MODE.YMD);
                // Opens the picker on the current selection rather than on the latest date, so a
                // previous pick is kept.
                timeSelectorDialog.setInitSelectTime(selectDayCalendar.getTimeInMillis());
                timeSelectorDialog.show();
            }
        }
        else if(clickID == llMonthDate.getId())
        {
            if(selectMonthLatestCalendar != null)
            {
                Calendar calendar = Calendar.getInstance();
                // Builds the same three-year window as the day picker, using the latest month
                // instead. YM mode lets the user choose only a year and a month.
                calendar.setTimeInMillis(selectMonthLatestCalendar.getTimeInMillis());
                calendar.add(Calendar.YEAR, -3);
                long startDate = calendar.getTimeInMillis();
                calendar.add(Calendar.YEAR, 3);
                long endDate = calendar.getTimeInMillis();
                TimeSelectorDialog timeSelectorDialog = new TimeSelectorDialog(getActivity(), new TimeSelectorDialog.ResultHandler() {
                    @Override
                    public void handle(int year, int month, int day, int hour, int minute, Calendar selectTime, String time) {
                        // Stores the picked month, shows it as yyyy-MM and reloads only the month
                        // data.
                        selectMonthCalendar = selectTime;
                        tvMonthDate.setText(TimeUtils.getTimeStringByTimetamp(selectMonthCalendar.getTimeInMillis(), "yyyy-MM"));
                        requestMyMonthPerformanceList();
                    }
                }, startDate, endDate);
                timeSelectorDialog.setIsLoop(false);
                timeSelectorDialog.setMode(TimeSelectorDialog.MODE.YM);
                timeSelectorDialog.setInitSelectTime(selectMonthCalendar.getTimeInMillis());
                timeSelectorDialog.show();
            }
        }
        else if(clickID == llEverydayPerformance.getId())
        {
            //每日业绩明细
            Intent intent = new Intent(getActivity(), MyPerformanceActivity.class);
            // performanceType 0 opens the daily detail list, and the monthly branch below sends 1.
            // Both pass the current user's staff id.
            intent.putExtra("performanceType", 0);
            intent.putExtra("title", "我的业绩");
            intent.putExtra("staffid", userBase.getStaffid());
            startActivity(intent);
        }
        else if(clickID == llEveryMonthPerformance.getId())
        {
            //每月业绩明细
            Intent intent = new Intent(getActivity(), MyPerformanceActivity.class);
            intent.putExtra("performanceType", 1);
            intent.putExtra("title", "我的业绩");
            intent.putExtra("staffid", userBase.getStaffid());
            startActivity(intent);
        }
    }

    private void setDayChart(List<Performance> list)
    {
        // An empty or missing list, or a fragment without a context, shows the placeholder text
        // and leaves the previous chart as it was.
        if(list == null || list.size()==0 || getContext()==null)
        {
            tvLoadDay.setVisibility(View.VISIBLE);
            return;
        }
        tvLoadDay.setVisibility(View.GONE);

        List<Line> lines = new ArrayList<>();
        List<PointValue> values = new ArrayList<>(); //折线图点坐标
        List<AxisValue> axisXValues = new ArrayList<>();
        List<AxisValue> axisYValues = new ArrayList<>();
        // These start at the opposite extremes so that the first value replaces both.
        float maxY = Integer.MIN_VALUE;
        float minY = Integer.MAX_VALUE;
        for (int i = 0; i < list.size(); i++)
        {
            //设置x轴坐标
            long timestamp = TxtUtil.getLong(list.get(list.size()-1-i).getDocDate()+"000");
            Calendar calendar = Calendar.getInstance();
            calendar.setTimeInMillis(timestamp);
            // The x label shows only the day of the month, taken in the device's time zone.
            axisXValues.add(new AxisValue(i).setLabel(calendar.get(Calendar.DAY_OF_MONTH)+"日"));
            //设置y轴坐标
            float yValue = TxtUtil.get2KeepDecimal(TxtUtil.getFloat(list.get(list.size()-1-i).getFee()));
            values.add(new PointValue(i,yValue).setLabel(yValue+"元")); //点值和标签
            //最大表头数据
            if (yValue > maxY)
            {
                maxY = yValue;
            }
            //最小表头数据
            if (yValue < minY)
            {
                minY = yValue;
            }
        }

        //获取单元格长度
        float yCell = minY>0 ? maxY/5 : (maxY-minY)/5;
        // Passes the raw step through FormatSumUtils.formatSum and uses the sum it returns as the
        // tick step.
        yCell = FormatSumUtils.formatSum(yCell, false).getSum();
        yCell =  yCell==0 ? 1 : yCell; //防止边界为0，之后的循环不进入问题
        // A step under 1000 sets the flag passed to formatSum for every tick label below.
        boolean iskilobyte = false;
        if (yCell < 1000)
        {
            iskilobyte = true;
        }

        // All-nonnegative data starts two steps below zero. Data with negatives starts one step
        // below minY. With a step of 100, minY 100 starts at -200, and minY -50 starts at -150.
        float initValue = 0; //y轴起始值
        if (minY < 0)
        {
            initValue = minY - yCell;
        } else
        {
            initValue = -yCell - yCell;
        }


        boolean isEquals = false;
        int defaultIndex = 0; //最接近0的刻度位置
        float defaultValue = Integer.MAX_VALUE; //最接近0的刻度值
        // Adds ticks from initValue up to two steps above maxY. The guard against a zero step
        // keeps i advancing, so the loop ends.
        for (float i = initValue; i<=maxY+2*yCell; i+=yCell)
        {
            FormatSumUtils.FormatSum formatSum = FormatSumUtils.formatSum(i, iskilobyte);
            axisYValues.add(new AxisValue(formatSum.getSum()).setLabel(formatSum.getDescribe()));
            // Remembers the first tick nearest to zero; because the test is strictly less, the
            // earlier of two equally near ticks wins. For example, ticks -150, -50, 50, ... keep
            // -50.
            if(Math.abs(formatSum.getSum()) < Math.abs(defaultValue))
            {
                defaultIndex = axisYValues.size()-1;
                defaultValue = formatSum.getSum();
            }
        }

        /**
         * 将最接近0的刻度替换为0
         */
        if(!isEquals)
        {
            // Replaces the tick nearest zero with an exact 0 labeled "0K", so the axis always
            // shows a zero line even when the ticks straddle it.
            axisYValues.set(defaultIndex, new AxisValue(0).setLabel("0K"));
        }


        // 添加数据
        Viewport v = new Viewport(0, (maxY)+2*yCell, list.size(), (minY-yCell) > 0 ? 0 : minY-yCell);
        dayChartView.setMaximumViewport(v);
        dayChartView.setCurrentViewport(v);
        Line line = new Line(values);
        line.setColor(ContextCompat.getColor(getContext(), R.color.app_main_color)); //曲线颜色
        line.setCubic(false); //曲线是否平滑，即是曲线还是折线
        line.setHasLabels(true); //数据是否添加在点上
        line.setHasLabelsOnlyForSelected(true); //点击状态显示数值
        line.setStrokeWidth(1); //设置线宽
        lines.add(line);
        // Point labels appear only for a selected point, so the crowded labels stay hidden until
        // the user taps a point.
        line.setPointRadius(DensityUtil.dip2px(getContext(), 1)); //设置点的大小
        lineDataDay = new LineChartData(lines);
        //设置x轴
        Axis axisX = new Axis(axisXValues).setHasLines(true); //是否显示网格线
        // Automatic generation is turned off so that the hand-built ticks, including the forced
        // zero, are the only ones drawn.
        Axis axisY = new Axis(axisYValues).setHasLines(true).setAutoGenerated(false); //是否显示网格线;false不自动生成
        lineDataDay.setAxisXBottom(axisX);
        lineDataDay.setAxisYLeft(axisY);

        // 设置行为属性
        dayChartView.setViewportCalculationEnabled(false); //关闭自动计算视口
        dayChartView.setZoomType(ZoomType.HORIZONTAL); //仅允许横向缩放
        dayChartView.setZoomEnabled(false); //禁止缩放
        dayChartView.setContainerScrollEnabled(true, ContainerScrollType.HORIZONTAL); //横向滑动
        dayChartView.setLineChartData(lineDataDay);
        dayChartView.startDataAnimation();
    }

    /**
     * Draws the monthly chart with the same axis, tick and viewport rules as setDayChart; only the
     * x labels and the target views differ.
     */
    private void setMonthChart(List<Performance> list)
    {
        if(list == null || list.size()==0 || getContext()==null)
        {
            tvLoadMonth.setVisibility(View.VISIBLE);
            return;
        }
        tvLoadMonth.setVisibility(View.GONE);

        List<Line> lines = new ArrayList<>();
        List<PointValue> values = new ArrayList<>(); //折线图点坐标
        List<AxisValue> axisXValues = new ArrayList<>();
        List<AxisValue> axisYValues = new ArrayList<>();
        float maxY = Integer.MIN_VALUE;
        float minY = Integer.MAX_VALUE;
        for (int i = 0; i < list.size(); i++)
        {
            //设置x轴坐标
            long timestamp = TxtUtil.getLong(list.get(list.size()-1-i).getDocDate()+"000");
            Calendar calendar = Calendar.getInstance();
            calendar.setTimeInMillis(timestamp);
            // Calendar.MONTH counts from 0, so 1 is added to get the calendar month number shown
            // in the label.
            axisXValues.add(new AxisValue(i).setLabel(calendar.get(Calendar.MONTH)+1+"月"));
            //设置y轴坐标
            float yValue = TxtUtil.get2KeepDecimal(TxtUtil.getFloat(list.get(list.size()-1-i).getFee()));
            values.add(new PointValue(i,yValue).setLabel(yValue+"元")); //点值和标签
            //最大表头数据
            if (yValue > maxY)
            {
                maxY = yValue;
            }
            //最小表头数据
            if (yValue < minY)
            {
                minY = yValue;
            }
        }

        //获取单元格长度
        float yCell = minY>0 ? maxY/5 : (maxY-minY)/5;
        yCell = FormatSumUtils.formatSum(yCell, false).getSum();
        yCell =  yCell==0 ? 1 : yCell; //防止边界为0，之后的循环不进入问题
        boolean iskilobyte = false;
        if (yCell < 1000)
        {
            iskilobyte = true;
        }

        float initValue = 0; //y轴起始值
        if (minY < 0)
        {
            initValue = minY - yCell;
        } else
        {
            initValue = -yCell - yCell;
        }

        boolean isEquals = false;
        int defaultIndex = 0; //最接近0的刻度位置
        float defaultValue = Integer.MAX_VALUE; //最接近0的刻度值
        for (float i = initValue; i<=maxY+2*yCell; i+=yCell)
        {
            FormatSumUtils.FormatSum formatSum = FormatSumUtils.formatSum(i, iskilobyte);
            axisYValues.add(new AxisValue(formatSum.getSum()).setLabel(formatSum.getDescribe()));
            if(Math.abs(formatSum.getSum()) < Math.abs(defaultValue))
            {
                defaultIndex = axisYValues.size()-1;
                defaultValue = formatSum.getSum();
            }
        }

        /**
         * 将最接近0的刻度替换为0
         */
        if(!isEquals)
        {
            // Forces an exact zero tick, as in the day chart, at the position nearest to zero.
            axisYValues.set(defaultIndex, new AxisValue(0).setLabel("0K"));
        }


        // 添加数据
        Viewport v = new Viewport(0, (maxY)+2*yCell, list.size(), (minY-yCell) > 0 ? 0 : minY-yCell);
        monthChartView.setMaximumViewport(v);
        monthChartView.setCurrentViewport(v);
        Line line = new Line(values);
        line.setColor(ContextCompat.getColor(getContext(), R.color.app_main_color)); //曲线颜色
        line.setCubic(false); //曲线是否平滑，即是曲线还是折线
        line.setHasLabels(true); //数据是否添加在点上
        line.setHasLabelsOnlyForSelected(true); //点击状态显示数值
        line.setStrokeWidth(1); //设置线宽
        lines.add(line);
        line.setPointRadius(DensityUtil.dip2px(getContext(), 1)); //设置点的大小
        lineDataMonth = new LineChartData(lines);
        //设置x轴
        Axis axisX = new Axis(axisXValues).setHasLines(true); //是否显示网格线
        Axis axisY = new Axis(axisYValues).setHasLines(true).setAutoGenerated(false); //是否显示网格线;false不自动生成
        lineDataMonth.setAxisXBottom(axisX);
        lineDataMonth.setAxisYLeft(axisY);

        // 设置行为属性
        monthChartView.setViewportCalculationEnabled(false); //关闭自动计算视口
        monthChartView.setZoomType(ZoomType.HORIZONTAL); //仅允许横向缩放
        monthChartView.setZoomEnabled(false); //禁止缩放
        monthChartView.setContainerScrollEnabled(true, ContainerScrollType.HORIZONTAL); //横向滑动
        // The month chart gets its data without a call to startDataAnimation.
        monthChartView.setLineChartData(lineDataMonth);
    }


    @Override
    public void onRefresh()
    {
        // Refreshes with the current selections and does not ask for the latest dates again, so a
        // date the user picked is kept.
        requestMyDayPerformanceList();
        requestMyMonthPerformanceList();
    }

    /**
     * 获取天最新时间
     */
    private void requestLatestDayTime()
    {
        // The spinner stays on through the chained list request, which clears it on success.
        refreshLayout.setRefreshing(true);
        // "1" asks for the latest day. The token, signature, timestamp and app id are sent with
        // every request in this class.
        Call<BaseResponse<List<String>>> call = appApi.getPerformanceLatestTime(userBase.getStaffid(), "1", TokenManager.getInstance(getContext()).getToken(),
                SignatureUtils.getSignature(getContext()), SignatureUtils.getTimeStamp(), SignatureUtils.APP_ID);
        call.enqueue(new NetProxyListener<List<String>>(getALiveNetCallback()) {
            @Override
            public void onResponseSuccess(Call call, BaseResponse<List<String>> response) {
                List<String> responseList = response.getData();
                // Uses the server date only if the first entry parses to a positive timestamp;
                // otherwise the label and request fall back to the existing selection.
                if(responseList != null && responseList.size()>0 && TxtUtil.getLong(responseList.get(0)+"000")>0)
                {
                    long timestamp = TxtUtil.getLong(responseList.get(0)+"000");
                    Calendar calendar = Calendar.getInstance();
                    calendar.setTimeInMillis(timestamp);
                    selectDayLatestCalendar = calendar;
                    // Both fields get the same Calendar object. A later pick replaces
                    // selectDayCalendar with a new object and leaves the picker bound unchanged.
                    selectDayCalendar = calendar;
                }
                // Runs whether or not the server date was usable, so the day list always loads
                // after a successful reply.
                tvDayDate.setText(TimeUtils.getTimeStringByTimetamp(selectDayCalendar.getTimeInMillis(), "yyyy-MM-dd"));
                requestMyDayPerformanceList();
            }

            @Override
            public void onResponseError(Call call, Throwable t) {
                // Each failure path calls the base handler first, then stops the spinner and shows
                // the day placeholder.
                super.onResponseError(call, t);
                refreshLayout.setRefreshing(false);
                tvLoadDay.setVisibility(View.VISIBLE);
            }

            @Override
            public void onResponseCodeError(Call call, BaseResponse<List<String>> response) {
                super.onResponseCodeError(call, response);
                refreshLayout.setRefreshing(false);
                tvLoadDay.setVisibility(View.VISIBLE);
            }

            @Override
            public void onResponseCancel(Call call, Throwable t) {
                super.onResponseCancel(call, t);
                refreshLayout.setRefreshing(false);
                tvLoadDay.setVisibility(View.VISIBLE);
            }
        });
    }

    /**
     * 获取月最新时间
     */
    private void requestLatestMonthTime()
    {
        refreshLayout.setRefreshing(true);
        // "2" asks for the latest month; the rest mirrors requestLatestDayTime.
        Call<BaseResponse<List<String>>> call = appApi.getPerformanceLatestTime(userBase.getStaffid(), "2", TokenManager.getInstance(getContext()).getToken(),
                SignatureUtils.getSignature(getContext()), SignatureUtils.getTimeStamp(), SignatureUtils.APP_ID);
        call.enqueue(new NetProxyListener<List<String>>(getALiveNetCallback()) {
            @Override
            public void onResponseSuccess(Call call, BaseResponse<List<String>> response) {
                List<String> responseList = response.getData();
                if(responseList != null && responseList.size()>0 && TxtUtil.getLong(responseList.get(0)+"000")>0)
                {
                    long timestamp = TxtUtil.getLong(responseList.get(0)+"000");
                    Calendar calendar = Calendar.getInstance();
                    calendar.setTimeInMillis(timestamp);
                    selectMonthLatestCalendar = calendar;
                    // Both month fields share one Calendar here, as in the day request.
                    selectMonthCalendar = calendar;
                }
                tvMonthDate.setText(TimeUtils.getTimeStringByTimetamp(selectMonthCalendar.getTimeInMillis(), "yyyy-MM"));
                requestMyMonthPerformanceList();
            }

            @Override
            public void onResponseError(Call call, Throwable t) {
                super.onResponseError(call, t);
                refreshLayout.setRefreshing(false);
                tvLoadMonth.setVisibility(View.VISIBLE);
            }

            @Override
            public void onResponseCodeError(Call call, BaseResponse<List<String>> response) {
                super.onResponseCodeError(call, response);
                refreshLayout.setRefreshing(false);
                tvLoadMonth.setVisibility(View.VISIBLE);
            }

            @Override
            public void onResponseCancel(Call call, Throwable t) {
                super.onResponseCancel(call, t);
                refreshLayout.setRefreshing(false);
                tvLoadMonth.setVisibility(View.VISIBLE);
            }
        });
    }

    /**
     * 获取自己天业绩
     */
    private void requestMyDayPerformanceList() {
        refreshLayout.setRefreshing(true);
        // Sends the selected day as seconds since the epoch.
        Call<BaseResponse<ComplexPerformance>> call = appApi.getMyPerformanceDayList(userBase.getStaffid(), selectDayCalendar.getTimeInMillis()/1000, TokenManager.getInstance(getContext()).getToken(),
                SignatureUtils.getSignature(getContext()), SignatureUtils.getTimeStamp(), SignatureUtils.APP_ID);
        call.enqueue(new NetProxyListener<ComplexPerformance>(getALiveNetCallback()) {
            @Override
            public void onResponseSuccess(Call call, BaseResponse<ComplexPerformance> response) {
                // Day and month requests share one spinner, so whichever reply arrives first turns
                // it off.
                refreshLayout.setRefreshing(false);
                waitDialog.dismiss();
                ComplexPerformance complexPerformance = response.getData();
                // A null data body leaves the texts and chart as they were and does not show the
                // placeholder.
                if(complexPerformance != null)
                {
                    initDayPerformance(complexPerformance);
                    setDayChart(complexPerformance.getList());
                }
            }

            @Override
            public void onResponseError(Call call, Throwable t) {
                super.onResponseError(call, t);
                refreshLayout.setRefreshing(false);
                tvLoadDay.setVisibility(View.VISIBLE);
            }

            @Override
            public void onResponseCodeError(Call call, BaseResponse<ComplexPerformance> response) {
                super.onResponseCodeError(call, response);
                refreshLayout.setRefreshing(false);
                tvLoadDay.setVisibility(View.VISIBLE);
            }

            @Override
            public void onResponseCancel(Call call, Throwable t) {
                super.onResponseCancel(call, t);
                refreshLayout.setRefreshing(false);
                tvLoadDay.setVisibility(View.VISIBLE);
            }
        });
    }

    /**
     * 获取自己月业绩
     */
    private void requestMyMonthPerformanceList() {
        refreshLayout.setRefreshing(true);
        // Sends the selected month's Calendar time in seconds; the server receives the full
        // timestamp, not just the year and month.
        Call<BaseResponse<ComplexPerformance>> call = appApi.getMyPerformanceMonthList(userBase.getStaffid(), selectMonthCalendar.getTimeInMillis()/1000, TokenManager.getInstance(getContext()).getToken(),
                SignatureUtils.getSignature(getContext()), SignatureUtils.getTimeStamp(), SignatureUtils.APP_ID);
        call.enqueue(new NetProxyListener<ComplexPerformance>(getALiveNetCallback()) {
            @Override
            public void onResponseSuccess(Call call, BaseResponse<ComplexPerformance> response) {
                refreshLayout.setRefreshing(false);
                waitDialog.dismiss();
                ComplexPerformance complexPerformance = response.getData();
                if(complexPerformance != null)
                {
                    initMonthPerformance(complexPerformance);
                    setMonthChart(complexPerformance.getList());
                }
            }

            @Override
            public void onResponseError(Call call, Throwable t) {
                super.onResponseError(call, t);
                refreshLayout.setRefreshing(false);
                tvLoadMonth.setVisibility(View.VISIBLE);
            }

            @Override
            public void onResponseCodeError(Call call, BaseResponse<ComplexPerformance> response) {
                super.onResponseCodeError(call, response);
                refreshLayout.setRefreshing(false);
                tvLoadMonth.setVisibility(View.VISIBLE);
            }

            @Override
            public void onResponseCancel(Call call, Throwable t) {
                super.onResponseCancel(call, t);
                refreshLayout.setRefreshing(false);
                tvLoadMonth.setVisibility(View.VISIBLE);
            }
        });
    }


    /**
     * 更新数据界面
     */
    public void initDayPerformance(ComplexPerformance complexPerformance)
    {
        // Skipped when detached, since ContextCompat.getColor needs a context.
        if(complexPerformance==null || getContext()==null)
        {
            return;
        }

        tvDayPerformance.setText(complexPerformance.getFee());
        // An empty percentage leaves the percent text and color from the previous load.
        if(!TxtUtil.isEmpty(complexPerformance.getPer()))
        {
            // TxtUtil.getInteger decides the color. Zero or above is red, and below zero is green;
            // the raw string plus "%" is shown either way.
            if(TxtUtil.getInteger(complexPerformance.getPer()) >= 0)
            {
                //升
                tvDayPercent.setTextColor(ContextCompat.getColor(getContext(), R.color.app_btn_red));
                tvDayPercent.setText(complexPerformance.getPer()+"%");
            }
            else
            {
                //降
                tvDayPercent.setTextColor(ContextCompat.getColor(getContext(), R.color.app_green2_auxiliary));
                tvDayPercent.setText(complexPerformance.getPer()+"%");
            }
        }
        // The company rank and department rank strings are shown as received.
        tvDayRank.setText(complexPerformance.getPk());
        tvDayRankDepartment.setText(complexPerformance.getPkdep());
    }

    /**
     * Fills the month summary with the same rules as initDayPerformance.
     */
    public void initMonthPerformance(ComplexPerformance complexPerformance)
    {
        if(complexPerformance==null || getContext()==null)
        {
            return;
        }

        tvMonthPerformance.setText(complexPerformance.getFee());
        if(!TxtUtil.isEmpty(complexPerformance.getPer()))
        {
            if(TxtUtil.getInteger(complexPerformance.getPer()) >= 0)
            {
                //升
                tvMonthPercent.setTextColor(ContextCompat.getColor(getContext(), R.color.app_btn_red));
                tvMonthPercent.setText(complexPerformance.getPer()+"%");
            }
            else
            {
                //降
                tvMonthPercent.setTextColor(ContextCompat.getColor(getContext(), R.color.app_green2_auxiliary));
                tvMonthPercent.setText(complexPerformance.getPer()+"%");
            }
        }
        tvMonthRank.setText(complexPerformance.getPk());
        tvMonthRankDepartment.setText(complexPerformance.getPkdep());
    }
}
