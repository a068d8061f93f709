/*
 * Full-screen image viewer. onCreate reads the start position, the image list and the save
 * directory from the intent. A pager adapter builds one ImageView per entry in urls, and a
 * page-change listener keeps the "n/total" label in step. Tapping a page finishes the activity
 * with a fade-out. Saving reloads the current page's image through ImageLoader and writes it as a
 * JPEG into savePath from the loader callback.
 */
package custom.widgets.imagePreview;

import android.app.Activity;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;

import custom.base.entity.FileNet;
import custom.widgets.R;
import custom.widgets.imagePreview.transformer.CustomTransformer;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/**
 * 全屏看图：左右滑动切换图片，上方显示“第几张/共几张”，点图片退出，“保存”把当前图片存到 intent_save_path。
 * 打开方式见 ImagePreviewIntent：intent_position（从第几张开始）、intent_urls（ArrayList&lt;FileNet&gt;）、intent_save_path。
 */
public class ImagePreviewActivity extends Activity {

    /**
     * Filled only in onCreate before the adapter is attached. The adapter count and saveCurrent
     * read it directly, so it stays unchanged afterwards.
     */
    private final List<FileNet> urls = new ArrayList<>();
    private ViewPager viewPager;
    private TextView tvIndex;
    private String savePath;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.widget_image_preview);
        viewPager = (ViewPager) findViewById(R.id.widget_image_preview_pager);
        tvIndex = (TextView) findViewById(R.id.widget_image_preview_index);
        TextView tvSave = (TextView) findViewById(R.id.widget_image_preview_save);

        int position = getIntent().getIntExtra("intent_position", 0);
        savePath = getIntent().getStringExtra("intent_save_path");
        // A missing extra gives null and leaves urls empty. The cast assumes the extra holds
        // FileNet entries.
        @SuppressWarnings("unchecked")
        ArrayList<FileNet> list = (ArrayList<FileNet>) getIntent().getSerializableExtra("intent_urls");
        if (list != null) {
            urls.addAll(list);
        }
        // Clamps the start page into range. Position 7 with 5 images becomes 4, and -2 becomes 0.
        // With no images, min gives -1, which max lifts to 0.
        position = Math.max(0, Math.min(position, urls.size() - 1));

        viewPager.setPageTransformer(true, new CustomTransformer());
        viewPager.setAdapter(new ImagePagerAdapter());
        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                showIndex(position);
            }
        });
        // When position is already 0 the current item does not change and no selection callback
        // fires, so the label is set directly next.
        viewPager.setCurrentItem(position, false);
        showIndex(position);

        // Save is offered only when a directory was passed and there is at least one image.
        tvSave.setVisibility(savePath == null || urls.isEmpty() ? View.GONE : View.VISIBLE);
        tvSave.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                saveCurrent();
            }
        });
    }

    private void showIndex(int position) {
        // The label is 1-based: page 0 of 5 reads "1/5". An empty list shows an empty label.
        tvIndex.setText(urls.isEmpty() ? "" : (position + 1) + "/" + urls.size());
    }

    /**
     * 把当前这张图写成 savePath 下的 jpg 文件
     */
    private void saveCurrent() {
        // Besides the loader check, this keeps urls.get below from running on an empty list.
        if (urls.isEmpty() || !ImageLoader.getInstance().isInited()) {
            Toast.makeText(this, "保存失败", Toast.LENGTH_SHORT).show();
            return;
        }
        // The image saved is the page currently shown in the pager, read when Save is clicked.
        final FileNet fileNet = urls.get(viewPager.getCurrentItem());
        // loadImage fetches a bitmap without binding it to a view. The outcome arrives in one of
        // the two callbacks below, each of which shows a toast.
        ImageLoader.getInstance().loadImage(fileNet.getFilepath(), new SimpleImageLoadingListener() {
            @Override
            public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
                File dir = new File(savePath);
                // The name comes from the current time in milliseconds, so successive saves get
                // distinct names unless two land in the same millisecond.
                File file = new File(dir, "IMG_" + System.currentTimeMillis() + ".jpg");
                FileOutputStream out = null;
                try {
                    // A directory that cannot be created is turned into an IOException, so it
                    // shows the same failure toast as a write error.
                    if (!dir.exists() && !dir.mkdirs()) {
                        throw new IOException("cannot create " + dir);
                    }
                    out = new FileOutputStream(file);
                    // Written as JPEG at quality 95, whatever the source format was.
                    loadedImage.compress(Bitmap.CompressFormat.JPEG, 95, out);
                    Toast.makeText(ImagePreviewActivity.this, "已保存到" + file.getAbsolutePath(), Toast.LENGTH_SHORT).show();
                } catch (IOException e) {
                    Toast.makeText(ImagePreviewActivity.this, "保存失败", Toast.LENGTH_SHORT).show();
                } finally {
                    // Closed in finally, so the stream is released after both success and failure.
                    // A close error is dropped because a toast was already shown.
                    if (out != null) {
                        try {
                            out.close();
                        } catch (IOException ignored) {
                        }
                    }
                }
            }

            @Override
            public void onLoadingFailed(String imageUri, View view, FailReason failReason) {
                Toast.makeText(ImagePreviewActivity.this, "保存失败", Toast.LENGTH_SHORT).show();
            }
        });
    }

    @Override
    public void finish() {
        super.finish();
        // Replaces the default exit animation with a fade-out. This is called right after
        // super.finish, where the platform applies it.
        overridePendingTransition(0, android.R.anim.fade_out);
    }

    /**
     * Creates a fresh full-size ImageView for each page instead of recycling views. The view
     * itself is the page key, so isViewFromObject compares by identity and destroyItem removes
     * that same view.
     */
    private class ImagePagerAdapter extends PagerAdapter {

        /**
         * Shared by all pages. The loading drawable also serves as the failure image.
         */
        private final DisplayImageOptions options = new DisplayImageOptions.Builder()
                .showImageOnLoading(R.drawable.widget_image_loading)
                .showImageOnFail(R.drawable.widget_image_loading)
                .cacheInMemory(true)
                .cacheOnDisk(true)
                .build();

        @Override
        public int getCount() {
            return urls.size();
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            ImageView imageView = new ImageView(container.getContext());
            // FIT_CENTER shows the whole image scaled inside the screen rather than cropped.
            imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
            if (ImageLoader.getInstance().isInited()) {
                ImageLoader.getInstance().displayImage(urls.get(position).getFilepath(), imageView, options);
            } else {
                imageView.setImageResource(R.drawable.widget_image_loading);
            }
            // Any tap on an image closes the viewer.
            imageView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    finish();
                }
            });
            container.addView(imageView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            return imageView;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View) object);
        }
    }
}
