/*
 * Carries a title, content and order id for a custom IM message attachment. packData writes them
 * to a fastjson object under the same three keys that parseData reads, so packed data parses back
 * unchanged. The type number given to the constructor is passed on to CustomAttachment.
 */
package net.torsania.crm.nim.extension;

import com.alibaba.fastjson.JSONObject;

import java.io.Serializable;

/**
 * 订单状态提示类消息的基类：标题、内容和订单号
 */
public class StatusHintAttachment extends CustomAttachment implements Serializable {

    private static final String KEY_TITLE = "title";
    private static final String KEY_CONTENT = "content";
    private static final String KEY_ORDERID = "orderId";

    private String title;
    private String content;
    private String orderId;

    public StatusHintAttachment(int type) {
        super(type);
    }

    @Override
    protected void parseData(JSONObject data) {
        // A key missing from the incoming JSON leaves its field null, because fastjson's getString
        // returns null for absent keys.
        title = data.getString(KEY_TITLE);
        content = data.getString(KEY_CONTENT);
        orderId = data.getString(KEY_ORDERID);
    }

    @Override
    protected JSONObject packData() {
        JSONObject data = new JSONObject();
        data.put(KEY_TITLE, title);
        data.put(KEY_CONTENT, content);
        data.put(KEY_ORDERID, orderId);
        return data;
    }

    public String getTitle() {
        return title;
    }

    public String getContent() {
        return content;
    }
}
