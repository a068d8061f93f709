/*
 * Fills and clears the view fields of a MeetingDetailActivity through ButterKnife's Finder. bind
 * looks up each required id on the source and casts the view to the field's declared type. unbind
 * sets the same seventeen fields back to null. The two methods name the same fields, so every view
 * stored in bind is released in unbind; a field added to one method and not the other would stay
 * set after unbind or never be filled.
 */
package net.torsania.crm.ui.activity.meeting;

import android.support.v4.view.ViewPager;
import android.view.SurfaceView;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import custom.widgets.videoControl.VideoGestureRelativeLayout;
import custom.widgets.videoControl.VideoShowChangeLayout;
import custom.widgets.videoControl.VideoToolsLayout;

import net.torsania.crm.R;
import net.torsania.crm.view.TitleNormal;

public class MeetingDetailActivity$$ViewBinder<T extends MeetingDetailActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Stores every view in the target before the activity's own listeners and player setup read
   * those fields, so all ids named here must exist in the layout the source was inflated from.
   */
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // A single local reused for each lookup: it holds the found view only until the next line
    // casts it into the field.
    View view;
    // findRequiredView fails with an exception that quotes the "field 'titleNormal'" description
    // when the id is absent, instead of leaving the field null; every lookup below follows this
    // pattern.
    view = finder.findRequiredView(source, R.id.top_bar, "field 'titleNormal'");
    // castView checks the found view against the field's type and reports the id and field
    // description when they don't match.
    target.titleNormal = (TitleNormal) finder.castView(view, R.id.top_bar, "field 'titleNormal'");
    view = finder.findRequiredView(source, R.id.act_meeting_detail_root, "field 'llRoot'");
    target.llRoot = (LinearLayout) finder.castView(view, R.id.act_meeting_detail_root, "field 'llRoot'");
    view = finder.findRequiredView(source, R.id.act_meeting_detail_invited, "field 'tvInvited'");
    target.tvInvited = (TextView) finder.castView(view, R.id.act_meeting_detail_invited, "field 'tvInvited'");
    view = finder.findRequiredView(source, R.id.act_meeting_detail_invited_layout, "field 'llInvited'");
    target.llInvited = (RelativeLayout) finder.castView(view, R.id.act_meeting_detail_invited_layout, "field 'llInvited'");
    view = finder.findRequiredView(source, R.id.act_meeting_detail_surfaceView, "field 'mSurfaceView'");
    target.mSurfaceView = (SurfaceView) finder.castView(view, R.id.act_meeting_detail_surfaceView, "field 'mSurfaceView'");
    view = finder.findRequiredView(source, R.id.act_meeting_detail_viewpager, "field 'viewPager'");
    target.viewPager = (ViewPager) finder.castView(view, R.id.act_meeting_detail_viewpager, "field 'viewPager'");
    view = finder.findRequiredView(source, R.id.act_meeting_detail_video_gesture, "field 'videoGestureRelativeLayout'");
    target.videoGestureRelativeLayout = (VideoGestureRelativeLayout) finder.castView(view, R.id.act_meeting_detail_video_gesture, "field 'videoGestureRelativeLayout'");
    view = finder.findRequiredView(source, R.id.act_meeting_detail_video_tools, "field 'videoToolsLayout'");
    target.videoToolsLayout = (VideoToolsLayout) finder.castView(view, R.id.act_meeting_detail_video_tools, "field 'videoToolsLayout'");
    view = finder.findRequiredView(source, R.id.act_meeting_detail_video_show_change, "field 'videoShowChangeLayout'");
    target.videoShowChangeLayout = (VideoShowChangeLayout) finder.castView(view, R.id.act_meeting_detail_video_show_change, "field 'videoShowChangeLayout'");
    view = finder.findRequiredView(source, R.id.act_meeting_detail_video, "field 'tvVideo'");
    target.tvVideo = (TextView) finder.castView(view, R.id.act_meeting_detail_video, "field 'tvVideo'");
    view = finder.findRequiredView(source, R.id.act_meeting_detail_room, "field 'tvRoom'");
    target.tvRoom = (TextView) finder.castView(view, R.id.act_meeting_detail_room, "field 'tvRoom'");
    view = finder.findRequiredView(source, R.id.act_meeting_detail_chat, "field 'tvChat'");
    target.tvChat = (TextView) finder.castView(view, R.id.act_meeting_detail_chat, "field 'tvChat'");
    view = finder.findRequiredView(source, R.id.act_meeting_detail_tab, "field 'rlTab'");
    target.rlTab = (RelativeLayout) finder.castView(view, R.id.act_meeting_detail_tab, "field 'rlTab'");
    // arrow is declared as a plain View, so the found view is stored directly with no castView
    // step.
    view = finder.findRequiredView(source, R.id.act_meeting_detail_arrow, "field 'arrow'");
    target.arrow = view;
    view = finder.findRequiredView(source, R.id.act_meeting_detail_send_layout, "field 'rlSend'");
    target.rlSend = (RelativeLayout) finder.castView(view, R.id.act_meeting_detail_send_layout, "field 'rlSend'");
    view = finder.findRequiredView(source, R.id.act_meeting_detail_editetext, "field 'editText'");
    target.editText = (EditText) finder.castView(view, R.id.act_meeting_detail_editetext, "field 'editText'");
    view = finder.findRequiredView(source, R.id.act_meeting_detail_send, "field 'btnSend'");
    target.btnSend = (Button) finder.castView(view, R.id.act_meeting_detail_send, "field 'btnSend'");
  }

  /**
   * Clears the target's view references so the activity no longer holds views from its layout; the
   * fields are independent, so their order here has no effect.
   */
  @Override
  public void unbind(T target) {
    target.titleNormal = null;
    target.llRoot = null;
    target.tvInvited = null;
    target.llInvited = null;
    target.mSurfaceView = null;
    target.viewPager = null;
    target.videoGestureRelativeLayout = null;
    target.videoToolsLayout = null;
    target.videoShowChangeLayout = null;
    target.tvVideo = null;
    target.tvRoom = null;
    target.tvChat = null;
    target.rlTab = null;
    target.arrow = null;
    target.rlSend = null;
    target.editText = null;
    target.btnSend = null;
  }
}
