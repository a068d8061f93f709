/*
 * Walks the business-opportunity list as zhangsan through paging, the give-up and all filters,
 * text search, the top type strip and a push refresh. Each step is checked through the count
 * header, which reads 共N条数据, after settle waits for it or the list to update. Filters combine: the
 * search text stays in force when a type is picked from the top strip. Clearing the text reloads
 * the list with the type alone.
 */
package net.torsania.crm.business;

import static net.torsania.crm.testing.Screens.count;
import static net.torsania.crm.testing.Screens.row;
import static net.torsania.crm.testing.Screens.settle;
import static net.torsania.crm.testing.Screens.text;
import static org.junit.Assert.assertEquals;

import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.google.gson.JsonObject;

import net.torsania.crm.R;
import net.torsania.crm.backend.BusinessRoutes;
import net.torsania.crm.nim.analysis.PushAnalysis;
import net.torsania.crm.testing.CrmTestRunner;
import net.torsania.crm.testing.CrmTesting;
import net.torsania.crm.ui.activity.business_new.BusinessListActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

@RunWith(CrmTestRunner.class)
public class BusinessListTest {

    @Test
    public void listsPagesFiltersSearchesAndRefreshesOnPush() throws Exception {
        CrmTesting.loginAs("zhangsan");
        BusinessListActivity a = Robolectric.buildActivity(BusinessListActivity.class).setup().get();
        RecyclerView list = a.findViewById(R.id.act_business_list_recyclerview);
        // undone trademark oppositions, the first type of the first group
        settle(() -> count(list) == 10);
        assertEquals("共11条数据", text(a, R.id.act_business_list_count));
        list.scrollBy(0, 20000);
        settle(() -> count(list) == 11);

        // Switching to the give-up filter reloads the list, and the count drops to one.
        a.findViewById(R.id.act_business_list_give_up).performClick();
        settle(() -> "共1条数据".equals(text(a, R.id.act_business_list_count)));

        // Going back to all and searching 蓝海 leaves 5 matches.
        a.findViewById(R.id.act_business_list_all).performClick();
        ((TextView) a.findViewById(R.id.act_business_list_editetext)).setText("蓝海");
        a.findViewById(R.id.act_business_list_search_ec).performClick();
        settle(() -> "共5条数据".equals(text(a, R.id.act_business_list_count)));

        // the top strip's second type, 送达公告
        row((RecyclerView) a.findViewById(R.id.act_business_list_top_filter_recyclerview), 1).performClick();
        // The picked type together with the search text matches nothing. Clearing the text,
        // without tapping search, reloads to the single record of that type.
        settle(() -> "共0条数据".equals(text(a, R.id.act_business_list_count)));
        ((TextView) a.findViewById(R.id.act_business_list_editetext)).setText("");
        settle(() -> "共1条数据".equals(text(a, R.id.act_business_list_count)));

        // A copy of record 14 stored under id 100 adds a second record of the same type; deepCopy
        // leaves the original record unchanged.
        JsonObject added = CrmTesting.store().find(BusinessRoutes.BUSINESS, "14").deepCopy();
        added.addProperty("id", "100");
        CrmTesting.store().add(BusinessRoutes.BUSINESS, added);
        // A push whose action is business_analysis makes the list reload and raise a toast, and
        // the count goes from 1 to 2.
        PushAnalysis.getInstance().analysisMsg("", "{\"action\":\"business_analysis\"}", RuntimeEnvironment.getApplication());
        settle(() -> "共2条数据".equals(text(a, R.id.act_business_list_count)));
        assertEquals("收到新的业务点", ShadowToast.getTextOfLatestToast());
    }
}
