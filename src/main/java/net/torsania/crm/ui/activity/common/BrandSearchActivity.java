package net.torsania.crm.ui.activity.common;

/**
 * 商标查询：在网页中打开首页传入的查询地址（"url"，标题 "tvTitle"）
 */
public class BrandSearchActivity extends WebViewActivity {
}
