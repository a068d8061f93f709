/*
 * Stand-in for the NetEase IM UI kit's image picking settings
 * (com.netease.nim.uikit.common.media.picker.PickImageHelper).
 */
package com.netease.nim.uikit.common.media.picker;

public class PickImageHelper {

    /** The result extra holding the picked file's path. */
    public static final String EXTRA_FILE_PATH = "file_path";

    public static class PickImageOption {
        public int titleResId;
        public boolean multiSelect = true;
        public int multiSelectMaxCount = 9;
        public boolean crop = false;
        public int cropOutputImageWidth = 720;
        public int cropOutputImageHeight = 720;
        /** Where the picture is written. */
        public String outputPath;
    }
}
