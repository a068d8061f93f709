package net.torsania.crm.nim.extension;

import com.alibaba.fastjson.JSONObject;

import java.io.Serializable;

/**
 * 网络信息消息：extras 是一条网络信息（NetInfo）的 JSON
 */
public class NetinfoAttachment extends CustomAttachment implements Serializable {

    private static final String KEY_EXTRAS = "extras";

    private String extras;

    public NetinfoAttachment() {
        super(CustomAttachmentType.ORDER_NETINFO);
    }

    /**
     * The extras may come as a JSON object or as a JSON string; either way they are kept as text.
     */
    @Override
    protected void parseData(JSONObject data) {
        extras = data.getString(KEY_EXTRAS);
    }

    @Override
    protected JSONObject packData() {
        JSONObject data = new JSONObject();
        data.put(KEY_EXTRAS, extras);
        return data;
    }

    /**
     * Null or empty when the message carried no net info.
     */
    public String getExtras() {
        return extras;
    }
}
