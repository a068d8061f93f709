/*
 * Lists ContactsDetail rows for picking recipients, with each row's radio icon read from the
 * selected list in SMSModelSelectRecord. Each row shows the name with search terms highlighted and
 * a main-contact tag. The third text view shows the contact's formatted phone numbers rather than
 * a customer name, and rows have no call button. The Context stored when a holder is created is
 * used by showView for the highlight color.
 */
package net.torsania.crm.ui.activity.contacts.adapter;

import android.app.Activity;
import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;

import custom.base.entity.ContactsDetail;
import custom.base.utils.FormatUtils;
import custom.base.utils.KeywordUtil;
import custom.frame.http.AppApi;
import custom.frame.ui.adapter.BaseRecyclerAdapter;
import custom.frame.ui.adapter.BaseViewHolder;

import java.util.ArrayList;
import java.util.List;

import net.torsania.crm.R;
import net.torsania.crm.ui.activity.contacts.data.SMSModelSelectRecord;

public class SelectContactsComplexAdapter extends BaseRecyclerAdapter<ContactsDetail> {

    /**
     * Filled only by copying in the setters, so a caller's list can change afterwards without
     * affecting the highlight.
     */
    private List<String> searchTxtList = new ArrayList<>();
    private AppApi appApi;

    private Activity activity;

    private Context context;

    public SelectContactsComplexAdapter(List<ContactsDetail> data, AppApi appApi, Activity activity) {
        super(data);
        this.appApi = appApi;
        this.activity = activity;
    }

    /**
     * 设置检索文字
     *
     * @param searchTxtList
     */
    public void setSearchTxtList(List<String> searchTxtList) {
        // Replaces the previous terms instead of adding to them.
        this.searchTxtList.clear();
        this.searchTxtList.addAll(searchTxtList);
    }

    public void setSearchTxt(String searchTxt) {
        this.searchTxtList.clear();
        this.searchTxtList.add(searchTxt);
    }

    @Override
    public BaseViewHolder onCreateContentViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.view_select_contacts_complex_item, parent, false);
        // Must be set before any showView call, since showView reads it for the highlight color.
        context = parent.getContext();
        return new OrderHolder(v);
    }

    public class OrderHolder extends BaseViewHolder<ContactsDetail> {

        @Bind(R.id.view_select_contacts_complex_item_name)
        TextView tvName;
        @Bind(R.id.view_select_contacts_complex_item_ismain)
        TextView tvIsMain;
        @Bind(R.id.view_select_contacts_complex_item_customer_name)
        TextView tvCustomerName;
        @Bind(R.id.view_select_contacts_complex_item_radio)
        ImageView ivRadio;

        public OrderHolder(View itemView) {
            super(itemView);
        }

        @Override
        public void showView(final int position, ContactsDetail item) {

            // Only the selected list is consulted; a contact in SMSModelSelectRecord's unselected
            // list shows the unselected icon like any other.
            if (SMSModelSelectRecord.containsSelectContacts(item.getId())) {
                ivRadio.setImageResource(R.mipmap.ic_radio_select);
            } else {
                ivRadio.setImageResource(R.mipmap.ic_radio_unselect);
            }

            tvName.setText(KeywordUtil.matcherSearchTitle(ContextCompat.getColor(context, R.color.app_main_color), item.getName(), searchTxtList, false));
            // An ismain of 1 shows the tag, and any other value removes it from the layout.
            if (item.getIsmain() == 1) {
                tvIsMain.setVisibility(View.VISIBLE);
            } else {
                tvIsMain.setVisibility(View.GONE);
            }
            // Mobile and landline are joined with a comma and passed to FormatUtils to build the
            // displayed text, e.g. "138,0571" when both are present.
            tvCustomerName.setText(FormatUtils.getPhoneString(item.getMobile() + "," + item.getTel()));
        }
    }

}
