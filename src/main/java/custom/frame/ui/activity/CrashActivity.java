/*
 * Shows a crash report screen built from a stack trace passed in the intent extra "content".
 * initView binds the views and initObject reads the trace. initData then fills in a device
 * summary, colours the trace and picks debug or release behaviour, so it needs both the views and
 * the text from those earlier steps. In release mode every other activity is finished and the back
 * button is hidden, while debug mode shows the back and view-crash buttons. Button clicks are
 * matched by view id and passed to hooks that subclasses can override.
 */
package custom.frame.ui.activity;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.content.ContextCompat;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import custom.base.data.Global;
import custom.base.utils.AppUtils;
import custom.base.utils.TxtUtil;
import custom.frame.R;
import custom.widgets.expandview.ExpandableLinearLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * CrashActivity
 * 崩溃处理界面
 */

public abstract class CrashActivity extends BaseActivity {
    TextView tvRestart;
    TextView tvBack;
    TextView tvViewCrash;
    TextView tvContent;
    TextView tvHint;
    TextView tvUpdate;
    ExpandableLinearLayout linearLayout;
    protected String content;
    private List<String> pointStrList = new ArrayList<String>();

    @Override
    public int getLayoutID() {
        return R.layout.act_crash;
    }

    @Override
    public void initView(@NonNull Bundle savedInstanceState) {
        super.initView(savedInstanceState);


        tvRestart = ButterKnife.findById(this, R.id.act_crash_restart);
        tvBack = ButterKnife.findById(this, R.id.act_crash_back);
        tvViewCrash = ButterKnife.findById(this, R.id.act_crash_view_crash);
        tvContent = ButterKnife.findById(this, R.id.act_crash_content);
        tvHint = ButterKnife.findById(this, R.id.act_crash_hint);
        tvUpdate = ButterKnife.findById(this, R.id.act_crash_update);

        linearLayout = ButterKnife.findById(this, R.id.act_crash_expandlayout);

    }

    @Override
    public void initObject(@NonNull Bundle savedInstanceState) {
        super.initObject(savedInstanceState);

        // This may be null, in which case initData shows a placeholder instead of parsing.
        content = getIntent().getStringExtra("content");


    }

    @Override
    public void initData(@NonNull Bundle savedInstanceState) {
        super.initData(savedInstanceState);
        // The app and device details come from AppUtils and are joined into a three-line header.
        tvHint.setText("“" + AppUtils.getAppName(this) + "”" + "发生未知错误，已停止运行\n" +
                "版本：" + AppUtils.getVersionName(this) +
                " 系统版本：" + AppUtils.getSystemVersion() +
                "\n" +
                " 手机名称：" + AppUtils.getVendor() +
                " 手机型号：" + AppUtils.getSystemModel());


        if (!TxtUtil.isEmpty(content)) {
            analyzeSting(content);
        } else {
            tvContent.setText("无错误信息");
        }
        if (Global.getInstance().isDebugMode()) {
            tvBack.setVisibility(View.VISIBLE);
            tvViewCrash.setVisibility(View.VISIBLE);
            // Both modes start with the details collapsed. In debug mode the view-crash button
            // expands them through onViewCrashClick.
            linearLayout.setExpandDefault(false);

        } else {
            tvBack.setVisibility(View.GONE);
            linearLayout.setExpandDefault(false);
            // Outside debug mode, only this screen is kept open.
            AppManager.getInstance().finishAllActivityExcept(this);

        }
    }

    @Override
    public void initListener() {
        tvRestart.setOnClickListener(this);
        tvViewCrash.setOnClickListener(this);
        tvBack.setOnClickListener(this);
        tvUpdate.setOnClickListener(this);
    }

    /**
     * Colours the trace in two passes: the first two lines turn blue, then every line that
     * contains the app package name turns red. For example, in a five-line trace whose third and
     * fifth lines mention the package, lines one and two become blue and lines three and five
     * become red. Each span starts at indexOf of its line within the content, so a line that
     * repeats in the trace is coloured only at its first occurrence.
     */
    private void analyzeSting(String str) {
        String exceptionStr = str;

        String tmp[] = exceptionStr.split("\n");
        for (int i = 0; i < tmp.length; i++) {
            if (i < 2) {
                pointStrList.add(tmp[i]);
            }
        }
        SpannableString ss = new SpannableString(exceptionStr);
        for (int i = 0; i < pointStrList.size(); i++) {
            int spanStart = content.indexOf(pointStrList.get(i));
            int spanEnd = spanStart + pointStrList.get(i).length();

            ss.setSpan(new ForegroundColorSpan(ContextCompat.getColor(this, R.color.app_btn_blue)), spanStart, spanEnd, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

        }
        // The list is reused for the second pass, so it must be emptied first.
        pointStrList.clear();

        for (int i = 0; i < tmp.length; i++) {
            if (tmp[i].contains(getPackageName())) {
                pointStrList.add(tmp[i]);
            }
        }
        for (int i = 0; i < pointStrList.size(); i++) {
            int spanStart = content.indexOf(pointStrList.get(i));
            int spanEnd = spanStart + pointStrList.get(i).length();

            ss.setSpan(new ForegroundColorSpan(ContextCompat.getColor(this, R.color.app_btn_red)), spanStart, spanEnd, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        tvContent.setText(ss);
    }

    @Override
    public void onClick(View v, int clickID) {
        if (clickID == tvRestart.getId()) {
            onRestartClick();
        } else if (clickID == tvViewCrash.getId()) {
            onViewCrashClick();
        } else if (clickID == tvBack.getId()) {
            onBackClick();
        } else if (clickID == tvUpdate.getId()) {
            onUpdateClick();
        }
    }

    /**
     * Restart closes every activity only in debug mode; otherwise nothing happens here unless a
     * subclass overrides this method.
     */
    public void onRestartClick() {
        if (Global.getInstance().isDebugMode()) {
            AppManager.getInstance().finishAllActivity();
        }
    }

    public void onViewCrashClick() {
        linearLayout.expand();
    }

    public void onBackClick() {
        finish();
        overridePendingTransition(R.anim.keep, R.anim.fade_out);
    }

    public void onUpdateClick() {

    }
}
