/*
 * Connects the four view fields of a right-side chat row holder to the right-item layout's views.
 * It mirrors the left binder but uses the right-item ids.
 */
package net.torsania.crm.ui.activity.meeting.adapter;

import android.view.View;

import butterknife.ButterKnife;

import net.torsania.crm.R;

public class MeetingChatAdapter$RightHolder$$ViewBinder<T extends MeetingChatAdapter.RightHolder> implements ButterKnife.ViewBinder<T> {
    /**
     * A missing id makes findRequiredView fail with the quoted field name. castView then converts
     * each found view, for example ivHead to PortraitRoundImageView.
     */
    @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.view_meeting_chat_right_item_head, "field 'ivHead'");
        target.ivHead = finder.castView(view, R.id.view_meeting_chat_right_item_head, "field 'ivHead'");
        view = finder.findRequiredView(source, R.id.view_meeting_chat_right_item_name, "field 'tvName'");
        target.tvName = finder.castView(view, R.id.view_meeting_chat_right_item_name, "field 'tvName'");
        view = finder.findRequiredView(source, R.id.view_meeting_chat_right_item_time, "field 'tvTime'");
        target.tvTime = finder.castView(view, R.id.view_meeting_chat_right_item_time, "field 'tvTime'");
        view = finder.findRequiredView(source, R.id.view_meeting_chat_right_item_content, "field 'tvContent'");
        target.tvContent = finder.castView(view, R.id.view_meeting_chat_right_item_content, "field 'tvContent'");
    }

    /**
     * Sets all four fields back to null, the reverse of bind.
     */
    @Override public void unbind(T target) {
        target.ivHead = null;
        target.tvName = null;
        target.tvTime = null;
        target.tvContent = null;
    }
}
