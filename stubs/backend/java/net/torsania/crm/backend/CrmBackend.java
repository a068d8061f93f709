package net.torsania.crm.backend;

/*
 * Stand-in for the CRM backend (not the real server): a small HTTP server on this machine that
 * answers the app's AppApi calls from records kept in memory (see Store, Router, RouteIndex).
 */

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.ThreadFactory;

/**
 * start(port) serves on 127.0.0.1 (port 0 takes a free one); url() is the base URL the app's
 * IRequest takes from the system property crm.server.url. Calls are handled one at a time.
 * A path no route knows is served as a stored file on GET (the app's download(@Url)), else 404.
 */
public final class CrmBackend {

    public static final int DEFAULT_PORT = 8585;

    private final Store store = new Store();
    private final Router router = new Router(store);
    private HttpServer server;
    private ExecutorService executor;

    public CrmBackend() {
        for (Routes routes : RouteIndex.all()) {
            routes.register(router);
        }
    }

    /** Runs the server on port 8585 (or the port given) until the process ends. */
    public static void main(String[] args) throws Exception {
        CrmBackend backend = new CrmBackend().start(args.length > 0 ? Integer.parseInt(args[0]) : DEFAULT_PORT);
        System.out.println("CRM backend stand-in: " + backend.url());
        Thread.currentThread().join();
    }

    public synchronized CrmBackend start(int port) throws IOException {
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        executor = Executors.newCachedThreadPool(new ThreadFactory() {
            @Override
            public Thread newThread(Runnable r) {
                Thread thread = new Thread(r, "crm-backend");
                thread.setDaemon(true);
                return thread;
            }
        });
        server.setExecutor(executor);
        server.createContext("/", new HttpHandler() {
            @Override
            public void handle(HttpExchange exchange) throws IOException {
                answer(exchange);
            }
        });
        store.setRoot("http://127.0.0.1:" + server.getAddress().getPort() + "/");
        // The server's own dispatcher thread takes the daemon flag of the thread that starts it,
        // so a test JVM can end while the server still runs.
        Thread starter = new Thread(new Runnable() {
            @Override
            public void run() {
                server.start();
            }
        });
        starter.setDaemon(true);
        starter.start();
        try {
            starter.join();
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
        return this;
    }

    public synchronized void stop() {
        if (server != null) {
            server.stop(0);
            executor.shutdownNow();
            server = null;
        }
    }

    /** "http://127.0.0.1:&lt;port&gt;/Api/" */
    public String url() {
        return store.root() + "Api/";
    }

    public Store store() {
        return store;
    }

    private void answer(HttpExchange exchange) throws IOException {
        Reply reply;
        try {
            String path = exchange.getRequestURI().getPath();
            path = path.startsWith("/Api/") ? path.substring(5) : path.substring(1);
            Request req = new Request(exchange.getRequestMethod(), path, exchange.getRequestURI().getRawQuery(),
                    exchange.getRequestHeaders().getFirst("Content-Type"), read(exchange.getRequestBody()));
            // Calls are handled one at a time; each answer is written on its own thread, so a client
            // that stops reading a download holds up no other call.
            synchronized (router) {
                reply = router.dispatch(req);
                if (reply == null) {
                    Store.StoredFile file = "GET".equals(req.method) ? store.file(path) : null;
                    reply = file != null ? Reply.file(file.data, file.contentType) : Reply.notFound();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            reply = Reply.error(500, "服务器出错: " + e);
        }
        byte[] body = reply.body();
        exchange.getResponseHeaders().set("Content-Type", reply.contentType);
        exchange.sendResponseHeaders(reply.status, body.length == 0 ? -1 : body.length);
        OutputStream out = exchange.getResponseBody();
        out.write(body);
        out.close();
    }

    private static byte[] read(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[8192];
        int n;
        while ((n = in.read(buffer)) > 0) {
            out.write(buffer, 0, n);
        }
        return out.toByteArray();
    }
}
