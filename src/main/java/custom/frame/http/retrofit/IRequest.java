package custom.frame.http.retrofit;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import custom.base.utils.TxtUtil;
import custom.frame.R;
import custom.frame.http.AppApi;
import custom.frame.http.SignatureUtils;
import custom.frame.http.TokenManager;

import java.io.IOException;
import java.util.concurrent.Executor;
import java.util.concurrent.TimeUnit;

import me.jessyan.progressmanager.ProgressManager;

import okhttp3.FormBody;
import okhttp3.HttpUrl;
import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * 网络请求入口：Retrofit（Gson 转换）建在 OkHttp 上。
 * 服务器地址取系统属性 crm.server.url，没有时取字符串资源 crm_server_url。
 */
public class IRequest {

    /**
     * 系统属性名，设置后覆盖资源里的服务器地址
     */
    public static final String SERVER_URL_PROPERTY = "crm.server.url";

    /**
     * 系统属性名，设置后专利服务（万象云）的地址改指向它（本机的替身），代码里的地址不变
     */
    public static final String PATENT_URL_PROPERTY = "wxy.server.url";
    private static final String PATENT_URL = "https://api.wanxiangyun.net/";

    private static IRequest instance = null;

    private Context context;
    private String baseUrl;
    private AppApi appApi;

    private IRequest(Context context) {
        this.context = context;
        String property = System.getProperty(SERVER_URL_PROPERTY);
        baseUrl = TxtUtil.isEmpty(property) ? context.getString(R.string.crm_server_url) : property;

        OkHttpClient.Builder builder = new OkHttpClient.Builder()
                .connectTimeout(15, TimeUnit.SECONDS)
                .readTimeout(30, TimeUnit.SECONDS)
                .writeTimeout(30, TimeUnit.SECONDS);
        // Download progress: FileDownLoadUtil registers its listeners with ProgressManager by the
        // URL it asked for, so ProgressManager's interceptor comes first and sees that URL before
        // the patent address is redirected and the auth parameters are added.
        ProgressManager.getInstance().with(builder);
        builder.addInterceptor(new Interceptor() {
            @Override
            public Response intercept(Chain chain) throws IOException {
                String url = chain.request().url().toString();
                String target = redirect(url);
                return chain.proceed(target.equals(url) ? chain.request()
                        : chain.request().newBuilder().url(target).build());
            }
        });
        builder.addNetworkInterceptor(new AuthParamsInterceptor());

        final Handler mainHandler = new Handler(Looper.getMainLooper());
        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl(baseUrl)
                .client(builder.build())
                // Callbacks run on the main thread, as the screens expect. Retrofit does this by
                // itself only on a Dalvik VM, not on the JVM host (Robolectric).
                .callbackExecutor(new Executor() {
                    @Override
                    public void execute(Runnable command) {
                        mainHandler.post(command);
                    }
                })
                .addConverterFactory(GsonConverterFactory.create())
                .build();
        appApi = retrofit.create(AppApi.class);
    }

    /**
     * The instance follows the application context and the server address, so a new Application or
     * a changed crm.server.url gets a fresh client.
     */
    public static IRequest getInstance(Context context) {
        synchronized (IRequest.class) {
            Context app = context.getApplicationContext() == null ? context : context.getApplicationContext();
            String property = System.getProperty(SERVER_URL_PROPERTY);
            if (instance == null || instance.context != app
                    || (!TxtUtil.isEmpty(property) && !property.equals(instance.baseUrl))) {
                instance = new IRequest(app);
            }
            return instance;
        }
    }

    /**
     * The address a request really goes to: the patent service's own address is replaced by the
     * one the system property wxy.server.url names, when it is set; every other address stays.
     */
    public static String redirect(String url) {
        String patent = System.getProperty(PATENT_URL_PROPERTY);
        if (url != null && !TxtUtil.isEmpty(patent) && url.startsWith(PATENT_URL)) {
            return patent + url.substring(PATENT_URL.length());
        }
        return url;
    }

    public AppApi getAppApi() {
        return appApi;
    }

    /**
     * Some AppApi calls (meetings, attendance, tiger reports, SMS templates, XYD lists, download...)
     * declare no token, signature, timestamp or appid. For requests to the CRM server this adds
     * whichever of the four the request lacks (the token only once logged in); parameters the call
     * passes itself are left alone.
     */
    private class AuthParamsInterceptor implements Interceptor {
        @Override
        public Response intercept(Chain chain) throws IOException {
            Request request = chain.request();
            HttpUrl url = request.url();
            HttpUrl base = HttpUrl.parse(baseUrl);
            if (base == null || !base.host().equals(url.host()) || base.port() != url.port()) {
                return chain.proceed(request);
            }
            HttpUrl.Builder urlBuilder = url.newBuilder();
            String token = TokenManager.getInstance(context).getToken();
            // Before login there is no token to add.
            if (!has(request, "token") && !TxtUtil.isEmpty(token)) {
                urlBuilder.addQueryParameter("token", token);
            }
            if (!has(request, "signature")) {
                urlBuilder.addQueryParameter("signature", SignatureUtils.getSignature(context));
            }
            if (!has(request, "timestamp")) {
                urlBuilder.addQueryParameter("timestamp", SignatureUtils.getTimeStamp());
            }
            if (!has(request, "appid")) {
                urlBuilder.addQueryParameter("appid", SignatureUtils.APP_ID);
            }
            return chain.proceed(request.newBuilder().url(urlBuilder.build()).build());
        }

        /**
         * The parameter is in the query or, for a form post, in the form fields.
         */
        private boolean has(Request request, String name) {
            if (request.url().queryParameter(name) != null) {
                return true;
            }
            if (request.body() instanceof FormBody) {
                FormBody form = (FormBody) request.body();
                for (int i = 0; i < form.size(); i++) {
                    if (name.equals(form.name(i))) {
                        return true;
                    }
                }
            }
            return false;
        }
    }
}
