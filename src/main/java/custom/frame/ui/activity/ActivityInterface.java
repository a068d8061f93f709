package custom.frame.ui.activity;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.view.View;

/**
 * Activity 相关具体的UI处理方法
 *
 */

public interface ActivityInterface{
    //1、获得布局ID
    int getLayoutID();
    //2、根据布局ID获得本地布局文件并记录
    View getLayoutView();
    //3、再此Activity 的界面显示前检验数据或者其他操作
    void befordCreateView(@NonNull Bundle savedInstanceState);
    //4、初始化View
    void initView(@NonNull Bundle savedInstanceState);
    //5、初始化对象
    void initObject(@NonNull Bundle savedInstanceState);
    //6、初始化Listener
    void initListener();
    //7、初始化数据
    void initData(@NonNull Bundle savedInstanceState);

}
