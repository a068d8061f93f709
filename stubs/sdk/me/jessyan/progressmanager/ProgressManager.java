/*
 * Stand-in for the ProgressManager library (me.jessyan.progressmanager), written from the app's
 * calls: getInstance().addResponseListener(url, listener), and with(OkHttpClient.Builder) which adds
 * the OkHttp 3 network interceptor that reports how much of each response body has been read to
 * the listeners added for its URL.
 */
package me.jessyan.progressmanager;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicLong;

import me.jessyan.progressmanager.body.ProgressResponseBody;
import okhttp3.HttpUrl;
import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Response;

public class ProgressManager {

    private static volatile ProgressManager instance;

    /** Listeners by URL. A transfer that finishes or fails drops the listeners it reported to. */
    private final Map<String, List<ProgressListener>> responseListeners = new LinkedHashMap<>();
    private final AtomicLong ids = new AtomicLong(System.currentTimeMillis());

    private final Interceptor interceptor = new Interceptor() {
        @Override
        public Response intercept(Chain chain) throws IOException {
            final String url = chain.request().url().toString();
            final long id = ids.incrementAndGet();
            Response response;
            try {
                response = chain.proceed(chain.request());
            } catch (IOException e) {
                ProgressResponseBody.postError(listenersFor(url, true), id, e);
                throw e;
            }
            if (response.body() == null) {
                return response;
            }
            return response.newBuilder()
                    .body(new ProgressResponseBody(response.body(), id, new ProgressResponseBody.Listeners() {
                        @Override
                        public List<ProgressListener> get(boolean done) {
                            return listenersFor(url, done);
                        }
                    }))
                    .build();
        }
    };

    private ProgressManager() {
    }

    public static ProgressManager getInstance() {
        if (instance == null) {
            synchronized (ProgressManager.class) {
                if (instance == null) {
                    instance = new ProgressManager();
                }
            }
        }
        return instance;
    }

    /**
     * Adds the interceptor to the builder, so the client it builds reports progress.
     */
    public OkHttpClient.Builder with(OkHttpClient.Builder builder) {
        return builder.addInterceptor(interceptor);
    }

    /**
     * url is the address that the request goes to, absolute or relative to the server address.
     */
    public synchronized void addResponseListener(String url, ProgressListener listener) {
        String key = normalize(url);
        List<ProgressListener> list = responseListeners.get(key);
        if (list == null) {
            list = new ArrayList<>();
            responseListeners.put(key, list);
        }
        list.add(listener);
    }

    private synchronized List<ProgressListener> listenersFor(String requestUrl, boolean remove) {
        List<ProgressListener> result = new ArrayList<>();
        Iterator<Map.Entry<String, List<ProgressListener>>> iterator = responseListeners.entrySet().iterator();
        while (iterator.hasNext()) {
            Map.Entry<String, List<ProgressListener>> entry = iterator.next();
            if (matches(requestUrl, entry.getKey())) {
                result.addAll(entry.getValue());
                if (remove) {
                    iterator.remove();
                }
            }
        }
        return result;
    }

    private static String normalize(String url) {
        HttpUrl httpUrl = url == null ? null : HttpUrl.parse(url);
        return httpUrl != null ? httpUrl.toString() : String.valueOf(url);
    }

    /**
     * The request may carry query parameters that the client added to the registered address (the
     * app's client adds its sign-in parameters), so those still match.
     */
    private static boolean matches(String requestUrl, String key) {
        String added = key.contains("?") ? "&" : "?";
        if (requestUrl.equals(key) || requestUrl.startsWith(key + added)) {
            return true;
        }
        if (HttpUrl.parse(key) == null) {
            // A relative address matches the request whose path ends with it.
            String tail = key.startsWith("/") ? key : "/" + key;
            return requestUrl.endsWith(tail) || requestUrl.contains(tail + added);
        }
        return false;
    }
}
