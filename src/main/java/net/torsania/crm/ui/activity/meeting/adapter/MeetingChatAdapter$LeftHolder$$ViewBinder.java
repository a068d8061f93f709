/*
 * Connects the four view fields of a left-side chat row holder (avatar, name, time, content) to
 * the views in its row. bind fills them and unbind clears them.
 */
package net.torsania.crm.ui.activity.meeting.adapter;

import android.view.View;

import butterknife.ButterKnife;

import net.torsania.crm.R;

public class MeetingChatAdapter$LeftHolder$$ViewBinder<T extends MeetingChatAdapter.LeftHolder> implements ButterKnife.ViewBinder<T> {
    /**
     * For each field, findRequiredView fails with the quoted field name if the id is missing from
     * source. castView then converts the found view to the field's declared type.
     */
    @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.view_meeting_chat_left_item_head, "field 'ivHead'");
        target.ivHead = finder.castView(view, R.id.view_meeting_chat_left_item_head, "field 'ivHead'");
        view = finder.findRequiredView(source, R.id.view_meeting_chat_left_item_name, "field 'tvName'");
        target.tvName = finder.castView(view, R.id.view_meeting_chat_left_item_name, "field 'tvName'");
        view = finder.findRequiredView(source, R.id.view_meeting_chat_left_item_time, "field 'tvTime'");
        target.tvTime = finder.castView(view, R.id.view_meeting_chat_left_item_time, "field 'tvTime'");
        view = finder.findRequiredView(source, R.id.view_meeting_chat_left_item_content, "field 'tvContent'");
        target.tvContent = finder.castView(view, R.id.view_meeting_chat_left_item_content, "field 'tvContent'");
    }

    /**
     * Nulls every reference that bind set, so the holder keeps no views after unbinding.
     */
    @Override public void unbind(T target) {
        target.ivHead = null;
        target.tvName = null;
        target.tvTime = null;
        target.tvContent = null;
    }
}
