/*
 * Seeds one extra country and one district into the test store and opens Home so it syncs the area
 * lists into preferences. It then drives the customer form's two area pickers and checks that the
 * new entries are offered and that the chosen path lands in the form. pick waits for a named row
 * to appear in a dialog's list, scrolls to it and taps it, so each call moves the picker one level
 * down.
 */
package net.torsania.crm.home;

import static net.torsania.crm.testing.Screens.openHome;
import static net.torsania.crm.testing.Screens.settle;
import static net.torsania.crm.testing.Screens.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.google.gson.JsonObject;

import custom.base.entity.Area;
import custom.base.entity.Country;
import custom.base.utils.PreferencesManager;
import custom.frame.ui.adapter.BaseRecyclerAdapter;

import net.torsania.crm.R;
import net.torsania.crm.backend.HomeRoutes;
import net.torsania.crm.testing.CrmTestRunner;
import net.torsania.crm.testing.CrmTesting;
import net.torsania.crm.ui.activity.customer.CustomerAddActivity;
import net.torsania.crm.view.BaseSelectLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

@RunWith(CrmTestRunner.class)
public class AreaSyncTest {

    /** Taps the dialog's row with this name once the list offers it. */
    private static void pick(Dialog dialog, int nameId, String name) {
        RecyclerView list = dialog.findViewById(R.id.dialog_area_select_recyclerview);
        // Holds the matched position for the lambda; -1 means not yet found, which keeps settle
        // polling.
        int[] at = {-1};
        settle(() -> {
            BaseRecyclerAdapter<?> rows = (BaseRecyclerAdapter<?>) list.getAdapter();
            // The adapter may still be null while the dialog loads; if a name appears twice, the
            // last match wins.
            for (int i = 0; rows != null && i < rows.getItemCount(); i++) {
                Object item = rows.getItem(i);
                // The country level holds Country items and each deeper level holds Area items; a
                // row of any other type would fail this cast.
                if (name.equals(item instanceof Country ? ((Country) item).getName() : ((Area) item).getName())) {
                    at[0] = i;
                }
            }
            return at[0] >= 0;
        });
        // Only laid-out rows have a view holder, so a row further down the list is scrolled into
        // view before it can be read and tapped.
        list.scrollToPosition(at[0]);
        settle(() -> list.findViewHolderForAdapterPosition(at[0]) != null);
        View row = list.findViewHolderForAdapterPosition(at[0]).itemView;
        assertEquals(name, text(row, nameId));
        row.performClick();
    }

    @Test
    public void homeSyncsTheAreaListsThatThePickerOffers() {
        JsonObject country = new JsonObject();
        country.addProperty("id", "9");
        // This country and the district with reid 330100 exist only in this test's store, so
        // seeing them in the picker shows that the sync ran.
        country.addProperty("name", "加拿大");
        CrmTesting.store().add(HomeRoutes.COUNTRIES, country);
        JsonObject town = new JsonObject();
        town.addProperty("name", "余杭区");
        town.addProperty("reid", "330100");
        CrmTesting.store().add(HomeRoutes.AREAS, town);

        openHome("zhangsan");
        PreferencesManager prefs = PreferencesManager.getInstance(RuntimeEnvironment.getApplication());
        // Home keeps the synced lists as strings under these preference keys, and the picker reads
        // them later.
        settle(() -> prefs.getString("pre_country", "").contains("加拿大")
                && prefs.getString("pre_province", "").contains("余杭区"));

        CustomerAddActivity add = Robolectric.buildActivity(CustomerAddActivity.class).setup().get();
        add.findViewById(R.id.act_customer_add_location).performClick();
        Dialog picker = ShadowDialog.getLatestDialog();
        // Tapping the new country shows that it is offered; the picker then switches back to 中国
        // and descends through province and city.
        pick(picker, R.id.view_country_item_name, "加拿大");
        pick(picker, R.id.view_country_item_name, "中国");
        pick(picker, R.id.view_city_item_name, "浙江省");
        pick(picker, R.id.view_city_item_name, "杭州市");
        picker.findViewById(R.id.dialog_area_select_enter).performClick();
        settle(() -> !picker.isShowing());
        // The form joins country, province and city with dashes.
        assertEquals("中国-浙江省-杭州市", ((BaseSelectLayout) add.findViewById(R.id.act_customer_add_location)).getText());

        add.findViewById(R.id.act_customer_add_email_locaion).performClick();
        Dialog townPicker = ShadowDialog.getLatestDialog();
        // This picker starts at the province level and goes one level deeper, down to the seeded
        // district.
        pick(townPicker, R.id.view_city_item_name, "浙江省");
        pick(townPicker, R.id.view_city_item_name, "杭州市");
        pick(townPicker, R.id.view_city_item_name, "余杭区");
        townPicker.findViewById(R.id.dialog_area_select_enter).performClick();
        settle(() -> !townPicker.isShowing());
        assertTrue(((BaseSelectLayout) add.findViewById(R.id.act_customer_add_email_locaion)).getText().endsWith("余杭区"));
    }
}
