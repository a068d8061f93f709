/*
 * Checks the list of the logged-in staff member's own customers. It covers row contents, filtering
 * by intention and by custom group, opening a detail, paging, sorting by first date and
 * pull-to-refresh. open is kept apart from the @Before login so a test can add customers to the
 * store before the list first loads. Row counts rest on the four seeded customers owned by this
 * staff member plus any a test adds.
 */
package net.torsania.crm.customer;

import static net.torsania.crm.testing.Screens.count;
import static net.torsania.crm.testing.Screens.row;
import static net.torsania.crm.testing.Screens.settle;
import static net.torsania.crm.testing.Screens.started;
import static net.torsania.crm.testing.Screens.text;
import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import com.google.gson.JsonObject;

import net.torsania.crm.R;
import net.torsania.crm.backend.CustomerRoutes;
import net.torsania.crm.testing.CrmTestRunner;
import net.torsania.crm.testing.CrmTesting;
import net.torsania.crm.ui.activity.customer.CustomerDetailActivity;
import net.torsania.crm.ui.activity.customer.CustomerListActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;

@RunWith(CrmTestRunner.class)
public class CustomerListTest {

    private CustomerListActivity list;
    private RecyclerView rows;

    @Before
    public void openList() {
        CrmTesting.loginAs("zhangsan");
    }

    private void open() {
        list = Robolectric.buildActivity(CustomerListActivity.class,
                new Intent().setClassName("net.torsania.crm", CustomerListActivity.class.getName())).setup().get();
        rows = list.findViewById(R.id.act_customer_list_recyclerview);
    }

    @Test
    public void listsOwnCustomersAndFilters() {
        open();
        // The four seeded customers owned by this staff member.
        settle(() -> count(rows) == 4);
        View first = row(rows, 0);
        assertEquals("北京星河科技有限公司", text(first, R.id.view_customer_item_name));
        assertEquals("刘明", text(first, R.id.view_customer_item_contacts_name));
        assertEquals("有意向", text(first, R.id.view_customer_item_intention));
        assertEquals("广州南方服饰有限公司", text(row(rows, 3), R.id.view_customer_item_name));

        // intention "有意向" and the custom group "重点客户" from the server's groups
        list.findViewById(R.id.act_custome_list_filter).performClick();
        list.findViewById(R.id.act_customer_list_filter_intention2).performClick();
        ViewGroup groups = list.findViewById(R.id.view_customer_lisst_filter_custom_layout);
        // The custom groups come from the server, so settle waits for them to be laid out before
        // one is tapped.
        settle(() -> groups.getChildCount() == 4);
        // Combined with the intention filter, the group at index 2 matches no customer.
        groups.getChildAt(2).performClick();
        list.findViewById(R.id.act_customer_list_filter_enter).performClick();
        settle(() -> count(rows) == 0);

        // Switching to the group at index 1 keeps the intention filter and leaves two customers.
        groups.getChildAt(1).performClick();
        list.findViewById(R.id.act_customer_list_filter_enter).performClick();
        settle(() -> count(rows) == 2);
        assertEquals("杭州青山食品有限公司", text(row(rows, 1), R.id.view_customer_item_name));

        row(rows, 0).performClick();
        Intent detail = started(CustomerDetailActivity.class);
        // The first filtered row is customer 1.
        assertEquals("1", detail.getStringExtra("customerID"));
    }

    @Test
    public void sortsPagesAndRefreshes() {
        // Eight extra customers owned by sid 1, with first and visit dates increasing by one
        // second so their order is fixed.
        for (int i = 0; i < 8; i++) {
            JsonObject customer = new JsonObject();
            customer.addProperty("sid", "1");
            customer.addProperty("name", "测试客户" + i);
            customer.addProperty("intention", "1");
            customer.addProperty("firstdate", String.valueOf(1700000000 + i));
            customer.addProperty("vi_dateline", String.valueOf(1700000000 + i));
            CrmTesting.store().add(CustomerRoutes.CUSTOMERS, customer);
        }
        open();
        // Twelve customers now exist, but the first page shows only ten.
        settle(() -> count(rows) == 10);
        // Scrolling far past the end triggers loading of the next page.
        rows.scrollBy(0, 20000);
        settle(() -> count(rows) == 12);
        // The oldest added customer ends up last after paging.
        assertEquals("测试客户0", text(row(rows, 11), R.id.view_customer_item_name));

        // Each tap on the first-date control reloads the first page in one order; the second tap
        // reverses it.
        list.findViewById(R.id.act_custome_list_firstdate).performClick();
        settle(() -> count(rows) == 10 && "广州南方服饰有限公司".equals(text(row(rows, 0), R.id.view_customer_item_name)));
        list.findViewById(R.id.act_custome_list_firstdate).performClick();
        settle(() -> "北京星河科技有限公司".equals(text(row(rows, 0), R.id.view_customer_item_name)));

        // The store is edited directly, so only a reload from the server can show the new name.
        CrmTesting.store().find(CustomerRoutes.CUSTOMERS, "1").addProperty("name", "北京星河集团");
        list.onRefresh(); // the pull-to-refresh listener
        settle(() -> "北京星河集团".equals(text(row(rows, 0), R.id.view_customer_item_name)));
    }
}
