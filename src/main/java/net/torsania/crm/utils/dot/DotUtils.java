/*
 * Sends three kinds of report through AppApi: device details, events and crash logs. Each method
 * builds its fields from device, app and network state, adds fixed platform and channel codes
 * where needed, and enqueues the Retrofit call. The callbacks do nothing with the outcome, so
 * callers never learn whether a report arrived. The dot overloads all funnel into the
 * seven-argument version, filling in a default exit flag, the current user's id or an empty data
 * id.
 */
package net.torsania.crm.utils.dot;

import android.app.Activity;
import android.content.Context;

import custom.base.entity.base.BaseResponse;
import custom.base.utils.AppUtils;
import custom.base.utils.DeviceUuidFactory;
import custom.base.utils.NetStatusUtils;
import custom.frame.http.AppApi;
import custom.frame.http.SignatureUtils;
import custom.frame.http.TokenManager;

import net.torsania.crm.utils.auth.AuthManager;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class DotUtils {

    private static DotUtils instance = null;

    /**
     * Lazily creates the shared instance inside a class-level lock, so concurrent first calls
     * still build only one object.
     */
    public static DotUtils getInstance() {
        synchronized (DotUtils.class) {
            if (instance == null) {
                instance = new DotUtils();
            }
        }
        return instance;
    }

    /**
     * Collects the device uid, vendor, model, screen size from the activity, OS version, token,
     * signature, timestamp and app id, and posts them with the given sid.
     */
    public void dotDevices(AppApi appApi, Activity activity, String sid) {
        String device_uid = new DeviceUuidFactory(activity).getDeviceUuid().toString();
        String brand = AppUtils.getVendor();
        String model = AppUtils.getSystemModel();
        AppUtils.ScreenModel screenModel = AppUtils.getScreenRatio(activity);
        // Width and height are joined with an asterisk, so a 1080 by 2340 screen is sent as
        // "1080*2340".
        String screen_dpi = screenModel.width + "*" + screenModel.height;
        String platform = "2";
        String platform_version = AppUtils.getSystemVersion();
        String channel = "qrcode";
        Call<BaseResponse<Object>> call = appApi.dotDevices(device_uid, brand, model, screen_dpi, platform, platform_version, channel, sid, TokenManager.getInstance(activity).getToken(), SignatureUtils.getSignature(activity), SignatureUtils.getTimeStamp(), SignatureUtils.APP_ID);
        // Both callback bodies are empty, so a success, an HTTP error and a network failure all
        // look the same to the caller.
        call.enqueue(new Callback<BaseResponse<Object>>() {
            @Override
            public void onResponse(Call<BaseResponse<Object>> call, Response<BaseResponse<Object>> response) {

            }

            @Override
            public void onFailure(Call<BaseResponse<Object>> call, Throwable t) {

            }
        });

    }

    /**
     * Posts one event; the sid is sent as the user id and dataID is passed through unchanged.
     */
    public void dot(AppApi appApi, Context context, String dotID, boolean exitType, String dotType, String sid, String dataID) {
        String user_id = sid;
        String device_uid = new DeviceUuidFactory(context).getDeviceUuid().toString();
        // Exit events get an "E" suffix, so dotID "home" with exitType true becomes "homeE", and
        // with false stays "home".
        String event_id = dotID + (exitType ? "E" : "");
        NetStatusUtils netStatusUtils = new NetStatusUtils(context);
        String network_type;
        // Only a mobile connection yields "2"; wifi, any other network or no network at all yields
        // "1".
        if (netStatusUtils.isMobileConnected()) {
            network_type = "2";
        } else {
            network_type = "1";
        }
        String app_version = AppUtils.getVersionName(context);
        Call<BaseResponse<Object>> call = appApi.dot(device_uid, event_id, dotType, network_type, app_version, dataID, user_id, TokenManager.getInstance(context).getToken(), SignatureUtils.getSignature(context), SignatureUtils.getTimeStamp(), SignatureUtils.APP_ID);
        call.enqueue(new Callback<BaseResponse<Object>>() {
            @Override
            public void onResponse(Call<BaseResponse<Object>> call, Response<BaseResponse<Object>> response) {

            }

            @Override
            public void onFailure(Call<BaseResponse<Object>> call, Throwable t) {

            }
        });
    }

    /**
     * Takes the id from the user held by AuthManager; getUserBase() is dereferenced directly, so
     * it must return a user here.
     */
    public void dot(AppApi appApi, Context context, String dotID, boolean exitType, String dotType) {
        dot(appApi, context, dotID, exitType, dotType, AuthManager.getInstance(context).getUserBase().getId(), "");
    }

    public void dot(AppApi appApi, Context context, String dotID, boolean exitType, String dotType, String sid) {
        dot(appApi, context, dotID, exitType, dotType, sid, "");
    }

    /**
     * Same as above but always reports a non-exit event.
     */
    public void dot(AppApi appApi, Context context, String dotID, String dotType) {
        dot(appApi, context, dotID, false, dotType, AuthManager.getInstance(context).getUserBase().getId(), "");
    }

    public void dot(AppApi appApi, Context context, String dotID, String dotType, String sid) {
        dot(appApi, context, dotID, false, dotType, sid, "");
    }

    /**
     * Differs from dotDevices in three ways: it reads the screen size without a context, adds the
     * app version and the log text, and sends no token, signature, timestamp or app id.
     */
    public void dotCrash(AppApi appApi, Context context, String sid, String log) {
        String device_uid = new DeviceUuidFactory(context).getDeviceUuid().toString();
        String brand = AppUtils.getVendor();
        String model = AppUtils.getSystemModel();
        AppUtils.ScreenModel screenModel = AppUtils.getScreenModel();
        String screen_dpi = screenModel.width + "*" + screenModel.height;
        String platform = "2";
        String platform_version = AppUtils.getSystemVersion();
        String channel = "qrcode";
        String app_version = AppUtils.getVersionName(context);
        Call<BaseResponse<Object>> call = appApi.dotCrash(device_uid, brand, model, screen_dpi, platform, platform_version, channel, sid, app_version, log);
        call.enqueue(new Callback<BaseResponse<Object>>() {
            @Override
            public void onResponse(Call<BaseResponse<Object>> call, Response<BaseResponse<Object>> response) {

            }

            @Override
            public void onFailure(Call<BaseResponse<Object>> call, Throwable t) {

            }
        });
    }
}
