/*
 * Part of the PDF viewer stand-in (com.github.barteksc.pdfviewer): draws a file's pages with Apache
 * PDFBox where the platform's PdfRenderer has no native renderer, as on the JVM host of the tests
 * and runs. PDFView uses it only then.
 */
package com.github.barteksc.pdfviewer;

import android.graphics.Bitmap;

import java.awt.image.BufferedImage;
import java.io.File;
import java.io.IOException;

import org.apache.pdfbox.Loader;
import org.apache.pdfbox.pdmodel.PDDocument;
import org.apache.pdfbox.pdmodel.common.PDRectangle;
import org.apache.pdfbox.rendering.ImageType;
import org.apache.pdfbox.rendering.PDFRenderer;

class PdfBoxPages {

    private final PDDocument document;
    private final PDFRenderer renderer;

    PdfBoxPages(File file) throws IOException {
        document = Loader.loadPDF(file);
        renderer = new PDFRenderer(document);
    }

    int count() {
        return document.getNumberOfPages();
    }

    /** Width over height. */
    float ratio(int index) {
        PDRectangle box = document.getPage(index).getCropBox();
        return box.getHeight() > 0 ? box.getWidth() / box.getHeight() : 1f;
    }

    /** Draws the page over the whole bitmap. */
    void render(int index, Bitmap bitmap) throws IOException {
        float scale = bitmap.getWidth() / document.getPage(index).getCropBox().getWidth();
        BufferedImage image = renderer.renderImage(index, scale, ImageType.ARGB);
        int width = Math.min(image.getWidth(), bitmap.getWidth());
        int height = Math.min(image.getHeight(), bitmap.getHeight());
        bitmap.setPixels(image.getRGB(0, 0, width, height, null, 0, width), 0, width, 0, 0, width, height);
    }

    void close() {
        try {
            document.close();
        } catch (IOException ignored) {
        }
    }
}
