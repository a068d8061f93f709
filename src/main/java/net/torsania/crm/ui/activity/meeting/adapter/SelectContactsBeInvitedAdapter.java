/*
 * Lists contacts to choose from for an invitation. Each row shows the contact's name styled by
 * KeywordUtil with the current search keywords and the app's main colour, a main-contact marker,
 * and the customer name. Keywords are held in the adapter and replaced through the two setters.
 * They are read on each bind, so a change appears in a row only when that row is bound again.
 */
package net.torsania.crm.ui.activity.meeting.adapter;

import android.app.Activity;
import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.Bind;

import custom.base.entity.ContactsDetail;
import custom.base.utils.KeywordUtil;
import custom.frame.http.AppApi;
import custom.frame.ui.adapter.BaseRecyclerAdapter;
import custom.frame.ui.adapter.BaseViewHolder;

import java.util.ArrayList;
import java.util.List;

import net.torsania.crm.R;

public class SelectContactsBeInvitedAdapter extends BaseRecyclerAdapter<ContactsDetail> {
    private Context context;
    private AppApi appApi;
    private Activity activity;
    /**
     * Owned by the adapter. The setters replace its contents rather than the list itself, so later
     * changes to a caller's list do not reach it.
     */
    private List<String> searchTxtList = new ArrayList<>();  //搜索关键字

    public SelectContactsBeInvitedAdapter(List<ContactsDetail> list, AppApi api, Activity attr) {
        super(list);
        appApi = api;
        activity = attr;
    }

    public void setSearchTxtList(List<String> list) {
        searchTxtList.clear();
        searchTxtList.addAll(list);
    }

    /**
     * Replaces all keywords with this single one, so setSearchTxt("ab") leaves exactly ["ab"].
     */
    public void setSearchTxt(String txt) {
        searchTxtList.clear();
        searchTxtList.add(txt);
    }

    @Override
    public BaseViewHolder onCreateContentViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.view_select_contacts_be_invited_item, parent, false);
        // Kept for showView, which needs a Context to resolve the highlight colour. Holders must
        // be created through this method before they are bound.
        context = parent.getContext();
        return new OrderHolder(view);
    }

    public class OrderHolder extends BaseViewHolder<ContactsDetail> {
        @Bind(R.id.view_select_contacts_be_invited_item_name)
        TextView tvName;
        @Bind(R.id.view_select_contacts_be_invited_item_ismain)
        TextView tvIsMain;
        @Bind(R.id.view_select_contacts_be_invited_item_customer_name)
        TextView tvCustomerName;

        public OrderHolder(View itemView) {
            super(itemView);
        }

        @Override
        public void showView(final int position, ContactsDetail item) {
            tvName.setText(KeywordUtil.matcherSearchTitle(ContextCompat.getColor(context, R.color.app_main_color), item.getName(), searchTxtList, false));
            // Only ismain equal to 1 shows the main-contact marker; any other value hides it with
            // GONE.
            if (item.getIsmain() == 1) {
                tvIsMain.setVisibility(View.VISIBLE);
            } else {
                tvIsMain.setVisibility(View.GONE);
            }
            tvCustomerName.setText(item.getcName());
        }
    }
}
