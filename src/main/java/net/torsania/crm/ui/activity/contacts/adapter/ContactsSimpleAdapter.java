/*
 * Lists contacts as plain rows showing a name, a main-contact badge and the formatted phone
 * numbers, with a call icon that opens CallPhoneListDialog. The rows behave like those of
 * ContactsAdapter, but with no event logging and no SMS action. They also behave like those of
 * ContactsSearchAdapter, but with no keyword highlighting.
 */
package net.torsania.crm.ui.activity.contacts.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;

import custom.base.entity.ContactsDetail;
import custom.base.utils.FormatUtils;
import custom.frame.ui.adapter.BaseRecyclerAdapter;
import custom.frame.ui.adapter.BaseViewHolder;

import java.util.List;

import net.torsania.crm.R;
import net.torsania.crm.ui.dialog.CallPhoneListDialog;

public class ContactsSimpleAdapter extends BaseRecyclerAdapter<ContactsDetail> {
    /**
     * Captured from the parent when a row is inflated. The call handler needs it, so it is null
     * only before any row exists.
     */
    private Context context;

    public ContactsSimpleAdapter(List<ContactsDetail> list) {
        super(list);
    }

    @Override
    public BaseViewHolder onCreateContentViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.view_contacts_simple_item, parent, false);
        this.context = parent.getContext();
        return new OrderHolder(view);
    }

    public class OrderHolder extends BaseViewHolder<ContactsDetail> {
        @Bind(R.id.view_contacts_simple_item_name)
        TextView tvName;
        @Bind(R.id.view_contacts_simple_item_ismain)
        TextView tvIsMain;
        @Bind(R.id.view_contacts_simple_item_phone)
        TextView tvPhone;
        @Bind(R.id.view_contacts_simple_item_call)
        ImageView ivCall;

        public OrderHolder(View itemView) {
            super(itemView);
        }

        @Override
        public void showView(int position, final ContactsDetail item) {
            tvName.setText(item.getName());
            // Any ismain other than 1 hides the badge. Both branches are set because the holder
            // may be reused for a different contact.
            if (item.getIsmain() == 1) {
                tvIsMain.setVisibility(View.VISIBLE);
            } else {
                tvIsMain.setVisibility(View.GONE);
            }
            tvPhone.setText(FormatUtils.getPhoneString(item.getMobile() + "," + item.getTel()));
            ivCall.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The numbers are built from the item when the icon is tapped, not when the
                    // row is bound. Each bind installs a new listener, so a tap uses the contact
                    // the row was last bound to.
                    List<String> phoneList = FormatUtils.getPhoneList(item.getMobile() + "," + item.getTel());
                    CallPhoneListDialog choiceListDialog = new CallPhoneListDialog(context, phoneList);
                    choiceListDialog.show();
                }
            });
        }
    }
}
