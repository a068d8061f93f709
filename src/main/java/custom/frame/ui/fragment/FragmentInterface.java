package custom.frame.ui.fragment;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.view.View;

/**
 * 功能：对fragment 进行接口抽象
 */

public interface FragmentInterface {

    /**
     * 设置需要传递给fragment的对象
     * @param savedInstanceState
     */
    void initObject(@NonNull Bundle savedInstanceState);

    /**
     * 初始化数据
     * @param savedInstanceState
     */
    void initData(@NonNull Bundle savedInstanceState);

    /**
     * Receives the same non-null saved-state Bundle as initObject and initData, so implementations
     * may read it without a null check.
     */
    void befordCreateView(@NonNull Bundle savedInstanceState);

    /**
     * 返回fragment layout的布局文件
     * @return
     */
    int getLayoutID();

    /**
     * 返回fragment的layout布局
     * @return
     */
    View getLayoutView();

    /**
     * 初始化view 相关
     * @param view
     */
    void initView(@NonNull View view, @NonNull Bundle savedInstanceState);

    /**
     * 初始化监听
     */
    void initListener();


}
