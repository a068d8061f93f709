/*
 * Shows one attachment row that is either a file entry (icon, name, size and delete button) or a
 * text-only add row, and setImage switches between the two. The constructor starts every item as
 * the first add row. Callers fill a file entry with setFileData and must also call setImage(true,
 * …) themselves, because setFileData leaves visibility untouched.
 */
package net.torsania.crm.view;

import android.content.Context;
import android.support.annotation.DrawableRes;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import net.torsania.crm.R;

/**
 * 附件列表的一行：文件图标、文件名、大小和删除按钮；或者是“添加附件”行。
 */
public class AddImageLinearItem extends LinearLayout {

    private View llFile;
    private ImageView ivIcon;
    private TextView tvName;
    private TextView tvSize;
    private ImageView ivDelete;
    private TextView tvAdd;

    public AddImageLinearItem(Context context) {
        this(context, null);
    }

    public AddImageLinearItem(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        LayoutInflater.from(context).inflate(R.layout.widget_add_image_linear_item, this, true);
        llFile = findViewById(R.id.widget_add_image_linear_item_file);
        ivIcon = (ImageView) findViewById(R.id.widget_add_image_linear_item_icon);
        tvName = (TextView) findViewById(R.id.widget_add_image_linear_item_name);
        tvSize = (TextView) findViewById(R.id.widget_add_image_linear_item_size);
        ivDelete = (ImageView) findViewById(R.id.widget_add_image_linear_item_delete);
        tvAdd = (TextView) findViewById(R.id.widget_add_image_linear_item_add);
        // Default state: there is no file yet and nothing comes before this row, so the add text
        // reads as the first one.
        setImage(false, true);
    }

    /**
     * @param hasFile true 显示文件行，false 显示添加行
     * @param first   添加行是不是第一行（前面没有文件）：是则写“添加附件”，否则写“继续添加”
     */
    public void setImage(boolean hasFile, boolean first) {
        // The two parts are exclusive, so exactly one of the file block and the add text is
        // visible; the add text is rewritten even while hidden.
        llFile.setVisibility(hasFile ? VISIBLE : GONE);
        tvAdd.setVisibility(hasFile ? GONE : VISIBLE);
        tvAdd.setText(first ? "+ 添加附件" : "+ 继续添加");
    }

    public void setFileData(@DrawableRes int icon, String name, String size, final OnDeleteListener onDeleteListener) {
        ivIcon.setImageResource(icon);
        tvName.setText(name);
        tvSize.setText(size);
        // Each call replaces the previous click listener. With a null listener the delete button
        // stays clickable but does nothing.
        ivDelete.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onDeleteListener != null) {
                    onDeleteListener.onDelete();
                }
            }
        });
    }

    public interface OnDeleteListener {
        void onDelete();
    }
}
