/*
 * Adapts a list of Definition objects to rows of text. The selected option is coloured with the
 * app's main colour and the others are white, and tapping a row hands its Definition to
 * OnItemListener. Changing the selection is left to the listener's owner, which must update the
 * items and notify the adapter to repaint.
 */
package custom.widgets.videoControl;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import custom.widgets.R;

import java.util.List;

/**
 * 清晰度列表：选中的一项用主题色显示，点一项回调 OnItemListener
 */
public class DefinitionAdapter extends RecyclerView.Adapter<DefinitionAdapter.Holder> {

    private final Context context;
    /**
     * The caller's list is kept by reference and read on every bind, so edits to it show up after
     * a notify call.
     */
    private final List<Definition> list;
    /**
     * Read when a row is tapped, not when it is bound, so a listener set after binding still
     * receives taps.
     */
    private OnItemListener onItemListener = null;

    public DefinitionAdapter(Context context, List<Definition> list) {
        this.context = context;
        this.list = list;
    }

    public void setOnItemListener(OnItemListener onItemListener) {
        this.onItemListener = onItemListener;
    }

    @Override
    public Holder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new Holder(LayoutInflater.from(context).inflate(R.layout.widget_definition_item, parent, false));
    }

    @Override
    public void onBindViewHolder(Holder holder, int position) {
        // Final so the click handler below captures this row's item. The handler is replaced on
        // every rebind.
        final Definition item = list.get(position);
        holder.tvName.setText(item.getName());
        // Both branches set a colour, so a recycled row never keeps the previous row's colour.
        holder.tvName.setTextColor(item.isSelect()
                ? context.getResources().getColor(R.color.app_main_color) : 0xFFFFFFFF);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onItemListener != null) {
                    onItemListener.onItemClick(item);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    static class Holder extends RecyclerView.ViewHolder {
        TextView tvName;

        Holder(View itemView) {
            super(itemView);
            // Looked up once per holder and reused across binds.
            tvName = (TextView) itemView.findViewById(R.id.widget_definition_item_name);
        }
    }

    public interface OnItemListener {
        void onItemClick(Definition item);
    }
}
