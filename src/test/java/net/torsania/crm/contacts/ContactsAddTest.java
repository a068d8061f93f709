/*
 * Drives the contact-add screen under Robolectric after logging in as zhangsan and syncing areas.
 * One test opens the screen from customer 1's contact list, checks the required-fields toast,
 * fills the form, and then checks both the stored record and the list reload. The other test opens
 * the screen without a customer and feeds it results from the customer picker and the phone book.
 * Results between screens are passed by hand: started gives the intent a screen launched, the
 * target activity is built from that intent, and its result is delivered back with receiveResult.
 */
package net.torsania.crm.contacts;

import static net.torsania.crm.testing.Screens.areasSynced;
import static net.torsania.crm.testing.Screens.choose;
import static net.torsania.crm.testing.Screens.count;
import static net.torsania.crm.testing.Screens.pickArea;
import static net.torsania.crm.testing.Screens.settle;
import static net.torsania.crm.testing.Screens.started;
import static net.torsania.crm.testing.Screens.tapRow;
import static net.torsania.crm.testing.Screens.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;

import com.google.gson.JsonObject;

import custom.contacts.PhoneContactsSelectActivity;
import custom.contacts.entity.ContactsItem;

import net.torsania.crm.R;
import net.torsania.crm.backend.Store;
import net.torsania.crm.testing.CrmTestRunner;
import net.torsania.crm.testing.CrmTesting;
import net.torsania.crm.ui.activity.common.SelectCustomerActivity;
import net.torsania.crm.ui.activity.contacts.ContactsAddActivity;
import net.torsania.crm.ui.activity.contacts.ContactsSimpleListActivity;
import net.torsania.crm.view.BaseEditLayout;
import net.torsania.crm.view.BaseSelectLayout;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

/**
 * A customer's contacts (from the customer detail) and adding a contact: the required fields,
 * the type, main and gender choices, the mailing area, the customer picker and the phone book.
 */
@RunWith(CrmTestRunner.class)
public class ContactsAddTest {

    /**
     * The mailing-area step later picks from synced area data, so the sync runs before each test.
     */
    @Before
    public void setUp() {
        CrmTesting.loginAs("zhangsan");
        areasSynced();
    }

    @Test
    public void addsAContactToTheCustomersList() {
        // Customer 1 has three contacts in the test data. The list starts at 3 rows and must reach
        // 4 once the new contact is saved.
        Intent open = new Intent(RuntimeEnvironment.getApplication(), ContactsSimpleListActivity.class)
                .putExtra("customerID", "1").putExtra("customerName", "北京星河科技有限公司");
        ActivityController<ContactsSimpleListActivity> contacts = Robolectric.buildActivity(ContactsSimpleListActivity.class, open).setup();
        RecyclerView list = contacts.get().findViewById(R.id.act_contacts_list_simple_recyclerview);
        settle(() -> count(list) == 3);

        // The top bar's first icon opens the add screen. Its intent is kept both to build that
        // screen and later to report the result back to the list.
        contacts.get().findViewById(R.id.top_bar_icon1).performClick();
        Intent addIntent = started();
        ContactsAddActivity add = Robolectric.buildActivity(ContactsAddActivity.class, addIntent).setup().get();
        // Saving before any field is filled is refused with the required-fields toast.
        add.findViewById(R.id.act_contacts_add_save).performClick();
        assertEquals("请填写所有的必填项", ShadowToast.getTextOfLatestToast());

        type(add, R.id.act_contacts_add_name, "孙悦");
        type(add, R.id.act_contacts_add_phone, "13911112222");
        // Each choice maps to a stored code, as the assertions below check: 商标负责人 becomes attntype
        // 1 and 女士 becomes sex 2.
        add.findViewById(R.id.act_contacts_add_staff_type).performClick();
        choose("商标负责人");
        add.findViewById(R.id.act_contacts_add_ismain).performClick();
        choose("否");
        add.findViewById(R.id.act_contacts_add_gander).performClick();
        choose("女士");
        // The mailing-area field is reached only after the expand-or-shrink toggle is clicked, so
        // the toggle comes before the area picker.
        add.findViewById(R.id.act_contacts_add_coll_expand_or_shrink).performClick();
        add.findViewById(R.id.act_contacts_add_email_location).performClick();
        pickArea("上海市", "上海市", "浦东新区");
        add.findViewById(R.id.act_contacts_add_save).performClick();
        // The screen finishes once the save succeeds, so finishing marks the point where the
        // record can be read from the store.
        settle(add::isFinishing);

        // The record is looked up by name. Its cid is 1 because the add screen was opened from
        // customer 1's list, and countyName holds the last of the three picked area levels.
        JsonObject saved = CrmTesting.store().findBy("contacts", "name", "孙悦");
        assertEquals("1", Store.str(saved, "cid"));
        assertEquals("1", Store.str(saved, "attntype"));
        assertEquals("2", Store.str(saved, "sex"));
        assertEquals("浦东新区", Store.str(saved, "countyName"));
        // Even a cancelled result with no data makes the list reload, and the count goes from 3 to
        // 4.
        shadowOf(contacts.get()).receiveResult(addIntent, Activity.RESULT_CANCELED, null);
        settle(() -> count(list) == 4);
    }

    @Test
    public void picksTheCustomerAndImportsFromThePhoneBook() {
        // No customer extra is passed, so the customer has to be picked on the screen.
        ContactsAddActivity add = Robolectric.buildActivity(ContactsAddActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), ContactsAddActivity.class)).setup().get();

        // Tapping the customer field starts the customer picker, which lists four customers.
        // Tapping a row sets the picker's result, and that code and intent are handed back to the
        // add screen.
        add.findViewById(R.id.act_contacts_add_customer_name).performClick();
        Intent pickIntent = started();
        SelectCustomerActivity pick = Robolectric.buildActivity(SelectCustomerActivity.class, pickIntent).setup().get();
        RecyclerView customers = pick.findViewById(R.id.act_select_customer_recyclerview);
        settle(() -> count(customers) == 4);
        tapRow(customers, "上海蓝海贸易有限公司");
        ShadowActivity picked = shadowOf(pick);
        shadowOf(add).receiveResult(pickIntent, picked.getResultCode(), picked.getResultIntent());
        assertEquals("上海蓝海贸易有限公司", ((BaseSelectLayout) add.findViewById(R.id.act_contacts_add_customer_name)).getText());

        ((BaseEditLayout) add.findViewById(R.id.act_contacts_add_name)).getRightIcon().performClick();
        // The name field's right icon opens the phone book. Its result is faked with a
        // ContactsItem under the data extra, and its phone lands in the tel field, not the phone
        // field.
        Intent bookIntent = started(PhoneContactsSelectActivity.class);
        ContactsItem item = new ContactsItem();
        item.setName("张伟");
        item.setPhone("021-66661234");
        item.setEmail("zhangwei@example.com");
        shadowOf(add).receiveResult(bookIntent, Activity.RESULT_OK, new Intent().putExtra("data", item));
        assertEquals("张伟", ((BaseEditLayout) add.findViewById(R.id.act_contacts_add_name)).getText());
        assertEquals("021-66661234", ((BaseEditLayout) add.findViewById(R.id.act_contacts_add_tel)).getText());
        assertEquals("zhangwei@example.com", ((BaseEditLayout) add.findViewById(R.id.act_contacts_add_email)).getText());
        // Importing only fills the form, and no contact is stored until save is pressed.
        assertNull(CrmTesting.store().findBy("contacts", "name", "张伟"));
    }
}
