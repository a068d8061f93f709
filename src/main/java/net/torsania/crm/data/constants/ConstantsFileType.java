/*
 * Comma-separated extensions and MIME types that group files as image, video or document types.
 */
package net.torsania.crm.data.constants;

public interface ConstantsFileType {

    String IMG = "image/png,png,jpg,image/jpeg,jpeg,bmp,tif,gif,JPG,PNG,JPEG,BMP,TIF,GIF";
    String VIDEO = "mp4,3gp,MP4,3GP";
    /**
     * Upper and lower case are listed separately; gif and mp4 also appear in IMG and VIDEO.
     */
    String OFFICE = "doc,docx,xls,xlsx,pdf,txt,gif,mp4,pptx,rar,zip,h,tiff,ppt,text/plain,ai,ico,csv," + "DOC,DOCX,XLS,XLSX,PDF,TXT,GIF,MP4,PPTX,RAR,ZIP,H,TIFF,PPT,TEXT/PLAIN,AI,ICO,CSV";
}
