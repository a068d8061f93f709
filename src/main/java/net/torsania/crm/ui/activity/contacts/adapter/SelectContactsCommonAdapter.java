/*
 * Shows ContactsDetail rows for picking contacts, with each row's radio icon taken from the static
 * selection in CommonContactsSelectRecord. Each row shows the name with the current search terms
 * highlighted, a main-contact tag, the customer name and a call button that opens a phone list
 * dialog. onCreateContentViewHolder inflates the row and stores the Context that showView later
 * needs for the highlight color and the dialog. The search-term setters only change what rows show
 * when they are next bound, since the adapter does not refresh itself after they run.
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
import net.torsania.crm.ui.activity.contacts.data.CommonContactsSelectRecord;
import net.torsania.crm.ui.dialog.CallPhoneListDialog;

public class SelectContactsCommonAdapter extends BaseRecyclerAdapter<ContactsDetail> {

    /**
     * A list owned by the adapter that the setters fill by copying, so later changes to a caller's
     * list do not reach it.
     */
    private List<String> searchTxtList = new ArrayList<>();
    private AppApi appApi;

    private Activity activity;

    private Context context;

    public SelectContactsCommonAdapter(List<ContactsDetail> data, AppApi appApi, Activity activity) {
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
        // Clearing first makes this a replacement rather than an append: passing ["a","b"] after
        // ["c"] leaves exactly ["a","b"].
        this.searchTxtList.clear();
        this.searchTxtList.addAll(searchTxtList);
    }

    public void setSearchTxt(String searchTxt) {
        // Narrows the terms to a single entry, e.g. "li" replaces whatever list was set before.
        this.searchTxtList.clear();
        this.searchTxtList.add(searchTxt);
    }

    @Override
    public BaseViewHolder onCreateContentViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.view_select_contacts_common_item, parent, false);
        // showView reads this field, so no row can be shown until at least one holder has been
        // created here.
        context = parent.getContext();
        return new OrderHolder(v);
    }

    public class OrderHolder extends BaseViewHolder<ContactsDetail> {

        @Bind(R.id.view_select_contacts_common_item_name)
        TextView tvName;
        @Bind(R.id.view_select_contacts_common_item_ismain)
        TextView tvIsMain;
        @Bind(R.id.view_select_contacts_common_item_customer_name)
        TextView tvCustomerName;
        @Bind(R.id.view_select_contacts_common_item_radio)
        ImageView ivRadio;
        @Bind(R.id.view_select_contacts_common_item_call)
        ImageView ivCall;

        public OrderHolder(View itemView) {
            super(itemView);
        }

        @Override
        public void showView(final int position, final ContactsDetail item) {

            // Rows are recycled, so both branches must set the icon; otherwise a reused row could
            // keep the previous contact's selected state.
            if (CommonContactsSelectRecord.containsSelectContacts(item.getId())) {
                ivRadio.setImageResource(R.mipmap.ic_radio_select);
            } else {
                ivRadio.setImageResource(R.mipmap.ic_radio_unselect);
            }

            // The search terms are applied to the name, using the app main color for the
            // highlight.
            tvName.setText(KeywordUtil.matcherSearchTitle(ContextCompat.getColor(context, R.color.app_main_color), item.getName(), searchTxtList, false));

            // Only the value 1 shows the tag, and GONE frees the tag's space for every other
            // value.
            if (item.getIsmain() == 1) {
                tvIsMain.setVisibility(View.VISIBLE);
            } else {
                tvIsMain.setVisibility(View.GONE);
            }

            tvCustomerName.setText(item.getcName());


            // The listener is replaced on every bind so that it captures this row's current item,
            // not the one the recycled row showed before.
            ivCall.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Mobile and landline are joined with a comma, e.g. "138,0571" for both
                    // numbers, before FormatUtils turns them into the list the dialog offers. A
                    // null field enters the joined text as "null".
                    List<String> phoneList = FormatUtils.getPhoneList(item.getMobile() + "," + item.getTel());
                    CallPhoneListDialog choiceListDialog = new CallPhoneListDialog(context, phoneList);
                    choiceListDialog.show();
                }
            });
        }
    }

}
