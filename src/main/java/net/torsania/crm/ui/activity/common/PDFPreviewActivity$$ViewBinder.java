/*
 * Binds the PDF preview's title bar and PDFView into a PDFPreviewActivity by finding each view by
 * ID and casting it to its field type. unbind sets both fields back to null.
 */
package net.torsania.crm.ui.activity.common;

import android.view.View;

import butterknife.ButterKnife;

import com.github.barteksc.pdfviewer.PDFView;

import net.torsania.crm.R;
import net.torsania.crm.view.TitleNormal;

public class PDFPreviewActivity$$ViewBinder<T extends PDFPreviewActivity> implements ButterKnife.ViewBinder<T> {

    @Override
    public void bind(ButterKnife.Finder finder, T target, Object source) {
        // Both views are required, so binding fails with the quoted field label if either ID is
        // missing from the layout.
        target.titleNormal = (TitleNormal) finder.castView((View) finder.findRequiredView(source, R.id.act_pdf_preview_title, "field 'titleNormal'"), R.id.act_pdf_preview_title, "field 'titleNormal'");
        target.pdfView = (PDFView) finder.castView((View) finder.findRequiredView(source, R.id.act_pdf_view, "field 'pdfView'"), R.id.act_pdf_view, "field 'pdfView'");
    }

    @Override
    public void unbind(T target) {
        target.titleNormal = null;
        target.pdfView = null;
    }
}
