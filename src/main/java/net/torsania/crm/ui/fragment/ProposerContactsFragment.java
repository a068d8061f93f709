/*
 * Shows one proposer's contact details in six InfoLayout rows bound from the
 * fragment_proposer_contacts layout, and the host fills them by calling setData once the views are
 * bound. It loads nothing by itself: initData is empty and a fragment resume only forwards to
 * onResume.
 */
package net.torsania.crm.ui.fragment;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.view.View;

import butterknife.Bind;

import custom.base.entity.ContactsDetail;
import custom.base.entity.ProposerDetail;
import custom.frame.ui.fragment.BaseFragment;

import net.torsania.crm.R;
import net.torsania.crm.view.InfoLayout;

/**
* 描述:申请人联系属性Fragment
*/
public class ProposerContactsFragment extends BaseFragment {
    @Bind(R.id.fragment_proposer_contacts_name)
    InfoLayout name;
    @Bind(R.id.fragment_proposer_contacts_gander)
    InfoLayout gander;
    @Bind(R.id.fragment_proposer_contacts_phone)
    InfoLayout phone;
    @Bind(R.id.fragment_proposer_contacts_tel)
    InfoLayout tel;
    @Bind(R.id.fragment_proposer_contacts_email)
    InfoLayout email;
    @Bind(R.id.fragment_proposer_contacts_address)
    InfoLayout address;

    @Override
    public int getLayoutID() {
        return R.layout.fragment_proposer_contacts;
    }

    @Override
    public void onFragmentResume() {
        super.onFragmentResume();
        // Forwarding to onResume keeps both resume paths alike, though onResume here only calls
        // the superclass.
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

    /**
     * Does nothing when proposerDetail or its contacts info is null, so earlier text stays in
     * place.
     */
    public void setData(ProposerDetail proposerDetail) {
        if (proposerDetail != null) {
            ContactsDetail contactsDetail = proposerDetail.getContactsInfo();
            if (contactsDetail != null) {
                name.setText(contactsDetail.getName());
                // getSex() of 1 shows 男, and any other value, e.g. 0 or 2, shows 女.
                gander.setText(contactsDetail.getSex() == 1 ? "男" : "女");
                phone.setText(contactsDetail.getMobile());
                tel.setText(contactsDetail.getTel());
                email.setText(contactsDetail.getEmail());
                address.setText(contactsDetail.getAddress());
            }
        }
    }
}
