/*
 * Stand-in for the ImagePicker library (com.lzy.imagepicker), written from the app's calls: the
 * picker screen. It lists the images of the device's media store in a grid, starts with the
 * images passed under EXTRAS_IMAGES selected, lets the user pick up to the select limit (or one
 * image when multi mode is off), can take a photo with the camera app, and returns the picked
 * images under ImagePicker.EXTRA_RESULT_ITEMS with the result code ImagePicker.RESULT_CODE_ITEMS.
 */
package com.lzy.imagepicker.ui;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.lzy.imagepicker.ImagePicker;
import com.lzy.imagepicker.bean.ImageItem;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;

import net.torsania.crm.R;

/**
 * Lets the user pick device images from one flat grid of the media store, with an optional camera
 * tile first. The selection lives in this activity's own list and goes back in the result intent:
 * when Done is tapped, after a single tap in single mode, or after a camera shot. Unlike the
 * ImagePicker library, this stub has no folder list, preview or crop screen, and keeps no
 * selection in the ImagePicker singleton.
 */
public class ImageGridActivity extends Activity implements View.OnClickListener, AdapterView.OnItemClickListener {

    /** Extra with the images already picked (an ArrayList of ImageItem); they start selected. */
    public static final String EXTRAS_IMAGES = "IMAGES";

    private static final int REQUEST_STORAGE = 1;
    private static final int REQUEST_CAMERA_PERMISSION = 2;
    private static final int REQUEST_CAMERA = 3;

    private ImagePicker imagePicker;
    private final List<ImageItem> images = new ArrayList<>();
    private final ArrayList<ImageItem> selected = new ArrayList<>();
    private GridAdapter adapter;
    private TextView tvDone;
    private int cellSize;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.stub_image_grid);
        imagePicker = ImagePicker.getInstance();

        Object extra = getIntent().getSerializableExtra(EXTRAS_IMAGES);
        if (extra instanceof List && imagePicker.isMultiMode()) {
            for (Object o : (List<?>) extra) {
                if (o instanceof ImageItem && ((ImageItem) o).path != null) {
                    selected.add((ImageItem) o);
                }
            }
        }

        float density = getResources().getDisplayMetrics().density;
        cellSize = (int) ((getResources().getDisplayMetrics().widthPixels - 4 * density) / 3);

        GridView gridView = (GridView) findViewById(R.id.stub_image_grid_grid);
        adapter = new GridAdapter();
        gridView.setAdapter(adapter);
        gridView.setOnItemClickListener(this);
        gridView.setEmptyView(findViewById(R.id.stub_image_grid_empty));
        tvDone = (TextView) findViewById(R.id.stub_image_grid_done);
        tvDone.setOnClickListener(this);
        tvDone.setVisibility(imagePicker.isMultiMode() ? View.VISIBLE : View.GONE);
        findViewById(R.id.stub_image_grid_back).setOnClickListener(this);
        updateDone();

        if (isGranted(Manifest.permission.READ_EXTERNAL_STORAGE)) {
            loadImages();
        } else {
            requestPermissions(new String[]{Manifest.permission.READ_EXTERNAL_STORAGE}, REQUEST_STORAGE);
        }
    }

    private boolean isGranted(String permission) {
        return Build.VERSION.SDK_INT < 23 || checkSelfPermission(permission) == PackageManager.PERMISSION_GRANTED;
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        boolean granted = grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED;
        if (requestCode == REQUEST_STORAGE) {
            if (granted) {
                loadImages();
            } else {
                Toast.makeText(this, "没有读取相册的权限", Toast.LENGTH_SHORT).show();
            }
        } else if (requestCode == REQUEST_CAMERA_PERMISSION) {
            if (granted) {
                startCamera();
            } else {
                Toast.makeText(this, "没有使用相机的权限", Toast.LENGTH_SHORT).show();
            }
        }
    }

    /** Newest first, as the media store lists them. */
    private void loadImages() {
        images.clear();
        String[] projection = {MediaStore.Images.Media.DATA, MediaStore.Images.Media.DISPLAY_NAME,
                MediaStore.Images.Media.SIZE, MediaStore.Images.Media.MIME_TYPE, MediaStore.Images.Media.DATE_ADDED};
        Cursor cursor = getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, projection,
                null, null, MediaStore.Images.Media.DATE_ADDED + " DESC");
        if (cursor != null) {
            try {
                while (cursor.moveToNext()) {
                    ImageItem item = new ImageItem();
                    item.path = cursor.getString(0);
                    if (item.path == null) {
                        continue;
                    }
                    item.name = cursor.getString(1);
                    item.size = cursor.getLong(2);
                    item.mimeType = cursor.getString(3);
                    item.addTime = cursor.getLong(4) * 1000;
                    images.add(item);
                }
            } finally {
                cursor.close();
            }
        }
        adapter.notifyDataSetChanged();
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.stub_image_grid_back) {
            setResult(RESULT_CANCELED);
            finish();
        } else if (v.getId() == R.id.stub_image_grid_done) {
            returnResult();
        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        if (imagePicker.isShowCamera()) {
            if (position == 0) {
                if (imagePicker.isMultiMode() && selected.size() >= imagePicker.getSelectLimit()) {
                    showLimit();
                } else if (isGranted(Manifest.permission.CAMERA)) {
                    startCamera();
                } else {
                    requestPermissions(new String[]{Manifest.permission.CAMERA}, REQUEST_CAMERA_PERMISSION);
                }
                return;
            }
            position--;
        }
        ImageItem item = images.get(position);
        if (!imagePicker.isMultiMode()) {
            selected.clear();
            selected.add(item);
            returnResult();
            return;
        }
        // In multi mode a tap here toggles the image in or out of the selection, while the
        // library's grid opens its preview screen on a tap and selects through the tile's check
        // box.
        int index = indexOfSelected(item.path);
        if (index >= 0) {
            selected.remove(index);
        } else if (selected.size() >= imagePicker.getSelectLimit()) {
            showLimit();
            return;
        } else {
            selected.add(item);
        }
        updateDone();
        adapter.notifyDataSetChanged();
    }

    private void showLimit() {
        Toast.makeText(this, "最多选择" + imagePicker.getSelectLimit() + "张图片", Toast.LENGTH_SHORT).show();
    }

    private void startCamera() {
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        if (intent.resolveActivity(getPackageManager()) == null) {
            Toast.makeText(this, "没有可用的相机", Toast.LENGTH_SHORT).show();
            return;
        }
        startActivityForResult(intent, REQUEST_CAMERA);
    }

    /**
     * The camera app hands back a small picture in the "data" extra; it is saved as a JPEG file
     * and returned with the images already selected.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode != REQUEST_CAMERA || resultCode != RESULT_OK || data == null || data.getExtras() == null) {
            return;
        }
        // Only the small bitmap in the "data" extra is used here, whereas the library hands the
        // camera app an output file and keeps the full-size photo.
        Object photo = data.getExtras().get("data");
        if (!(photo instanceof Bitmap)) {
            return;
        }
        File dir = getExternalFilesDir("Pictures");
        if (dir == null) {
            dir = getFilesDir();
        }
        dir.mkdirs();
        File file = new File(dir, "IMG_" + System.currentTimeMillis() + ".jpg");
        try {
            OutputStream out = new FileOutputStream(file);
            try {
                ((Bitmap) photo).compress(Bitmap.CompressFormat.JPEG, 90, out);
            } finally {
                out.close();
            }
        } catch (IOException e) {
            Toast.makeText(this, "照片保存失败", Toast.LENGTH_SHORT).show();
            return;
        }
        ImageItem item = new ImageItem();
        item.path = file.getAbsolutePath();
        item.name = file.getName();
        item.size = file.length();
        item.mimeType = "image/jpeg";
        item.addTime = System.currentTimeMillis();
        if (!imagePicker.isMultiMode()) {
            selected.clear();
        }
        selected.add(item);
        returnResult();
    }

    private void returnResult() {
        Intent data = new Intent();
        data.putExtra(ImagePicker.EXTRA_RESULT_ITEMS, selected);
        setResult(ImagePicker.RESULT_CODE_ITEMS, data);
        finish();
    }

    private int indexOfSelected(String path) {
        for (int i = 0; i < selected.size(); i++) {
            if (path.equals(selected.get(i).path)) {
                return i;
            }
        }
        return -1;
    }

    private void updateDone() {
        tvDone.setText("完成(" + selected.size() + "/" + imagePicker.getSelectLimit() + ")");
    }

    private class GridAdapter extends BaseAdapter {

        @Override
        public int getCount() {
            return images.size() + (imagePicker.isShowCamera() ? 1 : 0);
        }

        @Override
        public Object getItem(int position) {
            return null;
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            FrameLayout cell = (FrameLayout) convertView;
            if (cell == null) {
                cell = new FrameLayout(ImageGridActivity.this);
                cell.setLayoutParams(new AbsListView.LayoutParams(cellSize, cellSize));
                ImageView imageView = new ImageView(ImageGridActivity.this);
                imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
                cell.addView(imageView, new FrameLayout.LayoutParams(cellSize, cellSize));
                TextView label = new TextView(ImageGridActivity.this);
                label.setTextColor(Color.WHITE);
                label.setGravity(Gravity.CENTER);
                cell.addView(label, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.TOP | Gravity.RIGHT));
            }
            ImageView imageView = (ImageView) cell.getChildAt(0);
            TextView label = (TextView) cell.getChildAt(1);
            int padding = cellSize / 20;
            label.setPadding(padding * 2, padding, padding * 2, padding);

            if (imagePicker.isShowCamera() && position == 0) {
                imageView.setImageDrawable(null);
                imageView.setBackgroundColor(Color.DKGRAY);
                ((FrameLayout.LayoutParams) label.getLayoutParams()).gravity = Gravity.CENTER;
                label.setText("拍照");
                label.setBackgroundColor(Color.TRANSPARENT);
                return cell;
            }
            ImageItem item = images.get(imagePicker.isShowCamera() ? position - 1 : position);
            imageView.setBackgroundColor(Color.LTGRAY);
            if (imagePicker.getImageLoader() != null) {
                imageView.setImageDrawable(null);
                imagePicker.getImageLoader().displayImage(ImageGridActivity.this, item.path, imageView, cellSize, cellSize);
            } else {
                imageView.setImageBitmap(decodeThumbnail(item.path));
            }
            ((FrameLayout.LayoutParams) label.getLayoutParams()).gravity = Gravity.TOP | Gravity.RIGHT;
            int index = indexOfSelected(item.path);
            if (index >= 0) {
                label.setText(String.valueOf(index + 1));
                label.setBackgroundColor(0xFF1AAD19);
            } else {
                label.setText(imagePicker.isMultiMode() ? "○" : "");
                label.setBackgroundColor(imagePicker.isMultiMode() ? 0x66000000 : Color.TRANSPARENT);
            }
            return cell;
        }

        private Bitmap decodeThumbnail(String path) {
            BitmapFactory.Options options = new BitmapFactory.Options();
            options.inJustDecodeBounds = true;
            BitmapFactory.decodeFile(path, options);
            options.inSampleSize = 1;
            while (options.outWidth / (options.inSampleSize * 2) >= cellSize
                    && options.outHeight / (options.inSampleSize * 2) >= cellSize) {
                options.inSampleSize *= 2;
            }
            options.inJustDecodeBounds = false;
            return BitmapFactory.decodeFile(path, options);
        }
    }
}
