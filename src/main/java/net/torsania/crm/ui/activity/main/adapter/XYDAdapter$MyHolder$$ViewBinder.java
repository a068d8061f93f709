/*
 * Copies one inflated row view's children into the matching fields of an XYDAdapter.MyHolder, and
 * clears them again. bind looks up each id under the source view and casts it to the field's type.
 * unbind resets the same sixteen fields to null. The ids, field names and types here must stay in
 * step with the @Bind annotations in MyHolder. Otherwise the lookup or the cast fails when the
 * holder is bound.
 */
package net.torsania.crm.ui.activity.main.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.shuyu.textutillib.RichTextView;

import net.torsania.crm.R;

/**
 * The type parameter accepts MyHolder or any subclass, so one binder serves them all. It writes
 * straight to MyHolder's package-private fields, which is why it lives in the same package.
 */
public class XYDAdapter$MyHolder$$ViewBinder<T extends XYDAdapter.MyHolder> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // One local is reused for every lookup; it holds only the child being handled at that moment.
    View view;
    view = (View) finder.findRequiredView(source, R.id.view_xyd_item_title, "field 'tvTitle'");
    target.tvTitle = (RichTextView) finder.castView(view, R.id.view_xyd_item_title, "field 'tvTitle'");
    view = (View) finder.findRequiredView(source, R.id.view_xyd_item_official_reply, "field 'tvOfficialReply'");
    target.tvOfficialReply = (TextView) finder.castView(view, R.id.view_xyd_item_official_reply, "field 'tvOfficialReply'");
    view = (View) finder.findRequiredView(source, R.id.view_xyd_item_content, "field 'tvContent'");
    target.tvContent = (RichTextView) finder.castView(view, R.id.view_xyd_item_content, "field 'tvContent'");
    view = (View) finder.findRequiredView(source, R.id.view_xyd_item_name, "field 'tvName'");
    target.tvName = (TextView) finder.castView(view, R.id.view_xyd_item_name, "field 'tvName'");
    view = (View) finder.findRequiredView(source, R.id.view_xyd_item_time, "field 'tvTime'");
    target.tvTime = (TextView) finder.castView(view, R.id.view_xyd_item_time, "field 'tvTime'");
    view = (View) finder.findRequiredView(source, R.id.view_xyd_item_comment_sum, "field 'tvCommentSum'");
    target.tvCommentSum = (TextView) finder.castView(view, R.id.view_xyd_item_comment_sum, "field 'tvCommentSum'");
    view = (View) finder.findRequiredView(source, R.id.view_xyd_item_praise_icon, "field 'ivPraise'");
    target.ivPraise = (ImageView) finder.castView(view, R.id.view_xyd_item_praise_icon, "field 'ivPraise'");
    view = (View) finder.findRequiredView(source, R.id.view_xyd_item_praise_sum, "field 'tvPraiseSum'");
    target.tvPraiseSum = (TextView) finder.castView(view, R.id.view_xyd_item_praise_sum, "field 'tvPraiseSum'");
    view = (View) finder.findRequiredView(source, R.id.view_xyd_item_blame_icon, "field 'ivBlame'");
    target.ivBlame = (ImageView) finder.castView(view, R.id.view_xyd_item_blame_icon, "field 'ivBlame'");
    view = (View) finder.findRequiredView(source, R.id.view_xyd_item_blame_sum, "field 'tvBlameSum'");
    target.tvBlameSum = (TextView) finder.castView(view, R.id.view_xyd_item_blame_sum, "field 'tvBlameSum'");
    view = (View) finder.findRequiredView(source, R.id.view_xyd_item_img_recyclerview, "field 'imgRecyclerView'");
    target.imgRecyclerView = (RecyclerView) finder.castView(view, R.id.view_xyd_item_img_recyclerview, "field 'imgRecyclerView'");
    view = (View) finder.findRequiredView(source, R.id.view_xyd_item_official_layout, "field 'llOfficial'");
    target.llOfficial = (LinearLayout) finder.castView(view, R.id.view_xyd_item_official_layout, "field 'llOfficial'");
    view = (View) finder.findRequiredView(source, R.id.view_xyd_item_official_name, "field 'tvOfficialName'");
    target.tvOfficialName = (TextView) finder.castView(view, R.id.view_xyd_item_official_name, "field 'tvOfficialName'");
    view = (View) finder.findRequiredView(source, R.id.view_xyd_item_official_time, "field 'tvOfficialTime'");
    target.tvOfficialTime = (TextView) finder.castView(view, R.id.view_xyd_item_official_time, "field 'tvOfficialTime'");
    view = (View) finder.findRequiredView(source, R.id.view_xyd_item_official_content, "field 'tvOfficialContent'");
    target.tvOfficialContent = (RichTextView) finder.castView(view, R.id.view_xyd_item_official_content, "field 'tvOfficialContent'");
    view = (View) finder.findRequiredView(source, R.id.view_xyd_item_source, "field 'tvSource'");
    target.tvSource = (TextView) finder.castView(view, R.id.view_xyd_item_source, "field 'tvSource'");
  }

  @Override
  public void unbind(T target) {
    target.tvTitle = null;
    target.tvOfficialReply = null;
    target.tvContent = null;
    target.tvName = null;
    target.tvTime = null;
    target.tvCommentSum = null;
    target.ivPraise = null;
    target.tvPraiseSum = null;
    target.ivBlame = null;
    target.tvBlameSum = null;
    target.imgRecyclerView = null;
    target.llOfficial = null;
    target.tvOfficialName = null;
    target.tvOfficialTime = null;
    target.tvOfficialContent = null;
    target.tvSource = null;
  }
}
