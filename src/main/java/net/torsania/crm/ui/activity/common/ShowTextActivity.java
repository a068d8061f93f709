/*
 * Shows a title and a block of text handed over by the caller. initData sets the title view from
 * the "tvTitle" extra and the bound text view from the "tvContent" extra.
 */
package net.torsania.crm.ui.activity.common;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Bind;

import custom.frame.ui.activity.BaseSlideActivity;

import net.torsania.crm.R;

public class ShowTextActivity extends BaseSlideActivity{

    @Bind(R.id.act_short_show_text_content) TextView tvContent;
    @Bind(R.id.act_short_show_text_layout) LinearLayout layout;
    @Bind(R.id.act_short_show_text_scrollview) ScrollView scrollView;
    private Intent intent;

    private String content = "";

    public int getLayoutID() {
        return R.layout.act_short_show_text;
    }

    public void initData(@NonNull Bundle savedInstanceState){
        super.initData(savedInstanceState);

        intent = getIntent();
        // The title is set only when the screen has a launching intent.
        if (intent != null)
            getTitleView().setText(intent.getStringExtra("tvTitle"));
        // A missing "tvContent" extra gives null, which the TextView shows as empty text.
        content = getIntent().getStringExtra("tvContent");
        tvContent.setText(content);
    }


    public void initListener(){
        super.initListener();
    }
}
