/*
 * Stand-in for the QR code scanner module (io.github.xudaojie.qrcodelib), written from the app's
 * calls: the scanning screen that app screens extend, built on the app's BaseSlideActivity so they
 * keep its hooks (getLayoutID, initView, initData, initListener, onClick). The camera is a device,
 * so this screen opens none: a run or a test hands in the text of a scanned code through
 * handleDecode(String). While the preview runs, the text reaches handleResult and the preview
 * stops; restartPreview() lets the next code through.
 */
package io.github.xudaojie.qrcodelib;

import custom.frame.ui.activity.BaseSlideActivity;

public abstract class CaptureActivity extends BaseSlideActivity {

    private boolean previewing = true;
    private boolean resumed = false;

    /** Receives the text of a scanned code. */
    protected abstract void handleResult(String resultString);

    /** Whether the screen offers the camera's flash; the stand-in's camera has none to offer. */
    protected boolean showFlashBtn() {
        return true;
    }

    /** Whether the screen offers to read a code from a gallery image; the stand-in reads none. */
    protected boolean showGalleryBtn() {
        return true;
    }

    /** Scanning goes on: the next code handed in reaches handleResult. */
    protected void restartPreview() {
        previewing = true;
    }

    /**
     * Hands in a scanned code, as the camera's decoder would. Returns false, and drops the code,
     * while the screen is not in front or the preview stands stopped after the last code.
     */
    public boolean handleDecode(String resultString) {
        if (!resumed || !previewing) {
            return false;
        }
        previewing = false;
        handleResult(resultString);
        return true;
    }

    @Override
    protected void onResume() {
        super.onResume();
        resumed = true;
    }

    @Override
    protected void onPause() {
        resumed = false;
        super.onPause();
    }
}
