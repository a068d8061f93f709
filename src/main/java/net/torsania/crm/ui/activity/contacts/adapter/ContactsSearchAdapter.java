/*
 * Shows contacts found by a search, highlighting the search terms in each row's name and phone
 * text in the app's main colour. Callers set the terms through either setSearchTxt overload, which
 * replaces the contents of searchTxtList. showView reads that list for every row it binds, so
 * changed terms appear only on rows bound afterwards. The call icon opens CallPhoneListDialog with
 * the contact's numbers, using the Context captured when rows are inflated.
 */
package net.torsania.crm.ui.activity.contacts.adapter;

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
import custom.frame.ui.adapter.BaseRecyclerAdapter;
import custom.frame.ui.adapter.BaseViewHolder;

import java.util.ArrayList;
import java.util.List;

import net.torsania.crm.R;
import net.torsania.crm.ui.dialog.CallPhoneListDialog;

public class ContactsSearchAdapter extends BaseRecyclerAdapter<ContactsDetail> {
    private Context context;

    /**
     * Shared by all rows and never reassigned, only cleared and refilled, so the list object
     * itself is never null.
     */
    private List<String> searchTxtList = new ArrayList<>();

    public ContactsSearchAdapter(List<ContactsDetail> list) {
        super(list);
    }

    /**
     * A null argument leaves the term list empty instead of failing.
     */
    public void setSearchTxt(List<String> searchTxt) {
        searchTxtList.clear();
        if (searchTxt != null) {
            searchTxtList.addAll(searchTxt);
        }
    }

    /**
     * Unlike the list overload, this adds the argument even when it is null, which leaves a single
     * null entry in the list.
     */
    public void setSearchTxt(String searchTxt) {
        searchTxtList.clear();
        searchTxtList.add(searchTxt);
    }

    @Override
    public BaseViewHolder onCreateContentViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.view_contacts_search_item, parent, false);
        this.context = parent.getContext();
        return new OrderHolder(view);
    }

    public class OrderHolder extends BaseViewHolder<ContactsDetail> {
        @Bind(R.id.view_contacts_search_item_name)
        TextView tvName;
        @Bind(R.id.view_contacts_search_item_ismain)
        TextView tvIsMain;
        @Bind(R.id.view_contacts_search_item_phone)
        TextView tvPhone;
        @Bind(R.id.view_contacts_search_item_call)
        ImageView ivCall;

        public OrderHolder(View itemView) {
            super(itemView);
        }

        @Override
        public void showView(int position, final ContactsDetail item) {
            // The colour is resolved from context on every bind, which relies on
            // onCreateContentViewHolder having already stored it.
            tvName.setText(KeywordUtil.matcherSearchTitle(ContextCompat.getColor(context, R.color.app_main_color), item.getName(), searchTxtList, false));
            if (item.getIsmain() == 1) {
                tvIsMain.setVisibility(View.VISIBLE);
            } else {
                tvIsMain.setVisibility(View.GONE);
            }
            // The phone line is formatted first and the highlighting is applied to that formatted
            // text, so terms are matched against what the row shows rather than the raw mobile,tel
            // string.
            tvPhone.setText(KeywordUtil.matcherSearchTitle(ContextCompat.getColor(context, R.color.app_main_color), FormatUtils.getPhoneString(item.getMobile() + "," + item.getTel()), searchTxtList, false));
            ivCall.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    List<String> phoneList = FormatUtils.getPhoneList(item.getMobile() + "," + item.getTel());
                    CallPhoneListDialog choiceListDialog = new CallPhoneListDialog(context, phoneList);
                    choiceListDialog.show();
                }
            });
        }
    }
}
