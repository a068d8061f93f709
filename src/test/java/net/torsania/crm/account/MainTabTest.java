/*
 * Drives the main tab screen after logging in as zhangsan. It clicks each bottom tab in turn and
 * checks that exactly one tab fragment is visible and that it matches the tab. It then opens the
 * plus menu and checks that each quick-add entry starts its own screen. The shownFragment helper
 * runs pending fragment transactions before it reads visibility, so each check sees the state the
 * last click produced.
 */
package net.torsania.crm.account;

import static net.torsania.crm.testing.Screens.next;
import static net.torsania.crm.testing.Screens.openHome;
import static net.torsania.crm.testing.Screens.started;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.support.v4.app.Fragment;

import java.util.Arrays;

import net.torsania.crm.R;
import net.torsania.crm.testing.CrmTestRunner;
import net.torsania.crm.ui.activity.AddTalkRecordActivity;
import net.torsania.crm.ui.activity.SelectAddActivity;
import net.torsania.crm.ui.activity.contacts.ContactsAddActivity;
import net.torsania.crm.ui.activity.customer.CustomerAddActivity;
import net.torsania.crm.ui.activity.main.MainTabActivity;
import net.torsania.crm.ui.activity.main.fragment.HomeFragment;
import net.torsania.crm.ui.activity.main.fragment.MessageFragment;
import net.torsania.crm.ui.activity.main.fragment.MyFragment;
import net.torsania.crm.ui.activity.main.fragment.XYDFragment;
import net.torsania.crm.ui.activity.proposer.ProposerAddActivity;
import net.torsania.crm.ui.activity.task.TaskAddActivity;
import net.torsania.crm.ui.activity.xyd.AddComplainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;

@RunWith(CrmTestRunner.class)
public class MainTabTest {

    @Test
    public void tabsSwitchAndThePlusMenuOpensEachQuickAdd() {
        MainTabActivity main = openHome("zhangsan");
        // tabs and fragments are parallel arrays: clicking tabs[i] must show fragments[i]. Home is
        // clicked last, so the loop also proves that going back to the starting tab hides the
        // others again.
        int[] tabs = {R.id.act_main_my, R.id.act_main_contacts_list, R.id.act_main_message, R.id.act_main_home};
        Class<?>[] fragments = {MyFragment.class, XYDFragment.class, MessageFragment.class, HomeFragment.class};
        // Before any click the home fragment is the visible one, so the first click, on the Me
        // tab, must switch away from it.
        assertEquals(HomeFragment.class, shownFragment(main, fragments));
        for (int i = 0; i < tabs.length; i++) {
            main.findViewById(tabs[i]).performClick();
            assertEquals(fragments[i], shownFragment(main, fragments));
            // Besides the fragment, the tab view itself must end up in the selected state, so the
            // highlight follows the click too.
            assertTrue(main.findViewById(tabs[i]).isSelected());
        }

        // The plus button does not switch tabs; it starts SelectAddActivity, which next() yields
        // so that its rows can be clicked.
        main.findViewById(R.id.act_main_tab_add).performClick();
        SelectAddActivity add = next(SelectAddActivity.class);
        // items and screens are parallel: clicking items[i] must start screens[i]. Every click
        // goes to the same add instance, so the menu must still respond after each start.
        int[] items = {R.id.act_selec_add_customer, R.id.act_selec_add_proposer, R.id.act_selec_add_contacts,
                R.id.act_selec_add_talk_record, R.id.act_selec_add_task, R.id.act_selec_add_xyd};
        Class<?>[] screens = {CustomerAddActivity.class, ProposerAddActivity.class, ContactsAddActivity.class,
                AddTalkRecordActivity.class, TaskAddActivity.class, AddComplainActivity.class};
        for (int i = 0; i < items.length; i++) {
            add.findViewById(items[i]).performClick();
            started(screens[i]);
        }
    }

    /** The one tab fragment not hidden. */
    private static Class<?> shownFragment(MainTabActivity main, Class<?>[] tabFragments) {
        // Transactions that are committed but not yet executed would leave the previous tab
        // showing, so they are run first and isHidden then reflects the click.
        main.getSupportFragmentManager().executePendingTransactions();
        Class<?> shown = null;
        // Only fragments whose class is in tabFragments count, so any other fragment the manager
        // holds is ignored. A second visible tab fragment fails the assertEquals(null, shown)
        // check, and null is returned when none is visible.
        for (Fragment fragment : main.getSupportFragmentManager().getFragments()) {
            if (!fragment.isHidden() && Arrays.asList(tabFragments).contains(fragment.getClass())) {
                assertEquals(null, shown);
                shown = fragment.getClass();
            }
        }
        return shown;
    }
}
