/*
 * Maps a file name, path or bare suffix to a drawable resource ID using the text after the last
 * dot. getFileCornerIcon picks small list-item corner badges and normalises the suffix first.
 * getFileShareIcon picks share thumbnails and matches the suffix exactly as given. Both fall back
 * to an unknown-file icon for null input or any suffix not listed.
 */
package net.torsania.crm.utils;

import custom.base.utils.TxtUtil;

import net.torsania.crm.R;

public class FileIconUtils {
    /**
     * 根据文件名或路径获取其缩略图角标
     *
     * @param nameOrPathOrSuffix 文件名或文件路径
     */
    public static int getFileCornerIcon(String nameOrPathOrSuffix) {
        // This default is kept for null input and for suffixes that TxtUtil.isEmpty rejects.
        int imgID = R.mipmap.ic_unknow;
        String suffix = null;
        // Null skips all parsing; an empty string passes this check and ends with an empty suffix.
        if (nameOrPathOrSuffix != null) {
            // With no dot, lastIndexOf gives -1, so the substring starts at 0 and the whole string
            // is treated as the suffix. A bare "docx" therefore works, while "README" falls to
            // default.
            int indexOf = nameOrPathOrSuffix.lastIndexOf(".");
            suffix = nameOrPathOrSuffix.substring(indexOf + 1, nameOrPathOrSuffix.length());
            if (!TxtUtil.isEmpty(suffix)) {
                // The suffix is trimmed and lower-cased before matching, so " PDF " and "Pdf" both
                // hit the pdf case. For example, "docs/plan.v2.XLSX" yields suffix "XLSX", then
                // "xlsx", giving ic_excl_item.
                switch (suffix.trim().toLowerCase()) {//后缀名
                    // The Word and Excel pairs cover both the older and the XML-based extensions.
                    case "doc":
                    case "docx":
                        imgID = R.mipmap.ic_word_item;
                        break;
                    case "xls":
                    case "xlsx":
                        imgID = R.mipmap.ic_excl_item;
                        break;
                    case "pdf":
                        imgID = R.mipmap.ic_pdf_item;
                        break;
                    case "ppt":
                    case "pptx":
                        imgID = R.mipmap.ic_ppt_item;
                        break;
                    case "png":
                    case "jpg":
                    case "jpeg":
                    case "bmp":
                    case "tif":
                    case "gif":
                    case "PNG":
                    case "JPG":
                    case "JPEG":
                    case "BMP":
                    case "TIF":
                    case "GIF":
                        imgID = R.mipmap.ic_image_item;
                        break;
                    case "rm":
                    case "rmvb":
                    case "wmv":
                    case "avi":
                    case "mp4":
                    case "3gp":
                    case "mkv":
                    case "RM":
                    case "RMVB":
                    case "WMV":
                    case "AVI":
                    case "MP4":
                    case "3GP":
                    case "MKV":
                        imgID = R.mipmap.ic_video_item;
                        break;
                    // Archive suffixes are matched as whole strings, so a name like "data.tar.gz"
                    // yields "gz", which is not listed and gets ic_unknow.
                    case "rar":
                    case "r":
                    case "zip":
                    case "z":
                    case "cab":
                    case "arj":
                    case "lzh":
                    case "ace":
                    case "7-zip":
                    case "tar":
                    case "gzip":
                    case "uue":
                    case "bz2":
                    case "jar":
                    case "iso":
                    case "RAR":
                    case "R":
                    case "ZIP":
                    case "Z":
                    case "CAB":
                    case "ARJ":
                    case "LZH":
                    case "ACE":
                    case "7-ZIP":
                    case "TAR":
                    case "GZIP":
                    case "GZip":
                    case "UUE":
                    case "BZ2":
                    case "JAR":
                    case "ISO":
                        imgID = R.mipmap.ic_compress_item;
                        break;
                    default:
                        imgID = R.mipmap.ic_unknow;
                        break;
                }
            }
        }
        return imgID;
    }

    /**
     * 根据文件名或路径获取要分享的缩略图
     *
     * @param nameOrPath 文件名或文件路径
     */
    public static int getFileShareIcon(String nameOrPath) {
        // Share default, which is also the result for null input.
        int imgID = R.mipmap.img_unknow_share;
        String suffix = null;
        if (nameOrPath != null) {
            // Same last-dot rule as above: with no dot the whole string is matched. A path whose
            // only dot is in a folder name yields the text after it, e.g. "v1.0/notes" gives
            // "0/notes" and the default icon.
            int indexOf = nameOrPath.lastIndexOf(".");
            suffix = nameOrPath.substring(indexOf + 1, nameOrPath.length());
            // Matching is case-sensitive with no trim. "pdf" gives img_pdf_share, but "PDF" or
            // "Docx" reach default, while the upper-case image, video and archive spellings listed
            // here do match.
            switch (suffix) {
                case "doc":
                case "docx":
                    imgID = R.mipmap.img_word_share;
                    break;
                case "xls":
                case "xlsx":
                    imgID = R.mipmap.img_excel_share;
                    break;
                case "pdf":
                    imgID = R.mipmap.img_pdf_share;
                    break;
                case "ppt":
                case "pptx":
                    imgID = R.mipmap.img_ppt_share;
                    break;
                case "png":
                case "jpg":
                case "jpeg":
                case "bmp":
                case "tif":
                case "gif":
                case "PNG":
                case "JPG":
                case "JPEG":
                case "BMP":
                case "TIF":
                case "GIF":
                    // Image suffixes return ic_image_item, the same drawable that
                    // getFileCornerIcon uses, not a separate share image.
                    imgID = R.mipmap.ic_image_item;
                    break;
                case "rm":
                case "rmvb":
                case "wmv":
                case "avi":
                case "mp4":
                case "3gp":
                case "mkv":
                case "RM":
                case "RMVB":
                case "WMV":
                case "AVI":
                case "MP4":
                case "3GP":
                case "MKV":
                    imgID = R.mipmap.img_video_share;
                    break;
                case "rar":
                case "r":
                case "zip":
                case "z":
                case "cab":
                case "arj":
                case "lzh":
                case "ace":
                case "7-zip":
                case "tar":
                case "gzip":
                case "uue":
                case "bz2":
                case "jar":
                case "iso":
                case "RAR":
                case "R":
                case "ZIP":
                case "Z":
                case "CAB":
                case "ARJ":
                case "LZH":
                case "ACE":
                case "7-ZIP":
                case "TAR":
                case "GZIP":
                case "GZip":
                case "UUE":
                case "BZ2":
                case "JAR":
                case "ISO":
                    // This archive group mirrors getFileCornerIcon's list, including the
                    // mixed-case GZip spelling.
                    imgID = R.mipmap.img_compress_share;
                    break;
                default:
                    imgID = R.mipmap.img_unknow_share;
                    break;
            }
        }
        return imgID;
    }
}
