/*
 * Lists a record's document attachments, one row per FileNet, showing an icon chosen from the file
 * name, the name itself and a readable size. Rows are inflated from view_talk_task_item_file and
 * filled by FileHolder.showView, which onBindViewHolder calls after the base class binding.
 */
package net.torsania.crm.ui.fragment.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;

import custom.base.entity.FileNet;
import custom.base.utils.FileUtils;
import custom.frame.ui.adapter.BaseRecyclerAdapter;
import custom.frame.ui.adapter.BaseViewHolder;

import java.util.List;

import net.torsania.crm.R;
import net.torsania.crm.utils.FileIconUtils;

/**
 * 交流记录文件适配器
 */
public class TalkRecordFileAdapter extends BaseRecyclerAdapter<FileNet> {

    /**
     * Holds the parent context of the most recently created row.
     */
    private Context context;

    public TalkRecordFileAdapter(List<FileNet> dataList) {
        super(dataList);
    }

    @Override
    public BaseViewHolder onCreateContentViewHolder(ViewGroup parent, int viewType) {
        View contentView = LayoutInflater.from(parent.getContext()).inflate(R.layout.view_talk_task_item_file, parent, false);
        context = parent.getContext();
        return new FileHolder(contentView);
    }

    @Override
    public void onBindViewHolder(BaseViewHolder baseViewHolder, int position, FileNet item) {
        super.onBindViewHolder(baseViewHolder, position, item);
        baseViewHolder.showView(position, item);
    }


    public class FileHolder extends BaseViewHolder<FileNet> {
        @Bind(R.id.view_talk_task_item_file_icon)
        ImageView ivIcon;
        @Bind(R.id.view_talk_task_item_file_name)
        TextView tvName;
        @Bind(R.id.view_talk_task_item_file_size)
        TextView tvSize;

        public FileHolder(View itemView) {
            super(itemView);
        }

        @Override
        public void showView(int position, FileNet item) {
            // FileIconUtils picks the icon from the file name alone.
            ivIcon.setImageResource(FileIconUtils.getFileCornerIcon(item.getFilename()));
            tvName.setText(item.getFilename());
            String fileSize = item.getFilesize();
            // A size that is null, empty or "0" shows 未知. Any other string, such as "2048", is
            // passed unchanged to FileUtils.formatFileSize.
            tvSize.setText((fileSize != null && !"".equals(fileSize) && !"0".equals(fileSize)) ? FileUtils.formatFileSize(fileSize) : "未知");
        }
    }

}
