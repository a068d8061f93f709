/*
 * Opens XydDetailActivity and XydMessageActivity as a logged-in user against the test store and
 * checks what they show and write back. Screens load asynchronously, so each test waits with
 * waitFor on a title, a list count or a store query before reading views through the Screens
 * helpers. Post 3 is read, voted on and then deleted through the top bar popup and the HintDialog.
 * Post 2 shows no delete and fails to reload once removed from the store, and the inbox lists two
 * messages and opens a post by its id.
 */
package net.torsania.crm.xyd;

import static net.torsania.crm.testing.CrmTesting.store;
import static net.torsania.crm.testing.CrmTesting.waitFor;
import static net.torsania.crm.testing.Screens.confirm;
import static net.torsania.crm.testing.Screens.row;
import static net.torsania.crm.testing.Screens.tapPopup;
import static net.torsania.crm.testing.Screens.text;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import net.torsania.crm.R;
import net.torsania.crm.backend.XydRoutes;
import net.torsania.crm.testing.CrmTestRunner;
import net.torsania.crm.testing.CrmTesting;
import net.torsania.crm.ui.activity.xyd.XydDetailActivity;
import net.torsania.crm.ui.activity.xyd.XydMessageActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

/** A post's detail (XydDetailActivity) and the XYD message inbox (XydMessageActivity). */
@RunWith(CrmTestRunner.class)
public class XydDetailTest {

    /**
     * The id extra is a String, and setup() runs the activity up to resumed so its load starts at
     * once; callers log in first.
     */
    private static XydDetailActivity open(String id) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), XydDetailActivity.class).putExtra("id", id);
        return Robolectric.buildActivity(XydDetailActivity.class, intent).setup().get();
    }

    @Test
    public void showsThePostAndItsCommentsPraisesBlamesAndDeletesIt() {
        CrmTesting.loginAs("zhangsan");
        XydDetailActivity a = open("3");
        View root = a.getWindow().getDecorView();
        // Waits on the title because the header fills only after the post has loaded; until then
        // the text is empty.
        waitFor(() -> "客户列表希望能按地区筛选".equals(text(root, R.id.view_xyd_detail_header_title)));
        assertEquals("评论 3", text(root, R.id.view_xyd_detail_header_comment_sum));
        RecyclerView comments = a.findViewById(R.id.act_xyd_detail_recyclerview);
        // The comments must be in the adapter before row() can scroll to them and lay them out.
        waitFor(() -> comments.getAdapter().getItemCount() == 3);
        assertEquals("李四", text(row(comments, 0), R.id.view_xyd_comment_item_reply_name));

        a.findViewById(R.id.view_xyd_detail_header_praise_icon_btn).performClick();
        // Read right after the click with no wait, so the header changes its praise sum as soon as
        // the button is tapped.
        assertEquals("3", text(root, R.id.view_xyd_detail_header_praise_sum));
        row(comments, 1).findViewById(R.id.view_xyd_comment_item_praise).performClick();
        row(comments, 2).findViewById(R.id.view_xyd_comment_item_blame).performClick();
        // The vote requests go out asynchronously, so the test waits until the store holds five
        // vote records with sid "1".
        waitFor(() -> store().where(XydRoutes.VOTES, "sid", "1").size() == 5);

        // Each step shows the next piece of UI, so the order is fixed: the top bar icon opens the
        // popup, 删除 opens the HintDialog, and confirm() taps its enter button.
        a.findViewById(R.id.top_bar_icon1).performClick();
        tapPopup("删除");
        confirm();
        waitFor(a::isFinishing);
        assertEquals(null, store().find(XydRoutes.POSTS, "3"));
        // The caller gets RESULT_OK with type 1 in the result intent once the post is gone.
        assertEquals(Activity.RESULT_OK, shadowOf(a).getResultCode());
        assertEquals(1, shadowOf(a).getResultIntent().getIntExtra("type", 0));
    }

    @Test
    public void anotherAuthorsPostHasNoDeleteAndAGonePostSaysSo() {
        CrmTesting.loginAs("zhangsan");
        XydDetailActivity a = open("2");
        waitFor(() -> "打印机经常卡纸".equals(text(a, R.id.view_xyd_detail_header_title)));
        // Post 2 is not zhangsan's, so the delete icon stays hidden.
        assertEquals(View.GONE, a.findViewById(R.id.top_bar_icon1).getVisibility());

        // deleted meanwhile: the comments can not load and the empty view shows
        store().delete(XydRoutes.POSTS, "2");
        a.onRefresh();
        waitFor(() -> a.findViewById(R.id.loadlayout).getVisibility() == View.VISIBLE);
    }

    @Test
    public void inboxListsPraisesAndRepliesAndOpensThePost() {
        CrmTesting.loginAs("zhangsan");
        XydMessageActivity a = Robolectric.buildActivity(XydMessageActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), XydMessageActivity.class)).setup().get();
        RecyclerView list = a.findViewById(R.id.act_xyd_message_recyclerview);
        // Waits for both inbox messages; the first is a praise and the second a reply.
        waitFor(() -> list.getAdapter().getItemCount() == 2);
        View first = row(list, 0);
        assertEquals("王五", text(first, R.id.view_xyd_message_item_name));
        assertEquals("赞了你", text(first, R.id.view_xyd_message_item_reply_hint));
        assertEquals("回复了你", text(row(list, 1), R.id.view_xyd_message_item_reply_hint));

        first.performClick();
        // Clicking the first message starts XydDetailActivity for its post; getNextStartedActivity
        // takes that intent off the queue.
        Intent next = shadowOf(a).getNextStartedActivity();
        assertEquals(XydDetailActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("3", next.getStringExtra("id"));
    }
}
