/*
 * One square cell of an image grid that is either an add tile or a picked image with a delete
 * button. The constructor inflates the layout into this view and starts in the add state. Callers
 * switch states with setImage and supply the image and delete callback through setFileData.
 */
package net.torsania.crm.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.nostra13.universalimageloader.core.ImageLoader;

import net.torsania.crm.R;

/**
 * 选图网格的一格（正方形）：已选的图片带右上角删除，或者是“+”添加格。
 */
public class AddImageGirdItem extends FrameLayout {

    private ImageView ivImg;
    private View tvAdd;
    private ImageView ivDelete;

    public AddImageGirdItem(Context context) {
        this(context, null);
    }

    public AddImageGirdItem(Context context, AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater.from(context).inflate(R.layout.widget_add_image_grid_item, this, true);
        ivImg = (ImageView) findViewById(R.id.widget_add_image_grid_item_img);
        tvAdd = findViewById(R.id.widget_add_image_grid_item_add);
        ivDelete = (ImageView) findViewById(R.id.widget_add_image_grid_item_delete);
        setImage(false);
    }

    /**
     * Passing the width spec for both dimensions makes the height equal the width, so a 96px wide
     * cell is also 96px tall.
     */
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // 高度跟随宽度
        super.onMeasure(widthMeasureSpec, widthMeasureSpec);
    }

    /**
     * true 显示图片和删除按钮，false 显示添加格
     */
    public void setImage(boolean hasImage) {
        ivImg.setVisibility(hasImage ? VISIBLE : GONE);
        ivDelete.setVisibility(hasImage ? VISIBLE : GONE);
        tvAdd.setVisibility(hasImage ? GONE : VISIBLE);
    }

    /**
     * @param path 本地图片路径
     */
    public void setFileData(String path, final OnDeleteListener onDeleteListener) {
        String uri = path;
        if (path != null && path.startsWith("/")) {
            uri = "file://" + path;
        }
        // When the global image loader was never initialized, the image is skipped silently but
        // the delete listener is still set.
        if (ImageLoader.getInstance().isInited()) {
            ImageLoader.getInstance().displayImage(uri, ivImg);
        }
        // Each call replaces the previous delete listener. setFileData does not call
        // setImage(true) itself, so the cell must be switched to the image state separately.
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
