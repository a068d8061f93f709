/*
 * Custom attachment of the EMPTY type that reads nothing and packs an empty object, so its JSON
 * holds only the base class's type fields.
 */
package net.torsania.crm.nim.extension;

import com.alibaba.fastjson.JSONObject;

import java.io.Serializable;

/**
 * 未知或不处理的自定义消息，没有内容
 */
public class EmptyAttachment extends CustomAttachment implements Serializable {

    public EmptyAttachment() {
        super(CustomAttachmentType.EMPTY);
    }

    @Override
    protected void parseData(JSONObject data) {
    }

    @Override
    protected JSONObject packData() {
        return new JSONObject();
    }
}
