/*
 * Shows picked images as a linear list of file rows. Each row either is a placeholder for an
 * ImageItem with no path, or shows the file's icon, name and size with a delete action. A delete
 * goes through the base adapter's animated removal at the row's bound position.
 */
package net.torsania.crm.ui.fragment.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.Bind;

import com.lzy.imagepicker.bean.ImageItem;

import custom.base.utils.FileUtils;
import custom.frame.ui.adapter.BaseRecyclerAdapter;
import custom.frame.ui.adapter.BaseViewHolder;

import java.util.List;

import net.torsania.crm.R;
import net.torsania.crm.utils.FileIconUtils;
import net.torsania.crm.view.AddImageLinearItem;

/**
 * 描述　：选择图片
 */

public class SelectImgAdapter extends BaseRecyclerAdapter<ImageItem> {

    private Context context;


    public SelectImgAdapter(List<ImageItem> items) {
        super(items);
    }

    @Override
    public BaseViewHolder onCreateContentViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.view_select_img_linearlayout_item, parent, false);
        context = parent.getContext();
        return new FileHolder(view);
    }

    @Override
    public void onBindViewHolder(BaseViewHolder holder, int position, ImageItem item) {
        super.onBindViewHolder(holder, position, item);
        // showView fills the row after the base class has done its own binding, so row content
        // comes from ImageItem fields.
        holder.showView(position, item);
    }

    public class FileHolder extends BaseViewHolder<ImageItem> {
        @Bind(R.id.view_select_img_item_img)
        AddImageLinearItem addImageLinearItem;

        public FileHolder(View itemView) {
            super(itemView);
        }

        @Override
        public void showView(int position, ImageItem item) {
            if (item.path == null) {
                // An item with no path shows the placeholder state; the second flag is true only
                // at position 0.
                addImageLinearItem.setImage(false, position == 0);
            } else {
                addImageLinearItem.setImage(true, false);
                // A size of zero or less is shown as "未知" instead of being formatted, for example
                // when the picker did not record a size.
                long size = item.size;
                addImageLinearItem.setFileData(
                        FileIconUtils.getFileCornerIcon(item.path),
                        FileUtils.getFileNameByPath(item.path),
                        size <= 0 ? "未知" : FileUtils.formatFileSize(size),
                        new AddImageLinearItem.OnDeleteListener() {
                            @Override
                            public void onDelete() {
                                // Removes the item at the position this row was bound with,
                                // animating the change through the base adapter.
                                deleteItemByAnim(position);
                            }
                        });
            }
        }
    }
}
