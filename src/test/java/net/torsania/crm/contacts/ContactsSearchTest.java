/*
 * Tests two screens. ContactsSearchActivity searches the staff's contacts and keeps each keyword
 * in a history that a newly opened screen shows as tappable entries. SelectContactsSimpleActivity
 * lists one customer's contacts, filters them by a keyword, and returns the tapped one as a
 * ContactsDetail under selectContacts. openSearch builds a new search screen on each call, which
 * is how the first test sees the history saved by an earlier screen.
 */
package net.torsania.crm.contacts;

import static net.torsania.crm.testing.Screens.count;
import static net.torsania.crm.testing.Screens.row;
import static net.torsania.crm.testing.Screens.settle;
import static net.torsania.crm.testing.Screens.shows;
import static net.torsania.crm.testing.Screens.tapRow;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;

import custom.base.entity.ContactsDetail;

import net.torsania.crm.R;
import net.torsania.crm.testing.CrmTestRunner;
import net.torsania.crm.testing.CrmTesting;
import net.torsania.crm.ui.activity.common.SelectContactsSimpleActivity;
import net.torsania.crm.ui.activity.contacts.ContactsSearchActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/**
 * Searching the staff's contacts (with the search history), and picking one CRM contact of a
 * customer as the task, proposer, mail and website-account screens do.
 */
@RunWith(CrmTestRunner.class)
public class ContactsSearchTest {

    @Before
    public void setUp() {
        CrmTesting.loginAs("zhangsan");
    }

    private static ContactsSearchActivity openSearch() {
        return Robolectric.buildActivity(ContactsSearchActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), ContactsSearchActivity.class)).setup().get();
    }

    @Test
    public void searchesAndRemembersTheKeyword() {
        ContactsSearchActivity search = openSearch();
        EditText edit = search.findViewById(R.id.act_contacts_search_editetext);
        // Searching with an empty box only shows a toast asking for a keyword.
        edit.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        assertEquals("请输入搜索关键字", ShadowToast.getTextOfLatestToast());

        // The partial number 1391111000 matches four contacts. This search is started with the ec
        // button rather than the keyboard action.
        edit.setText("1391111000");
        search.findViewById(R.id.act_contacts_search_ec).performClick();
        RecyclerView results = search.findViewById(R.id.act_contacts_search_recyclerview);
        settle(() -> count(results) == 4);
        assertTrue(shows(row(results, 0), "赵强"));

        // A second screen shows the keyword saved by the first as its single history entry.
        // Tapping its text reruns the search and shows the result list with the same four rows.
        ContactsSearchActivity again = openSearch();
        ViewGroup history = again.findViewById(R.id.act_contacts_search_flowlayout);
        assertEquals(1, history.getChildCount());
        assertTrue(shows(history.getChildAt(0), "1391111000"));
        history.getChildAt(0).findViewById(R.id.view_search_hsitory_item_text).performClick();
        RecyclerView list = again.findViewById(R.id.act_contacts_search_recyclerview);
        settle(() -> count(list) == 4 && list.getVisibility() == View.VISIBLE);
    }

    @Test
    public void picksOneContactOfTheCustomer() {
        // selectContactsID is passed empty, and customerID 1 gives a list of that customer's three
        // contacts.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SelectContactsSimpleActivity.class)
                .putExtra("selectContactsID", "").putExtra("customerID", "1");
        SelectContactsSimpleActivity pick = Robolectric.buildActivity(SelectContactsSimpleActivity.class, intent).setup().get();
        RecyclerView list = pick.findViewById(R.id.act_select_contacts_recyclerview);
        settle(() -> count(list) == 3);

        EditText edit = pick.findViewById(R.id.act_select_contacts_editetext);
        // The keyword 何 narrows the three contacts down to 何静 alone.
        edit.setText("何");
        edit.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        settle(() -> count(list) == 1);
        // Tapping a row sets RESULT_OK with that contact, whose id is 10, and finishes the picker.
        tapRow(list, "何静");
        assertEquals(Activity.RESULT_OK, shadowOf(pick).getResultCode());
        ContactsDetail picked = (ContactsDetail) shadowOf(pick).getResultIntent().getSerializableExtra("selectContacts");
        assertEquals("10", picked.getId());
        assertTrue(pick.isFinishing());
    }
}
