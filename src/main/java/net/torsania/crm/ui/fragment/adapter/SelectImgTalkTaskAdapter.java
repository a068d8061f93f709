/*
 * Shows picked images as grid cells. A cell with no path is shown in the empty state; a cell with
 * a path shows that file and a delete action. Unlike the linear variant, the cell gets only the
 * path, and no size, name or position flag.
 */
package net.torsania.crm.ui.fragment.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.Bind;

import com.lzy.imagepicker.bean.ImageItem;

import custom.frame.ui.adapter.BaseRecyclerAdapter;
import custom.frame.ui.adapter.BaseViewHolder;

import java.util.List;

import net.torsania.crm.R;
import net.torsania.crm.view.AddImageGirdItem;

/**
 * 描述　：选择图片
 */

public class SelectImgTalkTaskAdapter extends BaseRecyclerAdapter<ImageItem> {

    private Context context;


    public SelectImgTalkTaskAdapter(List<ImageItem> items) {
        super(items);
    }

    @Override
    public BaseViewHolder onCreateContentViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.view_select_img_girdlayout_item, parent, false);
        context = parent.getContext();
        return new FileHolder(view);
    }

    @Override
    public void onBindViewHolder(BaseViewHolder holder, int position, ImageItem item) {
        super.onBindViewHolder(holder, position, item);
        // The cell content is filled by showView after the base class has bound the holder.
        holder.showView(position, item);
    }

    public class FileHolder extends BaseViewHolder<ImageItem> {
        @Bind(R.id.view_select_img_item_img)
        AddImageGirdItem addImageGirdItem;

        public FileHolder(View itemView) {
            super(itemView);
        }

        @Override
        public void showView(int position, ImageItem item) {
            if (item.path == null) {
                // A null path is the only case that shows the empty cell.
                addImageGirdItem.setImage(false);
            } else {
                addImageGirdItem.setImage(true);
                addImageGirdItem.setFileData(item.path, new AddImageGirdItem.OnDeleteListener() {
                    @Override
                    public void onDelete() {
                        // Delete removes the item at the position captured at bind time, through
                        // the base adapter's animated removal.
                        deleteItemByAnim(position);
                    }
                });
            }
        }
    }
}
