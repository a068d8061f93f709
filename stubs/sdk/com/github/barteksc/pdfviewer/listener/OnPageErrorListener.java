/*
 * Stand-in for the PDF viewer library (com.github.barteksc.pdfviewer), written from the app's
 * calls: told when the file can not be opened (page 0) or a page can not be drawn.
 */
package com.github.barteksc.pdfviewer.listener;

public interface OnPageErrorListener {
    void onPageError(int page, Throwable t);
}
