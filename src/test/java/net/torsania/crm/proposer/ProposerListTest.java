/*
 * Drives the proposer screens under Robolectric against the test store. The list test adds ten
 * proposers to customer 1 before opening its list. The search test starts the search screen with a
 * keyword and an ownership flag, then opens it again with neither. openList builds the list intent
 * from a customer record read from the store, so the id it is given must name a customer there.
 */
package net.torsania.crm.proposer;

import static net.torsania.crm.testing.Screens.confirm;
import static net.torsania.crm.testing.Screens.count;
import static net.torsania.crm.testing.Screens.row;
import static net.torsania.crm.testing.Screens.scrollToEnd;
import static net.torsania.crm.testing.Screens.settle;
import static net.torsania.crm.testing.Screens.shows;
import static net.torsania.crm.testing.Screens.started;
import static net.torsania.crm.testing.Screens.tapRow;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;

import com.google.gson.Gson;
import com.google.gson.JsonObject;

import custom.base.entity.CustomerDetail;

import net.torsania.crm.R;
import net.torsania.crm.testing.CrmTestRunner;
import net.torsania.crm.testing.CrmTesting;
import net.torsania.crm.ui.activity.OpenTorsaniaCRMActivity;
import net.torsania.crm.ui.activity.proposer.ProposerAddActivity;
import net.torsania.crm.ui.activity.proposer.ProposerDetailActivity;
import net.torsania.crm.ui.activity.proposer.ProposerSearchActivity;
import net.torsania.crm.ui.activity.proposer.ProposerSimpleListActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/**
 * A customer's proposers as the customer detail opens them (paged; adding needs a website
 * account), and the proposer search from the complex search, with its history.
 */
@RunWith(CrmTestRunner.class)
public class ProposerListTest {

    @Before
    public void setUp() {
        // Each test runs as the same logged-in user, and the search test's two outcomes depend on
        // it: one row is refused and another opens.
        CrmTesting.loginAs("zhangsan");
    }

    private static ProposerSimpleListActivity openList(String customerId) {
        // The stored JSON is mapped to CustomerDetail so that both its gid and the whole object
        // can be put in the intent beside the raw id.
        CustomerDetail customer = new Gson().fromJson(CrmTesting.store().find("customers", customerId), CustomerDetail.class);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ProposerSimpleListActivity.class)
                .putExtra("customerID", customerId).putExtra("gid", customer.getGid()).putExtra("customerDetail", customer);
        // setup() takes the activity through create, start, resume and visible, so its own loading
        // has been triggered when the reference comes back.
        return Robolectric.buildActivity(ProposerSimpleListActivity.class, intent).setup().get();
    }

    @Test
    public void pagesTheCustomersProposersAndAddsOnlyWithAWebsiteAccount() {
        // Ten proposers are added to customer 1 on top of what the store already holds for it. The
        // first page shows ten rows and scrolling brings an eleventh, so the count of 11 relies on
        // that existing data.
        for (int i = 0; i < 10; i++) {
            JsonObject proposer = new JsonObject();
            proposer.addProperty("cid", "1");
            proposer.addProperty("sid", "1");
            proposer.addProperty("name", "申请人" + i);
            proposer.addProperty("type", "1");
            proposer.addProperty("recorddate", String.valueOf(1750000000 + i));
            CrmTesting.store().add("proposers", proposer);
        }
        ProposerSimpleListActivity list = openList("1");
        RecyclerView rows = list.findViewById(R.id.act_proposer_list_simple_recyclerview);
        settle(() -> count(rows) == 10);
        // Row 0 is not one of the added proposers; its company name and contact come from the
        // store's existing data.
        assertTrue(shows(row(rows, 0), "北京星河科技有限公司"));
        assertTrue(shows(row(rows, 0), "刘明"));
        scrollToEnd(rows);
        // The eleventh row appears only after scrolling to the end, which shows the list loads ten
        // per page.
        settle(() -> count(rows) == 11);

        // For customer 1 the add icon opens ProposerAddActivity directly and passes the customer
        // id on.
        list.findViewById(R.id.top_bar_icon1).performClick();
        Intent add = started(ProposerAddActivity.class);
        assertEquals("1", add.getStringExtra("customerID"));

        // For customer 2 the same icon first shows a dialog, and confirming it starts
        // OpenTorsaniaCRMActivity instead of the form.
        ProposerSimpleListActivity noAccount = openList("2");
        noAccount.findViewById(R.id.top_bar_icon1).performClick();
        confirm();
        started(OpenTorsaniaCRMActivity.class);
    }

    @Test
    public void searchesEveryonesProposersAndKeepsTheKeyword() {
        // With isOwn set to "0" the search covers proposers beyond the user's own, and the keyword
        // matches exactly two rows.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ProposerSearchActivity.class)
                .putExtra("searchTxt", "有限公司").putExtra("isOwn", "0");
        ProposerSearchActivity search = Robolectric.buildActivity(ProposerSearchActivity.class, intent).setup().get();
        RecyclerView rows = search.findViewById(R.id.act_proposer_search_recyclerview);
        settle(() -> count(rows) == 2);
        // The refused row answers with a toast and opens nothing; the allowed row starts the
        // detail screen with proposer id "1".
        tapRow(rows, "成都天府软件有限公司");
        assertEquals("无权限查看该申请人详情", ShadowToast.getTextOfLatestToast());
        tapRow(rows, "北京星河科技有限公司");
        Intent detail = started(ProposerDetailActivity.class);
        assertEquals("1", detail.getStringExtra("proposerID"));

        // This fresh search screen is given no keyword, yet its flow layout still lists the
        // earlier one, so the history outlives the first activity.
        ProposerSearchActivity again = Robolectric.buildActivity(ProposerSearchActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), ProposerSearchActivity.class)).setup().get();
        ViewGroup history = again.findViewById(R.id.act_proposer_search_flowlayout);
        assertTrue(shows(history, "有限公司"));
    }
}
