/*
 * Walks from the detail of customer 1 into the edit form and saves it. A blank required name is
 * refused, and a name held by another customer shows the duplicate error. A new name, intention
 * and location are then chosen through the pickers. The area list is loaded before the detail
 * opens because the location picker reads it. After saving, the test store is read to confirm the
 * changed fields, a set first date and a new log entry describing the change.
 */
package net.torsania.crm.customer;

import static net.torsania.crm.customer.CustomerAddTest.pick;
import static net.torsania.crm.testing.Screens.next;
import static net.torsania.crm.testing.Screens.settle;
import static net.torsania.crm.testing.Screens.tapRow;
import static net.torsania.crm.testing.Screens.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.google.gson.JsonObject;

import net.torsania.crm.R;
import net.torsania.crm.backend.CustomerRoutes;
import net.torsania.crm.backend.Store;
import net.torsania.crm.testing.CrmTestRunner;
import net.torsania.crm.testing.CrmTesting;
import net.torsania.crm.ui.activity.customer.CustomerDetailActivity;
import net.torsania.crm.ui.activity.customer.CustomerEditActivity;
import net.torsania.crm.utils.syncdata.AreaDataManager;
import net.torsania.crm.view.BaseEditLayout;
import net.torsania.crm.view.BaseSelectLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(CrmTestRunner.class)
public class CustomerEditTest {

    @Test
    public void editsTheCustomerFromItsDetail() {
        CrmTesting.loginAs("zhangsan");
        AreaDataManager areas = AreaDataManager.getInstance(RuntimeEnvironment.getApplication());
        // Area loading is asynchronous, so settle waits until provinces exist before the picker is
        // opened.
        areas.updateAreaList();     // as the home screen does
        settle(() -> areas.getProvinceList() != null && !areas.getProvinceList().isEmpty());
        CustomerDetailActivity detail = Robolectric.buildActivity(CustomerDetailActivity.class,
                new Intent().putExtra("customerID", "1")).setup().get();
        // Waiting for the name ensures the detail has loaded before its edit icon is tapped.
        settle(() -> "北京星河科技有限公司".equals(text(detail, R.id.view_talk_task_item_name)));
        detail.findViewById(R.id.top_bar_icon1).performClick();
        // next picks up the edit screen that the icon started.
        CustomerEditActivity edit = next(CustomerEditActivity.class);

        BaseEditLayout name = edit.findViewById(R.id.act_customer_edit_customer_name);
        assertEquals("北京星河科技有限公司", name.getText());
        // A blanked name makes save stop at the required-fields toast.
        name.setText("");
        edit.findViewById(R.id.act_customer_edit_save).performClick();
        assertEquals("请填写所有的必填项", ShadowToast.getTextOfLatestToast());

        name.setText("上海蓝海贸易有限公司");
        // This name belongs to another stored customer, so the duplicate error appears.
        settle(() -> name.findViewById(R.id.widget_base_edit_error).getVisibility() == View.VISIBLE);
        name.setText("北京星河集团有限公司");
        pick(edit, R.id.act_customer_edit_intention, 2);      // 已成交
        edit.findViewById(R.id.act_customer_edit_location).performClick();
        Dialog picker = ShadowDialog.getLatestDialog();
        RecyclerView places = picker.findViewById(R.id.dialog_area_select_recyclerview);
        // The picker drills down country, province, city, and this name is tapped twice because it
        // appears at both the province and the city level.
        tapRow(places, "中国");
        tapRow(places, "上海市");
        // The second tap has to wait until the city level has replaced the province list.
        settle(() -> picker.findViewById(R.id.dialog_area_select_city).getVisibility() == View.VISIBLE);
        tapRow(places, "上海市");
        // The enter button only appears once a city has been chosen.
        settle(() -> picker.findViewById(R.id.dialog_area_select_enter).getVisibility() == View.VISIBLE);
        picker.findViewById(R.id.dialog_area_select_enter).performClick();
        settle(() -> ((BaseSelectLayout) edit.findViewById(R.id.act_customer_edit_location)).getText().contains("上海"));

        edit.findViewById(R.id.act_customer_edit_save).performClick();
        settle(edit::isFinishing);
        assertEquals("更新成功", ShadowToast.getTextOfLatestToast());
        JsonObject customer = CrmTesting.store().find(CustomerRoutes.CUSTOMERS, "1");
        // The four values are joined so one failure shows them all, including the stored intention
        // and province codes.
        assertEquals("北京星河集团有限公司 9 310000 上海市", Store.str(customer, "name") + " "
                + Store.str(customer, "intention") + " " + Store.str(customer, "province") + " "
                + Store.str(customer, "provinceName"));
        // Saving with the new intention also sets a non-zero first date.
        assertTrue(Long.parseLong(Store.str(customer, "firstdate")) > 0);
        // The update adds a log entry, id 4, naming the new customer name.
        assertEquals("修改客户信息：北京星河集团有限公司",
                Store.str(CrmTesting.store().findBy(CustomerRoutes.LOGS, "id", "4"), "contents"));
    }
}
