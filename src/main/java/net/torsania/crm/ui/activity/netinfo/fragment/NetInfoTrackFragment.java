/*
 * Shows the tracking details of one net info record as labelled rows inside a scrolling layout. A
 * caller hands over the record with setNetInfoDetail and then calls initDetail, which copies each
 * TrackInfo value into its InfoLayout row. Setting the record alone changes nothing on screen. The
 * scroll view is exposed through getScrollableView for the header pager base class.
 */
package net.torsania.crm.ui.activity.netinfo.fragment;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import butterknife.Bind;

import custom.base.entity.NetInfoDetail;
import custom.base.entity.TrackInfo;

import net.torsania.crm.R;
import net.torsania.crm.ui.fragment.base.HeaderViewPagerFragment;
import net.torsania.crm.view.InfoLayout;

public class NetInfoTrackFragment extends HeaderViewPagerFragment {
    @Bind(R.id.fragment_netinfo_track_scrollview)
    ScrollView scrollView;
    @Bind(R.id.fragment_netinfo_track_layout)
    LinearLayout linearLayout;
    @Bind(R.id.fragment_netinfo_track_sourcesite)
    InfoLayout llSourceSite;
    @Bind(R.id.fragment_netinfo_track_sourcesite_url)
    InfoLayout llSourceSiteUrl;
    @Bind(R.id.fragment_netinfo_track_sourcesite_label)
    InfoLayout llSourceSiteLabel;
    @Bind(R.id.fragment_netinfo_track_keyword)
    InfoLayout llKeyword;
    @Bind(R.id.fragment_netinfo_track_visits)
    InfoLayout llVisits;
    @Bind(R.id.fragment_netinfo_track_views)
    InfoLayout llViews;
    @Bind(R.id.fragment_netinfo_track_intourl)
    InfoLayout llIntourl;
    @Bind(R.id.fragment_netinfo_track_enter_time)
    InfoLayout llEnterTime;
    @Bind(R.id.fragment_netinfo_track_last_visits)
    InfoLayout llLastVisits;
    @Bind(R.id.fragment_netinfo_track_latest_visits)
    InfoLayout llLatestVisits;
    @Bind(R.id.fragment_netinfo_track_stay_time)
    InfoLayout llStayTime;

    /**
     * Stays null until setNetInfoDetail is called, and while it is null initDetail does nothing.
     */
    private NetInfoDetail netInfoDetail = null;

    @Override
    public int getLayoutID() {
        return R.layout.fragment_netinfo_track;
    }

    @Override
    public void onFragmentResume() {
        super.onFragmentResume();
        onResume();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void initView(@NonNull View rootView, @NonNull Bundle savedInstanceState) {
        super.initView(rootView, savedInstanceState);
    }

    @Override
    public void initData(@NonNull Bundle savedInstanceState) {

    }

    /**
     * Requires the views to be bound, since it writes to the row fields directly. It does nothing
     * when no record is set, when the fragment is not attached to an activity, or when the record
     * has no TrackInfo, and any earlier text stays in place.
     */
    public void initDetail() {
        if (netInfoDetail != null && getActivity() != null) {
            TrackInfo trackInfo = netInfoDetail.getTraceInfo();
            if (trackInfo != null) {
                llSourceSite.setText(trackInfo.getSourcesite());
                llSourceSiteUrl.setText(trackInfo.getSourceurl());
                // The label row takes the issem value. Further down, the latest-visits row takes
                // the last URL and the last-visits row takes the last date.
                llSourceSiteLabel.setText(trackInfo.getIssem());
                llKeyword.setText(trackInfo.getKeyword());
                llVisits.setText(trackInfo.getVisits());
                llViews.setText(trackInfo.getViews());
                llIntourl.setText(trackInfo.getIntourl());
                llEnterTime.setText(trackInfo.getLinedate());
                llLastVisits.setText(trackInfo.getLastdate());
                llLatestVisits.setText(trackInfo.getLasturl());
                llStayTime.setText(trackInfo.getStaydate());
            }
        }
    }


    /**
     * Only stores the reference. Call initDetail afterwards to show the record.
     */
    public void setNetInfoDetail(NetInfoDetail netInfoDetail) {
        this.netInfoDetail = netInfoDetail;
    }

    @Override
    public View getScrollableView() {
        return scrollView;
    }

}
