/*
 * Shows a list of ContactsDetail records as rows with a name, a main-contact badge and the
 * contact's phone numbers, with call and SMS actions on each row. onCreateContentViewHolder
 * inflates each row and records the parent's Context. The click handlers set in
 * OrderHolder.showView later use that Context to open the call dialog or start
 * SendCrowdSMSActivity. Tapping call first logs an event through DotUtils with appApi, activity
 * and the signed-in user's id. Tapping SMS replaces the shared selection in SMSModelSelectRecord
 * with just that contact before starting the SMS screen.
 */
package net.torsania.crm.ui.activity.contacts.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;

import custom.base.entity.ContactsDetail;
import custom.base.utils.FormatUtils;
import custom.frame.http.AppApi;
import custom.frame.ui.adapter.BaseRecyclerAdapter;
import custom.frame.ui.adapter.BaseViewHolder;

import java.util.List;

import net.torsania.crm.R;
import net.torsania.crm.ui.activity.contacts.SendCrowdSMSActivity;
import net.torsania.crm.ui.activity.contacts.data.SMSModelSelectRecord;
import net.torsania.crm.ui.dialog.CallPhoneListDialog;
import net.torsania.crm.utils.auth.AuthManager;
import net.torsania.crm.utils.dot.DotUtils;

public class ContactsAdapter extends BaseRecyclerAdapter<ContactsDetail> {
    /**
     * Set from the parent in onCreateContentViewHolder, so it is null until the first row is
     * created; the click handlers read it only when tapped.
     */
    private Context context;

    private AppApi appApi;
    private Activity activity;

    /**
     * appApi and activity are used only for the event logged when the call icon is tapped.
     */
    public ContactsAdapter(List<ContactsDetail> list, AppApi appApi, Activity activity) {
        super(list);
        this.appApi = appApi;
        this.activity = activity;
    }

    @Override
    public BaseViewHolder onCreateContentViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.view_contacts_item, parent, false);
        this.context = parent.getContext();
        return new OrderHolder(view);
    }

    public class OrderHolder extends BaseViewHolder<ContactsDetail> {
        @Bind(R.id.view_contacts_item_name)
        TextView tvName;
        @Bind(R.id.view_contacts_item_ismain)
        TextView tvIsMain;
        @Bind(R.id.view_contacts_item_customer_name)
        TextView tvCustomerName;
        @Bind(R.id.view_contacts_item_call)
        ImageView ivCall;
        @Bind(R.id.view_contacts_item_sms)
        ImageView ivSMS;

        public OrderHolder(View itemView) {
            super(itemView);
        }

        @Override
        public void showView(int position, final ContactsDetail item) {
            tvName.setText(item.getName());
            // Only an ismain value of exactly 1 shows the badge, and GONE lets the row close the
            // gap. Both branches set the visibility because a recycled holder keeps the previous
            // contact's state.
            if (item.getIsmain() == 1) {
                tvIsMain.setVisibility(View.VISIBLE);
            } else {
                tvIsMain.setVisibility(View.GONE);
            }
            // Mobile and tel are joined with a comma before formatting, and the call handler
            // passes the same joined string to getPhoneList. A null mobile or tel becomes the text
            // "null" inside that string.
            tvCustomerName.setText(FormatUtils.getPhoneString(item.getMobile() + "," + item.getTel()));
            ivCall.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Logs the call tap before the dialog is built. getUserBase() must return a
                    // user here, since its id is read directly.
                    DotUtils.getInstance().dot(appApi, activity, "70101", "2", AuthManager.getInstance(activity).getUserBase().getId());
                    List<String> phoneList = FormatUtils.getPhoneList(item.getMobile() + "," + item.getTel());
                    CallPhoneListDialog choiceListDialog = new CallPhoneListDialog(context, phoneList);
                    choiceListDialog.show();
                }
            });
            ivSMS.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Both selection sets are emptied before this contact is added, so the SMS
                    // screen opens with this one recipient and nothing carried over from an
                    // earlier selection. isSelectAll is passed as false.
                    SMSModelSelectRecord.clearSelectContacts();
                    SMSModelSelectRecord.clearUnSelectContacts();
                    SMSModelSelectRecord.addSelectContacts(item);
                    Intent intent = new Intent(context, SendCrowdSMSActivity.class);
                    intent.putExtra("isSelectAll", false);
                    context.startActivity(intent);
                }
            });
        }
    }
}
