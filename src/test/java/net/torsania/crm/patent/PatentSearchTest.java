/*
 * Covers patent search: the home screen's history, the paged result list with thumbnails, and new
 * searches started from a patent's applicants, assignees and inventors. search and searchFor are
 * shared helpers: one builds the search screen from any intent, the other submits a keyword
 * through its button. showsFigure is also used by PatentDetailTest. The home test depends on
 * order: it runs a search first, then pauses and resumes the home screen so that the new history
 * entry shows. Each screen started by another is rebuilt from that screen's next started intent.
 */
package net.torsania.crm.patent;

import static net.torsania.crm.testing.CrmTesting.waitFor;
import static net.torsania.crm.testing.Screens.row;
import static net.torsania.crm.testing.Screens.tap;
import static net.torsania.crm.testing.Screens.text;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;

import net.torsania.crm.R;
import net.torsania.crm.testing.CrmTestRunner;
import net.torsania.crm.testing.CrmTesting;
import net.torsania.crm.ui.activity.wan_xiang_yun.ApplicantsListActivity;
import net.torsania.crm.ui.activity.wan_xiang_yun.AssigneesListActivity;
import net.torsania.crm.ui.activity.wan_xiang_yun.FilePatentManagerListActivity;
import net.torsania.crm.ui.activity.wan_xiang_yun.InventorsListActivity;
import net.torsania.crm.ui.activity.wan_xiang_yun.WXYSearchActivity;
import net.torsania.crm.ui.activity.wan_xiang_yun.WXYSearchHomeActivity;
import net.torsania.crm.ui.activity.wan_xiang_yun.WxyDetailActivity;
import net.torsania.crm.view.InfoLayout;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

/** Patent search: the home screen, the paged search and searching again by a patent's people. */
@RunWith(CrmTestRunner.class)
public class PatentSearchTest {

    /**
     * Builds and sets up the search screen from whatever intent the caller has, so that the extras
     * from a home or people-list click reach it.
     */
    static WXYSearchActivity search(Intent intent) {
        return Robolectric.buildActivity(WXYSearchActivity.class, intent).setup().get();
    }

    /**
     * Types the text and submits it with the search button rather than the keyboard action;
     * results load asynchronously, so callers wait on the list afterwards.
     */
    static void searchFor(WXYSearchActivity a, String text) {
        ((EditText) a.findViewById(R.id.act_wxy_search_editetext)).setText(text);
        a.findViewById(R.id.act_wxy_search_ec).performClick();
    }

    /** Shows a figure of the patent service (4:3; the placeholders are square). */
    static boolean showsFigure(ImageView view) {
        // Anything other than a bitmap drawable, including no image yet, counts as not shown.
        if (!(view.getDrawable() instanceof BitmapDrawable)) {
            return false;
        }
        Bitmap bitmap = ((BitmapDrawable) view.getDrawable()).getBitmap();
        // Cross-multiplying checks 4:3 without division. A 400x300 bitmap gives 1200 on both sides
        // and passes, while a 100x100 placeholder gives 300 against 400 and fails. A zero width is
        // rejected first so that an empty bitmap cannot pass as 0 == 0.
        return bitmap.getWidth() > 0 && bitmap.getWidth() * 3 == bitmap.getHeight() * 4;
    }

    @Before
    public void setUp() {
        CrmTesting.loginAs("zhangsan");
    }

    @Test
    public void homeKeepsTheHistoryClearsItAndOpensTheDownloads() {
        ActivityController<WXYSearchHomeActivity> home = Robolectric.buildActivity(WXYSearchHomeActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), WXYSearchHomeActivity.class)).setup();
        View history = home.get().findViewById(R.id.act_wxy_search_home_search_history);
        // The history block stays hidden while no search has been stored.
        assertEquals(View.GONE, history.getVisibility());

        home.get().findViewById(R.id.act_wxy_search_home_search).performClick();
        WXYSearchActivity a = search(shadowOf(home.get()).getNextStartedActivity());
        searchFor(a, "涂布");
        waitFor(() -> ((RecyclerView) a.findViewById(R.id.act_wxy_search_recyclerview)).getAdapter().getItemCount() == 1);

        // Pausing and resuming the home screen makes it show the history recorded by the search
        // above.
        home.pause().resume();
        assertEquals(View.VISIBLE, history.getVisibility());
        // Tapping a history entry starts the search again with that entry as searchTxt.
        tap(history, "涂布");
        assertEquals("涂布", shadowOf(home.get()).getNextStartedActivity().getStringExtra("searchTxt"));

        home.get().findViewById(R.id.act_wxy_search_home_cleardb).performClick();
        // Clearing hides the history block at once, with no wait.
        assertEquals(View.GONE, history.getVisibility());

        // The first top bar icon opens the list of downloaded full texts.
        home.get().findViewById(R.id.top_bar_icon1).performClick();
        assertEquals(FilePatentManagerListActivity.class.getName(),
                shadowOf(home.get()).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void searchesPagesAndShowsThumbnailsFromThePatentService() {
        WXYSearchActivity a = search(new Intent(RuntimeEnvironment.getApplication(), WXYSearchActivity.class));
        EditText box = a.findViewById(R.id.act_wxy_search_editetext);
        // An empty keyword submitted through the keyboard action is refused with a prompt toast.
        box.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        assertEquals("请输入搜索关键字", ShadowToast.getTextOfLatestToast());

        searchFor(a, "电池");
        RecyclerView list = a.findViewById(R.id.act_wxy_search_recyclerview);
        waitFor(() -> list.getAdapter().getItemCount() == 10);
        // The first page holds ten rows, while the hint reports all twelve matches.
        assertEquals("共找到12件专利", text(a, R.id.act_wxy_search_hint));
        View first = row(list, 0);
        assertEquals("一种锂电池极片的涂布装置", text(first, R.id.view_exy_search_item_title));
        assertEquals("有效", text(first, R.id.view_exy_search_item_status));
        ImageView icon = first.findViewById(R.id.view_exy_search_item_icon);
        waitFor(() -> showsFigure(icon));

        // A large offset reaches the end whatever the row height is, which loads the last two
        // rows.
        list.scrollBy(0, 100000);
        waitFor(() -> list.getAdapter().getItemCount() == 12);
    }

    @Test
    public void searchesAgainByApplicantAssigneeAndInventor() {
        // The applicant, assignee and inventor lists are each built from the intent the detail
        // started when its link was clicked.
        WxyDetailActivity detail = PatentDetailTest.open("CN201810000001");

        detail.findViewById(R.id.act_wxy_detail_applicants).performClick();
        ApplicantsListActivity applicants = Robolectric.buildActivity(ApplicantsListActivity.class,
                shadowOf(detail).getNextStartedActivity()).setup().get();
        RecyclerView people = applicants.findViewById(R.id.act_applicants_list_recyclerview);
        assertEquals(2, people.getAdapter().getItemCount());
        View second = row(people, 1);
        // Row 1 is the second applicant in the detail header, and its search button runs a search
        // that finds one patent.
        assertEquals("北方理工大学", ((InfoLayout) second.findViewById(R.id.view_applicants_person_item_applicant)).getText());
        second.findViewById(R.id.view_applicants_person_item_applicant_search).performClick();
        WXYSearchActivity byApplicant = search(shadowOf(applicants).getNextStartedActivity());
        waitFor(() -> "共找到1件专利".equals(text(byApplicant, R.id.act_wxy_search_hint)));

        detail.findViewById(R.id.act_wxy_detail_assignees).performClick();
        AssigneesListActivity assignees = Robolectric.buildActivity(AssigneesListActivity.class,
                shadowOf(detail).getNextStartedActivity()).setup().get();
        RecyclerView owners = assignees.findViewById(R.id.act_assigness_list_recyclerview);
        row(owners, 0).findViewById(R.id.view_assignees_person_item_applicant_search).performClick();
        Intent byAssignee = shadowOf(assignees).getNextStartedActivity();
        // The assignee search carries searchType paid and finds seven patents.
        assertEquals("paid", byAssignee.getStringExtra("searchType"));
        WXYSearchActivity owned = search(byAssignee);
        waitFor(() -> "共找到7件专利".equals(text(owned, R.id.act_wxy_search_hint)));

        // The inventors link sits in the base tab, not in the header.
        View base = detail.findViewById(R.id.fragment_wxy_base_inventors);
        base.performClick();
        InventorsListActivity inventors = Robolectric.buildActivity(InventorsListActivity.class,
                shadowOf(detail).getNextStartedActivity()).setup().get();
        RecyclerView names = inventors.findViewById(R.id.act_inventors_list_recyclerview);
        row(names, 0).findViewById(R.id.view_inventors_person_item_applicant_search).performClick();
        Intent byInventor = shadowOf(inventors).getNextStartedActivity();
        // The inventor search carries searchType inid with the inventor in searchTxt; only the
        // intent is checked here, and no search screen is built.
        assertEquals("inid", byInventor.getStringExtra("searchType"));
        assertEquals("in1", byInventor.getStringExtra("searchTxt"));
    }
}
