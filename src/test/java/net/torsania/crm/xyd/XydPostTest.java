/*
 * Fills AddComplainActivity forms, sends them and checks the saved records in the test store
 * through XydRoutes. A new complaint gets a title, content, nickname, an image handed back as if
 * from the picker, and a class chosen in the drawer; sending brings up a HintDialog that must be
 * confirmed before the activity finishes. A second test checks the toasts for a missing title and
 * a fourth class, and that the store still holds 12 posts. The third drives XydDetailActivity's
 * comment, reply and official-answer buttons, each opening AddComplainActivity with the intent the
 * detail started.
 */
package net.torsania.crm.xyd;

import static net.torsania.crm.testing.CrmTesting.store;
import static net.torsania.crm.testing.CrmTesting.waitFor;
import static net.torsania.crm.testing.Screens.confirm;
import static net.torsania.crm.testing.Screens.row;
import static net.torsania.crm.testing.Screens.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.widget.EditText;

import com.google.gson.JsonObject;
import com.lzy.imagepicker.bean.ImageItem;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;

import net.torsania.crm.R;
import net.torsania.crm.backend.XydRoutes;
import net.torsania.crm.testing.CrmTestRunner;
import net.torsania.crm.testing.CrmTesting;
import net.torsania.crm.ui.activity.xyd.AddComplainActivity;
import net.torsania.crm.ui.activity.xyd.XydDetailActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** Posting to XYD (AddComplainActivity): a complaint, a comment, a reply and an official answer. */
@RunWith(CrmTestRunner.class)
public class XydPostTest {

    /**
     * The intent decides what is sent: a plain one for a new complaint, or the one the detail
     * screen started for a comment, a reply or an official answer.
     */
    private static AddComplainActivity open(Intent intent) {
        return Robolectric.buildActivity(AddComplainActivity.class, intent).setup().get();
    }

    /** The classes drawer: taps the sub-class at this position under the class at that one. */
    private static void pickClass(AddComplainActivity a, int parent, int child) {
        // The drawer nests a list of sub-classes inside each class row, so the outer row is laid
        // out with row() before its inner list can be found and its row tapped.
        RecyclerView classes = row(a.findViewById(R.id.act_xyd_list_right_filter_recyclerview), parent)
                .findViewById(R.id.view_xyd_filter_list_item_recyclerview);
        row(classes, child).performClick();
    }

    @Test
    public void postsAComplaintWithAnImageAndAClassUnderANickname() throws Exception {
        CrmTesting.loginAs("zhangsan");
        AddComplainActivity a = open(new Intent(RuntimeEnvironment.getApplication(), AddComplainActivity.class));
        ((EditText) a.findViewById(R.id.act_add_complain_title)).setText("饮水机没有热水");
        ((EditText) a.findViewById(R.id.act_add_complain_content)).setText("二楼饮水机一下午都没有热水。");
        // Turns on posting under a nickname, so the name typed next is saved in place of the
        // user's own.
        a.findViewById(R.id.act_add_complain_nickname).performClick();
        ((EditText) a.findViewById(R.id.act_add_complain_name_edittext)).setText("小张");

        // The first image slot starts the picker for a result; the test answers that request below
        // instead of running the picker.
        row(a.findViewById(R.id.act_add_complain_img_list), 0).performClick();
        File image = new File(RuntimeEnvironment.getApplication().getCacheDir(), "water.png");
        // Copies the seed PNG into the cache folder so the picked path names a real file on the
        // device that can be uploaded.
        Files.write(image.toPath(), Files.readAllBytes(new File(getClass().getResource("/seed/files/xyd/1.png").toURI()).toPath()));
        ImageItem item = new ImageItem();
        item.path = image.getAbsolutePath();
        ArrayList<ImageItem> picked = new ArrayList<>();
        picked.add(item);
        // Hands back the started intent with request code 1004 and the list under
        // "extra_result_items", as the picker returns it.
        shadowOf(a).receiveResult(shadowOf(a).getNextStartedActivityForResult().intent, 1004,
                new Intent().putExtra("extra_result_items", picked));

        // Opens the classes drawer, picks the second sub-class of the first class and confirms
        // with the enter button; the post stores the chosen ids as an array in "cid".
        a.findViewById(R.id.act_add_complain_class_add).performClick();
        pickClass(a, 0, 1);
        a.findViewById(R.id.act_xyd_list_filter_enter).performClick();

        a.findViewById(R.id.act_add_complain_send).performClick();
        // confirm() waits until this dialog shows before tapping it, and the activity finishes
        // only after the send goes through.
        confirm(); // 目前正在使用移动数据流量
        waitFor(a::isFinishing);
        // The seed holds 12 posts, as the next test checks, and the new one is saved as id 13.
        JsonObject post = store().find(XydRoutes.POSTS, "13");
        assertEquals("饮水机没有热水", post.get("title").getAsString());
        assertEquals("3", post.get("num").getAsString());
        assertEquals("小张", post.get("nickname").getAsString());
        assertEquals("[\"22\"]", post.get("cid").toString());
        // The image is stored as an upload path under the store root, so the file was uploaded
        // before the post was saved.
        assertTrue(post.getAsJsonArray("img").get(0).getAsString().startsWith(store().root() + "files/upload/"));
    }

    @Test
    public void refusesAMissingTitleAndAFourthClass() {
        CrmTesting.loginAs("zhangsan");
        AddComplainActivity a = open(new Intent(RuntimeEnvironment.getApplication(), AddComplainActivity.class));
        ((EditText) a.findViewById(R.id.act_add_complain_content)).setText("没有标题");
        a.findViewById(R.id.act_add_complain_send).performClick();
        // Sending with an empty title is refused with a toast; the store count below shows that
        // nothing was saved.
        assertEquals("请填写所有的必填项", ShadowToast.getTextOfLatestToast());

        a.findViewById(R.id.act_add_complain_class_add).performClick();
        // Three picks are accepted; the fourth is refused with a toast about the limit of three.
        pickClass(a, 0, 0);
        pickClass(a, 0, 1);
        pickClass(a, 1, 0);
        pickClass(a, 1, 1);
        assertEquals("最多可选择三项", ShadowToast.getTextOfLatestToast());
        assertEquals(12, store().list(XydRoutes.POSTS).size());
    }

    @Test
    public void commentsRepliesAndAnswersFromThePostDetail() {
        CrmTesting.loginAs("lisi");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), XydDetailActivity.class).putExtra("id", "2");
        XydDetailActivity detail = Robolectric.buildActivity(XydDetailActivity.class, intent).setup().get();
        waitFor(() -> "打印机经常卡纸".equals(text(detail, R.id.view_xyd_detail_header_title)));

        detail.findViewById(R.id.view_xyd_detail_header_comment_btn).performClick();
        // The comment button starts AddComplainActivity, which is built here from that exact
        // intent.
        AddComplainActivity comment = open(shadowOf(detail).getNextStartedActivity());
        ((EditText) comment.findViewById(R.id.act_add_complain_content)).setText("已经报修了");
        comment.findViewById(R.id.act_add_complain_send).performClick();
        waitFor(comment::isFinishing);
        JsonObject saved = store().findBy(XydRoutes.REPLIES, "content", "已经报修了");
        // The comment is tied to post 2 through "mid" and saved with num "1".
        assertEquals("2", saved.get("mid").getAsString());
        assertEquals("1", saved.get("num").getAsString());

        // wangwu, the author, reads it in his inbox
        assertEquals(1, store().where(XydRoutes.MESSAGES, "sid", "3").size());

        // Refreshes the detail so the new comment shows up as the only row.
        detail.onRefresh();
        RecyclerView comments = detail.findViewById(R.id.act_xyd_detail_recyclerview);
        waitFor(() -> comments.getAdapter().getItemCount() == 1);
        // The comment button on that row starts a reply to the comment itself.
        row(comments, 0).findViewById(R.id.view_xyd_comment_item_comment).performClick();
        AddComplainActivity reply = open(shadowOf(detail).getNextStartedActivity());
        ((EditText) reply.findViewById(R.id.act_add_complain_content)).setText("维修师傅下午到");
        reply.findViewById(R.id.act_add_complain_send).performClick();
        waitFor(reply::isFinishing);
        JsonObject answered = store().findBy(XydRoutes.REPLIES, "content", "维修师傅下午到");
        // A reply is saved with type "2", and its "pid" points at the comment it answers.
        assertEquals("2", answered.get("type").getAsString());
        assertEquals(saved.get("id").getAsString(), answered.get("pid").getAsString());

        // The official answer is not saved as a reply but written into the post's "official"
        // object.
        detail.findViewById(R.id.view_xyd_detail_header_official_reply).performClick();
        AddComplainActivity answer = open(shadowOf(detail).getNextStartedActivity());
        ((EditText) answer.findViewById(R.id.act_add_complain_content)).setText("行政部本周更换打印机");
        answer.findViewById(R.id.act_add_complain_send).performClick();
        waitFor(answer::isFinishing);
        assertEquals("行政部本周更换打印机", store().find(XydRoutes.POSTS, "2").getAsJsonObject("official").get("content").getAsString());
    }
}
