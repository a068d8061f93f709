/*
 * Displays the property fields of one NetInfoDetail on a scrollable header view pager page: id,
 * type label, source, names, registration date, IP, address and consultant. setNetInfoDetail
 * stores the detail, and the detail is drawn only when initDetail is called afterwards. initDetail
 * does nothing while the detail is null or the fragment has no activity.
 */
package net.torsania.crm.ui.activity.netinfo.fragment;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.ScrollView;

import butterknife.Bind;

import custom.base.entity.NetInfoDetail;

import net.torsania.crm.R;
import net.torsania.crm.data.constants.DataSource;
import net.torsania.crm.ui.fragment.base.HeaderViewPagerFragment;
import net.torsania.crm.view.InfoLayout;

/**
 * 网址属性
 */
public class NetInfoPropertyFragment extends HeaderViewPagerFragment {
    @Bind(R.id.fragment_netinfo_property_scrollview)
    ScrollView scrollView;
    @Bind(R.id.fragment_netinfo_property_num)
    InfoLayout num;
    @Bind(R.id.fragment_netinfo_property_type)
    InfoLayout type;
    @Bind(R.id.fragment_netinfo_property_source)
    InfoLayout source;
    @Bind(R.id.fragment_netinfo_property_entername)
    InfoLayout enterName;
    @Bind(R.id.fragment_netinfo_property_regdate)
    InfoLayout regDate;
    @Bind(R.id.fragment_netinfo_property_ip)
    InfoLayout ip;
    @Bind(R.id.fragment_netinfo_property_address)
    InfoLayout address;
    @Bind(R.id.fragment_netinfo_property_allot_staff)
    InfoLayout allotStaff;

    /**
     * Null until setNetInfoDetail is called; initDetail checks it before reading.
     */
    private NetInfoDetail netInfoDetail = null;

    @Override
    public int getLayoutID() {
        return R.layout.fragment_netinfo_property;
    }

    @Override
    public void onFragmentResume() {
        super.onFragmentResume();
        // Forwards the page resume to onResume, which here only runs the superclass version.
        onResume();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void initView(@NonNull View view, @NonNull Bundle savedInstanceState) {
        super.initView(view, savedInstanceState);
    }

    @Override
    public void initData(@NonNull Bundle savedInstanceState) {

    }


    public void initDetail() {
        if (netInfoDetail != null && getActivity() != null) {
            num.setText(netInfoDetail.getId());
            // The type code goes through the same shared DataSource netinfoTypeData lookup that
            // the list rows use. The label is whatever the map returns for it.
            type.setText(DataSource.getInstance().netinfoTypeData.get(netInfoDetail.getType()));
            source.setText(netInfoDetail.getSourceName());
            enterName.setText(netInfoDetail.getEntername());
            regDate.setText(netInfoDetail.getRegdate());
            ip.setText(netInfoDetail.getIp());
            address.setText(netInfoDetail.getAddress());
            allotStaff.setText(netInfoDetail.getConsultant());
        }
    }


    /**
     * Stores the reference only; call initDetail afterwards to refresh the views.
     */
    public void setNetInfoDetail(NetInfoDetail netInfoDetail) {
        this.netInfoDetail = netInfoDetail;
    }

    @Override
    public View getScrollableView() {
        // Gives the base class the bound ScrollView as this page's scrollable view; it is null
        // before binding.
        return scrollView;
    }
}
