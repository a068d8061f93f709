/*
 * Tests the report screens. The first test covers a list that loads ten rows per page, its detail
 * screen, and a share through ShareTigerActivity. The second checks the answer for a report id the
 * store lacks. ShareAction.getLastShare is read to check the platform and URL of the most recent
 * share.
 */
package net.torsania.crm.share;

import static net.torsania.crm.testing.Screens.count;
import static net.torsania.crm.testing.Screens.row;
import static net.torsania.crm.testing.Screens.settle;
import static net.torsania.crm.testing.Screens.started;
import static net.torsania.crm.testing.Screens.text;
import static net.torsania.crm.testing.Screens.waitForStart;
import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.bean.SHARE_MEDIA;

import net.torsania.crm.R;
import net.torsania.crm.backend.ShareRoutes;
import net.torsania.crm.backend.Store;
import net.torsania.crm.testing.CrmTestRunner;
import net.torsania.crm.testing.CrmTesting;
import net.torsania.crm.ui.activity.tiger.ShareTigerActivity;
import net.torsania.crm.ui.activity.tiger.TigerDetailActivity;
import net.torsania.crm.ui.activity.tiger.TigerListActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

@RunWith(CrmTestRunner.class)
public class TigerTest {

    @Test
    public void listsPagesOpensAndSharesAReport() {
        CrmTesting.loginAs("zhangsan");
        TigerListActivity list = Robolectric.buildActivity(TigerListActivity.class).setup().get();
        RecyclerView rows = list.findViewById(R.id.act_tiger_list_recyclerview);
        // Ten rows come first and twelve after a scroll; row 0 is issue 12.
        settle(() -> count(rows) == 10);
        assertEquals("第12期虎报：商标风险提示", text(row(rows, 0), R.id.view_tiger_item_title));
        rows.scrollBy(0, 20000);
        settle(() -> count(rows) == 12);

        row(rows, 0).performClick();
        Intent open = waitForStart();
        TigerDetailActivity detail = Robolectric.buildActivity(TigerDetailActivity.class, open).setup().get();
        settle(() -> "第12期虎报：商标风险提示".equals(text(detail, R.id.top_bar_title)));
        // With the detail open, report 12 is read back from the store and must hold status "1" and
        // view "22".
        JsonObject report = CrmTesting.store().find(ShareRoutes.INFORMS, "12");
        assertEquals("1", Store.str(report, "status"));
        assertEquals("22", Store.str(report, "view"));

        detail.findViewById(R.id.top_bar_icon1).performClick();
        Intent share = started(ShareTigerActivity.class);
        ShareTigerActivity s = Robolectric.buildActivity(ShareTigerActivity.class, share).setup().get();
        s.findViewById(R.id.act_share_tiger_select_wechat_moments).performClick();
        // The test waits until the last share targets WEIXIN_CIRCLE, then checks that its URL
        // equals the stored report's url.
        settle(() -> ShareAction.getLastShare() != null && ShareAction.getLastShare().getPlatform() == SHARE_MEDIA.WEIXIN_CIRCLE);
        assertEquals(Store.str(report, "url"), ShareAction.getLastShare().getMedia().getUrl());
    }

    @Test
    public void aMissingReportShowsTheServersAnswer() {
        CrmTesting.loginAs("zhangsan");
        // Id 99 has no stored report, so the detail only shows the server's message as a toast.
        Intent open = new Intent(RuntimeEnvironment.getApplication(), TigerDetailActivity.class).putExtra("id", "99");
        Robolectric.buildActivity(TigerDetailActivity.class, open).setup();
        settle(() -> "该虎报不存在".equals(ShadowToast.getTextOfLatestToast()));
    }
}
