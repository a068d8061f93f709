package net.torsania.crm.backend;

/*
 * Stand-in for the CRM backend (not the real server): what a route answers.
 */

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.nio.charset.StandardCharsets;

/**
 * The envelope that BaseResponse reads, {"code":0,"msg":"...","data":...}, or raw file bytes.
 * Codes are the app's (custom.frame.http.data.NetCode, NetProxyListener): 0 success, 100-109
 * signing and token failures, 10004 wrong account or password, 10009 no user id, 80004 the
 * account logged in on another device. A request the server refuses for its content (a field
 * missing, a record not found) answers FAIL with a Chinese message; the app shows that message.
 */
public class Reply {

    public static final int SUCCESS = 0;
    public static final int FAIL = 1;
    public static final int TOKEN_INVALID = 103;
    public static final int LACK_TOKEN = 104;
    public static final int NO_AUTH = 108;
    public static final int USER_ID_EMPTY = 10009;
    public static final int ACCOUNT_NOT_EXIST = 10004;
    public static final int OTHER_DEVICE = 80004;

    static final Gson GSON = new Gson();

    final int status;
    final String contentType;
    final JsonObject envelope;
    final byte[] bytes;

    private Reply(int status, String contentType, JsonObject envelope, byte[] bytes) {
        this.status = status;
        this.contentType = contentType;
        this.envelope = envelope;
        this.bytes = bytes;
    }

    /** Success with data: a JsonElement, or any object Gson writes (an entity, a list). */
    public static Reply ok(Object data) {
        return ok(data, "请求成功");
    }

    public static Reply ok(Object data, String msg) {
        JsonObject envelope = new JsonObject();
        envelope.addProperty("code", SUCCESS);
        envelope.addProperty("msg", msg);
        if (data != null) {
            envelope.add("data", data instanceof JsonElement ? (JsonElement) data : GSON.toJsonTree(data));
        }
        return new Reply(200, "application/json; charset=utf-8", envelope, null);
    }

    public static Reply error(int code, String msg) {
        JsonObject envelope = new JsonObject();
        envelope.addProperty("code", code);
        envelope.addProperty("msg", msg);
        return new Reply(200, "application/json; charset=utf-8", envelope, null);
    }

    public static Reply fail(String msg) {
        return error(FAIL, msg);
    }

    public static Reply file(byte[] data, String contentType) {
        return new Reply(200, contentType == null ? "application/octet-stream" : contentType, null, data);
    }

    public static Reply notFound() {
        return new Reply(404, "text/plain; charset=utf-8", null, "404 Not Found".getBytes(StandardCharsets.UTF_8));
    }

    /** Adds a field beside code, msg and data (login puts the token there: BaseResponse.getToken()). */
    public Reply with(String key, String value) {
        envelope.addProperty(key, value);
        return this;
    }

    byte[] body() {
        return envelope != null ? GSON.toJson(envelope).getBytes(StandardCharsets.UTF_8) : bytes;
    }
}
