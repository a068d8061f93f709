/*
 * Shows a block of text full screen with no title bar, taking the text from the starting intent's
 * "tvContent" extra. A tap on the outer layout or on the scroll view closes the screen with a
 * fade-out.
 */
package net.torsania.crm.ui.activity.common;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Bind;

import custom.frame.ui.activity.BaseActivity;

import net.torsania.crm.R;

/**
 * 显示textView所有的text
 *
 */
public class PreviewTextActivity extends BaseActivity {
    @Bind(R.id.act_show_text_layout)
    RelativeLayout layout;
    @Bind(R.id.act_show_text_scrollview)
    ScrollView scrollView;
    @Bind(R.id.act_show_text_content)
    TextView tvContent;
    private String content = "";

    @Override
    public boolean initStatusBar() {
        return false;
    }

    @Override
    public void befordCreateView(@NonNull Bundle savedInstanceState) {
        super.befordCreateView(savedInstanceState);
        // requestWindowFeature only takes effect if it is called before the content view is set,
        // so it runs in this early hook rather than in initData.
        requestWindowFeature(Window.FEATURE_NO_TITLE);//隐藏标题栏
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
    }

    @Override
    public int getLayoutID() {
        return R.layout.act_show_text;
    }

    @Override
    public void initData(@NonNull Bundle savedInstanceState) {
        super.initData(savedInstanceState);
        // If the extra is missing, content becomes null and the TextView shows empty text.
        content = getIntent().getStringExtra("tvContent");
        tvContent.setText(content);
    }

    @Override
    public void initListener() {
        super.initListener();
        layout.setOnClickListener(this);
        scrollView.setOnClickListener(this);
    }

    @Override
    public void onClick(View v, int clickID) {
        // Any click closes the screen, whichever view it came from. Calling
        // overridePendingTransition straight after finish replaces the default exit animation.
        finish();
        overridePendingTransition(R.anim.keep, R.anim.fade_out);//activity切换动画
    }
}
