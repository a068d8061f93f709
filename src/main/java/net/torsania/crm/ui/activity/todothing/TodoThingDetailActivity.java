package net.torsania.crm.ui.activity.todothing;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.TextView;

import butterknife.Bind;

import custom.base.entity.ToDoThing;
import custom.frame.ui.activity.BaseSlideActivity;

import net.torsania.crm.R;
import net.torsania.crm.utils.auth.AuthManager;
import net.torsania.crm.utils.dot.DotUtils;
import net.torsania.crm.view.InfoLayout;
import net.torsania.crm.view.TitleNormal;

/**
 * 待办事项详情
 *
 */
public class TodoThingDetailActivity extends BaseSlideActivity {

    @Bind(R.id.title)
    TitleNormal titleNormal;

    @Bind(R.id.act_to_do_thing_detail_title)
    InfoLayout title;

    @Bind(R.id.act_to_do_thing_detail_source)
    InfoLayout source;

    @Bind(R.id.act_to_do_thing_detail_type)
    InfoLayout ilType;

    @Bind(R.id.act_to_do_thing_detail_time)
    InfoLayout time;

    @Bind(R.id.act_to_do_thing_detail_hint)
    TextView tvHint;
    private ToDoThing toDoThing = null;
    /**
     * initObject overwrites this with the "type" extra, so the "1" default does not survive when
     * the extra is missing, because getStringExtra then returns null.
     */
    private String type = "1";


    @Override
    public int getLayoutID() {
        return R.layout.act_todo_thing_detail;
    }

    @Override
    protected void onResume() {
        super.onResume();

    }

    @Override
    public void initView(@NonNull Bundle savedInstanceState) {
        super.initView(savedInstanceState);


    }

    @Override
    public void initObject(@NonNull Bundle savedInstanceState) {
        super.initObject(savedInstanceState);
        toDoThing = (ToDoThing) getIntent().getSerializableExtra("toDoThing");
        type = getIntent().getStringExtra("type");

    }

    @Override
    public void initData(@NonNull Bundle savedInstanceState) {
        super.initData(savedInstanceState);
        DotUtils.getInstance().dot(appApi, this, "50002", "2", AuthManager.getInstance(this).getUserBase().getId());
        title.setText(toDoThing.getTitle());
        ilType.setText(toDoThing.getType());
        time.setText(toDoThing.getUpdateDate());
        // Only the exact string "1" picks the first label. Any other value, including null, picks
        // the second; for example, type "2" shows the CRM label.
        source.setText("1".equals(type) ? "商标系统" : "CRM系统");
        // Makes the same choice as the source row, so the hint always names the same system that
        // row shows.
        tvHint.setText("请及时到WEB端" + ("1".equals(type) ? "商标系统" : "CRM系统") + "中处理，谢谢");

    }

    @Override
    public void initListener() {

    }

    @Override
    public void onClick(View v, int clickID) {

    }

    @Override
    protected void onDestroy() {
        // Reported before super.onDestroy, with the same code, second argument and user id as the
        // call in initData.
        DotUtils.getInstance().dot(appApi, this, "50002", true, "2", AuthManager.getInstance(this).getUserBase().getId());
        super.onDestroy();
    }
}
