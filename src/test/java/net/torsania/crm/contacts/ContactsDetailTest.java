/*
 * Tests the contact detail screen, which loads one contact by contactsID. open builds the screen
 * and waits until the name is shown, so each test starts from a loaded record. The first test
 * reads the record, dials through the call dialog and edits the duty, pausing and resuming the
 * detail screen around the edit. The second test deletes through the top-bar popup, first on a
 * main contact and then on another one.
 */
package net.torsania.crm.contacts;

import static net.torsania.crm.testing.Screens.choose;
import static net.torsania.crm.testing.Screens.confirm;
import static net.torsania.crm.testing.Screens.info;
import static net.torsania.crm.testing.Screens.settle;
import static net.torsania.crm.testing.Screens.started;
import static net.torsania.crm.testing.Screens.tapPopup;
import static net.torsania.crm.testing.Screens.text;
import static net.torsania.crm.testing.Screens.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;

import custom.base.utils.TxtUtil;

import net.torsania.crm.R;
import net.torsania.crm.backend.Store;
import net.torsania.crm.testing.CrmTestRunner;
import net.torsania.crm.testing.CrmTesting;
import net.torsania.crm.ui.activity.contacts.ContactsDetailActivity;
import net.torsania.crm.ui.activity.contacts.ContactsEditActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

/**
 * A contact's detail as a list row opens it: the record, the call dialog, editing and deleting
 * (a main contact cannot be deleted).
 */
@RunWith(CrmTestRunner.class)
public class ContactsDetailTest {

    @Before
    public void setUp() {
        CrmTesting.loginAs("zhangsan");
    }

    /**
     * The name view stays empty until the record is shown, so a non-empty name is taken as the end
     * of loading.
     */
    private static ActivityController<ContactsDetailActivity> open(String id) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ContactsDetailActivity.class).putExtra("contactsID", id);
        ActivityController<ContactsDetailActivity> detail = Robolectric.buildActivity(ContactsDetailActivity.class, intent).setup();
        settle(() -> !TxtUtil.isEmpty(text(detail.get().getWindow().getDecorView(), R.id.act_contacts_detail_name)));
        return detail;
    }

    @Test
    public void showsCallsAndEditsTheContact() {
        ActivityController<ContactsDetailActivity> detail = open("2");
        ContactsDetailActivity a = detail.get();
        assertEquals("李娜", text(a, R.id.act_contacts_detail_name));
        assertEquals("北京星河科技有限公司", text(a, R.id.act_contacts_detail_customer_name));
        assertEquals("专利负责人", info(a, R.id.act_contacts_detail_stafftype));
        assertEquals("IPR经办人", info(a, R.id.act_contacts_detail_stafftype_sub));

        // The call button offers the contact's numbers. Choosing the mobile entry starts an intent
        // whose data is a tel: URI of that number.
        a.findViewById(R.id.act_contacts_detail_call).performClick();
        choose("拨打手机 13911110011");
        assertEquals("tel:13911110011", started().getDataString());

        a.findViewById(R.id.top_bar_icon1).performClick();
        tapPopup("编辑");
        Intent editIntent = started(ContactsEditActivity.class);
        // The detail is paused while the edit screen runs and resumed after it, as if the edit
        // screen had been on top. The new duty appears on the detail only after the resume.
        detail.pause();
        ContactsEditActivity edit = Robolectric.buildActivity(ContactsEditActivity.class, editIntent).setup().get();
        type(edit, R.id.act_contacts_edit_duty, "法务总监");
        edit.findViewById(R.id.act_contacts_edit_save).performClick();
        settle(edit::isFinishing);
        // The duty typed on the edit screen is stored in the duties field of contact 2.
        assertEquals("法务总监", Store.str(CrmTesting.store().find("contacts", "2"), "duties"));

        detail.resume();
        settle(() -> "法务总监".equals(info(a, R.id.act_contacts_detail_duty2)));
    }

    @Test
    public void deletesAContactButNotTheMainOne() {
        // Contact 1 is a main contact, so delete shows a hint dialog with the refusal and the
        // record stays in the store.
        ContactsDetailActivity main = open("1").get();
        main.findViewById(R.id.top_bar_icon1).performClick();
        tapPopup("删除");
        assertEquals("非常抱歉，不能删除主联系人", text(ShadowDialog.getLatestDialog().getWindow().getDecorView(), R.id.frame_dialog_hint_title));
        assertNotNull(CrmTesting.store().find("contacts", "1"));

        // Contact 7 is not a main contact. Delete asks for confirmation, and the screen then
        // finishes with is_delete true in its result intent.
        ContactsDetailActivity other = open("7").get();
        other.findViewById(R.id.top_bar_icon1).performClick();
        tapPopup("删除");
        confirm();
        settle(other::isFinishing);
        assertTrue(shadowOf(other).getResultIntent().getBooleanExtra("is_delete", false));
        assertNull(CrmTesting.store().find("contacts", "7"));
        // The first detail screen still shows its main marker after the other contact is deleted.
        assertEquals(View.VISIBLE, main.findViewById(R.id.act_contacts_detail_ismain).getVisibility());
    }
}
