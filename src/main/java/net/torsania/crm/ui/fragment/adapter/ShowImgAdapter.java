/*
 * Displays server-side FileNet images read-only in a list. Each row view is inflated in
 * onCreateContentViewHolder, and ImgHolder loads the file path into a SyncImageView. There is no
 * delete or click handling here, unlike the select adapters.
 */
package net.torsania.crm.ui.fragment.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.Bind;

import custom.base.entity.FileNet;
import custom.frame.ui.adapter.BaseRecyclerAdapter;
import custom.frame.ui.adapter.BaseViewHolder;
import custom.widgets.image.SyncImageView;

import java.util.List;

import net.torsania.crm.R;

/**
 * 描述　：查看图片
 */

public class ShowImgAdapter extends BaseRecyclerAdapter<FileNet> {

    private Context context;


    public ShowImgAdapter(List<FileNet> items) {
        super(items);
    }

    @Override
    public BaseViewHolder onCreateContentViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.view_show_img_item_image, parent, false);
        context = parent.getContext();
        return new ImgHolder(view);
    }

    @Override
    public void onBindViewHolder(BaseViewHolder holder, int position, FileNet item) {
        super.onBindViewHolder(holder, position, item);
        // Content is filled by showView after the base bind has run.
        holder.showView(position, item);
    }

    public class ImgHolder extends BaseViewHolder<FileNet> {
        @Bind(R.id.view_item_dynamic_img)
        SyncImageView sivDynamicImg;

        public ImgHolder(View itemView) {
            super(itemView);
        }

        @Override
        public void showView(int position, FileNet item) {
            // The loading drawable is passed with the file path, for display while the image is
            // fetched from that path.
            sivDynamicImg.displayImage(item.getFilepath(), R.drawable.rect_loading_bg);

        }
    }
}
