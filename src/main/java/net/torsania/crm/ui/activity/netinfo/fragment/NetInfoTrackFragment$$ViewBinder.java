/*
 * Binds the views of the track detail layout into NetInfoTrackFragment and clears them again. bind
 * looks up each id in the given source, casts the view to the field's declared type and stores it
 * on the target. unbind nulls the same thirteen fields, so the fragment drops its view references.
 * bind must run before the fragment touches any of these fields, and after unbind they stay null
 * until the next bind.
 */
package net.torsania.crm.ui.activity.netinfo.fragment;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import butterknife.ButterKnife;

import net.torsania.crm.R;
import net.torsania.crm.view.InfoLayout;

public class NetInfoTrackFragment$$ViewBinder<T extends net.torsania.crm.ui.activity.netinfo.fragment.NetInfoTrackFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, T target, Object source) {
    // view is reused as a holder for each lookup until its cast result is assigned to the target.
    View view;
    view = finder.findRequiredView(source, R.id.fragment_netinfo_track_scrollview, "field 'scrollView'");
    // castView casts to the field's type, here ScrollView. A view of another class under this id
    // makes the cast fail, with the same field description in the message.
    target.scrollView = finder.castView(view, R.id.fragment_netinfo_track_scrollview, "field 'scrollView'");
    view = finder.findRequiredView(source, R.id.fragment_netinfo_track_layout, "field 'linearLayout'");
    target.linearLayout = finder.castView(view, R.id.fragment_netinfo_track_layout, "field 'linearLayout'");
    view = finder.findRequiredView(source, R.id.fragment_netinfo_track_sourcesite, "field 'llSourceSite'");
    // The eleven InfoLayout fields follow the same lookup-then-cast pattern, each tied to its own
    // id in the track layout.
    target.llSourceSite = finder.castView(view, R.id.fragment_netinfo_track_sourcesite, "field 'llSourceSite'");
    view = finder.findRequiredView(source, R.id.fragment_netinfo_track_sourcesite_url, "field 'llSourceSiteUrl'");
    target.llSourceSiteUrl = finder.castView(view, R.id.fragment_netinfo_track_sourcesite_url, "field 'llSourceSiteUrl'");
    view = finder.findRequiredView(source, R.id.fragment_netinfo_track_sourcesite_label, "field 'llSourceSiteLabel'");
    target.llSourceSiteLabel = finder.castView(view, R.id.fragment_netinfo_track_sourcesite_label, "field 'llSourceSiteLabel'");
    view = finder.findRequiredView(source, R.id.fragment_netinfo_track_keyword, "field 'llKeyword'");
    target.llKeyword = finder.castView(view, R.id.fragment_netinfo_track_keyword, "field 'llKeyword'");
    view = finder.findRequiredView(source, R.id.fragment_netinfo_track_visits, "field 'llVisits'");
    target.llVisits = finder.castView(view, R.id.fragment_netinfo_track_visits, "field 'llVisits'");
    view = finder.findRequiredView(source, R.id.fragment_netinfo_track_views, "field 'llViews'");
    target.llViews = finder.castView(view, R.id.fragment_netinfo_track_views, "field 'llViews'");
    view = finder.findRequiredView(source, R.id.fragment_netinfo_track_intourl, "field 'llIntourl'");
    target.llIntourl = finder.castView(view, R.id.fragment_netinfo_track_intourl, "field 'llIntourl'");
    view = finder.findRequiredView(source, R.id.fragment_netinfo_track_enter_time, "field 'llEnterTime'");
    target.llEnterTime = finder.castView(view, R.id.fragment_netinfo_track_enter_time, "field 'llEnterTime'");
    view = finder.findRequiredView(source, R.id.fragment_netinfo_track_last_visits, "field 'llLastVisits'");
    target.llLastVisits = finder.castView(view, R.id.fragment_netinfo_track_last_visits, "field 'llLastVisits'");
    view = finder.findRequiredView(source, R.id.fragment_netinfo_track_latest_visits, "field 'llLatestVisits'");
    target.llLatestVisits = finder.castView(view, R.id.fragment_netinfo_track_latest_visits, "field 'llLatestVisits'");
    view = finder.findRequiredView(source, R.id.fragment_netinfo_track_stay_time, "field 'llStayTime'");
    target.llStayTime = finder.castView(view, R.id.fragment_netinfo_track_stay_time, "field 'llStayTime'");
  }

  @Override
  public void unbind(T target) {
    target.scrollView = null;
    target.linearLayout = null;
    target.llSourceSite = null;
    target.llSourceSiteUrl = null;
    target.llSourceSiteLabel = null;
    target.llKeyword = null;
    target.llVisits = null;
    target.llViews = null;
    target.llIntourl = null;
    target.llEnterTime = null;
    target.llLastVisits = null;
    target.llLatestVisits = null;
    target.llStayTime = null;
  }
}
