/*
 * Wires the views of AddTalkRecordActivity's layout to that activity's annotated fields, and
 * clears them again. bind looks up each of the nine views by its resource id in source and casts
 * it to the field's type. unbind sets the same nine fields back to null. The fields are assigned
 * directly from this class in the same package, so they cannot be private in the activity.
 */
package net.torsania.crm.ui.activity;

import android.view.View;

import butterknife.ButterKnife;

import net.torsania.crm.R;

public class AddTalkRecordActivity$$ViewBinder<T extends AddTalkRecordActivity> implements ButterKnife.ViewBinder<T> {
    /**
     * Each findRequiredView call fails with the quoted field description if the id is missing from
     * the layout, so a renamed or removed view shows up at bind time rather than as a later null
     * field. castView then converts the view to the declared field type, which must match the view
     * class used in the layout.
     */
    @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.act_all_talk_record_scrollview, "field 'scrollView'");
        target.scrollView = finder.castView(view, R.id.act_all_talk_record_scrollview, "field 'scrollView'");
        view = finder.findRequiredView(source, R.id.act_all_talk_record_layout, "field 'layout'");
        target.layout = finder.castView(view, R.id.act_all_talk_record_layout, "field 'layout'");
        view = finder.findRequiredView(source, R.id.act_all_talk_record_send, "field 'tvSend'");
        target.tvSend = finder.castView(view, R.id.act_all_talk_record_send, "field 'tvSend'");

        view = finder.findRequiredView(source, R.id.act_all_talk_record_edittext, "field 'editText'");
        target.editText = finder.castView(view, R.id.act_all_talk_record_edittext, "field 'editText'");
        view = finder.findRequiredView(source, R.id.act_all_talk_record_img_list, "field 'imgRecyclerView'");
        target.imgRecyclerView = finder.castView(view, R.id.act_all_talk_record_img_list, "field 'imgRecyclerView'");
        view = finder.findRequiredView(source, R.id.act_all_talk_record_record_list, "field 'recordRecyclerView'");
        target.recordRecyclerView = finder.castView(view, R.id.act_all_talk_record_record_list, "field 'recordRecyclerView'");

        view = finder.findRequiredView(source, R.id.act_all_talk_record_customer, "field 'customer'");
        target.customer = finder.castView(view, R.id.act_all_talk_record_customer, "field 'customer'");
        view = finder.findRequiredView(source, R.id.act_all_talk_record_record_btn, "field 'recordBtn'");
        target.recordBtn = finder.castView(view, R.id.act_all_talk_record_record_btn, "field 'recordBtn'");
        view = finder.findRequiredView(source, R.id.act_all_talk_record_record_wave, "field 'recordWave'");
        target.recordWave = finder.castView(view, R.id.act_all_talk_record_record_wave, "field 'recordWave'");

    }

    /**
     * Drops the view references so the activity no longer holds its views after unbinding; any
     * later use of these fields reads null.
     */
    @Override public void unbind(T target) {
        target.scrollView = null;
        target.layout = null;
        target.tvSend = null;
        target.editText = null;
        target.imgRecyclerView = null;
        target.recordRecyclerView = null;
        target.customer = null;
        target.recordBtn = null;
        target.recordWave = null;
    }
}
