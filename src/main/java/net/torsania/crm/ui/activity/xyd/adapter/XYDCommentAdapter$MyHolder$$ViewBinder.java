/*
 * Connects the views of one comment row to the fields of an XYDCommentAdapter.MyHolder and
 * releases them again. bind walks fifteen resource ids in a fixed order, looking each one up under
 * the source view and casting it into the matching holder field. unbind sets the same fifteen
 * fields back to null. bind has to run before the holder reads any of these fields, and after
 * unbind any such read yields null.
 */
package net.torsania.crm.ui.activity.xyd.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.shuyu.textutillib.RichTextView;

import net.torsania.crm.R;

public class XYDCommentAdapter$MyHolder$$ViewBinder<T extends XYDCommentAdapter.MyHolder> implements ButterKnife.ViewBinder<T> {

  /**
   * Each pair of calls first finds the view by id, failing if the layout lacks it, and then casts
   * it to the type of the target field. The quoted field name serves only as the description in
   * that failure, so a row layout missing any one of the ids cannot be bound at all.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.view_xyd_comment_item_comment_sum, "field 'tvCommentSum'");
    target.tvCommentSum = finder.castView(view, R.id.view_xyd_comment_item_comment_sum, "field 'tvCommentSum'");
    view = finder.findRequiredView(source, R.id.view_xyd_comment_item_praise_sum, "field 'tvPraiseSum'");
    target.tvPraiseSum = finder.castView(view, R.id.view_xyd_comment_item_praise_sum, "field 'tvPraiseSum'");
    view = finder.findRequiredView(source, R.id.view_xyd_comment_item_blame_sum, "field 'tvBlameSum'");
    target.tvBlameSum = finder.castView(view, R.id.view_xyd_comment_item_blame_sum, "field 'tvBlameSum'");
    view = finder.findRequiredView(source, R.id.view_xyd_comment_item_content, "field 'tvContent'");
    target.tvContent = finder.castView(view, R.id.view_xyd_comment_item_content, "field 'tvContent'");
    view = finder.findRequiredView(source, R.id.view_xyd_comment_item_name, "field 'tvName'");
    target.tvName = finder.castView(view, R.id.view_xyd_comment_item_name, "field 'tvName'");
    view = finder.findRequiredView(source, R.id.view_xyd_comment_item_time, "field 'tvTime'");
    target.tvTime = finder.castView(view, R.id.view_xyd_comment_item_time, "field 'tvTime'");
    view = finder.findRequiredView(source, R.id.view_xyd_comment_item_comment, "field 'ivComment'");
    target.ivComment = finder.castView(view, R.id.view_xyd_comment_item_comment, "field 'ivComment'");
    view = finder.findRequiredView(source, R.id.view_xyd_comment_item_praise, "field 'ivPraise'");
    target.ivPraise = finder.castView(view, R.id.view_xyd_comment_item_praise, "field 'ivPraise'");
    view = finder.findRequiredView(source, R.id.view_xyd_comment_item_blame, "field 'ivBlame'");
    target.ivBlame = finder.castView(view, R.id.view_xyd_comment_item_blame, "field 'ivBlame'");
    view = finder.findRequiredView(source, R.id.view_xyd_comment_item_reply_hint, "field 'tvReplyHint'");
    target.tvReplyHint = finder.castView(view, R.id.view_xyd_comment_item_reply_hint, "field 'tvReplyHint'");
    view = finder.findRequiredView(source, R.id.view_xyd_comment_item_reply_name, "field 'tvReplyName'");
    target.tvReplyName = finder.castView(view, R.id.view_xyd_comment_item_reply_name, "field 'tvReplyName'");
    view = finder.findRequiredView(source, R.id.view_xyd_comment_item_other_content, "field 'tvOtherContent'");
    target.tvOtherContent = finder.castView(view, R.id.view_xyd_comment_item_other_content, "field 'tvOtherContent'");
    // llOther is bound as a LinearLayout, so the layout element with this id has to be one for the
    // cast to succeed.
    view = finder.findRequiredView(source, R.id.view_xyd_comment_item_other_layout, "field 'llOther'");
    target.llOther = finder.castView(view, R.id.view_xyd_comment_item_other_layout, "field 'llOther'");
    view = finder.findRequiredView(source, R.id.view_xyd_comment_item_other__name, "field 'tvOtherName'");
    target.tvOtherName = finder.castView(view, R.id.view_xyd_comment_item_other__name, "field 'tvOtherName'");
    view = finder.findRequiredView(source, R.id.view_xyd_comment_item_other__time, "field 'tvOtherTime'");
    target.tvOtherTime = finder.castView(view, R.id.view_xyd_comment_item_other__time, "field 'tvOtherTime'");
  }

  /**
   * Clears every field that bind set, in the same order, so the holder keeps no references to the
   * row views once it is released; a field added to bind must also be added here.
   */
  @Override public void unbind(T target) {
    target.tvCommentSum = null;
    target.tvPraiseSum = null;
    target.tvBlameSum = null;
    target.tvContent = null;
    target.tvName = null;
    target.tvTime = null;
    target.ivComment = null;
    target.ivPraise = null;
    target.ivBlame = null;
    target.tvReplyHint = null;
    target.tvReplyName = null;
    target.tvOtherContent = null;
    target.llOther = null;
    target.tvOtherName = null;
    target.tvOtherTime = null;
  }
}
