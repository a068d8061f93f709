/*
 * Stand-in for the PDF viewer library (com.github.barteksc.pdfviewer), written from the app's
 * calls: fromFile(file) and the Configurator chain, ended by load(), show the file's pages one
 * under the other in a vertical scroll, drawn at the view's width by android.graphics.pdf.PdfRenderer
 * (by PDFBox, PdfBoxPages, where that renderer has no native part, as on the JVM host).
 * Only pages near the screen keep a drawn bitmap. A file that can not be opened is reported to the
 * OnPageErrorListener as page 0, a page that can not be drawn under its own number.
 */
package com.github.barteksc.pdfviewer;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.pdf.PdfRenderer;
import android.os.ParcelFileDescriptor;
import android.util.AttributeSet;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import com.github.barteksc.pdfviewer.listener.OnPageErrorListener;
import com.github.barteksc.pdfviewer.scroll.DefaultScrollHandle;

import java.io.File;
import java.io.IOException;

/**
 * Unlike the library, which renders parts of pages off the UI thread and allows zoom and
 * double-tap, this view draws each whole page at the view's width on the UI thread and has no
 * zoom.
 */
public class PDFView extends FrameLayout {

    private final PageScrollView scrollView;
    private final LinearLayout pagesLayout;

    private ParcelFileDescriptor descriptor;
    private PdfRenderer renderer;
    private PdfBoxPages boxPages;
    /** Width over height of each page. */
    private float[] ratios = new float[0];
    private Bitmap[] bitmaps = new Bitmap[0];
    private Configurator config;
    private int laidOutWidth;
    private boolean defaultPageShown;
    private boolean pendingShow;

    public PDFView(Context context) {
        this(context, null);
    }

    public PDFView(Context context, AttributeSet attrs) {
        super(context, attrs);
        scrollView = new PageScrollView(context);
        addView(scrollView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        pagesLayout = new LinearLayout(context);
        pagesLayout.setOrientation(LinearLayout.VERTICAL);
        scrollView.addView(pagesLayout, new ScrollView.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
    }

    public Configurator fromFile(File file) {
        return new Configurator(file);
    }

    public class Configurator {
        private final File file;
        private int defaultPage = 0;
        private boolean antialiasing = true;
        private DefaultScrollHandle scrollHandle;
        private int spacing = 0;
        private OnPageErrorListener onPageErrorListener;

        private Configurator(File file) {
            this.file = file;
        }

        /** Page (from 0) shown first. */
        public Configurator defaultPage(int defaultPage) {
            this.defaultPage = defaultPage;
            return this;
        }

        /** PdfRenderer draws the annotations that a page shows on screen either way. */
        public Configurator enableAnnotationRendering(boolean annotationRendering) {
            // The argument is ignored here, while the library passes it to its renderer, which
            // draws annotations only when it is true; its default is false.
            return this;
        }

        /** Smooths the pages when they are drawn scaled. */
        public Configurator enableAntialiasing(boolean antialiasing) {
            this.antialiasing = antialiasing;
            return this;
        }

        public Configurator scrollHandle(DefaultScrollHandle scrollHandle) {
            this.scrollHandle = scrollHandle;
            return this;
        }

        /** Gap between pages, in dp. */
        public Configurator spacing(int spacing) {
            this.spacing = spacing;
            return this;
        }

        public Configurator onPageError(OnPageErrorListener onPageErrorListener) {
            this.onPageErrorListener = onPageErrorListener;
            return this;
        }

        public void load() {
            PDFView.this.load(this);
        }
    }

    private void load(Configurator configurator) {
        recycle();
        config = configurator;
        defaultPageShown = false;
        if (config.scrollHandle != null && config.scrollHandle.getParent() == null) {
            config.scrollHandle.setupLayout(this);
        }
        // The file is opened and its pages measured on the calling thread before load returns,
        // while the library decodes it in the background and tells its listeners later.
        try {
            descriptor = ParcelFileDescriptor.open(config.file, ParcelFileDescriptor.MODE_READ_ONLY);
            int count;
            try {
                renderer = new PdfRenderer(descriptor);
                count = renderer.getPageCount();
            } catch (RuntimeException | LinkageError e) {
                // No native renderer here: PDFBox reads the file instead.
                renderer = null;
                closeDescriptor();
                boxPages = new PdfBoxPages(config.file);
                count = boxPages.count();
            }
            ratios = new float[count];
            bitmaps = new Bitmap[count];
            for (int i = 0; i < count; i++) {
                if (boxPages != null) {
                    ratios[i] = boxPages.ratio(i);
                    continue;
                }
                PdfRenderer.Page page = renderer.openPage(i);
                ratios[i] = page.getHeight() > 0 ? (float) page.getWidth() / page.getHeight() : 1f;
                page.close();
            }
            if (count == 0) {
                throw new IOException("PDF 文件没有页面: " + config.file);
            }
        } catch (IOException | RuntimeException | LinkageError e) {
            // The file is missing, not a PDF, protected, or no renderer can read it.
            recycle();
            // The library reports a file that fails to load to the listener set by onError, not as
            // a page error; this stub has no such listener and uses onPageError with page 0.
            reportError(0, e);
            return;
        }
        int gap = (int) (config.spacing * getResources().getDisplayMetrics().density);
        for (int i = 0; i < ratios.length; i++) {
            ImageView imageView = new ImageView(getContext());
            imageView.setBackgroundColor(Color.WHITE);
            imageView.setScaleType(ImageView.ScaleType.FIT_XY);
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, 0);
            params.topMargin = i == 0 ? 0 : gap;
            pagesLayout.addView(imageView, params);
        }
        laidOutWidth = 0;
        if (getWidth() > 0) {
            sizePages(getWidth());
        }
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        if (opened() && w > 0 && w != laidOutWidth) {
            post(new Runnable() {
                @Override
                public void run() {
                    if (opened() && getWidth() > 0) {
                        sizePages(getWidth());
                    }
                }
            });
        }
    }

    /** Gives every page its height at this width, then draws the pages in sight. */
    private void sizePages(int width) {
        laidOutWidth = width;
        for (int i = 0; i < ratios.length; i++) {
            releasePage(i);
            ImageView imageView = (ImageView) pagesLayout.getChildAt(i);
            imageView.getLayoutParams().height = (int) (width / ratios[i]);
            imageView.requestLayout();
        }
        pendingShow = true;
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        if (pendingShow) {
            // The pages have their places now; they are drawn once this layout is over.
            pendingShow = false;
            post(new Runnable() {
                @Override
                public void run() {
                    if (!opened()) {
                        return;
                    }
                    if (!defaultPageShown && config.defaultPage > 0 && config.defaultPage < ratios.length) {
                        defaultPageShown = true;
                        scrollView.scrollTo(0, pagesLayout.getChildAt(config.defaultPage).getTop());
                    }
                    showPagesInSight();
                }
            });
        }
    }

    /** Draws the pages within a screen of the visible part and lets the others go. */
    private void showPagesInSight() {
        if (!opened() || laidOutWidth == 0) {
            return;
        }
        int height = Math.max(scrollView.getHeight(), 1);
        int from = scrollView.getScrollY() - height;
        int to = scrollView.getScrollY() + 2 * height;
        int current = 0;
        for (int i = 0; i < ratios.length; i++) {
            ImageView imageView = (ImageView) pagesLayout.getChildAt(i);
            if (imageView.getTop() <= scrollView.getScrollY() + height / 2) {
                current = i;
            }
            if (imageView.getBottom() >= from && imageView.getTop() <= to) {
                drawPage(i, imageView);
            } else {
                releasePage(i);
            }
        }
        if (config.scrollHandle != null) {
            int range = pagesLayout.getHeight() - scrollView.getHeight();
            float fraction = range > 0 ? (float) scrollView.getScrollY() / range : 0f;
            // The library's handle takes only the page number here and gets its position by a
            // separate call, and it hides itself shortly after scrolling stops; this one stays
            // shown.
            config.scrollHandle.setPageNum(current + 1, ratios.length, fraction);
        }
    }

    private void drawPage(int index, ImageView imageView) {
        if (bitmaps[index] != null) {
            return;
        }
        int width = laidOutWidth;
        int height = imageView.getLayoutParams().height;
        if (width <= 0 || height <= 0) {
            return;
        }
        try {
            Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
            bitmap.eraseColor(Color.WHITE);
            if (boxPages != null) {
                boxPages.render(index, bitmap);
            } else {
                PdfRenderer.Page page = renderer.openPage(index);
                try {
                    page.render(bitmap, null, null, PdfRenderer.Page.RENDER_MODE_FOR_DISPLAY);
                } finally {
                    page.close();
                }
            }
            bitmaps[index] = bitmap;
        } catch (IOException | RuntimeException | LinkageError e) {
            reportError(index, e);
            return;
        }
        BitmapDrawable drawable = new BitmapDrawable(getResources(), bitmaps[index]);
        drawable.setFilterBitmap(config.antialiasing);
        drawable.setAntiAlias(config.antialiasing);
        imageView.setImageDrawable(drawable);
    }

    private void releasePage(int index) {
        if (bitmaps[index] != null) {
            ((ImageView) pagesLayout.getChildAt(index)).setImageDrawable(null);
            bitmaps[index].recycle();
            bitmaps[index] = null;
        }
    }

    /**
     * Scrolls so that fraction (0 to 1) of the document lies above the screen.
     */
    public void scrollToFraction(float fraction) {
        float clamped = Math.max(0f, Math.min(1f, fraction));
        scrollView.scrollTo(0, (int) (clamped * Math.max(0, pagesLayout.getHeight() - scrollView.getHeight())));
    }

    private void reportError(int page, Throwable t) {
        if (config != null && config.onPageErrorListener != null) {
            config.onPageErrorListener.onPageError(page, t);
        }
    }

    private void recycle() {
        for (int i = 0; i < bitmaps.length; i++) {
            if (bitmaps[i] != null && i < pagesLayout.getChildCount()) {
                releasePage(i);
            }
        }
        pagesLayout.removeAllViews();
        bitmaps = new Bitmap[0];
        ratios = new float[0];
        if (renderer != null) {
            renderer.close();
            renderer = null;
        }
        if (boxPages != null) {
            boxPages.close();
            boxPages = null;
        }
        closeDescriptor();
    }

    private void closeDescriptor() {
        if (descriptor != null) {
            try {
                descriptor.close();
            } catch (IOException | RuntimeException ignored) {
                // the host may not let the descriptor be closed (Robolectric on a newer JVM)
            }
            descriptor = null;
        }
    }

    private boolean opened() {
        return renderer != null || boxPages != null;
    }

    @Override
    protected void onDetachedFromWindow() {
        recycle();
        super.onDetachedFromWindow();
    }

    private class PageScrollView extends ScrollView {
        PageScrollView(Context context) {
            super(context);
        }

        @Override
        protected void onScrollChanged(int l, int t, int oldl, int oldt) {
            super.onScrollChanged(l, t, oldl, oldt);
            showPagesInSight();
        }
    }
}
