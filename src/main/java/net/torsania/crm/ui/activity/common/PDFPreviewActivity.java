/*
 * Shows a local PDF file with the PDFView library and offers a popup menu of file actions chosen
 * by an integer preview type. initObject reads the type and the file records from the intent, and
 * initData then uses them to set the title-bar icons and the title and to load the document. The
 * menu's row-to-action mapping matches the one in the Office preview. Page rendering errors show a
 * toast.
 */
package net.torsania.crm.ui.activity.common;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.view.View;

import butterknife.Bind;

import com.github.barteksc.pdfviewer.PDFView;
import com.github.barteksc.pdfviewer.listener.OnPageErrorListener;
import com.github.barteksc.pdfviewer.scroll.DefaultScrollHandle;

import custom.base.entity.FileLocal;
import custom.base.entity.ShareFileNet;
import custom.base.utils.FileUtils;
import custom.base.utils.ToastUtil;
import custom.frame.ui.activity.BaseSlideActivity;
import custom.frame.ui.dialog.SimpleHintDialog;
import custom.frame.ui.dialog.listener.OnEnterClickListener;

import java.util.ArrayList;
import java.util.List;

import net.torsania.crm.R;
import net.torsania.crm.ui.activity.shareItem.ShareDatumActivity;
import net.torsania.crm.utils.download.FileDownLoadUtil;
import net.torsania.crm.utils.popwindow.OnPopClickListener;
import net.torsania.crm.utils.popwindow.PopItem;
import net.torsania.crm.utils.popwindow.PopwindowUtil;
import net.torsania.crm.view.TitleNormal;

public class PDFPreviewActivity extends BaseSlideActivity implements OnPageErrorListener {
    @Bind(R.id.act_pdf_view)
    PDFView pdfView;
    @Bind(R.id.act_pdf_preview_title)
    TitleNormal titleNormal;
    private FileLocal fileLocal;
    private ShareFileNet shareFileNet;
    /**
     * Type 4 is also accepted. It loads like type 1, but initData neither clears nor adds the
     * right icons for it.
     */
    private int type = 1;//1正常预览-从本机，2当前查的分享的文件-从网络，3本机-可删除

    @Override
    public int getLayoutID() {
        return R.layout.act_pdf_preview;
    }

    @Override
    public void initView(@NonNull Bundle savedInstanceState) {
        super.initView(savedInstanceState);
    }

    @Override
    public void initObject(@NonNull Bundle savedInstanceState) {
        super.initObject(savedInstanceState);
        // initData depends on type, fileLocal and shareFileNet being set here. An unknown type
        // leaves fileLocal and shareFileNet null.
        type = getIntent().getIntExtra("type", type);
        switch (this.type) {
            case 1:
            case 3:
            case 4:
                fileLocal = (FileLocal) getIntent().getSerializableExtra("fileLocal");
                break;
            case 2:
                fileLocal = (FileLocal) getIntent().getSerializableExtra("fileLocal");
                shareFileNet = (ShareFileNet) getIntent().getSerializableExtra("shareFileNet");
                break;
            default:
                break;
        }
    }

    @Override
    public void initData(@NonNull Bundle savedInstanceState) {
        super.initData(savedInstanceState);
        switch (type) {
            case 1:
                // Type 1 removes the right icons, so there is no menu button. Types 2 and 3 add
                // the "more" icon that opens the menu in onClick.
                titleNormal.clearRightIcons();
                break;
            case 2:
            case 3:
                titleNormal.addIcon1(R.mipmap.ic_more);
                break;
            default:
                break;
        }
        // The title shows the file name without its extension. For example, a file named
        // report.pdf is shown as "report".
        if (fileLocal != null)
            setTitleText(FileUtils.getFileNameWithoutSuffix(fileLocal.getFileNetName()));
        // Loading starts at the first page, draws annotations with antialiasing, puts 10 units of
        // spacing between pages, and sends page failures to onPageError on this activity.
        pdfView.fromFile(fileLocal.getFile())
                .defaultPage(0)
                .enableAnnotationRendering(true)
                .enableAntialiasing(true)
                .scrollHandle(new DefaultScrollHandle(this))
                .spacing(10)
                .onPageError(this)
                .load();
    }

    @Override
    public void initListener() {
        super.initListener();
        titleNormal.setIcon1Listener(this);
    }

    @Override
    public void onClick(View v, int clickID) {
        if (clickID == titleNormal.getIcon1().getId()) {
            List<PopItem> popItems = new ArrayList<>();
            // The rows are built the same way as in the Office preview: type 2 is [link share,
            // open], type 3 is [delete, open], and other types get only [open].
            if (type == 2) popItems.add(new PopItem().setResId(R.mipmap.ic_add_contacts).setName("链接分享"));
            if (type == 3) popItems.add(new PopItem().setResId(R.mipmap.ic_add_contacts).setName("从本机上删除"));
            popItems.add(new PopItem().setResId(R.mipmap.ic_add_contacts).setName("用其他应用打开"));
            PopwindowUtil popwindowUtil = new PopwindowUtil();
            popwindowUtil.showTopPop(titleNormal.getIcon1(), this, popItems, 0, 0);
            popwindowUtil.setOnPopClickListener(new OnPopClickListener() {
                @Override
                public void onClick(int position) {
                    // The single "open" row for other types is shifted from position 0 to 1, so it
                    // reaches the open case instead of the type-specific case 0.
                    if (type != 2 && type != 3)
                        position++;//默认跳过第一个position
                    switch (position) {
                        case 0:
                            if (type == 2) {
                                Intent intent = new Intent(PDFPreviewActivity.this, ShareDatumActivity.class);
                                intent.putExtra("shareFileNet", shareFileNet);
                                startActivity(intent);
                            } else if (type == 3) {
                                SimpleHintDialog simpleHintDialog = new SimpleHintDialog(PDFPreviewActivity.this);
                                simpleHintDialog.setContentString("是否删除文件" + fileLocal.getFileNetName());
                                simpleHintDialog.setOnEnterClickListener(new OnEnterClickListener() {
                                    @Override
                                    public void onEnter() {
                                        FileDownLoadUtil fileDownLoadUtil = new FileDownLoadUtil(PDFPreviewActivity.this);
                                        // The delete uses the file record's URL rather than its
                                        // local path, and the activity then finishes.
                                        fileDownLoadUtil.deleteFileByUrl(fileLocal.getFileUrl(), true);
                                        ToastUtil.releaseShow(PDFPreviewActivity.this, "删除文件成功");
                                        finish();
                                    }
                                });
                                simpleHintDialog.show();
                            }
                            break;
                        case 1:
                            // The file is opened directly from the local record without looking it
                            // up again.
                            FileUtils.openFile(PDFPreviewActivity.this, fileLocal.getFile());
                            break;
                        default:
                            break;
                    }
                }
            });
        }
    }

    @Override
    public void onPageError(int page, Throwable t) {
        // Each failing page shows the same toast, so several bad pages produce several toasts.
        ToastUtil.releaseShow(this, "文件加载错误");
    }
}
