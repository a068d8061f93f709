/*
 * Connects the six view fields of a MeetingAdapter row holder to the views in its row, and
 * releases them again. bind fills each field from the source view, and unbind sets the same fields
 * back to null.
 */
package net.torsania.crm.ui.activity.meeting.adapter;

import android.view.View;

import butterknife.ButterKnife;

import net.torsania.crm.R;

public class MeetingAdapter$MyHolder$$ViewBinder<T extends MeetingAdapter.MyHolder> implements ButterKnife.ViewBinder<T> {
    /**
     * Each field takes two calls. findRequiredView looks the id up in source and fails, naming the
     * quoted field, if the view is absent. castView then converts the view to the field's declared
     * type, such as SyncImageView or LinearLayout.
     */
    @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.view_meeting_item_img, "field 'syncImageView'");
        target.syncImageView = finder.castView(view, R.id.view_meeting_item_img, "field 'syncImageView'");
        view = finder.findRequiredView(source, R.id.view_meeting_item_status, "field 'tvStatus'");
        target.tvStatus = finder.castView(view, R.id.view_meeting_item_status, "field 'tvStatus'");
        view = finder.findRequiredView(source, R.id.view_meeting_item_live, "field 'llLive'");
        target.llLive = finder.castView(view, R.id.view_meeting_item_live, "field 'llLive'");
        view = finder.findRequiredView(source, R.id.view_meeting_item_title, "field 'tvTitle'");
        target.tvTitle = finder.castView(view, R.id.view_meeting_item_title, "field 'tvTitle'");
        view = finder.findRequiredView(source, R.id.view_meeting_item_time, "field 'tvTime'");
        target.tvTime = finder.castView(view, R.id.view_meeting_item_time, "field 'tvTime'");
        view = finder.findRequiredView(source, R.id.view_meeting_item_week, "field 'tvWeek'");
        target.tvWeek = finder.castView(view, R.id.view_meeting_item_week, "field 'tvWeek'");
    }

    /**
     * Clearing all six references means the holder no longer points at its views. Reading any of
     * these fields afterwards gives null until bind runs again.
     */
    @Override public void unbind(T target) {
        target.syncImageView = null;
        target.tvStatus = null;
        target.llLive = null;
        target.tvTitle = null;
        target.tvTime = null;
        target.tvWeek = null;
    }
}
