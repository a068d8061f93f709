/*
 * Stand-in for the NetEase IM UI kit's picture taker (com.netease.nim.uikit.common.media.picker.activity.PickImageActivity):
 * asks the device's camera app for a picture (ACTION_IMAGE_CAPTURE, which returns it as the
 * "data" Bitmap extra), writes it as a JPEG to the output path and returns RESULT_OK with
 * PickImageHelper.EXTRA_FILE_PATH; RESULT_CANCELED when no picture came.
 */
package com.netease.nim.uikit.common.media.picker.activity;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.provider.MediaStore;
import android.widget.Toast;

import com.netease.nim.uikit.common.media.picker.PickImageHelper;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;

public class PickImageActivity extends Activity {

    private static final String EXTRA_OUT_PATH = "out_path";
    private static final int REQUEST_CAMERA = 1;

    private String outPath;

    public static void start(Activity activity, int requestCode, String outPath) {
        Intent intent = new Intent(activity, PickImageActivity.class);
        intent.putExtra(EXTRA_OUT_PATH, outPath);
        activity.startActivityForResult(intent, requestCode);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        outPath = getIntent().getStringExtra(EXTRA_OUT_PATH);
        if (savedInstanceState == null) {
            try {
                startActivityForResult(new Intent(MediaStore.ACTION_IMAGE_CAPTURE), REQUEST_CAMERA);
            } catch (ActivityNotFoundException e) {
                Toast.makeText(this, "没有可用的相机", Toast.LENGTH_SHORT).show();
                finish();
            }
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The camera app gives back only a small thumbnail Bitmap in the "data" extra when no
        // output file is passed, so the JPEG this stub writes is thumbnail sized, unlike the kit's
        // picker, which keeps the full camera photo.
        Bitmap bitmap = resultCode == RESULT_OK && data != null ? (Bitmap) data.getParcelableExtra("data") : null;
        if (bitmap != null && outPath != null && save(bitmap, new File(outPath))) {
            setResult(RESULT_OK, new Intent().putExtra(PickImageHelper.EXTRA_FILE_PATH, outPath));
        } else {
            setResult(RESULT_CANCELED);
        }
        finish();
    }

    private static boolean save(Bitmap bitmap, File file) {
        File dir = file.getParentFile();
        if (dir != null) {
            dir.mkdirs();
        }
        OutputStream out = null;
        try {
            out = new FileOutputStream(file);
            return bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
        } catch (IOException e) {
            return false;
        } finally {
            if (out != null) {
                try {
                    out.close();
                } catch (IOException ignored) {
                }
            }
        }
    }
}
