/*
 * Shows a recycler list of downloaded files. Each row has an icon chosen by file suffix, the file
 * name, its size on disk and its download time. Taps on a row's operate icon go to the one
 * OnOperateClickListener set on the adapter, if any, with the row's position and item.
 */
package net.torsania.crm.ui.activity.wan_xiang_yun.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;

import custom.base.entity.FileLocal;
import custom.base.utils.FileUtils;
import custom.base.utils.TimeUtils;
import custom.frame.ui.adapter.BaseRecyclerAdapter;
import custom.frame.ui.adapter.BaseViewHolder;

import java.util.List;

import net.torsania.crm.R;
import net.torsania.crm.utils.FileIconUtils;

public class FilePatentAdapter extends BaseRecyclerAdapter<FileLocal> {
    private Context context;
    /**
     * Read when a tap happens, not when a row is bound, so a listener set after rows are shown
     * still receives their taps. Null means operate taps are ignored.
     */
    public OnOperateClickListener onOperateClickListener = null;

    public FilePatentAdapter(List<FileLocal> datas) {
        super(datas);
    }

    @Override
    public BaseViewHolder onCreateContentViewHolder(ViewGroup parent, int viewType) {
        View contentView = LayoutInflater.from(parent.getContext()).inflate(R.layout.view_file_patent_item, parent, false);
        context = parent.getContext();
        return new OrderHolder(contentView);
    }

    public class OrderHolder extends BaseViewHolder<FileLocal> {
        @Bind(R.id.view_share_datum_item_icon) ImageView ivIcon;
        @Bind(R.id.view_share_datum_item_filename) TextView tvFileName;
        @Bind(R.id.view_share_datum_item_time) TextView tvTime;
        @Bind(R.id.view_share_datum_item_size) TextView tvSize;
        @Bind(R.id.view_share_datum_item_operate) ImageView ivOperate;

        public OrderHolder(View itemView) {
            super(itemView);
        }

        @Override
        public void showView(final int position,  final FileLocal item) {
            ivIcon.setImageResource(FileIconUtils.getFileCornerIcon(item.getSuffix()));
            tvFileName.setText(item.getFileNetName());
            // Size is read from the file on disk each time the row is shown. File.length() returns
            // 0 for a file that does not exist, and that 0 is formatted like any other size.
            tvSize.setText(FileUtils.formatFileSize(item.getFile().length()));
            // The pattern shows year-month-day and then hours:minutes on a 24-hour clock.
            tvTime.setText(TimeUtils.getTimeStringByTimetamp(item.getDownloadTime(), "yyyy-MM-dd HH:mm"));

            ivOperate.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if(onOperateClickListener!=null){
                        // The position and item are the ones captured when this row was last
                        // bound, because the listener is replaced on every bind.
                        onOperateClickListener.onOperateClick(position, item);
                    }
                }
            });


        }
    }

    public void setOnOperateClickListener(OnOperateClickListener onOperateClickListener) {
        this.onOperateClickListener = onOperateClickListener;
    }

    /**
     * Implemented by the adapter's owner to act on a file row's operate icon. It receives the row
     * position and the file entry.
     */
    public interface OnOperateClickListener{
        void onOperateClick(int position, FileLocal item);
    }

}
