/*
 * Runs a proposer's detail screen under Robolectric, opened by id as a list or search row would
 * open it. open() builds the screen and returns it once its name shows. The first test walks the
 * header, the tabs, the attachment preview, the call and an edit. The second deletes a proposer
 * and checks that its contact is unlinked. Stored records are read to confirm what each action
 * wrote.
 */
package net.torsania.crm.proposer;

import static net.torsania.crm.testing.Screens.choose;
import static net.torsania.crm.testing.Screens.confirm;
import static net.torsania.crm.testing.Screens.info;
import static net.torsania.crm.testing.Screens.next;
import static net.torsania.crm.testing.Screens.settle;
import static net.torsania.crm.testing.Screens.started;
import static net.torsania.crm.testing.Screens.tapPopup;
import static net.torsania.crm.testing.Screens.tapRow;
import static net.torsania.crm.testing.Screens.text;
import static net.torsania.crm.testing.Screens.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;

import com.google.gson.JsonArray;

import custom.base.entity.FileNet;
import custom.widgets.imagePreview.ImagePreviewActivity;

import java.util.ArrayList;

import net.torsania.crm.R;
import net.torsania.crm.backend.Store;
import net.torsania.crm.testing.CrmTestRunner;
import net.torsania.crm.testing.CrmTesting;
import net.torsania.crm.ui.activity.proposer.ProposerDetailActivity;
import net.torsania.crm.ui.activity.proposer.ProposerEditActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

/**
 * A proposer's detail as a list or search row opens it: the header, the three tabs, the
 * attachment preview, the call, editing and deleting.
 */
@RunWith(CrmTestRunner.class)
public class ProposerDetailTest {

    @Before
    public void setUp() {
        CrmTesting.loginAs("zhangsan");
    }

    /**
     * Builds the detail for the given proposer id and returns it once the name field has been
     * filled.
     */
    private static ProposerDetailActivity open(String id) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ProposerDetailActivity.class).putExtra("proposerID", id);
        ProposerDetailActivity detail = Robolectric.buildActivity(ProposerDetailActivity.class, intent).setup().get();
        settle(() -> !text(detail, R.id.act_proposer_detail_name).isEmpty());
        return detail;
    }

    @Test
    public void showsTabsPreviewsCallsAndEdits() {
        ProposerDetailActivity detail = open("1");
        assertEquals("企业", text(detail, R.id.act_proposer_detail_type));
        assertEquals("张三", text(detail, R.id.act_proposer_detail_staffname));
        assertEquals("刘明", text(detail, R.id.act_proposer_detail_contacts_name));
        assertEquals("中国", info(detail, R.id.fragment_proposer_base_info_country));

        // The contacts tab sets the pager to page 1, which shows that page's fields.
        detail.findViewById(R.id.act_proposer_detail_tab_contacts_info).performClick();
        assertEquals(1, ((ViewPager) detail.findViewById(R.id.act_proposer_detail_viewpager)).getCurrentItem());
        assertEquals("男", info(detail, R.id.fragment_proposer_contacts_gander));
        detail.findViewById(R.id.act_proposer_detail_tab_attachment_info).performClick();
        assertEquals("营业执照", info(detail, R.id.fragment_proposer_attachment_license_type));
        tapRow((RecyclerView) detail.findViewById(R.id.fragment_proposer_attachment_recyclerview_license), "license-xinghe.png");
        Intent preview = started(ImagePreviewActivity.class);
        // The preview gets the attachment list as a serializable ArrayList of FileNet under
        // intent_urls; the first entry's path ends in the proposer's licence file.
        ArrayList<?> urls = (ArrayList<?>) preview.getSerializableExtra("intent_urls");
        assertTrue(((FileNet) urls.get(0)).getFilepath().endsWith("files/proposer/license-xinghe.png"));

        detail.findViewById(R.id.act_proposer_detail_call).performClick();
        // The call button offers the numbers to dial; choosing the landline starts an intent whose
        // data is the tel: URI of that number.
        choose("拨打座机 010-88880001");
        assertEquals("tel:010-88880001", started().getDataString());

        detail.findViewById(R.id.top_bar_icon1).performClick();
        tapPopup("编辑");
        // The edit screen comes from the top-bar menu, and only the English name is changed before
        // saving.
        ProposerEditActivity edit = next(ProposerEditActivity.class);
        type(edit, R.id.act_proposer_edit_proposer_name_en, "Xinghe Tech");
        edit.findViewById(R.id.act_proposer_edit_save).performClick();
        settle(edit::isFinishing);
        assertEquals("Xinghe Tech", Store.str(CrmTesting.store().find("proposers", "1"), "enname"));
        JsonArray license = CrmTesting.store().find("proposers", "1").getAsJsonObject("files").getAsJsonArray("license");
        // The licence list still holds its single file after the edit.
        assertEquals(1, license.size());
        assertEquals("png", Store.str(license.get(0).getAsJsonObject(), "suffix"));    // the kept file keeps its type
    }

    @Test
    public void deletesTheProposerAndFreesItsContact() {
        // Proposer 2 is the one linked to contact 4.
        ProposerDetailActivity detail = open("2");
        detail.findViewById(R.id.top_bar_icon1).performClick();
        tapPopup("删除");
        confirm();
        settle(detail::isFinishing);
        assertTrue(shadowOf(detail).getResultIntent().getBooleanExtra("is_delete", false));
        assertNull(CrmTesting.store().find("proposers", "2"));
        // Deleting the proposer sets the proposerId of its contact to "0" instead of removing the
        // contact.
        assertEquals("0", Store.str(CrmTesting.store().find("contacts", "4"), "proposerId"));
    }
}
