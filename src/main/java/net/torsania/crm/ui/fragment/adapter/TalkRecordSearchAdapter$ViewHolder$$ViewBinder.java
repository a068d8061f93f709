/*
 * Binds the nine view fields of a talk-record search row holder to the views with matching ids
 * inside that row, and clears them again on unbind. Each field is found, then cast to the field's
 * declared type (TextView, RecyclerView or PortraitRoundImageView), in the same order the fields
 * are declared.
 */
package net.torsania.crm.ui.fragment.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import custom.widgets.image.PortraitRoundImageView;

import net.torsania.crm.R;

/**
 * The generic bound T lets the same binder serve TalkRecordSearchAdapter.ViewHolder and any
 * subclass of it, since it only touches fields declared on ViewHolder.
 */
public class TalkRecordSearchAdapter$ViewHolder$$ViewBinder<T extends TalkRecordSearchAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, T target, Object source) {
    View view;
    // findRequiredView treats every view as mandatory, so a row layout lacking any of these ids
    // fails here rather than leaving a null field; the quoted field name labels that failure.
    view = (View) finder.findRequiredView(source, R.id.view_talk_record_search_item_customer_name, "field 'tvCustomerName'");
    target.tvCustomerName = (TextView) finder.castView(view, R.id.view_talk_record_search_item_customer_name, "field 'tvCustomerName'");
    view = (View) finder.findRequiredView(source, R.id.view_talk_record_search_item_name, "field 'tvName'");
    target.tvName = (TextView) finder.castView(view, R.id.view_talk_record_search_item_name, "field 'tvName'");
    view = (View) finder.findRequiredView(source, R.id.view_talk_record_search_item_content, "field 'tvContent'");
    target.tvContent = (TextView) finder.castView(view, R.id.view_talk_record_search_item_content, "field 'tvContent'");
    view = (View) finder.findRequiredView(source, R.id.view_talk_record_search_item_time, "field 'tvTime'");
    target.tvTime = (TextView) finder.castView(view, R.id.view_talk_record_search_item_time, "field 'tvTime'");
    view = (View) finder.findRequiredView(source, R.id.view_talk_record_search_item_img_recyclerview, "field 'imgRecyclerView'");
    target.imgRecyclerView = (RecyclerView) finder.castView(view, R.id.view_talk_record_search_item_img_recyclerview, "field 'imgRecyclerView'");
    view = (View) finder.findRequiredView(source, R.id.view_talk_record_search_item_voice_recyclerview, "field 'voiceRecyclerView'");
    target.voiceRecyclerView = (RecyclerView) finder.castView(view, R.id.view_talk_record_search_item_voice_recyclerview, "field 'voiceRecyclerView'");
    view = (View) finder.findRequiredView(source, R.id.view_talk_record_search_item_file_recyclerview, "field 'fileRecyclerView'");
    target.fileRecyclerView = (RecyclerView) finder.castView(view, R.id.view_talk_record_search_item_file_recyclerview, "field 'fileRecyclerView'");
    view = (View) finder.findRequiredView(source, R.id.view_talk_record_search_item_portrait, "field 'ivHead'");
    target.ivHead = (PortraitRoundImageView) finder.castView(view, R.id.view_talk_record_search_item_portrait, "field 'ivHead'");
    view = (View) finder.findRequiredView(source, R.id.view_talk_record_search_item_position, "field 'tvPosition'");
    target.tvPosition = (TextView) finder.castView(view, R.id.view_talk_record_search_item_position, "field 'tvPosition'");
  }

  /**
   * Nulls exactly the nine fields that bind sets, so after unbind the holder no longer references
   * the row's views.
   */
  @Override
  public void unbind(T target) {
    target.tvCustomerName = null;
    target.tvName = null;
    target.tvContent = null;
    target.tvTime = null;
    target.imgRecyclerView = null;
    target.voiceRecyclerView = null;
    target.fileRecyclerView = null;
    target.ivHead = null;
    target.tvPosition = null;
  }
}
