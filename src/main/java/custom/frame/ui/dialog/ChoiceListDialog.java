/*
 * Shows a list of strings as a dialog pinned to the bottom of the screen. Picking a row dismisses
 * the dialog and then reports the row index to the listener, while the cancel text cancels the
 * dialog without reporting anything.
 */
package custom.frame.ui.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;

import custom.frame.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 底部弹出的选项列表，点选一项后关闭并回调其位置；最下方为取消。
 * 列表在 onCreate（第一次 show）时读取，子类可在构造后替换 list。
 */
public class ChoiceListDialog extends Dialog {

    public interface OnChoiceListItemClickListener {
        void onListItemClick(int position);
    }

    protected List<String> list;
    private OnChoiceListItemClickListener onChoiceListItemClickListener = null;

    public ChoiceListDialog(Context context, List<String> list) {
        super(context, R.style.normal_dialog);
        // A null list becomes an empty one, which shows only the cancel row.
        this.list = list == null ? new ArrayList<String>() : list;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.frame_dialog_choice_list);
        Window window = getWindow();
        if (window != null) {
            // Anchored to the bottom and stretched to the full screen width, with the height
            // following the content.
            window.setGravity(Gravity.BOTTOM);
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        }
        // Touching outside cancels the dialog, the same as the cancel text.
        setCanceledOnTouchOutside(true);

        ListView listView = (ListView) findViewById(R.id.frame_dialog_choice_list_listview);
        listView.setAdapter(new ArrayAdapter<String>(getContext(), R.layout.frame_dialog_choice_list_item,
                R.id.frame_dialog_choice_list_item_text, list));
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The dialog is dismissed before the callback runs; position is the index into
                // list, since ArrayAdapter keeps the list's order.
                dismiss();
                if (onChoiceListItemClickListener != null) {
                    onChoiceListItemClickListener.onListItemClick(position);
                }
            }
        });
        TextView tvCancel = (TextView) findViewById(R.id.frame_dialog_choice_list_cancel);
        tvCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Uses cancel() rather than dismiss(), so an OnCancelListener set on the dialog
                // also fires; the item listener is not called.
                cancel();
            }
        });
    }

    public void setOnChoiceListItemClickListener(OnChoiceListItemClickListener onChoiceListItemClickListener) {
        // Can be set before or after show, since the click handler reads the field at click time.
        this.onChoiceListItemClickListener = onChoiceListItemClickListener;
    }
}
