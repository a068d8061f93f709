/*
 * Keeps country and province/city/district data in memory so codes can be turned into names. The
 * raw lists are stored in preferences under "pre_country" and "pre_province". Construction seeds
 * them from bundled asset files when they are empty, and updateAreaList overwrites them from the
 * server. After each write, initLocalList rebuilds the in-memory lists on an io thread, flattening
 * every province's sub-areas into one city list and their sub-areas into one district list.
 * Rebuilds and getAreaNameByCode lock the same instance, so a lookup sees either the old lists or
 * the rebuilt ones, never a half-filled set.
 */
package net.torsania.crm.utils.syncdata;

import android.content.Context;

import custom.base.entity.Area;
import custom.base.entity.Country;
import custom.base.entity.base.BaseResponse;
import custom.base.log.MLog;
import custom.base.utils.AssetsUtils;
import custom.base.utils.PreferencesManager;
import custom.base.utils.TxtUtil;
import custom.frame.http.SignatureUtils;
import custom.frame.http.TokenManager;
import custom.frame.http.retrofit.IRequest;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.annotations.NonNull;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

import net.torsania.crm.net.NetProxyListener;

import retrofit2.Call;

/**
 * 国家及省市区县数据管理
 * 本地无数据时从assets装载，可通过网络同步更新
 */
public class AreaDataManager {

    /**
     * Built by getInstance; the first Context passed is kept for asset reads and requests.
     */
    private static AreaDataManager instance = null;
    private Context context;
    private PreferencesManager preferencesManager = null;
    //国家，省份，城市，县区集合
    private List<Country> countryList = new ArrayList<>();
    /**
     * Holds only top-level areas; the city and district lists below are derived from it by
     * initCityList and are cleared and refilled together with it.
     */
    private List<Area> provinceList = new ArrayList<>();
    private List<Area> cityAllList = new ArrayList<>();
    private List<Area> townAllList = new ArrayList<>();

    public AreaDataManager(Context context) {
        this.context = context;
        preferencesManager = PreferencesManager.getInstance(context);
        // Seeding runs on an io thread so asset reads do not block the caller. getInstance returns
        // before the lists are ready, so lookups made that early return empty names.
        Observable.create(new ObservableOnSubscribe<Integer>() {
                    @Override
                    public void subscribe(@NonNull ObservableEmitter<Integer> e) throws Exception {
                        List<Country> countryList = getCountryList();
                        if (countryList == null || countryList.size() == 0) {
                            // The asset text is stored as is, under the same key that
                            // getCountryList reads back through getArray.
                            preferencesManager.putString("pre_country", AssetsUtils.getFromAssets("country.txt", context));
                            MLog.testE("装载本地国家数据");
                            initLocalList(1);
                        }
                        List<Area> areaList = getProvinceList();
                        if (areaList == null || areaList.size() == 0) {
                            preferencesManager.putString("pre_province", AssetsUtils.getFromAssets("city.txt", context));
                            MLog.testE("装载本地省份数据");
                            initLocalList(2);
                        }
                        // These rebuilds run whether or not seeding happened, so the lists also
                        // load when preferences already held data.
                        initLocalList(1);
                        initLocalList(2);
                    }
                }
        ).subscribeOn(Schedulers.io()).subscribe();
    }

    public static AreaDataManager getInstance(Context context) {
        // A class-level lock, so concurrent first calls build one instance and start only one
        // seeding task.
        synchronized (AreaDataManager.class) {
            if (instance == null) {
                instance = new AreaDataManager(context);
            }
        }
        return instance;

    }

    /**
     * 同步国家信息
     */
    public void updateAreaList() {
        Call<BaseResponse<List<Country>>> call = IRequest.getInstance(context).getAppApi().getCountrylist(TokenManager.getInstance(context).getToken(),
                SignatureUtils.getSignature(context), SignatureUtils.getTimeStamp(), SignatureUtils.APP_ID);
        // Country and province syncs are two independent requests: either can succeed alone, and a
        // failure leaves the cached list in place.
        call.enqueue(new NetProxyListener<List<Country>>(context) {
            @Override
            public void onResponseSuccess(Call call, BaseResponse<List<Country>> response) {
                Observable.create(new ObservableOnSubscribe<BaseResponse<List<Country>>>() {
                            @Override
                            public void subscribe(@NonNull ObservableEmitter<BaseResponse<List<Country>>> e) throws Exception {
                                List<Country> data = response.getData();
                                // Stored with putObject, unlike the asset seed, which is raw text;
                                // both are read back by getArray under the same key.
                                preferencesManager.putObject("pre_country", data);
                                initLocalList(1);
                                MLog.d("国际国家数据更新");
                            }
                        }
                ).subscribeOn(Schedulers.io()).subscribe();
            }

            @Override
            public void onResponseError(Call call, Throwable t) {
            }
        });

        //同步国内省份信息
        Call<BaseResponse<List<Area>>> call2 = IRequest.getInstance(context).getAppApi().getCitylist(TokenManager.getInstance(context).getToken(),
                SignatureUtils.getSignature(context), SignatureUtils.getTimeStamp(), SignatureUtils.APP_ID, 1);
        // The province sync stores its reply and rebuilds the province, city and district lists,
        // the same way the country sync does above.
        call2.enqueue(new NetProxyListener<List<Area>>(context) {
            @Override
            public void onResponseSuccess(Call call, BaseResponse<List<Area>> response) {
                Observable.create(new ObservableOnSubscribe<BaseResponse<List<Area>>>() {
                            @Override
                            public void subscribe(@NonNull ObservableEmitter<BaseResponse<List<Area>>> e) throws Exception {
                                List<Area> data = response.getData();
                                preferencesManager.putObject("pre_province", data);
                                //本地数据同步
                                initLocalList(2);
                                MLog.d("国内省份数据更新");
                            }
                        }
                ).subscribeOn(Schedulers.io()).subscribe();

            }

            @Override
            public void onResponseError(Call call, Throwable t) {
            }
        });
    }

    /**
     * 初始化省，城市，县区集合
     *
     * @param type 1,国家，2，省份地区
     */
    private void initLocalList(final int type) {
        // Work runs on io and is observed on the main thread, but the emitted value is never used;
        // only the refilled lists matter.
        Observable.just(type).subscribeOn(Schedulers.io())
                .map(new Function<Integer, Integer>() {
                    @Override
                    public Integer apply(@NonNull Integer integer) throws Exception {
                        // The same monitor as getAreaNameByCode, so lookups wait while the lists
                        // are cleared and refilled.
                        synchronized (AreaDataManager.this) {
                        if (type == 1) {
                            // The list is cleared before entries are appended.
                            countryList.clear();
                            countryList.addAll(getCountryList());
                        } else {
                            // Clearing all three together keeps the derived city and district
                            // lists in step with the provinces.
                            provinceList.clear();
                            cityAllList.clear();
                            townAllList.clear();
                            provinceList.addAll(getProvinceList());
                            initCityList();
                        }
                        }
                        return 1;
                    }
                }).observeOn(AndroidSchedulers.mainThread())
                .subscribe();

    }

    /**
     * 初始化城市信息
     */
    private void initCityList() {
        try {
            // Flattens two levels of getSub, skipping null ones: e.g. 2 provinces with 3 and 2
            // cities, each city holding 4 districts, give 5 cities and 20 districts.
            for (int i = 0; i < provinceList.size(); i++) {
                List<Area> citys = provinceList.get(i).getSub();
                if (citys != null) {
                    cityAllList.addAll(citys);
                    for (int j = 0; j < citys.size(); j++) {
                        List<Area> town = citys.get(j).getSub();
                        if (town != null) {
                            townAllList.addAll(town);
                        }
                    }
                }
            }
        } catch (Exception e) {
            // An exception stops the loop, leaving the city and district lists filled only up to
            // the failing entry.
            e.printStackTrace();
            MLog.e("地区数据处理错误，请查看后台日志");
        }
    }

    /**
     * 获取国家信息
     */
    public List<Country> getCountryList() {
        // Reads the stored list on every call, not the in-memory copy, so it reflects the latest
        // write even before a rebuild finishes.
        List<Country> countryList = preferencesManager.getArray("pre_country", Country.class);
        return countryList;
    }

    /**
     * 获取省份信息
     */
    public List<Area> getProvinceList() {
        List<Area> provinceList = preferencesManager.getArray("pre_province", Area.class);
        return provinceList;
    }

    /**
     * 根据code获得name
     *
     * @param onAreaListener 监听回调
     */
    public void getAreaNameByCode(String countryCode, String provinceCode, String cityCode, String regionalCode,
                                  OnAreaListener onAreaListener) {
        // Codes that are empty or not found leave their name as an empty string, not null.
        String countryName = "", provinceName = "", cityName = "", regionName = "";
        synchronized (this) {
        if (!TxtUtil.isEmpty(countryCode)) {
            // The scan does not stop at a match, so when ids repeat, the name of the last match
            // wins.
            for (int i = 0; i < countryList.size(); i++) {
                if (countryCode.equals(countryList.get(i).getId())) {
                    countryName = countryList.get(i).getName();
                }
            }
        }
        if (!TxtUtil.isEmpty(provinceCode)) {
            for (int i = 0; i < provinceList.size(); i++) {
                if (provinceCode.equals(provinceList.get(i).getId())) {
                    provinceName = provinceList.get(i).getName();
                }
            }
        }
        if (!TxtUtil.isEmpty(cityCode)) {
            // Cities and districts are searched across all provinces, so a city or district code
            // resolves without its parent codes.
            for (int i = 0; i < cityAllList.size(); i++) {
                if (cityCode.equals(cityAllList.get(i).getId())) {
                    cityName = cityAllList.get(i).getName();
                }
            }
        }
        if (!TxtUtil.isEmpty(regionalCode)) {
            for (int i = 0; i < townAllList.size(); i++) {
                if (regionalCode.equals(townAllList.get(i).getId())) {
                    regionName = townAllList.get(i).getName();
                }
            }
        }
        }
        // The listener runs synchronously on the caller's thread, after the lock is released.
        if (onAreaListener != null) {
            onAreaListener.onAreaFinish(countryName, provinceName, cityName, regionName);
        }
    }




    public interface OnAreaListener {
        void onAreaFinish(String country, String province, String city, String county);
    }


}
