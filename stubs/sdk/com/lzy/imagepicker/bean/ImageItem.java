/*
 * Stand-in for the ImagePicker library (com.lzy.imagepicker), written from the app's calls: one
 * picked image, handed between screens as a Serializable extra.
 */
package com.lzy.imagepicker.bean;

import java.io.Serializable;

public class ImageItem implements Serializable {
    /** File name. */
    public String name;
    /** Absolute path of the image file. */
    public String path;
    /** File size in bytes. */
    public long size;
    /** For example image/jpeg. */
    public String mimeType;
    /** Time the image was added, in milliseconds. */
    public long addTime;
}
