/*
 * Shows the image of a Tiger item whose id comes in as the "id" extra. initData logs a view dot
 * and calls requestDetail. requestDetail shows the wait dialog and loading state, fetches the
 * detail through appApi, stores it, sets the title and then loads the image. A finished load is
 * scaled to the screen width and displayed; a failed or cancelled request or image shows the
 * failed state, whose reload listener calls requestDetail again. The share icon opens
 * ShareTigerActivity with the loaded tiger.
 */
package net.torsania.crm.ui.activity.tiger;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.ImageView;

import butterknife.Bind;

import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;

import custom.base.entity.base.BaseResponse;
import custom.base.entity.tiger.Tiger;
import custom.base.utils.BitmapUtil;
import custom.base.utils.ImageLoadUtil;
import custom.base.utils.ScreenUtil;
import custom.frame.ui.activity.BaseSlideActivity;

import net.torsania.crm.R;
import net.torsania.crm.net.NetProxyListener;
import net.torsania.crm.ui.dialog.WaitDialog;
import net.torsania.crm.utils.auth.AuthManager;
import net.torsania.crm.utils.dot.DotUtils;
import net.torsania.crm.view.LoadLayout;
import net.torsania.crm.view.TitleNormal;

import retrofit2.Call;

public class TigerDetailActivity extends BaseSlideActivity {


    private WaitDialog waitDialog;


    /********************************** 参数 ****************************************/
    private String id = ""; // 虎报id
    /**
     * Stays null until a detail response arrives, which gates the share action.
     */
    private Tiger tiger = null; // 虎报
    /**
     * Holds the screen-width copy shown in imageView; onDestroy recycles it.
     */
    private Bitmap displayBitmap = null; // 当前展示的图片


    /********************************** 控件 ******************************************/
    @Bind(R.id.title)
    TitleNormal titleNormal;
    @Bind(R.id.act_tiger_detail_img)
    ImageView imageView;
    @Bind(R.id.loadlayout)
    LoadLayout loadLayout;


    @Override
    public int getLayoutID() {
        return R.layout.act_tiger_detail;
    }


    @Override
    protected void onResume() {
        super.onResume();
    }


    @Override
    public void initView(@NonNull Bundle savedInstanceState) {
        super.initView(savedInstanceState);
        waitDialog = new WaitDialog(this);
    }


    @Override
    public void initObject(@NonNull Bundle savedInstanceState) {
        super.initObject(savedInstanceState);
        // getStringExtra returns null when the extra is absent, replacing the empty default passed
        // to getTigerDetail.
        id = getIntent().getStringExtra("id");
    }


    @Override
    public void initData(@NonNull Bundle savedInstanceState) {
        super.initData(savedInstanceState);
        // 观看详情数据统计
        DotUtils.getInstance().dot(appApi, this, "210002", "1", AuthManager.getInstance(this).getUserBase().getId());

        requestDetail();
    }


    @Override
    public void initListener() {
        // Icon clicks arrive in onClick(View, int) through the base activity.
        titleNormal.setIcon1Listener(this);
        // The failed state offers a reload that repeats the whole request, including the wait
        // dialog.
        loadLayout.setReloadListener(new LoadLayout.OnReloadListener() {
            @Override
            public void onReload() {
                requestDetail();
            }
        });
    }


    @Override
    public void onClick(View v, int clickID) {
        if (clickID == titleNormal.getIcon1().getId()) { // 分享
            // The dot is logged on every tap, but the share sheet opens only after the detail has
            // loaded.
            DotUtils.getInstance().dot(appApi, this, "210003", "2", AuthManager.getInstance(this).getUserBase().getId());
            if (tiger != null) {
                Intent intent = new Intent(getActivity(), ShareTigerActivity.class);
                // Passed as a serializable extra under "tiger", the key ShareTigerActivity reads.
                intent.putExtra("tiger", tiger);
                startActivity(intent);
            }
        }
    }


    /**
     * 请求详情
     */
    private void requestDetail() {
        waitDialog.show();
        loadLayout.setStatus(4); // 加载中
        Call<BaseResponse<Tiger>> call = appApi.getTigerDetail(id);
        call.enqueue(new NetProxyListener<Tiger>(getALiveNetCallback()) {
            @Override
            protected boolean dealNullResponseData() { // 需要处理空数据情况
                return true;
            }

            @Override
            public void onResponseSuccess(Call call, BaseResponse<Tiger> response) {
                // The tiger is stored before the image loads, so sharing works even when the image
                // fails.
                tiger = response.getData();
                setTitleText(tiger.getTitle()); // 设置标题
                // The image is loaded without a target view, with rect_loading_bg as both option
                // drawables. The bitmap is scaled and set by hand in onLoadingComplete, and the
                // wait dialog stays up until the image is done.
                ImageLoadUtil.getInstance().getImageLoader().
                        loadImage(tiger.getUrl(), ImageLoadUtil.getInstance().getOriginImgOptions(R.drawable.rect_loading_bg, R.drawable.rect_loading_bg), new ImageLoadingListener() {
                            @Override
                            public void onLoadingStarted(String s, View view) {

                            }

                            @Override
                            public void onLoadingFailed(String s, View view, FailReason failReason) {
                                loadLayout.setStatus(2); // 加载失败
                                waitDialog.dismiss();
                            }

                            @Override
                            public void onLoadingComplete(String s, View view, Bitmap bitmap) {
                                loadLayout.setStatus(1); // 隐藏
                                waitDialog.dismiss();
                                // Scaled to the screen width; the null check leaves the view
                                // unchanged if scaling gives no bitmap.
                                displayBitmap = BitmapUtil.scaleByWidth(ScreenUtil.getScreenWidth(getActivity()), bitmap);
                                if (displayBitmap != null) {
                                    imageView.setImageBitmap(displayBitmap);
                                }
                            }

                            @Override
                            public void onLoadingCancelled(String s, View view) {
                                // A cancelled image load is handled like a failure, so reload
                                // becomes available.
                                loadLayout.setStatus(2);
                                waitDialog.dismiss();
                            }
                        });
            }

            @Override
            public void onResponseCodeError(Call call, BaseResponse<Tiger> response) {
                // Each network failure path keeps the base handling, then dismisses the dialog and
                // shows the failed state.
                super.onResponseCodeError(call, response);
                waitDialog.dismiss();
                loadLayout.setStatus(2);
            }

            @Override
            public void onResponseError(Call call, Throwable t) {
                super.onResponseError(call, t);
                waitDialog.dismiss();
                loadLayout.setStatus(2);
            }

            @Override
            public void onResponseCancel(Call call, Throwable t) {
                super.onResponseCancel(call, t);
                waitDialog.dismiss();
                loadLayout.setStatus(2);
            }
        });
    }


    @Override
    protected void onDestroy() {
        // 观看详情数据统计
        DotUtils.getInstance().dot(appApi, this, "210002", true, "1", AuthManager.getInstance(this).getUserBase().getId());
        if (displayBitmap != null) {
            displayBitmap.recycle();
        }
        super.onDestroy();
    }

}
