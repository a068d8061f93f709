/*
 * Tests the phone-book picker against the DeviceContacts provider, which each test fills before
 * opening the screen. setUp grants READ_CONTACTS so the screen may query the provider. The first
 * test checks the pinyin sort, the letter headers, the search by pinyin initials and the
 * ContactsItem returned under data. The second test checks that an empty phone book closes the
 * screen with a toast.
 */
package net.torsania.crm.contacts;

import static android.provider.ContactsContract.CommonDataKinds.Email;
import static android.provider.ContactsContract.CommonDataKinds.Event;
import static android.provider.ContactsContract.CommonDataKinds.Phone;
import static net.torsania.crm.testing.Screens.count;
import static net.torsania.crm.testing.Screens.row;
import static net.torsania.crm.testing.Screens.settle;
import static net.torsania.crm.testing.Screens.shows;
import static net.torsania.crm.testing.Screens.tapRow;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.widget.EditText;

import com.timehop.stickyheadersrecyclerview.StickyRecyclerHeadersAdapter;

import custom.contacts.PhoneContactsSelectActivity;
import custom.contacts.entity.ContactsItem;

import net.torsania.crm.R;
import net.torsania.crm.testing.CrmTestRunner;
import net.torsania.crm.testing.CrmTesting;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/**
 * Picking a contact from the device's phone book (the add and edit screens' name icon): the
 * contacts sorted and grouped by pinyin, the search, the pick returned to the caller.
 */
@RunWith(CrmTestRunner.class)
public class PhoneContactsSelectTest {

    @Before
    public void setUp() {
        CrmTesting.loginAs("zhangsan");
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_CONTACTS);
    }

    private static PhoneContactsSelectActivity open() {
        return Robolectric.buildActivity(PhoneContactsSelectActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), PhoneContactsSelectActivity.class)).setup().get();
    }

    @Test
    public void listsSearchesAndReturnsThePick() {
        // 张伟 has a phone, an e-mail and a birthday event, and the other two contacts have one
        // phone each. Sorted by pinyin they come out Anna, 李雷, 张伟, so 张伟 is row 2 and its sticky
        // header id is the char Z.
        DeviceContacts.hold(
                new String[]{"张伟", Phone.CONTENT_ITEM_TYPE, "139 1234-5678", Email.CONTENT_ITEM_TYPE, "zhangwei@example.com",
                        Event.CONTENT_ITEM_TYPE, "1988-06-01"},
                new String[]{"李雷", Phone.CONTENT_ITEM_TYPE, "021-66661234"},
                new String[]{"Anna", Phone.CONTENT_ITEM_TYPE, "13800001111"});
        PhoneContactsSelectActivity book = open();
        RecyclerView list = book.findViewById(R.id.act_phone_contacts_select_recyclerview);
        settle(() -> count(list) == 3);
        assertTrue(shows(row(list, 0), "Anna"));
        assertTrue(shows(row(list, 2), "张伟"));
        assertEquals('Z', ((StickyRecyclerHeadersAdapter<?>) list.getAdapter()).getHeaderId(2));

        ((EditText) book.findViewById(R.id.act_phone_contacts_select_edittext)).setText("zw");
        // Typing zw, the initials of 张伟's pinyin, leaves one row. The filter follows the text
        // change alone, with no search action.
        settle(() -> count(list) == 1);
        tapRow(list, "张伟");
        assertEquals(Activity.RESULT_OK, shadowOf(book).getResultCode());
        ContactsItem picked = (ContactsItem) shadowOf(book).getResultIntent().getSerializableExtra("data");
        // The stored number 139 1234-5678 comes back as 13912345678, with its space and hyphen
        // dropped. The e-mail and birthday come from the same contact's other Data rows.
        assertEquals("13912345678", picked.getPhone());
        assertEquals("zhangwei@example.com", picked.getEmail());
        assertEquals("1988-06-01", picked.getBirthday());
    }

    @Test
    public void closesOnAnEmptyPhoneBook() {
        // hold with no contacts still registers the provider, so the screen's query finds no rows.
        // The screen then finishes with the no-data-or-no-permission toast.
        DeviceContacts.hold();
        PhoneContactsSelectActivity book = open();
        settle(book::isFinishing);
        assertEquals("无数据或无权限", ShadowToast.getTextOfLatestToast());
    }
}
