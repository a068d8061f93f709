/*
 * Lists SMS templates, rendering each template's content as rich text and reporting a tap on it to
 * one optional listener. Rows are inflated in onCreateContentViewHolder, and MyHolder.showView
 * styles the RichTextView and installs a click handler. That handler reads onSelectClickListener
 * when the tap happens, so a listener set after binding still receives taps.
 */
package net.torsania.crm.ui.activity.contacts.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import butterknife.Bind;

import com.shuyu.textutillib.RichTextView;

import custom.base.entity.sms.SMSModel;
import custom.frame.ui.adapter.BaseRecyclerAdapter;
import custom.frame.ui.adapter.BaseViewHolder;

import java.util.List;

import net.torsania.crm.R;

public class SMSModelAdapter extends BaseRecyclerAdapter<SMSModel> {
    private Context context;

    /**
     * Callback for a tapped template; it receives the SMSModel of that row.
     */
    public interface OnSelectClickListener {
        void onSelectListener(SMSModel smsModel);
    }

    /**
     * While this is null, taps are ignored. setOnSelectClickListener may replace it or clear it at
     * any time.
     */
    private OnSelectClickListener onSelectClickListener = null;

    public SMSModelAdapter(List<SMSModel> list) {
        super(list);
    }

    @Override
    public BaseViewHolder onCreateContentViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.view_model_list_item, parent, false);
        this.context = parent.getContext();
        return new MyHolder(view);
    }

    public void setOnSelectClickListener(OnSelectClickListener onSelectClickListener) {
        this.onSelectClickListener = onSelectClickListener;
    }

    public class MyHolder extends BaseViewHolder<SMSModel> {
        @Bind(R.id.view_model_list_item_select)
        ImageView ivSelect;
        @Bind(R.id.view_model_list_item_content)
        RichTextView tvContent;

        public MyHolder(View itemView) {
            super(itemView);
        }

        @Override
        public void showView(int position, final SMSModel item) {
            // Styles are reapplied on every bind before setRichText receives the content: at and
            // topic colours red, link colour blue, number display off and URL display on.
            tvContent.setAtColor(Color.RED);
            tvContent.setTopicColor(Color.RED);
            tvContent.setLinkColor(Color.BLUE);
            tvContent.setNeedNumberShow(false);
            tvContent.setNeedUrlShow(true);
            tvContent.setRichText(item.getContent());
            tvContent.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The null check is what makes the listener optional.
                    if (onSelectClickListener != null) {
                        onSelectClickListener.onSelectListener(item);
                    }
                }
            });

        }
    }
}
