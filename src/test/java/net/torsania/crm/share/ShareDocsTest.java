/*
 * Tests the shared-document screens. The first test walks from a category to its file list, then
 * previews, saves to the device and shares a file, and finally handles a file deleted from the
 * store. The others cover file search with its history, and the copy-link and QQ buttons of the
 * share screen. Hint dialogs are read through dialogText. The save check compares the written
 * file's length with the filesize stored for that record.
 */
package net.torsania.crm.share;

import static net.torsania.crm.testing.Screens.choose;
import static net.torsania.crm.testing.Screens.confirm;
import static net.torsania.crm.testing.Screens.count;
import static net.torsania.crm.testing.Screens.row;
import static net.torsania.crm.testing.Screens.settle;
import static net.torsania.crm.testing.Screens.started;
import static net.torsania.crm.testing.Screens.text;
import static net.torsania.crm.testing.Screens.waitForStart;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import cn.lankton.flowlayout.FlowLayout;

import com.umeng.socialize.ShareAction;
import com.umeng.socialize.bean.SHARE_MEDIA;

import custom.base.entity.ShareFileNet;

import java.io.File;

import net.torsania.crm.R;
import net.torsania.crm.testing.CrmTestRunner;
import net.torsania.crm.testing.CrmTesting;
import net.torsania.crm.ui.activity.common.FileDownloadActivity;
import net.torsania.crm.ui.activity.shareItem.ShareDatumActivity;
import net.torsania.crm.ui.activity.shareItem.ShareDatumListActivity;
import net.torsania.crm.ui.activity.shareItem.ShareDatumSearchActivity;
import net.torsania.crm.ui.activity.shareItem.ShareItemActivity;
import net.torsania.crm.ui.dialog.WaitDialog;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(CrmTestRunner.class)
public class ShareDocsTest {

    /**
     * Reads one text view from the latest dialog. A missing view gives "" rather than throwing, so
     * settle conditions can be evaluated before the expected dialog is shown.
     */
    static String dialogText(int id) {
        TextView view = ShadowDialog.getLatestDialog().findViewById(id);
        return view == null ? "" : view.getText().toString();
    }

    @Test
    public void categoryFilesPreviewSaveAndOfferSharing() {
        CrmTesting.loginAs("zhangsan");
        // Storage permission is granted so that saving to the device can go ahead.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        ShareItemActivity items = Robolectric.buildActivity(ShareItemActivity.class).setup().get();
        RecyclerView categories = items.findViewById(R.id.act_share_item_recyclerview);
        // The store holds three categories, and the first one holds two files.
        settle(() -> count(categories) == 3);
        row(categories, 0).performClick();
        Intent open = waitForStart();
        ShareDatumListActivity list = Robolectric.buildActivity(ShareDatumListActivity.class, open).setup().get();
        RecyclerView files = list.findViewById(R.id.act_datum_list_recyclerview);
        settle(() -> count(files) == 2);
        // The list's title is the chosen category's name.
        assertEquals("公司介绍", text(list, R.id.top_bar_title));
        // newest first: the licence image, then the profile PDF
        assertEquals("公司简介.pdf", text(row(files, 1), R.id.view_share_datum_item_filename));

        // Tapping the row itself opens the file in FileDownloadActivity.
        row(files, 1).performClick();
        Intent preview = started(FileDownloadActivity.class);

        row(files, 1).findViewById(R.id.view_share_datum_item_operate).performClick();
        // In the operate menu, option 1 saves the file and option 0 shares it.
        choose(1);
        // on mobile data the app asks first
        settle(() -> dialogText(R.id.frame_dialog_hint_title).startsWith("目前正在使用移动数据流量"));
        confirm();
        // After confirming, the hint dialog's title changes to the saved message and its content
        // to the written path.
        settle(() -> "已保存到以下地址".equals(dialogText(R.id.frame_dialog_hint_title)));
        // The stored filesize of file 1 must equal the byte length of the file at that path, which
        // shows the whole file was written.
        long size = Long.parseLong(CrmTesting.store().find("shareFiles", "1").get("filesize").getAsString());
        assertEquals(size, new File(dialogText(R.id.frame_dialog_hint_content)).length());

        row(files, 1).findViewById(R.id.view_share_datum_item_operate).performClick();
        choose(0);
        Intent share = started(ShareDatumActivity.class);
        assertEquals("公司简介.pdf", ((ShareFileNet) share.getSerializableExtra("shareFileNet")).getFilename());

        // a file removed meanwhile: the wait closes on the server's answer
        CrmTesting.store().delete("shareFiles", "2");
        row(files, 0).findViewById(R.id.view_share_datum_item_operate).performClick();
        choose(0);
        settle(() -> "文件不存在".equals(ShadowToast.getTextOfLatestToast()));
        // Both a toast and an open WaitDialog must be absent as failure modes: the toast arrives
        // and no WaitDialog is left showing.
        assertFalse(ShadowDialog.getShownDialogs().stream().anyMatch(d -> d instanceof WaitDialog && d.isShowing()));
    }

    @Test
    public void searchesFilesAndKeepsTheHistory() {
        CrmTesting.loginAs("zhangsan");
        ShareDatumSearchActivity s = Robolectric.buildActivity(ShareDatumSearchActivity.class).setup().get();
        TextView box = s.findViewById(R.id.act_share_item_search_editetext);
        // The keyword matches two files. Clearing the box afterwards brings back a history holding
        // that single keyword.
        box.setText("商标");
        s.findViewById(R.id.act_share_item_search_ec).performClick();
        RecyclerView found = s.findViewById(R.id.act_share_item_search_recyclerview);
        settle(() -> count(found) == 2);
        box.setText("");
        assertEquals(1, ((FlowLayout) s.findViewById(R.id.act_share_item_search_flowlayout)).getChildCount());
    }

    @Test
    public void sharesAFileOrCopiesItsLink() {
        CrmTesting.loginAs("zhangsan");
        // File 3 is mapped from the store into ShareFileNet, the type the share screen reads from
        // its intent.
        ShareFileNet file = new com.google.gson.Gson().fromJson(CrmTesting.store().find("shareFiles", "3"), ShareFileNet.class);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ShareDatumActivity.class).putExtra("shareFileNet", file);
        ShareDatumActivity a = Robolectric.buildActivity(ShareDatumActivity.class, intent).setup().get();
        a.findViewById(R.id.dialog_share_select_copy_link).performClick();
        // Copy link must put the share URL on the clipboard as the first item of the primary clip.
        assertEquals("已复制到剪贴板", ShadowToast.getTextOfLatestToast());
        ClipboardManager clip = (ClipboardManager) RuntimeEnvironment.getApplication().getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals(file.getShareUrl(), clip.getPrimaryClip().getItemAt(0).getText().toString());

        a.findViewById(R.id.dialog_share_select_qq).performClick();
        settle(() -> "分享成功".equals(ShadowToast.getTextOfLatestToast()));
        // The QQ share uses SHARE_MEDIA.QQ, carries the same share URL, and has a description that
        // begins with the size label.
        assertEquals(SHARE_MEDIA.QQ, ShareAction.getLastShare().getPlatform());
        assertEquals(file.getShareUrl(), ShareAction.getLastShare().getMedia().getUrl());
        assertTrue(ShareAction.getLastShare().getMedia().getDescription().startsWith("文档大小："));
    }
}
