/*
 * Covers the task module's two search screens against seeded server data. The task search test
 * runs two keyword searches and opens a result's detail. It then clears the input and replays the
 * first keyword from the search history. The talk record test opens the record search with a
 * keyword, as the complex search would. It plays a voice clip through a faked media player, opens
 * a picture preview and a file download from a visit row, and narrows the search with a second
 * keyword.
 */
package net.torsania.crm.task;

import static net.torsania.crm.testing.Screens.count;
import static net.torsania.crm.testing.Screens.row;
import static net.torsania.crm.testing.Screens.settle;
import static net.torsania.crm.testing.Screens.started;
import static net.torsania.crm.testing.Screens.text;
import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import custom.base.entity.FileNet;
import custom.widgets.imagePreview.ImagePreviewActivity;

import net.torsania.crm.R;
import net.torsania.crm.testing.CrmTestRunner;
import net.torsania.crm.testing.CrmTesting;
import net.torsania.crm.ui.activity.common.FileDownloadActivity;
import net.torsania.crm.ui.activity.task.TalkRecordSearchActivity;
import net.torsania.crm.ui.activity.task.TaskDetailActivity;
import net.torsania.crm.ui.activity.task.TaskSearchActivity;
import custom.base.utils.PlayerUtils;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowMediaPlayer;

@RunWith(CrmTestRunner.class)
public class TaskSearchTest {

    /**
     * Each test here needs a logged-in user before its screen asks the server for anything.
     */
    @Before
    public void login() {
        CrmTesting.loginAs("zhangsan");
    }

    @Test
    public void searchesTasksAndKeepsTheHistory() {
        TaskSearchActivity a = Robolectric.buildActivity(TaskSearchActivity.class).setup().get();
        EditText input = a.findViewById(R.id.act_task_search_editetext);
        RecyclerView rows = a.findViewById(R.id.act_task_search_recyclerview);
        input.setText("寄送");
        // Tapping this view runs the search for the input's text, and the wait lasts until the
        // result rows match.
        a.findViewById(R.id.act_task_search_ec).performClick();
        settle(() -> count(rows) == 1);
        assertEquals("寄送样品", text(row(rows, 0), R.id.view_backlog_task_subject));

        input.setText("星河");
        a.findViewById(R.id.act_task_search_ec).performClick();
        settle(() -> count(rows) == 4);
        row(rows, 0).performClick();
        Intent detail = started(TaskDetailActivity.class);
        // The first row of the 星河 results is task 9, so the tap must start the detail for that ID.
        assertEquals("9", detail.getStringExtra("taskID"));

        // After both searches the history holds two entries. Child 1 replays 寄送, the earlier
        // keyword, so the newest keyword comes first.
        input.setText("");
        ViewGroup history = a.findViewById(R.id.act_task_search_flowlayout);
        assertEquals(2, history.getChildCount());
        history.getChildAt(1).findViewById(R.id.view_search_hsitory_item_text).performClick();
        settle(() -> count(rows) == 1 && "寄送".equals(input.getText().toString()));
    }

    @Test
    public void searchesTalkRecordsPlaysVoiceAndOpensFiles() {
        // Every media source gets a 1500 ms duration and no preparation delay, so the shadow
        // player can start the clip at once.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(1500, 0));
        // as the complex search's "more" opens it
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), TalkRecordSearchActivity.class)
                .putExtra("searchTxt", "星河");
        TalkRecordSearchActivity a = Robolectric.buildActivity(TalkRecordSearchActivity.class, intent).setup().get();
        RecyclerView rows = a.findViewById(R.id.act_talk_record_search_recyclerview);
        settle(() -> count(rows) == 3);

        // newest first: the voice record, then the visit with a picture and a document
        RecyclerView voices = row(rows, 0).findViewById(R.id.view_talk_record_search_item_voice_recyclerview);
        View voice = row(voices, 0);
        // The clip's label reads 未下载 instead of a length. Tapping it must end with the shared
        // player reporting playback.
        assertEquals("未下载", text(voice, R.id.view_talk_task_item_voice_time));
        voice.performClick();
        settle(() -> PlayerUtils.getInstance(a).isPlaying());

        View visit = row(rows, 1);
        assertEquals("上门拜访，带去了报价单", text(visit, R.id.view_talk_record_search_item_content));
        // Image row 0 must open ImagePreviewActivity, and file row 0 must open
        // FileDownloadActivity with the FileNet under the fileNet key.
        row((RecyclerView) visit.findViewById(R.id.view_talk_record_search_item_img_recyclerview), 0).performClick();
        started(ImagePreviewActivity.class);
        row((RecyclerView) visit.findViewById(R.id.view_talk_record_search_item_file_recyclerview), 0).performClick();
        Intent file = started(FileDownloadActivity.class);
        assertEquals("合同草案.txt", ((FileNet) file.getSerializableExtra("fileNet")).getFilename());

        ((EditText) a.findViewById(R.id.act_talk_record_search_editetext)).setText("报价");
        a.findViewById(R.id.act_talk_record_search_ec).performClick();
        // The narrower keyword 报价 must leave a single record.
        settle(() -> count(rows) == 1);
    }
}
