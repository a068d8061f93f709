/*
 * Runs the proposer add screen under Robolectric, opened with no extras as the quick-add menu
 * opens it. The test fills the form in order. It picks the customer first, since the contact
 * picker shows that customer's contacts, and both pickers go through pick(). After the save it
 * checks the new proposer, the contact now linked to it and the stored licence file.
 */
package net.torsania.crm.proposer;

import static net.torsania.crm.testing.Screens.areasSynced;
import static net.torsania.crm.testing.Screens.choose;
import static net.torsania.crm.testing.Screens.confirm;
import static net.torsania.crm.testing.Screens.count;
import static net.torsania.crm.testing.Screens.deviceFile;
import static net.torsania.crm.testing.Screens.pickArea;
import static net.torsania.crm.testing.Screens.pickedImages;
import static net.torsania.crm.testing.Screens.row;
import static net.torsania.crm.testing.Screens.settle;
import static net.torsania.crm.testing.Screens.started;
import static net.torsania.crm.testing.Screens.tapRow;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.google.gson.JsonObject;

import net.torsania.crm.R;
import net.torsania.crm.backend.Store;
import net.torsania.crm.testing.CrmTestRunner;
import net.torsania.crm.testing.CrmTesting;
import net.torsania.crm.ui.activity.common.SelectContactsSimpleActivity;
import net.torsania.crm.ui.activity.common.SelectCustomerWithGidActivity;
import net.torsania.crm.ui.activity.proposer.ProposerAddActivity;
import net.torsania.crm.view.BaseEditLayout;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

/**
 * Adding a proposer from the quick-add menu: a customer with a website account, the name check,
 * a contact of that customer, the licence and a qualification image, then the save.
 */
@RunWith(CrmTestRunner.class)
public class ProposerAddTest {

    /**
     * The add screen under test, built afresh for each test in setUp.
     */
    private ProposerAddActivity add;

    @Before
    public void setUp() {
        CrmTesting.loginAs("zhangsan");
        areasSynced();
        add = Robolectric.buildActivity(ProposerAddActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), ProposerAddActivity.class)).setup().get();
    }

    /**
     * Sets a form field's text through the app's BaseEditLayout wrapper.
     */
    private void type(int id, String text) {
        ((BaseEditLayout) add.findViewById(id)).setText(text);
    }

    /** Opens the picker the view starts, lets the test pick in it and hands its answer back. */
    private <T extends Activity> void pick(int id, Class<T> picker, java.util.function.Consumer<T> choice) {
        // The picker is built from the intent the add screen started, so it sees the same extras.
        // Its result is read only after choice has run, and is then handed back with that same
        // intent so the add screen matches it to its request.
        add.findViewById(id).performClick();
        Intent intent = started();
        T screen = Robolectric.buildActivity(picker, intent).setup().get();
        choice.accept(screen);
        ShadowActivity answer = shadowOf(screen);
        shadowOf(add).receiveResult(intent, answer.getResultCode(), answer.getResultIntent());
    }

    @Test
    public void addsAProposerWithItsContactAndLicence() {
        // Saving before anything is filled only shows the required-fields toast.
        add.findViewById(R.id.act_proposer_add_save).performClick();
        assertEquals("请填写所有的必填项", ShadowToast.getTextOfLatestToast());

        pick(R.id.act_proposer_add_customer, SelectCustomerWithGidActivity.class, customers -> {
            RecyclerView list = customers.findViewById(R.id.act_select_customer_recyclerview);
            settle(() -> count(list) == 4);
            tapRow(list, "上海蓝海贸易有限公司");
            // The first customer has no website account, so picking it leaves the picker open;
            // only the second one closes it and becomes the chosen customer.
            assertFalse("no website account: it offers to open one", customers.isFinishing());
            tapRow(list, "杭州青山食品有限公司");
        });
        add.findViewById(R.id.act_proposer_add_proposer_type).performClick();
        choose("企业");
        // The error view is looked up once and reused. The first name brings it up; changing to
        // the second name hides it again.
        View nameError = add.findViewById(R.id.act_proposer_add_proposer_name).findViewById(R.id.widget_base_edit_error);
        type(R.id.act_proposer_add_proposer_name, "北京星河科技有限公司");
        settle(() -> nameError.getVisibility() == View.VISIBLE);
        type(R.id.act_proposer_add_proposer_name, "杭州青山食品有限公司");
        settle(() -> nameError.getVisibility() == View.GONE);

        // The country, postcode and contact fields sit in a folded section that must be opened
        // first.
        add.findViewById(R.id.act_proposer_add_coll_expand_or_shrink).performClick();
        add.findViewById(R.id.act_proposer_add_country).performClick();
        pickArea("中国");
        type(R.id.act_proposer_add_postcode, "310012");
        pick(R.id.act_proposer_add_select_contacts, SelectContactsSimpleActivity.class, contacts -> {
            RecyclerView list = contacts.findViewById(R.id.act_select_contacts_recyclerview);
            // The contact picker lists three contacts, the ones of the customer picked above.
            settle(() -> count(list) == 3);
            tapRow(list, "郑洁");
        });
        type(R.id.act_proposer_add_contacts_email, "zhengjie@qingshan.example");
        add.findViewById(R.id.act_proposer_add_contacts_email_location).performClick();
        pickArea("浙江省", "杭州市", "西湖区");
        type(R.id.act_proposer_add_contacts_address, "文三路20号");
        type(R.id.act_proposer_add_idcard, "91330106MA2H000003");
        add.findViewById(R.id.act_proposer_add_license_type).performClick();
        choose("营业执照");

        RecyclerView licenses = add.findViewById(R.id.act_proposer_add_recyclerview_license);
        row(licenses, 0).performClick();
        shadowOf(add).receiveResult(started(), 1004, pickedImages(deviceFile("proposer/license-xinghe.png")));
        // One picked image brings the licence grid from one cell to two.
        assertEquals(2, count(licenses));

        add.findViewById(R.id.act_proposer_add_save).performClick();
        confirm();
        settle(add::isFinishing);
        JsonObject saved = CrmTesting.store().findBy("proposers", "name", "杭州青山食品有限公司");
        // The proposer is stored under the chosen customer, id 3.
        assertEquals("3", Store.str(saved, "cid"));
        assertEquals("浙江省", Store.str(CrmTesting.store().find("contacts", "8"), "provinceName"));
        // Contact 8, the one picked, now carries the chosen province and points at the new
        // proposer's id.
        assertEquals(Store.str(saved, "id"), Store.str(CrmTesting.store().find("contacts", "8"), "proposerId"));
        // Proposer files are grouped by kind; the licence image sits under "license".
        JsonObject licence = saved.getAsJsonObject("files").getAsJsonArray("license").get(0).getAsJsonObject();
        assertTrue(Store.str(licence, "filename").contains("license-xinghe.png"));
    }
}
