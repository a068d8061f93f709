/*
 * Launch screen that first records a deep-link type and then decides where to go. It asks
 * SplashUtils whether a promotional splash can be shown. If one can, it opens that screen;
 * otherwise, or if the request fails, it waits one second. After that wait it opens the guide on
 * first launch, the main tabs for an authenticated user, or login. Each path clears the activity
 * stack through AppManager so the splash cannot be returned to.
 */
package net.torsania.crm.ui.activity;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.NonNull;

import custom.base.entity.Splash;
import custom.base.utils.DelayUtil;
import custom.base.utils.PreferencesManager;
import custom.frame.ui.activity.AppManager;
import custom.frame.ui.activity.BaseActivity;

import net.torsania.crm.R;
import net.torsania.crm.data.SchemeData;
import net.torsania.crm.ui.activity.main.MainTabActivity;
import net.torsania.crm.utils.auth.AuthManager;
import net.torsania.crm.utils.splash.SplashUtils;

/**
 * @description 欢迎界面
 */
public class SplashActivity extends BaseActivity {
    /**
     * Created in initObject, so it is set before initData's callbacks can call delayJump.
     */
    private DelayUtil delayUtil = null;

    @Override
    public int getLayoutID() {
        return R.layout.act_splash;
    }


    @Override
    public void initObject(@NonNull Bundle savedInstanceState) {
        super.initObject(savedInstanceState);
        delayUtil = new DelayUtil();
    }

    @Override
    public void initData(@NonNull Bundle savedInstanceState) {
        super.initData(savedInstanceState);

        Intent i_getvalue = getIntent();
        String action = i_getvalue.getAction();

        // Only VIEW intents carry a deep link; for any other launch the data URI is ignored.
        if (Intent.ACTION_VIEW.equals(action)) {
            Uri uri = i_getvalue.getData();

            if (uri != null) {
                String type = uri.getQueryParameter("type");
                // Stored in a static holder for later screens to read; getQueryParameter yields
                // null when the URI has no type parameter, and that null is stored as is.
                SchemeData.type = type;
            }

        }

        SplashUtils.getInstance(this).jumpActivitySplash(false, new SplashUtils.OnSplashCallback() {
            @Override
            public void onGetSplash(boolean canShow, Splash splash) {
                if (canShow) {
                    startActivity(ActivitySplashActivity.class);
                    AppManager.getInstance().finishAllActivity();
                } else {
                    delayJump();
                }
            }

            @Override
            public void onGetFail() {
                // Skips starting a second one-second wait while one is already running, so a
                // failure arriving after delayJump has begun does not navigate twice.
                if (!delayUtil.isDelaing()) {
                    delayJump();
                }

            }
        });

    }


    private void delayJump() {
        delayUtil.delay(1000, new DelayUtil.OnDelayListener() {
            @Override
            public void onDelayFinish() {
                // The default true means a fresh install with no stored preference is treated as a
                // first launch and goes to the guide.
                boolean firstEnter = PreferencesManager.getInstance(SplashActivity.this).getBoolean("pre_first_enter", true);

                if (firstEnter) {
                    SplashActivity.this.startActivity(GuideActivity.class);
                    AppManager.getInstance().finishAllActivity();

                } else {

                    if(AuthManager.getInstance(SplashActivity.this).isAuth()){
                        SplashActivity.this.startActivity(MainTabActivity.class);
                        AppManager.getInstance().finishAllActivity();
                    }else {
                        SplashActivity.this.startActivity(LoginActivity.class);
                        AppManager.getInstance().finishAllActivity();
                    }
                }
            }

            @Override
            public void onDealing() {

            }
        });
    }


    /**
     * Back is swallowed, so the user cannot leave the splash before navigation happens.
     */
    @Override
    public void onBackPressed() {

    }
}
