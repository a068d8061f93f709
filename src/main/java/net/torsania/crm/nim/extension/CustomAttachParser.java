/*
 * Turns a custom message's raw JSON into a typed attachment. It unwraps the nested "msg" value and
 * picks a subclass from messageType when operateType is 1 or 3. That subclass then reads its own
 * fields through fromJson.
 */
package net.torsania.crm.nim.extension;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.netease.nimlib.sdk.msg.attachment.MsgAttachment;
import com.netease.nimlib.sdk.msg.attachment.MsgAttachmentParser;

/**
 * 自定义消息解析器
 */

public class CustomAttachParser implements MsgAttachmentParser {

    private static final String KEY_TYPE = "messageType";
    private static final String KEY_OPERATE_TYPE = "operateType";
    private static final String KEY_TITLE = "title";
    private static final String KEY_DATA = "content";
    private static final String KEY_ORDERID = "orderId";

    @Override
    public MsgAttachment parse(String json) {
        CustomAttachment attachment = null;
        try {
            JSONObject json1 = JSON.parseObject(json);
            Object object = json1.get("msg");
            // "msg" may arrive as a nested object or as a JSON string; calling toString and
            // parsing again handles both.
            json1 = JSON.parseObject(object.toString());
            // Unboxing getInteger throws when a key is missing. Every exception is swallowed
            // below, so the result is null if no attachment had been chosen yet.
            int type = json1.getInteger(KEY_TYPE);
            int operate_id = json1.getInteger(KEY_OPERATE_TYPE);
            // Example: operateType 3 with messageType 2 gives OrderDueSoonAttachment, while
            // operateType 2 gives EmptyAttachment for any messageType.
            if (operate_id == 1 || operate_id == 3) {
                switch (type) {
                    case 1:
                        attachment = new OrderTerminatedTipsAttachment();
                        break;
                    case 2:
                        attachment = new OrderDueSoonAttachment();
                        break;
                    case 3:
                        attachment = new OrderOverTimeTerminatedAttachment();
                        break;
                    case 4:
                        attachment = new NetinfoAttachment();
                        break;
                    default:
                        attachment = new EmptyAttachment();
                        break;
                }
            } else {
                attachment = new EmptyAttachment();
            }

            attachment.fromJson(json1);
        } catch (Exception e) {

        }
        return attachment;
    }

    public static String packData(JSONObject data) {
        return data.toJSONString();
    }
}
