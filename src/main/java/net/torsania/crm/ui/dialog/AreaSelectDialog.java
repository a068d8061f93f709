/*
 * A bottom-panel dialog for picking a country, province, city and town from data loaded through
 * AreaDataManager. onCreate binds the views, then initData builds four list adapters and starts
 * dealData, which loads the lists on an IO thread and opens the first level back on the main
 * thread. Each item click moves one level deeper: that level's children are filtered on an IO
 * thread by matching getReid to the parent id, and showList swaps the RecyclerView adapter and the
 * tab states. setSelectType must be called before the dialog is shown, because it decides which
 * levels are loaded and how deep the chain goes. Enter passes the four current selections to
 * OnAreaSelectListener and plays the exit animation.
 */
package net.torsania.crm.ui.dialog;

import android.animation.Animator;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import custom.base.anim.adapter.AnimatorFinshAdapter;
import custom.base.entity.Area;
import custom.base.entity.Country;
import custom.base.utils.DensityUtil;
import custom.base.utils.StatusBarTxtUtil;
import custom.frame.ui.adapter.BaseRecyclerAdapter;
import custom.widgets.progress.CircularProgress;
import custom.widgets.ripples.RippleTextView;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.annotations.NonNull;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

import net.torsania.crm.R;
import net.torsania.crm.ui.dialog.adapter.CountryAdapter;
import net.torsania.crm.ui.dialog.adapter.ProvinceAdapter;
import net.torsania.crm.utils.syncdata.AreaDataManager;

public class AreaSelectDialog extends Dialog implements View.OnClickListener, View.OnTouchListener {
    private Context context;
    private RelativeLayout rlBg;
    private LinearLayout llContent;
    private TextView tvCountry, tvProvince, tvCity, tvTown;
    private RecyclerView recyclerView;
    private RippleTextView btnEnter;
    private CircularProgress circularProgress;
    //现数据
    private List<Country> countryList = new ArrayList<>();
    /**
     * Provinces as loaded; each Area holds its cities in getSub, and initCityList flattens those
     * cities and their towns into cityAllList and townAllList.
     */
    private List<Area> provinceList = new ArrayList<>();
    //当前列表数据
    private List<Area> cityList = new ArrayList<>();
    //所有市级数据
    private List<Area> cityAllList = new ArrayList<>();
    //当前列表数据
    private List<Area> townList = new ArrayList<>();
    //所有区县数据
    private List<Area> townAllList = new ArrayList<>();
    //适配器
    private CountryAdapter countryAdapter;
    private ProvinceAdapter provinceAdapter;
    private ProvinceAdapter cityAdapter, townAdapter;
    //动画执行的时间
    private int DURATION_TIME = 300;
    /**
     * Starts as 30 dp and is replaced by its pixel value in initData.
     */
    private int DP30 = 30;
    //选中的国家 省 市 县
    private Country selectCountry = new Country();
    private Area selectProvince = new Area();
    private Area selectCity = new Area();
    private Area selectTown = new Area();
    /**
     * 选择的权限
     * 0选择国家省市县
     * 1选择国家
     * 2选择国内省市县
     * 3选择国家省市
     */
    private int selectType = 0;
    /**
     * Public aliases of the selectType values for setSelectType; they are instance fields, so they
     * are read from a dialog instance.
     */
    public int ALL = 0;
    public int COUNTRY = 1;
    public int PROVINCE_CITY_TOWN = 2;
    public int COUNTRY_PROVINCE_CITY = 3;
    //回调
    private OnAreaSelectListener onAreaSelectListener = null;

    /**
     * The theme argument is not used; the dialog always takes R.style.trans_dialog.
     */
    private AreaSelectDialog(Context context, int theme) {
        super(context, R.style.trans_dialog);
        this.context = context;
    }

    public AreaSelectDialog(Context context) {
        this(context, 0);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        StatusBarTxtUtil.setStatusBarColor(AreaSelectDialog.this);
        setContentView(R.layout.dialog_area_select);
        rlBg = ButterKnife.findById(this, R.id.dialog_booking_bg);
        llContent = ButterKnife.findById(this, R.id.dialog_area_select_content);
        tvCountry = ButterKnife.findById(this, R.id.dialog_area_select_country);
        tvProvince = ButterKnife.findById(this, R.id.dialog_area_select_province);
        tvCity = ButterKnife.findById(this, R.id.dialog_area_select_city);
        tvTown = ButterKnife.findById(this, R.id.dialog_area_select_town);
        recyclerView = ButterKnife.findById(this, R.id.dialog_area_select_recyclerview);
        circularProgress = ButterKnife.findById(this, R.id.dialog_area_select_progress);
        btnEnter = ButterKnife.findById(this, R.id.dialog_area_select_enter);
        // The panel consumes touches on itself through onTouch, so taps on the panel do not fall
        // through to onTouchEvent, which closes the dialog.
        llContent.setOnTouchListener(this);
        initData();
        startAnim();
    }


    private void initData() {
        DP30 = DensityUtil.dip2px(getContext(), DP30);
        // The load starts before the adapters below are built; this works because results are
        // posted back to the main thread, so showList in onComplete only runs after initData has
        // returned and the adapters exist.
        dealData();
        // All tabs start hidden; showList reveals the ones for the current depth.
        tvCountry.setVisibility(View.GONE);
        tvProvince.setVisibility(View.GONE);
        tvCity.setVisibility(View.GONE);
        tvTown.setVisibility(View.GONE);
        countryAdapter = new CountryAdapter(countryList);
        provinceAdapter = new ProvinceAdapter(provinceList);
        cityAdapter = new ProvinceAdapter(cityList);
        townAdapter = new ProvinceAdapter(townList);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false));
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        tvCountry.setOnClickListener(this);
        tvProvince.setOnClickListener(this);
        tvCity.setOnClickListener(this);
        tvTown.setOnClickListener(this);
        btnEnter.setOnClickListener(this);
        countryAdapter.setOnItemClickListener(new BaseRecyclerAdapter.OnItemClickListener<Country>() {
            @Override
            public void onItemClick(View v, final int position, final Country item) {
                tvCountry.setText(item.getName());
                selectCountry = item;
                // In mode 1 the country is the last level, so Enter is offered at once.
                if (selectType == 1) {
                    btnEnter.setVisibility(View.VISIBLE);
                } else {
                    // Only the country whose id is "1" drills down into the province list; any
                    // other country ends the chain and can be confirmed directly.
                    if (item.getId().equals("1")) {
                        showList(2);
                        btnEnter.setVisibility(View.GONE);
                    } else {
                        moveArrow(tvCountry);
                        btnEnter.setVisibility(View.VISIBLE);
                    }
                }
            }
        });
        provinceAdapter.setOnItemClickListener(new BaseRecyclerAdapter.OnItemClickListener<Area>() {
            @Override
            public void onItemClick(View v, final int position, final Area item) {
                tvProvince.setText(item.getName());
                selectProvince = item;
                // Enter stays hidden until a deeper level completes the chain.
                btnEnter.setVisibility(View.GONE);
                //耗时，放子线程运行
                Observable.fromArray(cityAllList).subscribeOn(Schedulers.io())
                        .map(new Function<List<Area>, List<Area>>() {
                            @Override
                            public List<Area> apply(@NonNull List<Area> items) throws Exception {
                                // fromArray(cityAllList) emits the whole list as one item, so this
                                // scan runs once on an IO thread; e.g. a province with id "11"
                                // keeps every city whose getReid() is "11".
                                List<Area> list = new ArrayList<>();
                                for (int i = 0; i < items.size(); i++) {
                                    Area area = items.get(i);
                                    if (item.getId().equals(area.getReid())) {
                                        list.add(area);
                                    }
                                }
                                return list;
                            }
                        })
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new Consumer<List<Area>>() {
                            @Override
                            public void accept(@NonNull List<Area> item) throws Exception {
                                // cityList is the instance handed to cityAdapter, so it is
                                // refilled in place; showList(3) then calls notifyDataSetChanged
                                // and sets that adapter.
                                cityList.clear();
                                cityList.addAll(item);
                                showList(3);
                            }
                        });
            }
        });
        cityAdapter.setOnItemClickListener(new BaseRecyclerAdapter.OnItemClickListener<Area>() {
            @Override
            public void onItemClick(View v, final int position, final Area item) {
                tvCity.setText(item.getName());
                selectCity = item;
                //耗时，放子线程运行
                Observable.fromArray(townAllList).subscribeOn(Schedulers.io())
                        .map(new Function<List<Area>, List<Area>>() {
                            @Override
                            public List<Area> apply(@NonNull List<Area> items) throws Exception {
                                List<Area> list = new ArrayList<>();
                                for (int i = 0; i < items.size(); i++) {
                                    Area area = items.get(i);
                                    if (item.getId().equals(area.getReid())) {
                                        list.add(area);
                                    }
                                }
                                return list;
                            }
                        })
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new Consumer<List<Area>>() {
                            @Override
                            public void accept(@NonNull List<Area> item) throws Exception {
                                townList.clear();
                                townList.addAll(item);
                                // In mode 3 the city is the last level, so the towns are filtered
                                // but never shown.
                                if (selectType == 3) {
                                    moveArrow(tvCity);
                                    btnEnter.setVisibility(View.VISIBLE);
                                } else {
                                    // A city with no towns ends the chain and can be confirmed
                                    // directly; otherwise the town list opens and Enter waits for
                                    // a town.
                                    if (townList.size() > 0) {
                                        showList(4);
                                        btnEnter.setVisibility(View.GONE);
                                    } else {
                                        btnEnter.setVisibility(View.VISIBLE);
                                    }
                                }
                            }
                        });
            }
        });
        townAdapter.setOnItemClickListener(new BaseRecyclerAdapter.OnItemClickListener<Area>() {
            @Override
            public void onItemClick(View v, final int position, final Area item) {
                tvTown.setText(item.getName());
                selectTown = item;
                moveArrow(tvTown);
                btnEnter.setVisibility(View.VISIBLE);
            }
        });
    }

    //选择数据
    private void dealData() {
        Observable.create(new ObservableOnSubscribe<Integer>() {
            @Override
            public void subscribe(@NonNull ObservableEmitter<Integer> e) throws Exception {
                // Cases 0 and 3 have no break, so they load countries and then also run case 2's
                // province loading; case 1 loads countries only, and any other value loads nothing
                // and opens no list.
                switch (selectType) {
                    case 0:
                    case 3:
                        countryList.addAll(AreaDataManager.getInstance(getContext()).getCountryList());
                    case 2:
                        provinceList.addAll(AreaDataManager.getInstance(getContext()).getProvinceList());
                        //根据获取的省市县数据获取市级和县区级数据
                        initCityList();
                        break;
                    case 1:
                        countryList.addAll(AreaDataManager.getInstance(getContext()).getCountryList());
                        break;
                }
                // No onNext is ever emitted; onComplete alone drives the UI.
                e.onComplete();
            }
        }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<Integer>() {

                    @Override
                    public void onSubscribe(Disposable d) {
                        // onSubscribe runs on the thread that calls subscribe, here the main
                        // thread inside onCreate, so the view can be touched.
                        circularProgress.setVisibility(View.VISIBLE);
                    }

                    @Override
                    public void onNext(Integer value) {

                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onComplete() {
                        circularProgress.animate().alpha(0).setDuration(DURATION_TIME)
                                .setListener(new AnimatorFinshAdapter() {

                                    @Override
                                    public void onAnimationEnd(Animator animation) {
                                        circularProgress.setVisibility(View.GONE);
                                    }
                                });
                        // The first entry becomes the default selection before any click; mode 2
                        // starts at provinces and leaves selectCountry as its empty placeholder.
                        switch (selectType) {
                            case 0:
                            case 1:
                            case 3:
                                if (countryList.size() > 0) {
                                    selectCountry = countryList.get(0);
                                }
                                showList(1);
                                break;
                            case 2:
                                if (provinceList.size() > 0) {
                                    selectProvince = provinceList.get(0);
                                }
                                showList(2);
                                break;
                        }
                    }
                });
    }

    //点击箭头移动动画
    private void moveArrow(View v) {
    }

    //根据获取的省市县数据获取市级和县区级数据
    private void initCityList() {
        // Flattens the two-level tree: each province's sub list goes into cityAllList and each
        // city's sub list into townAllList, and null sub lists are skipped; e.g. two provinces
        // with 3 and 4 cities give 7 entries in cityAllList.
        for (int i = 0; i < provinceList.size(); i++) {
            List<Area> list = provinceList.get(i).getSub();
            if (list != null) {
                cityAllList.addAll(list);
                for (int j = 0; j < list.size(); j++) {
                    // This local townList shadows the field of the same name; the field is not
                    // touched here.
                    List<Area> townList = list.get(j).getSub();
                    if (townList != null) {
                        townAllList.addAll(townList);
                    }
                }
            }
        }
    }

    /**
     * Types 1 to 4 open the country, province, city or town level: the active tab gets
     * app_main_color, earlier tabs the body color, deeper tabs are hidden and reset to the
     * placeholder text, deeper selections become empty Areas, and the matching adapter is
     * refreshed and set.
     */
    private void showList(int type) {
        switch (type) {
            case 1://国家
                //移动箭头
                moveArrow(tvCountry);
                tvCountry.setTextColor(ContextCompat.getColor(getContext(), R.color.app_main_color));
                tvCountry.setVisibility(View.VISIBLE);
                tvProvince.setVisibility(View.GONE);
                tvCity.setVisibility(View.GONE);
                tvTown.setVisibility(View.GONE);
                btnEnter.setVisibility(View.GONE);
                tvProvince.setText("请选择");
                tvCity.setText("请选择");
                tvTown.setText("请选择");
                countryAdapter.notifyDataSetChanged();
                recyclerView.setAdapter(countryAdapter);
                selectProvince = new Area();
                selectCity = new Area();
                selectTown = new Area();
                break;
            case 2://省
                //移动箭头
                moveArrow(tvProvince);
                tvCountry.setTextColor(ContextCompat.getColor(getContext(), R.color.app_txt_main_body));
                tvProvince.setTextColor(ContextCompat.getColor(getContext(), R.color.app_main_color));
                tvProvince.setVisibility(View.VISIBLE);
                tvCity.setVisibility(View.GONE);
                tvTown.setVisibility(View.GONE);
                btnEnter.setVisibility(View.GONE);
                tvCity.setText("请选择");
                tvTown.setText("请选择");
                // Mode 2 skips the country level, so its tab stays hidden at every deeper level
                // too.
                if (selectType == 2) {
                    tvCountry.setVisibility(View.GONE);
                }
                provinceAdapter.notifyDataSetChanged();
                recyclerView.setAdapter(provinceAdapter);
                selectCity = new Area();
                selectTown = new Area();
                break;
            case 3://市
                //移动箭头
                moveArrow(tvCity);
                tvCountry.setTextColor(ContextCompat.getColor(getContext(), R.color.app_txt_main_body));
                tvProvince.setTextColor(ContextCompat.getColor(getContext(), R.color.app_txt_main_body));
                tvCity.setTextColor(ContextCompat.getColor(getContext(), R.color.app_main_color));
                tvProvince.setVisibility(View.VISIBLE);
                tvCity.setVisibility(View.VISIBLE);
                tvTown.setVisibility(View.GONE);
                btnEnter.setVisibility(View.GONE);
                tvTown.setText("请选择");
                if (selectType == 2) {
                    tvCountry.setVisibility(View.GONE);
                }
                cityAdapter.notifyDataSetChanged();
                recyclerView.setAdapter(cityAdapter);
                selectTown = new Area();
                break;
            // Unlike the other levels, Enter visibility is left as it was; the town click handler
            // is what shows it.
            case 4:
                moveArrow(tvTown);
                tvCountry.setTextColor(ContextCompat.getColor(getContext(), R.color.app_txt_main_body));
                tvProvince.setTextColor(ContextCompat.getColor(getContext(), R.color.app_txt_main_body));
                tvCity.setTextColor(ContextCompat.getColor(getContext(), R.color.app_txt_main_body));
                tvTown.setTextColor(ContextCompat.getColor(getContext(), R.color.app_main_color));
                tvProvince.setVisibility(View.VISIBLE);
                tvCity.setVisibility(View.VISIBLE);
                tvTown.setVisibility(View.VISIBLE);
                if (selectType == 2) {
                    tvCountry.setVisibility(View.GONE);
                }
                townAdapter.notifyDataSetChanged();
                recyclerView.setAdapter(townAdapter);
                break;
        }
    }

    /**
     * 开始动画
     */
    private void startAnim() {
        //底部框的移入动画
        Animation alphaanimation = AnimationUtils.loadAnimation(context, R.anim.down_to_center);
        // The anim resources' durations are overridden, so entry, exit and the progress fade all
        // take DURATION_TIME milliseconds.
        alphaanimation.setDuration(DURATION_TIME);
        llContent.startAnimation(alphaanimation);
        //背景渐变动画
        Animation alphaanimation1 = AnimationUtils.loadAnimation(context,
                R.anim.fade_in);
        alphaanimation1.setDuration(DURATION_TIME);
        rlBg.startAnimation(alphaanimation1);
    }

    /**
     * 结束动画
     */
    private void endAnim() {
        // Slides the panel down by its own height while the background fades out; dismiss runs
        // only when the slide ends, so the dialog stays up during the animation.
        llContent.animate()
                .translationY(llContent.getHeight())
                .setDuration(DURATION_TIME)
                .setListener(new AnimatorFinshAdapter() {
                    @Override
                    public void onAnimationEnd(Animator animation) {
                        dismiss();
                    }
                }).start();
        rlBg.animate().alpha(0).setDuration(DURATION_TIME).start();
    }

    @Override
    public void onClick(View v) {
        // Tapping a visible tab returns to that level, and showList discards the selections below
        // it.
        if (v.getId() == tvCountry.getId()) {
            showList(1);
        } else if (v.getId() == tvProvince.getId()) {
            showList(2);
        } else if (v.getId() == tvCity.getId()) {
            showList(3);
        } else if (v.getId() == tvTown.getId()) {
            showList(4);
        } else if (v.getId() == btnEnter.getId()) {
            selectFinish();
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Dialog.onTouchEvent receives only touches that no view in the window consumed; because
        // the panel consumes its own, a release outside it closes the dialog through the exit
        // animation.
        switch (event.getAction()) {
            case MotionEvent.ACTION_UP:
                endAnim();
                break;
        }
        return super.onTouchEvent(event);
    }

    @Override
    public void onBackPressed() {
        // super is not called, so the back key closes the dialog only through endAnim's delayed
        // dismiss.
        endAnim();
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        return v == llContent;
    }

    private void selectFinish() {
        if (onAreaSelectListener != null) {
            // Levels the user did not reach arrive as empty placeholders; e.g. in mode 3
            // selectTown is still the empty Area that showList(3) set.
            onAreaSelectListener.onAreaSelectListener(selectCountry, selectProvince, selectCity, selectTown);
        }
        endAnim();
    }


    /**
     * Must be called before show(), because dealData reads it when onCreate runs.
     */
    public void setSelectType(int selectType) {
        this.selectType = selectType;
    }

    public void setOnAreaSelectListener(OnAreaSelectListener onAreaSelectListener) {
        this.onAreaSelectListener = onAreaSelectListener;
    }


    /**
     * Receives the four selections when Enter is tapped.
     */
    public interface OnAreaSelectListener {
        public void onAreaSelectListener(Country selectCountry, Area selectProvince, Area selectCity,
                                         Area selectTown);
    }


}
