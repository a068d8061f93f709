/*
 * Offers a list of phone numbers, each labelled as mobile or landline by FormatUtils.isMobile, and
 * opens the system dialer for the number tapped. The constructor keeps the raw numbers in
 * phoneList while the base dialog shows labelled copies at the same positions.
 */
package net.torsania.crm.ui.dialog;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

import custom.base.utils.FormatUtils;
import custom.frame.ui.dialog.ChoiceListDialog;

import java.util.ArrayList;
import java.util.List;

public class CallPhoneListDialog extends ChoiceListDialog {
    List<String> phoneList = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setOnChoiceListItemClickListener(new OnChoiceListItemClickListener() {
            @Override
            public void onListItemClick(int position) {
                Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + phoneList.get(position)));
                // NEW_TASK lets the dialer start from a context that is not an Activity.
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                getContext().startActivity(intent);
            }

        });
    }

    /**
     * Both lists are built from the same input in the same order, so a click position indexes the
     * raw number directly; with a null list, phoneList stays empty.
     */
    public CallPhoneListDialog(Context context, List<String> list) {
        super(context, list);
        if (list != null) {
            phoneList.addAll(list);
            List<String> temp = new ArrayList<>();
            temp.addAll(list);
            for (int i = 0; i < temp.size(); i++) {
                if (FormatUtils.isMobile(temp.get(i))) {
                    temp.set(i, "拨打手机 " + temp.get(i));
                } else
                    temp.set(i, "拨打座机 " + temp.get(i));
            }
            this.list = temp;
        }
    }

}
