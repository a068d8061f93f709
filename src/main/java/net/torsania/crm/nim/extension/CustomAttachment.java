package net.torsania.crm.nim.extension;

import com.alibaba.fastjson.JSONObject;
import com.netease.nimlib.sdk.msg.attachment.MsgAttachment;

/**
 * 自定义消息附件的基类。type 是 CustomAttachmentType 中的 messageType。
 */
public abstract class CustomAttachment implements MsgAttachment {

    private static final String KEY_TYPE = "messageType";
    private static final String KEY_OPERATE_TYPE = "operateType";

    protected int type;

    /**
     * 1 when the attachment was built here rather than parsed.
     */
    protected int operateType = 1;

    CustomAttachment(int type) {
        this.type = type;
    }

    /**
     * Reads the "msg" object that CustomAttachParser found.
     */
    public void fromJson(JSONObject data) {
        if (data != null) {
            Integer operate = data.getInteger(KEY_OPERATE_TYPE);
            if (operate != null) {
                operateType = operate;
            }
            parseData(data);
        }
    }

    /**
     * The same {"msg": ...} form that CustomAttachParser reads.
     */
    @Override
    public String toJson(boolean send) {
        JSONObject data = packData();
        data.put(KEY_TYPE, type);
        data.put(KEY_OPERATE_TYPE, operateType);
        JSONObject object = new JSONObject();
        object.put("msg", data);
        return CustomAttachParser.packData(object);
    }

    protected abstract void parseData(JSONObject data);

    protected abstract JSONObject packData();
}
