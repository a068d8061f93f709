/*
 * Exercises the pay slip screens. The list loads ten slips on open and two more after scrolling. A
 * slip opens only after the password dialog accepts the right password, and a remembered-password
 * setting skips the dialog for later slips. openList runs before each test, logging in and waiting
 * for the first page, so every test starts with the list and its RecyclerView already in the
 * fields.
 */
package net.torsania.crm.income;

import static net.torsania.crm.testing.Screens.count;
import static net.torsania.crm.testing.Screens.next;
import static net.torsania.crm.testing.Screens.row;
import static net.torsania.crm.testing.Screens.scrollToEnd;
import static net.torsania.crm.testing.Screens.settle;
import static net.torsania.crm.testing.Screens.started;
import static net.torsania.crm.testing.Screens.text;
import static net.torsania.crm.testing.Screens.waitForStart;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.support.v7.widget.RecyclerView;
import android.webkit.WebView;
import android.widget.EditText;

import net.torsania.crm.R;
import net.torsania.crm.testing.CrmTestRunner;
import net.torsania.crm.testing.CrmTesting;
import net.torsania.crm.ui.activity.income.IncomeDetailActivity;
import net.torsania.crm.ui.activity.income.IncomeListActivity;
import net.torsania.crm.ui.activity.income.IncomeSetActivity;
import net.torsania.crm.ui.dialog.IncomePasswordDialog;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(CrmTestRunner.class)
public class IncomeTest {

    /**
     * Set by openList before each test, and read by every test to click rows.
     */
    private IncomeListActivity list;
    private RecyclerView rows;

    @Before
    public void openList() {
        CrmTesting.loginAs("zhangsan");
        list = Robolectric.buildActivity(IncomeListActivity.class).setup().get();
        rows = list.findViewById(R.id.act_income_list_recyclerview);
        // The first page holds ten rows, and every test relies on them before clicking.
        settle(() -> count(rows) == 10);
    }

    @Test
    public void listsTheSlipsPageByPage() {
        assertEquals("2025-12工资条", text(row(rows, 0), R.id.view_income_item_title));
        scrollToEnd(rows);
        settle(() -> count(rows) == 12);
        // There are twelve slips in all, ten on the first page and two after scrolling, newest
        // first, so row 11 is the oldest.
        assertEquals("2025-01工资条", text(row(rows, 11), R.id.view_income_item_title));
    }

    @Test
    public void slipOpensOnlyWithTheRightPassword() {
        row(rows, 0).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        dialog.findViewById(R.id.dialog_enter).performClick();
        // Entering with an empty field shows a toast and leaves the dialog up, so the same dialog
        // is typed into next.
        settle(() -> "请输入密码".equals(ShadowToast.getTextOfLatestToast()));

        typeAndEnter(dialog, "123");
        settle(() -> "请输入正确的查询密码".equals(ShadowToast.getTextOfLatestToast()));
        // A wrong password must leave no activity started.
        assertNull(started());

        row(rows, 0).performClick();
        typeAndEnter(ShadowDialog.getLatestDialog(), "666666");
        IncomeDetailActivity page = next(IncomeDetailActivity.class);
        WebView web = page.findViewById(R.id.act_web_view_webView);
        // The right password opens the detail, whose WebView is loaded with HTML data containing
        // the net pay row.
        assertTrue(shadowOf(web).getLastLoadDataWithBaseURL().data.contains("<td>实发工资</td><td>5870.00</td>"));
    }

    @Test
    public void rememberedPasswordOpensTheNextSlipDirectly() {
        list.findViewById(R.id.top_bar_icon1).performClick();
        // This only confirms the settings intent. The settings screen is then built separately,
        // and tapping its layout turns remembering on.
        started(IncomeSetActivity.class);
        IncomeSetActivity set = Robolectric.buildActivity(IncomeSetActivity.class).setup().get();
        set.findViewById(R.id.act_income_set_layout).performClick();

        row(rows, 0).performClick();
        typeAndEnter(ShadowDialog.getLatestDialog(), "666666");
        // The password is still entered once after remembering is turned on, and this start is
        // consumed so the next one can be told apart.
        waitForStart();

        // After the reset, getLatestDialog reflects only what the next click shows.
        ShadowDialog.reset();
        row(rows, 1).performClick();
        // With the password remembered, the second slip opens directly with its HTML in the
        // webContent extra.
        assertTrue(waitForStart().getStringExtra("webContent").contains("2025-11工资条"));
        assertFalse(ShadowDialog.getLatestDialog() instanceof IncomePasswordDialog);

        // A second tap on the same layout turns remembering off, so the password dialog comes
        // back.
        set.findViewById(R.id.act_income_set_layout).performClick();
        row(rows, 1).performClick();
        assertTrue(ShadowDialog.getLatestDialog() instanceof IncomePasswordDialog);
    }

    private static void typeAndEnter(Dialog dialog, String password) {
        ((EditText) dialog.findViewById(R.id.dialog_income_password_edittext)).setText(password);
        dialog.findViewById(R.id.dialog_enter).performClick();
    }
}
