/*
 * Covers the resource screens: an overview page with counts per category, a category list that
 * loads ten rows per page, three detail screens, and a customer pool with its own search.
 * Extracting a resource starts CustomerAddActivity. The helper extraction checks that started
 * intent, and savesCustomer replays it into a real form and saves it. Every test relies on the
 * store's seeded ids and names. Extraction writes to the store: the new customer is then found by
 * name, and a second extraction of the same resource is refused.
 */
package net.torsania.crm.resource;

import static net.torsania.crm.testing.Screens.choose;
import static net.torsania.crm.testing.Screens.count;
import static net.torsania.crm.testing.Screens.row;
import static net.torsania.crm.testing.Screens.settle;
import static net.torsania.crm.testing.Screens.started;
import static net.torsania.crm.testing.Screens.text;
import static net.torsania.crm.testing.Screens.waitForStart;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import cn.lankton.flowlayout.FlowLayout;

import custom.base.entity.FileNet;

import net.torsania.crm.R;
import net.torsania.crm.backend.CustomerRoutes;
import net.torsania.crm.testing.CrmTestRunner;
import net.torsania.crm.testing.CrmTesting;
import net.torsania.crm.ui.activity.business.BusinessBohuifushenDetailActivity;
import net.torsania.crm.ui.activity.business.BusinessGuojikehufenxiDetailActivity;
import net.torsania.crm.ui.activity.business.BusinessResourceListActivity;
import net.torsania.crm.ui.activity.business.BusinessResourcePageActivity;
import net.torsania.crm.ui.activity.business.BusinessYingzigongsiDetailActivity;
import net.torsania.crm.ui.activity.business.CustomerResourceListActivity;
import net.torsania.crm.ui.activity.business.CustomerResourceSearchActivity;
import net.torsania.crm.ui.activity.common.FileDownloadActivity;
import net.torsania.crm.ui.activity.customer.CustomerAddActivity;
import net.torsania.crm.view.BaseEditLayout;
import net.torsania.crm.view.BaseSelectLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

@RunWith(CrmTestRunner.class)
public class ResourceTest {

    /** Checks the opened screen is CustomerAddActivity in the resource mode and gives its intent. */
    static Intent extraction(String widelyId) {
        // Both extras must match. A missing ilType reads as the default 0, so that case fails too.
        Intent add = started(CustomerAddActivity.class);
        assertEquals(3, add.getIntExtra("ilType", 0));
        assertEquals(widelyId, add.getStringExtra("widelyId"));
        return add;
    }

    /** Builds the customer form from the extraction's intent, as the app does, and saves the prefilled customer. */
    static void savesCustomer(Intent extraction, String name) {
        // The checked intent is built into a new activity, so what this tests is how the form
        // reads the extraction's extras.
        CustomerAddActivity add = Robolectric.buildActivity(CustomerAddActivity.class, extraction).setup().get();
        assertEquals(name, ((BaseEditLayout) add.findViewById(R.id.act_customer_add_customer_name)).getText());
        assertEquals("商标", ((BaseSelectLayout) add.findViewById(R.id.act_customer_add_customer_type)).getText());
        // Name and type come prefilled from the resource. Gender and staff type are set to their
        // first options before saving.
        add.findViewById(R.id.act_customer_add_gander).performClick();
        choose(0);
        add.findViewById(R.id.act_customer_add_staff_type).performClick();
        choose(0);
        add.findViewById(R.id.act_customer_add_save).performClick();
        // Once saving finishes the form, the success toast is checked and the customer is looked
        // up by name in the customers table.
        settle(add::isFinishing);
        assertEquals("成功提取客户", ShadowToast.getTextOfLatestToast());
        assertNotNull(CrmTesting.store().findBy(CustomerRoutes.CUSTOMERS, "name", name));
    }

    @Test
    public void overviewCountsThenACategoryPagesToItsDetail() {
        CrmTesting.loginAs("zhangsan");
        BusinessResourcePageActivity page = Robolectric.buildActivity(BusinessResourcePageActivity.class).setup().get();
        // The test waits until one count has arrived, then reads the other without waiting.
        settle(() -> "11".equals(text(page, R.id.act_business_resource_bohuifushen)));
        assertEquals("2", text(page, R.id.act_business_resource_yingzigongsi));

        page.findViewById(R.id.act_business_resource_bohuifushen_layout).performClick();
        // Which class the tap starts is not asserted. The intent is checked only for business id
        // "3" and then used to build the list.
        Intent open = waitForStart();
        assertEquals("3", open.getStringExtra("businessID"));
        BusinessResourceListActivity list = Robolectric.buildActivity(BusinessResourceListActivity.class, open).setup().get();
        RecyclerView rows = list.findViewById(R.id.act_customer_resource_list_recyclerview);
        settle(() -> count(rows) == 10);
        // Each row shows its label and name together in one property text.
        assertEquals("驳回商标：海曙", text(row(rows, 0), R.id.view_business_resource_item_property));
        // Scrolling far past the end loads the next page, so the count goes from ten to eleven.
        rows.scrollBy(0, 20000);
        settle(() -> count(rows) == 11);

        row(rows, 0).performClick();
        // Row 0 opens business 11, and its type matches the category's id of "3".
        Intent detail = started(BusinessBohuifushenDetailActivity.class);
        assertEquals("11", detail.getStringExtra("businessID"));
        assertEquals("3", detail.getStringExtra("businessType"));
    }

    @Test
    public void detailShowsTheBrandsOpensTheAttachmentAndExtracts() {
        CrmTesting.loginAs("zhangsan");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), BusinessBohuifushenDetailActivity.class)
                .putExtra("businessID", "11").putExtra("businessType", "3");
        BusinessBohuifushenDetailActivity a = Robolectric.buildActivity(BusinessBohuifushenDetailActivity.class, intent).setup().get();
        settle(() -> "长沙湘江茶业有限公司".equals(text(a, R.id.act_business_resource_detail_proposer_name)));
        assertEquals("周六", text(a, R.id.act_business_resource_detail_contacts));
        assertEquals("邮件", text(a, R.id.act_business_resource_detail_send_type));
        assertEquals(2, count((RecyclerView) a.findViewById(R.id.act_business_resource_detail_recyclerview)));

        a.findViewById(R.id.act_business_resource_detail_extract).performClick();
        // Extracting business 11 yields widely id BR0011 and a form prefilled with the detail's
        // proposer name, which is then saved.
        savesCustomer(extraction("BR0011"), "长沙湘江茶业有限公司");
        // once extracted, the server no longer offers it
        a.findViewById(R.id.act_business_resource_detail_extract).performClick();
        // This time the server answers with a toast instead of opening the form.
        settle(() -> "该资源不能提取为客户".equals(ShadowToast.getTextOfLatestToast()));

        // A second detail type, whose attachment row hands the file to FileDownloadActivity.
        Intent shadow = new Intent(RuntimeEnvironment.getApplication(), BusinessYingzigongsiDetailActivity.class)
                .putExtra("businessID", "18").putExtra("businessType", "12");
        BusinessYingzigongsiDetailActivity y = Robolectric.buildActivity(BusinessYingzigongsiDetailActivity.class, shadow).setup().get();
        settle(() -> "鹭岛报告.pdf".equals(text(y, R.id.act_business_yingzigongsi_detail_filename)));
        y.findViewById(R.id.act_business_yingzigongsi_detail_layout).performClick();
        Intent file = started(FileDownloadActivity.class);
        FileNet fileNet = (FileNet) file.getSerializableExtra("fileNet");
        // The path passed on is the store root joined with the attachment's relative path.
        assertEquals(CrmTesting.store().root() + "files/resource/report1.pdf", fileNet.getFilepath());
    }

    @Test
    public void customerAnalysisOpensItsAttachmentAndExtracts() {
        CrmTesting.loginAs("zhangsan");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), BusinessGuojikehufenxiDetailActivity.class)
                .putExtra("businessID", "20").putExtra("businessType", "13");
        BusinessGuojikehufenxiDetailActivity a =
                Robolectric.buildActivity(BusinessGuojikehufenxiDetailActivity.class, intent).setup().get();
        // The customer analysis detail follows the same pattern: it waits for the filename, checks
        // that the attachment opens, then extracts.
        settle(() -> "金陵报告.pdf".equals(text(a, R.id.act_business_guojikehufenxi_detail_filename)));
        a.findViewById(R.id.act_business_guojikehufenxi_detail_layout).performClick();
        started(FileDownloadActivity.class);

        a.findViewById(R.id.act_business_guojikehufenxi_detail_extract).performClick();
        // Business 20 extracts as BR0020, and the saved name is the one the form is prefilled
        // with.
        savesCustomer(extraction("BR0020"), "厦门鹭岛食品有限公司");
    }

    @Test
    public void customerPoolPagesSearchesAndExtracts() {
        CrmTesting.loginAs("zhangsan");
        CustomerResourceListActivity a = Robolectric.buildActivity(CustomerResourceListActivity.class).setup().get();
        RecyclerView rows = a.findViewById(R.id.act_customer_resource_list_recyclerview);
        // The pool also loads ten rows at a time; scrolling brings its total to twelve.
        settle(() -> count(rows) == 10);
        rows.scrollBy(0, 20000);
        settle(() -> count(rows) == 12);
        // The extract button inside the row starts the extraction, not a tap on the row itself.
        row(rows, 0).findViewById(R.id.view_customer_resource_item_extract).performClick();
        savesCustomer(extraction("CR0001"), "温州瓯江眼镜有限公司");

        a.findViewById(R.id.top_bar_icon1).performClick();
        // The search screen is built from whatever intent the top bar icon started.
        Intent open = waitForStart();
        CustomerResourceSearchActivity s = Robolectric.buildActivity(CustomerResourceSearchActivity.class, open).setup().get();
        ((TextView) s.findViewById(R.id.act_customer_resource_search_editetext)).setText("佛山");
        // Clicking the search control runs the keyword, and exactly one entry matches it.
        s.findViewById(R.id.act_customer_resource_search_ec).performClick();
        RecyclerView found = s.findViewById(R.id.act_customer_resource_search_recyclerview);
        settle(() -> count(found) == 1);
        assertEquals("佛山南海陶瓷有限公司", text(row(found, 0), R.id.view_customer_resource_item_name));
        row(found, 0).findViewById(R.id.view_customer_resource_item_extract).performClick();
        // Only the opened form is checked for the second resource; it is not saved.
        extraction("CR0002");

        // the search is kept in the history shown when the box is emptied
        ((TextView) s.findViewById(R.id.act_customer_resource_search_editetext)).setText("");
        assertEquals(1, ((FlowLayout) s.findViewById(R.id.act_customer_resource_search_flowlayout)).getChildCount());
    }
}
