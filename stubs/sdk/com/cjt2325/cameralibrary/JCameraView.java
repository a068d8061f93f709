/*
 * Stand-in for the camera library (com.cjt2325.cameralibrary), written from the app's calls. The
 * camera is a device, so this view opens none: it shows the tip on a dark preview area, reports
 * onError on a device without a camera feature, and a run or a test hands in what the camera would
 * give through takePicture(Bitmap) or recordVideo(String, Bitmap), which reach the JCameraListener
 * as a photo or a recording would. After a photo the view shows it until restartCamera().
 */
package com.cjt2325.cameralibrary;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.support.v4.content.ContextCompat;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.cjt2325.cameralibrary.listener.ErrorListener;
import com.cjt2325.cameralibrary.listener.JCameraListener;

public class JCameraView extends FrameLayout {

    private final ImageView ivPicture;
    private final TextView tvTip;
    private ErrorListener errorListener;
    private JCameraListener jCameraListener;
    private int features;
    private boolean paused = true;
    private boolean showingPicture = false;

    public JCameraView(Context context) {
        this(context, null);
    }

    public JCameraView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public JCameraView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setBackgroundColor(Color.BLACK);
        ivPicture = new ImageView(context);
        ivPicture.setScaleType(ImageView.ScaleType.CENTER_CROP);
        addView(ivPicture, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        tvTip = new TextView(context);
        tvTip.setTextColor(Color.WHITE);
        addView(tvTip, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT,
                Gravity.CENTER_HORIZONTAL | Gravity.BOTTOM));
        int margin = (int) (getResources().getDisplayMetrics().density * 120);
        ((LayoutParams) tvTip.getLayoutParams()).bottomMargin = margin;
    }

    /** Folder where the camera would save recordings; a handed-in recording names its own file. */
    public void setSaveVideoPath(String saveVideoPath) {
    }

    /** What the capture button does: 257 takes photos only. */
    public void setFeatures(int features) {
        this.features = features;
    }

    public void setTip(String tip) {
        tvTip.setText(tip);
    }

    /** Video bit rate the camera would record with; the stand-in records nothing itself. */
    public void setMediaQuality(int mediaQuality) {
    }

    public void setErrorLisenter(ErrorListener errorListener) {
        this.errorListener = errorListener;
    }

    public void setJCameraLisenter(JCameraListener jCameraListener) {
        this.jCameraListener = jCameraListener;
    }

    /** Leaves the taken photo and shows the preview again. */
    public void restartCamera() {
        showingPicture = false;
        ivPicture.setImageDrawable(null);
        tvTip.setVisibility(VISIBLE);
    }

    /** A device without a camera reports onError, as a camera that fails to open would. */
    public void onResume() {
        paused = false;
        if (!getContext().getPackageManager().hasSystemFeature(PackageManager.FEATURE_CAMERA_ANY)
                && errorListener != null) {
            errorListener.onError();
        }
    }

    public void onPause() {
        paused = true;
    }

    /**
     * Hands in a photo as the camera would take it. It is shown and passed to captureSuccess; it
     * is refused (false) while the view is paused or still shows the last photo.
     */
    public boolean takePicture(Bitmap bitmap) {
        if (paused || showingPicture) {
            return false;
        }
        showingPicture = true;
        ivPicture.setImageBitmap(bitmap);
        tvTip.setVisibility(GONE);
        if (jCameraListener != null) {
            jCameraListener.captureSuccess(bitmap);
        }
        return true;
    }

    /**
     * Hands in a recording as the camera would make it: the video file and its first frame,
     * passed to recordSuccess. Refused (false) while paused or when the features take photos only;
     * without the microphone permission it reports AudioPermissionError instead.
     */
    public boolean recordVideo(String url, Bitmap firstFrame) {
        if (paused || features == 257) {
            return false;
        }
        if (ContextCompat.checkSelfPermission(getContext(), Manifest.permission.RECORD_AUDIO)
                != PackageManager.PERMISSION_GRANTED) {
            if (errorListener != null) {
                errorListener.AudioPermissionError();
            }
            return false;
        }
        if (jCameraListener != null) {
            jCameraListener.recordSuccess(url, firstFrame);
        }
        return true;
    }
}
