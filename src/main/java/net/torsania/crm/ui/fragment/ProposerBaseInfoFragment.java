/*
 * Shows a proposer's basic details as seven text rows. Nothing is prepared in initView or
 * initData; all content arrives through setData. setData copies values from a ProposerDetail,
 * turns the type code into text through DataSource, and joins the location parts into one address
 * line.
 */
package net.torsania.crm.ui.fragment;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.view.View;

import butterknife.Bind;

import custom.base.entity.ProposerDetail;
import custom.base.utils.FormatUtils;
import custom.frame.ui.fragment.BaseFragment;

import net.torsania.crm.R;
import net.torsania.crm.data.constants.DataSource;
import net.torsania.crm.view.InfoLayout;

/**
 * 客户的基本信息
 *
 */
public class ProposerBaseInfoFragment extends BaseFragment {

    @Bind(R.id.fragment_proposer_base_info_name)
    InfoLayout name;
    @Bind(R.id.fragment_proposer_base_info_type)
    InfoLayout type;
    @Bind(R.id.fragment_proposer_base_info_country)
    InfoLayout country;
    @Bind(R.id.fragment_proposer_base_info_postcode)
    InfoLayout postcode;
    @Bind(R.id.fragment_proposer_base_info_address)
    InfoLayout address;
    @Bind(R.id.fragment_proposer_base_info_name_en)
    InfoLayout nameEN;
    @Bind(R.id.fragment_proposer_base_info_address_en)
    InfoLayout addressEN;

    @Override
    public int getLayoutID() {
        return R.layout.fragment_proposer_base_info;
    }

    /**
     * Redirects to onResume, which only calls the superclass.
     */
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
    public void initView(@NonNull View view, @NonNull Bundle savedInstanceState) {
        super.initView(view, savedInstanceState);

    }

    /**
     * Nothing to load here; the rows stay empty until setData is called.
     */
    @Override
    public void initData(@NonNull Bundle savedInstanceState) {

    }

    /**
     * A null detail leaves every row as it was. Otherwise each row is overwritten, so a later call
     * replaces the previous proposer completely.
     */
    public void setData(ProposerDetail proposerDetail) {
        if (proposerDetail != null) {
            name.setText(proposerDetail.getName());
            // The type code is mapped to display text through DataSource's proposerTypeData
            // lookup.
            type.setText(DataSource.getInstance().proposerTypeData.get(proposerDetail.getType()));
            country.setText(proposerDetail.getCountryName());
            postcode.setText(proposerDetail.getPostcode());
            nameEN.setText(proposerDetail.getEnname());
            addressEN.setText(proposerDetail.getEnaddress());
            // The province, city and town names are joined with hyphens, followed by a hyphen and
            // the separately formatted address, and the whole string is then formatted again. For
            // example, province P, city C, town T and address X give formatLocation("P-C-T-" +
            // formatLocation("X")).
            address.setText(FormatUtils.
                    formatLocation(proposerDetail.getProvinceName() + "-" +
                            proposerDetail.getCityName() + "-" +
                            proposerDetail.getTownName() + "-" +
                            FormatUtils.formatLocation(proposerDetail.getAddress())));

        }
    }
}
