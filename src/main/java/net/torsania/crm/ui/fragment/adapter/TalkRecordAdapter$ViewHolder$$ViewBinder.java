/*
 * Connects the widgets of a talk record row to the fields of TalkRecordAdapter.ViewHolder and
 * disconnects them again. bind looks up each view by its id in source through the finder and casts
 * it to the field's declared type. unbind sets all eleven fields back to null.
 */
package net.torsania.crm.ui.fragment.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import custom.widgets.image.PortraitRoundImageView;

import net.torsania.crm.R;

/**
 * T is bounded by the holder type, so the assignments below compile against the holder's
 * package-visible fields from this same package.
 */
public class TalkRecordAdapter$ViewHolder$$ViewBinder<T extends TalkRecordAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {

  @Override
  public void bind(ButterKnife.Finder finder, T target, Object source) {
    // Each lookup is paired with a castView call. The quoted field name in both calls is what the
    // finder reports in its error when the id is missing from the layout or the view has another
    // type.
    View view = (View) finder.findRequiredView(source, R.id.view_talk_record_item_point, "field 'ivPoint'");
    target.ivPoint = (ImageView) finder.castView(view, R.id.view_talk_record_item_point, "field 'ivPoint'");
    view = (View) finder.findRequiredView(source, R.id.view_talk_record_item_point2, "field 'ivPoint2'");
    target.ivPoint2 = (ImageView) finder.castView(view, R.id.view_talk_record_item_point2, "field 'ivPoint2'");
    // vLineTop is declared as a plain View, so the found view is assigned without a cast.
    view = (View) finder.findRequiredView(source, R.id.view_talk_record_item_linetop, "field 'vLineTop'");
    target.vLineTop = view;
    view = (View) finder.findRequiredView(source, R.id.view_talk_record_item_name, "field 'tvName'");
    target.tvName = (TextView) finder.castView(view, R.id.view_talk_record_item_name, "field 'tvName'");
    view = (View) finder.findRequiredView(source, R.id.view_talk_record_item_content, "field 'tvContent'");
    target.tvContent = (TextView) finder.castView(view, R.id.view_talk_record_item_content, "field 'tvContent'");
    view = (View) finder.findRequiredView(source, R.id.view_talk_record_item_time, "field 'tvTime'");
    target.tvTime = (TextView) finder.castView(view, R.id.view_talk_record_item_time, "field 'tvTime'");
    view = (View) finder.findRequiredView(source, R.id.view_talk_record_item_img_recyclerview, "field 'imgRecyclerView'");
    target.imgRecyclerView = (RecyclerView) finder.castView(view, R.id.view_talk_record_item_img_recyclerview, "field 'imgRecyclerView'");
    view = (View) finder.findRequiredView(source, R.id.view_talk_record_item_voice_recyclerview, "field 'voiceRecyclerView'");
    target.voiceRecyclerView = (RecyclerView) finder.castView(view, R.id.view_talk_record_item_voice_recyclerview, "field 'voiceRecyclerView'");
    view = (View) finder.findRequiredView(source, R.id.view_talk_record_item_file_recyclerview, "field 'fileRecyclerView'");
    target.fileRecyclerView = (RecyclerView) finder.castView(view, R.id.view_talk_record_item_file_recyclerview, "field 'fileRecyclerView'");
    // The portrait field uses the custom round image type, so the cast targets that class rather
    // than ImageView.
    view = (View) finder.findRequiredView(source, R.id.view_talk_record_item_portrait, "field 'ivPortrait'");
    target.ivPortrait = (PortraitRoundImageView) finder.castView(view, R.id.view_talk_record_item_portrait, "field 'ivPortrait'");
    view = (View) finder.findRequiredView(source, R.id.view_talk_record_item_potision, "field 'tvPosition'");
    target.tvPosition = (TextView) finder.castView(view, R.id.view_talk_record_item_potision, "field 'tvPosition'");
  }

  @Override
  public void unbind(T target) {
    target.ivPoint = null;
    target.ivPoint2 = null;
    target.vLineTop = null;
    target.tvName = null;
    target.tvContent = null;
    target.tvTime = null;
    target.imgRecyclerView = null;
    target.voiceRecyclerView = null;
    target.fileRecyclerView = null;
    target.ivPortrait = null;
    target.tvPosition = null;
  }
}
