/*
 * Binds and releases the five view fields of a message row holder. bind looks up each view by id
 * in the source, casts it to the field's type and stores it on the target. unbind sets the same
 * fields back to null so the holder stops referencing the views.
 */
package net.torsania.crm.ui.activity.xyd.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.shuyu.textutillib.RichTextView;

import net.torsania.crm.R;

public class XYDMessageAdapter$OrderHolder$$ViewBinder<T extends XYDMessageAdapter.OrderHolder> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, T target, Object source) {
        View view;
        // findRequiredView throws when the source has no view with this id, and the quoted field
        // name goes into that error message.
        view = finder.findRequiredView(source, R.id.view_xyd_message_item_name, "field 'tvName'");
        target.tvName = (TextView) finder.castView(view, R.id.view_xyd_message_item_name, "field 'tvName'");
        view = finder.findRequiredView(source, R.id.view_xyd_message_item_reply_hint, "field 'tvReplyHine'");
        target.tvReplyHine = (TextView) finder.castView(view, R.id.view_xyd_message_item_reply_hint, "field 'tvReplyHine'");
        view = finder.findRequiredView(source, R.id.view_xyd_message_item_title, "field 'tvTitle'");
        // The title is cast to RichTextView rather than TextView, so the layout view with this id
        // must be that type or the cast fails.
        target.tvTitle = (RichTextView) finder.castView(view, R.id.view_xyd_message_item_title, "field 'tvTitle'");
        view = finder.findRequiredView(source, R.id.view_xyd_message_item_content, "field 'tvContent'");
        target.tvContent = (TextView) finder.castView(view, R.id.view_xyd_message_item_content, "field 'tvContent'");
        view = finder.findRequiredView(source, R.id.view_xyd_message_item_time, "field 'tvTime'");
        target.tvTime = (TextView) finder.castView(view, R.id.view_xyd_message_item_time, "field 'tvTime'");
    }

    @Override
    public void unbind(T target) {
        target.tvName = null;
        target.tvReplyHine = null;
        target.tvTitle = null;
        target.tvContent = null;
        target.tvTime = null;
    }
}
