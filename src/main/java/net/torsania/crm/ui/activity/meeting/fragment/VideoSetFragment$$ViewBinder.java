/*
 * Finds the required recycler view by id under the source and casts it into VideoSetFragment's
 * recyclerView field. Unbind sets that field back to null. A missing view makes findRequiredView
 * fail, naming 'recyclerView'.
 */
package net.torsania.crm.ui.activity.meeting.fragment;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.ButterKnife;

import net.torsania.crm.R;

public class VideoSetFragment$$ViewBinder<T extends net.torsania.crm.ui.activity.meeting.fragment.VideoSetFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.fragment_meeting_video_set_recyclerview, "field 'recyclerView'");
    target.recyclerView = finder.castView(view, R.id.fragment_meeting_video_set_recyclerview, "field 'recyclerView'");
  }

  @Override
  public void unbind(T target) {
    target.recyclerView = null;
  }
}
