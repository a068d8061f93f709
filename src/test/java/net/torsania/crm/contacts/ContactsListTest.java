/*
 * Tests the staff's contact list, which setUp opens and keeps in fields once its first page of 10
 * rows is shown. name reads a row's name view, so ordering is checked by the name at position 0.
 * The tests cover paging and the date sort, and the main-contact filter with a refresh that picks
 * up a contact added straight to the store. They also cover a row's call and SMS buttons.
 */
package net.torsania.crm.contacts;

import static net.torsania.crm.testing.Screens.choose;
import static net.torsania.crm.testing.Screens.count;
import static net.torsania.crm.testing.Screens.row;
import static net.torsania.crm.testing.Screens.scrollToEnd;
import static net.torsania.crm.testing.Screens.settle;
import static net.torsania.crm.testing.Screens.started;
import static net.torsania.crm.testing.Screens.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;

import com.google.gson.JsonObject;

import net.torsania.crm.R;
import net.torsania.crm.testing.CrmTestRunner;
import net.torsania.crm.testing.CrmTesting;
import net.torsania.crm.ui.activity.contacts.ContactsListActivity;
import net.torsania.crm.ui.activity.contacts.SendCrowdSMSActivity;
import net.torsania.crm.ui.dialog.CallPhoneListDialog;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/**
 * The contact list as the Home grid opens it: the staff's contacts in pages of 10, the date sorts,
 * the filter drawer, pull to refresh and the row's call and SMS buttons.
 */
@RunWith(CrmTestRunner.class)
public class ContactsListTest {

    private ContactsListActivity activity;
    private RecyclerView list;

    @Before
    public void setUp() {
        CrmTesting.loginAs("zhangsan");
        activity = Robolectric.buildActivity(ContactsListActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), ContactsListActivity.class)).setup().get();
        list = activity.findViewById(R.id.act_contacts_list_recyclerview);
        // Ten rows make one full page. The test data holds 11 contacts, so scrolling to the end
        // loads a second page of one row.
        settle(() -> count(list) == 10);
    }

    private String name(int position) {
        return text(row(list, position), R.id.view_contacts_item_name);
    }

    @Test
    public void pagesAndSortsByDate() {
        assertEquals("latest visit first", "刘明", name(0));
        scrollToEnd(list);
        settle(() -> count(list) == 11);

        // The record-date button toggles the sort order. One click brings 曹敏 to the top, and a
        // second click puts 刘明 first again.
        activity.findViewById(R.id.act_contacts_list_recorddate).performClick();
        settle(() -> "曹敏".equals(name(0)));
        activity.findViewById(R.id.act_contacts_list_recorddate).performClick();
        settle(() -> "刘明".equals(name(0)));
    }

    @Test
    public void filtersMainContactsAndRefreshes() {
        activity.findViewById(R.id.act_contacts_list_filter).performClick();
        // The ismain1 option keeps only main contacts, which leaves 4 rows.
        activity.findViewById(R.id.act_contacts_list_filter_ismain1).performClick();
        activity.findViewById(R.id.act_contacts_list_filter_enter).performClick();
        settle(() -> count(list) == 4);

        // A new contact with ismain 1 is added directly to the store. onRefresh reloads with the
        // filter still applied, so the count rises from 4 to 5.
        JsonObject contact = new JsonObject();
        contact.addProperty("sid", "1");
        contact.addProperty("cid", "2");
        contact.addProperty("name", "新来的");
        contact.addProperty("ismain", 1);
        CrmTesting.store().add("contacts", contact);
        activity.onRefresh();
        settle(() -> count(list) == 5);
    }

    @Test
    public void rowCallsOrWritesAnSms() {
        // The call button opens a CallPhoneListDialog built from that row's numbers.
        row(list, 0).findViewById(R.id.view_contacts_item_call).performClick();
        assertTrue(ShadowDialog.getLatestDialog() instanceof CallPhoneListDialog);
        choose("拨打手机 13911110001");    // the row's own numbers
        assertEquals("tel:13911110001", started().getDataString());

        row(list, 0).findViewById(R.id.view_contacts_item_sms).performClick();
        Intent sms = started(SendCrowdSMSActivity.class);
        // The default passed here is true, so the check passes only if the SMS screen is started
        // with isSelectAll set to false.
        assertFalse(sms.getBooleanExtra("isSelectAll", true));
    }
}
