/*
 * Drives the Home dashboard against the test store. It covers the counts, the lead carousel, the
 * business cards and the performance figure, and checks that they reload on broadcasts. It checks
 * that a disabled account sees only counts and that a staff attendance report is offered in a
 * dialog. It also checks the target screen of each shortcut, including the brand search page.
 * Finally, storage refused for good leads to no further prompt, and destroying Home records its
 * exit action. The tests edit records returned by the store in place and expect the next reload to
 * reflect those edits.
 */
package net.torsania.crm.home;

import static net.torsania.crm.testing.Screens.badge;
import static net.torsania.crm.testing.Screens.later;
import static net.torsania.crm.testing.Screens.openHome;
import static net.torsania.crm.testing.Screens.settle;
import static net.torsania.crm.testing.Screens.started;
import static net.torsania.crm.testing.Screens.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.webkit.WebView;

import com.google.gson.JsonObject;
import com.tbruyelle.rxpermissions2.RxPermissions;

import custom.base.utils.BroadcastUtil;
import custom.frame.ui.dialog.SimpleHintDialog;

import java.util.ArrayList;
import java.util.List;

import net.torsania.crm.R;
import net.torsania.crm.backend.BusinessRoutes;
import net.torsania.crm.backend.CoreRoutes;
import net.torsania.crm.backend.HomeRoutes;
import net.torsania.crm.backend.NetInfoRoutes;
import net.torsania.crm.backend.PerformanceRoutes;
import net.torsania.crm.backend.Store;
import net.torsania.crm.backend.TaskRoutes;
import net.torsania.crm.testing.CrmTestRunner;
import net.torsania.crm.testing.CrmTesting;
import net.torsania.crm.ui.activity.ComplexSearchActivity;
import net.torsania.crm.ui.activity.business_new.BusinessListActivity;
import net.torsania.crm.ui.activity.checkingin.CheckinginListActivity;
import net.torsania.crm.ui.activity.common.BrandSearchActivity;
import net.torsania.crm.ui.activity.common.ScanPapersActivity;
import net.torsania.crm.ui.activity.common.WebViewActivity;
import net.torsania.crm.ui.activity.contacts.ContactsListActivity;
import net.torsania.crm.ui.activity.customer.CustomerListActivity;
import net.torsania.crm.ui.activity.income.IncomeListActivity;
import net.torsania.crm.ui.activity.main.MainTabActivity;
import net.torsania.crm.ui.activity.main.fragment.HomeFragment;
import net.torsania.crm.ui.activity.meeting.MeetingListActivity;
import net.torsania.crm.ui.activity.netinfo.NetInfoDetailActivity;
import net.torsania.crm.ui.activity.netinfo.NetInfoListActivity;
import net.torsania.crm.ui.activity.performance.activity.ActivityListActivity;
import net.torsania.crm.ui.activity.shareItem.ShareItemActivity;
import net.torsania.crm.ui.activity.task.TaskActivity;
import net.torsania.crm.ui.activity.tiger.TigerListActivity;
import net.torsania.crm.ui.activity.todothing.TodoThingActivity;
import net.torsania.crm.ui.activity.wan_xiang_yun.WXYSearchHomeActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(CrmTestRunner.class)
public class HomeDashboardTest {

    /** The texts of one view id in the list's laid-out rows. */
    private static List<String> rowTexts(RecyclerView list, int id) {
        List<String> texts = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            texts.add(text(list.getChildAt(i), id));
        }
        return texts;
    }

    private static List<JsonObject> untreatedLeads(String sid) {
        // Untreated leads are those whose api_sid is this account's sid and whose status is "1".
        return Store.filter(CrmTesting.store().where(NetInfoRoutes.NETINFOS, "api_sid", sid), "status", "1");
    }

    @Test
    public void showsTheStoredRecordsAndReloadsOnPushes() {
        Store store = CrmTesting.store();
        // The figure is shown with two decimals, so a fee of "1234" must read "1234.00".
        store.find(PerformanceRoutes.PERFORMANCES, "1").addProperty("fee", "1234");
        JsonObject task = new JsonObject();
        task.addProperty("sid", "1");
        task.addProperty("cid", "1");
        task.addProperty("subject", "今天回访");
        // startdate is in seconds since the epoch, so the task falls on today.
        task.addProperty("startdate", String.valueOf(System.currentTimeMillis() / 1000));
        task.addProperty("status", "0");
        store.add(TaskRoutes.TASKS, task);

        MainTabActivity a = openHome("zhangsan");
        View home = a.findViewById(R.id.act_main_tab_frameLayout);
        List<JsonObject> leads = untreatedLeads("1");
        RecyclerView carousel = a.findViewById(R.id.fragment_home_netinfo_recyclerview);
        RecyclerView cards = a.findViewById(R.id.fragment_home_business_recyclerview);
        // Waits until the lead count, the carousel, the business cards, the performance figure and
        // the activity shortcut have all loaded before anything is checked.
        settle(() -> String.valueOf(leads.size()).equals(text(home, R.id.act_main_netinfo_count))
                && carousel.getChildCount() > 0 && cards.getChildCount() > 0
                && home.findViewById(R.id.fragment_home_performance_rank_performance) != null
                && a.findViewById(R.id.act_main_activity).getVisibility() == View.VISIBLE);
        assertEquals(View.VISIBLE, a.findViewById(R.id.act_main_task_count).getVisibility());
        assertEquals(View.VISIBLE, a.findViewById(R.id.act_main_todo_thing_count).getVisibility());
        assertEquals(-1, badge(a.getSupportFragmentManager().getFragments().stream()
                .filter(f -> f instanceof HomeFragment).findFirst().get(), "tigerQBadgeView"));
        assertEquals("1234.00", text(home, R.id.fragment_home_performance_rank_performance));
        // Each subject shown in the carousel must belong to one of the account's untreated leads;
        // rows that are not laid out are not checked.
        for (String subject : rowTexts(carousel, R.id.view_netinfo_home_item_name)) {
            assertTrue(subject, Store.search(leads, subject, "subject").size() > 0);
        }
        JsonObject firstType = store.list(BusinessRoutes.TYPES).get(0);
        // The first card shows the first stored business type, and tapping it passes that type's
        // type value on to BusinessListActivity.
        assertEquals(Store.str(firstType, "name"), rowTexts(cards, R.id.view_business_undeal_item_name).get(0));
        cards.getChildAt(0).performClick();
        Intent typeList = started(BusinessListActivity.class);
        assertEquals(Store.str(firstType, "type"), typeList.getStringExtra("type"));
        View card = carousel.getChildAt(0);
        card.performClick();
        Intent detail = started(NetInfoDetailActivity.class);
        String nid = detail.getStringExtra("nid");
        assertEquals(text(card, R.id.view_netinfo_home_item_name),
                Store.str(store.find(NetInfoRoutes.NETINFOS, nid), "subject"));

        // a lead treated and the open business handled elsewhere; the pushes reload the dashboard
        leads.get(0).addProperty("status", "3");
        for (JsonObject business : store.where(BusinessRoutes.BUSINESS, "sid", "1")) {
            business.addProperty("state", "2");
        }
        // The dashboard is expected to change only after these two broadcasts are sent.
        BroadcastUtil.getInstance().sendEmptyBoradcast(a, "net.torsania.crm.NETINFO_UPDATE");
        BroadcastUtil.getInstance().sendEmptyBoradcast(a, "net.torsania.crm.BUSINESS_NEW_UPDATE");
        settle(() -> String.valueOf(leads.size() - 1).equals(text(home, R.id.act_main_netinfo_count))
                && a.findViewById(R.id.fragment_home_business_expandlayout).getVisibility() == View.GONE);
    }

    @Test
    public void aDisabledAccountGetsOnlyTheCounts() {
        // A copy of a stored lead without its id is assigned to api_sid 4 as untreated, which
        // gives the count of "1" expected for zhaoliu.
        JsonObject lead = Store.without(CrmTesting.store().list(NetInfoRoutes.NETINFOS).get(0), "id");
        lead.addProperty("api_sid", "4");
        lead.addProperty("status", "1");
        CrmTesting.store().add(NetInfoRoutes.NETINFOS, lead);
        MainTabActivity a = openHome("zhaoliu");
        settle(() -> "1".equals(text(a, R.id.act_main_netinfo_count)));
        // One more second lets later loads finish before the sections are checked as hidden.
        later(1000);
        assertEquals(View.GONE, a.findViewById(R.id.act_main_performance).getVisibility());
        assertEquals(View.GONE, a.findViewById(R.id.fragment_home_business_expandlayout).getVisibility());
        assertEquals(View.GONE, a.findViewById(R.id.act_main_activity).getVisibility());
    }

    @Test
    public void aStaffsAttendanceReportIsOfferedWithTheCounts() {
        openHome("lisi");
        // The report stored for sid 2 is the one offered to lisi: its title is the dialog text,
        // and its report_url is the page opened from the dialog.
        JsonObject report = CrmTesting.store().where(HomeRoutes.CHECK_REPORTS, "sid", "2").get(0);
        // The array lets the polling lambda hand out the dialog it found.
        Dialog[] shown = {null};
        settle(() -> (shown[0] = ShadowDialog.getShownDialogs().stream()
                .filter(d -> d instanceof SimpleHintDialog).findFirst().orElse(null)) != null);
        Dialog offer = shown[0];
        assertEquals(Store.str(report, "title"), text(offer.getWindow().getDecorView(), R.id.frame_dialog_hint_content));
        offer.findViewById(R.id.frame_dialog_hint_enter).performClick();
        Intent page = started(WebViewActivity.class);
        assertEquals(Store.str(report, "report_url"), page.getStringExtra("url"));
    }

    @Test
    public void theShortcutsOpenEachAreaAndTheBrandSearchPage() {
        // Granted up front so any shortcut that asks for these permissions opens its screen
        // directly.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.RECORD_AUDIO, Manifest.permission.CAMERA);
        MainTabActivity a = openHome("zhangsan");
        // shortcuts and screens are parallel arrays: the i-th view must start the i-th activity,
        // so both must keep the same order.
        int[] shortcuts = {R.id.act_main_customer, R.id.act_main_contacts, R.id.act_main_netinfo, R.id.act_main_task,
                R.id.act_main_todo_thing, R.id.act_main_complex_search, R.id.act_main_patent, R.id.act_main_scan_papers,
                R.id.act_main_share, R.id.act_main_activity, R.id.act_main_income, R.id.fragment_home_business_view_all,
                R.id.fragment_homt_meeting, R.id.act_main_tiger, R.id.fragment_home_checking_in, R.id.act_main_brand};
        Class<?>[] screens = {CustomerListActivity.class, ContactsListActivity.class, NetInfoListActivity.class,
                TaskActivity.class, TodoThingActivity.class, ComplexSearchActivity.class, WXYSearchHomeActivity.class,
                ScanPapersActivity.class, ShareItemActivity.class, ActivityListActivity.class, IncomeListActivity.class,
                BusinessListActivity.class, MeetingListActivity.class, TigerListActivity.class,
                CheckinginListActivity.class, BrandSearchActivity.class};
        // After the loop this holds the intent of the last shortcut, the brand search page, which
        // is then built below.
        Intent started = null;
        for (int i = 0; i < shortcuts.length; i++) {
            a.findViewById(shortcuts[i]).performClick();
            started = started();
            assertEquals(screens[i].getName(), started.getComponent().getClassName());
        }

        Activity brand = Robolectric.buildActivity(BrandSearchActivity.class, started).setup().get();
        WebView page = brand.findViewById(R.id.act_web_view_webView);
        assertEquals("http://m.brand-lookup.example/?type=mobileAPP", shadowOf(page).getLastLoadedUrl());
        assertEquals("商标查询", text(brand, R.id.top_bar_title));
    }

    @Test
    public void storageRefusedForGoodIsNotAskedAgainAndLeavingHomeSendsItsExitDot() {
        CrmTesting.loginAs("zhangsan");
        ActivityController<MainTabActivity> home = Robolectric.buildActivity(MainTabActivity.class).setup();
        // Home and My ask for storage; both refused with "don't ask again", the system can ask no more
        while (shadowOf(home.get()).getNextStartedActivity() != null) {
        }
        // The empty loop above drains the activities started while Home opened, so the later null
        // check sees only what the refusals start.
        RxPermissions.PermissionsFragment rx = (RxPermissions.PermissionsFragment)
                home.get().getFragmentManager().findFragmentByTag("RxPermissionsFragment");
        String[] storage = {Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE};
        int[] refused = {PackageManager.PERMISSION_DENIED, PackageManager.PERMISSION_DENIED};
        // Request codes 1 and 2 are the two storage requests, one from Home and one from My; each
        // answers denied for both permissions.
        rx.onRequestPermissionsResult(1, storage, refused);
        rx.onRequestPermissionsResult(2, storage, refused);
        assertTrue(ShadowToast.showedToast("被禁止权限后无法正常使用软件"));
        assertNull(shadowOf(home.get()).getNextStartedActivity());

        // Destroying Home is expected to record the 20001E action exactly once and never 20002.
        home.destroy();
        settle(() -> CrmTesting.store().where(CoreRoutes.ACTIONS, "action_id", "20001E").size() == 1);
        assertTrue(CrmTesting.store().where(CoreRoutes.ACTIONS, "action_id", "20002").isEmpty());
    }
}
