/*
 * Registers the app's custom emoticons with SmileUtils. It builds two parallel lists, bracketed
 * text tokens and mipmap drawable IDs, and hands both to addPatternAll together with the shared
 * emoticon map. The pairing is purely positional: the token at index i is shown with the drawable
 * at index i. Most entries are face or gesture icons; the final four tokens map to the
 * ic_sms_model icons for staff name, staff phone, contacts and customer name.
 */
package net.torsania.crm.utils;

import com.shuyu.textutillib.SmileUtils;

import java.util.ArrayList;
import java.util.List;

import net.torsania.crm.R;

/**
 * description: 初始化自定义表情
 */

public class EmojUtils {

    /**
     * Builds fresh lists on each call and passes them, with the map from SmileUtils.getEmoticons,
     * to addPatternAll. Each list holds 77 entries.
     */
    public static void initCustomEmoji() {
        // Drawable resource IDs, index-aligned with strings.
        List<Integer> data = new ArrayList<>();
        // Literal tokens as they appear in message text, square brackets included.
        List<String> strings = new ArrayList<>();

        // The order here fixes the order of data below. Insert or remove a token only together
        // with its drawable at the same position, or every later token will show the wrong image.
        strings.add("[GOOD]");
        strings.add("[NO]");
        strings.add("[OK]");
        strings.add("[书呆子]");
        strings.add("[互粉]");
        strings.add("[亲亲]");
        strings.add("[伤心]");
        strings.add("[偷笑]");
        strings.add("[兔子]");
        strings.add("[发红包]");
        strings.add("[可怜]");
        strings.add("[可爱]");
        strings.add("[右哼哼]");
        strings.add("[吃惊]");
        strings.add("[吐]");
        strings.add("[哈哈]");
        strings.add("[哈欠]");
        strings.add("[哼]");
        strings.add("[嘘]");
        strings.add("[嘻嘻]");
        strings.add("[囧]");
        strings.add("[困]");
        strings.add("[围观]");
        strings.add("[太开心]");
        strings.add("[失望]");
        strings.add("[委屈]");
        strings.add("[威武]");
        strings.add("[害羞]");
        strings.add("[左哼哼]");
        strings.add("[弱]");
        strings.add("[微笑]");
        strings.add("[心]");
        strings.add("[怒]");
        strings.add("[怒骂]");
        strings.add("[思考]");
        strings.add("[悲伤]");
        strings.add("[感冒]");
        strings.add("[愤怒]");
        strings.add("[抓狂]");
        strings.add("[抱抱]");
        strings.add("[拜拜]");
        strings.add("[挖鼻]");
        strings.add("[挤眼]");
        strings.add("[晕]");
        strings.add("[来]");
        strings.add("[汗]");
        strings.add("[泪]");
        strings.add("[浮云]");
        strings.add("[熊猫]");
        strings.add("[爱你]");
        strings.add("[猪]");
        strings.add("[生病]");
        strings.add("[疑问]");
        strings.add("[白眼]");
        strings.add("[睡]");
        strings.add("[神马]");
        strings.add("[给力]");
        strings.add("[耶]");
        strings.add("[色]");
        strings.add("[草泥马]");
        strings.add("[蛋糕]");
        strings.add("[蜡烛]");
        strings.add("[衰]");
        strings.add("[话筒]");
        strings.add("[赞]");
        strings.add("[鄙视]");
        strings.add("[酷]");
        strings.add("[钱]");
        strings.add("[闭嘴]");
        strings.add("[阴险]");
        strings.add("[馋嘴]");
        strings.add("[黑线]");
        strings.add("[鼓掌]");
        // The last four tokens are not faces. They pair with the four ic_sms_model icons at the
        // end of data, in the same order.
        strings.add("[顾问]");
        strings.add("[顾问电话]");
        strings.add("[联系人]");
        strings.add("[客户]");

        // First drawable, paired with [GOOD]; likewise index 3 pairs [书呆子] with shudaizi.
        data.add(R.mipmap.good);
        data.add(R.mipmap.no);
        data.add(R.mipmap.ok);
        data.add(R.mipmap.shudaizi);
        data.add(R.mipmap.hufen);
        data.add(R.mipmap.qinqin);
        data.add(R.mipmap.shangxin);
        data.add(R.mipmap.touxiao);
        data.add(R.mipmap.tuzi);
        data.add(R.mipmap.fahongbao);
        data.add(R.mipmap.kelian);
        data.add(R.mipmap.keai);
        data.add(R.mipmap.youhengheng);
        data.add(R.mipmap.chijing);
        data.add(R.mipmap.tu);
        data.add(R.mipmap.haha);
        data.add(R.mipmap.haqian);
        data.add(R.mipmap.heng);
        data.add(R.mipmap.xu);
        data.add(R.mipmap.xixi);
        data.add(R.mipmap.jiong);
        data.add(R.mipmap.kun);
        data.add(R.mipmap.weiguan);
        data.add(R.mipmap.taikaixin);
        data.add(R.mipmap.shiwang);
        data.add(R.mipmap.weiqu);
        data.add(R.mipmap.weiwu);
        data.add(R.mipmap.haixiu);
        data.add(R.mipmap.zuohengheng);
        data.add(R.mipmap.ruo);
        data.add(R.mipmap.weixiao);
        data.add(R.mipmap.xin);
        data.add(R.mipmap.nu);
        data.add(R.mipmap.numa);
        data.add(R.mipmap.sikao);
        data.add(R.mipmap.beishang);
        data.add(R.mipmap.ganmao);
        data.add(R.mipmap.fennu);
        data.add(R.mipmap.zhuakuang);
        data.add(R.mipmap.baobao);
        data.add(R.mipmap.baibai);
        data.add(R.mipmap.wabi);
        data.add(R.mipmap.jiyan);
        data.add(R.mipmap.yun);
        data.add(R.mipmap.lai);
        data.add(R.mipmap.han);
        data.add(R.mipmap.lei);
        data.add(R.mipmap.fuyun);
        data.add(R.mipmap.xiongmao);
        data.add(R.mipmap.aini);
        data.add(R.mipmap.zhu);
        data.add(R.mipmap.shengbing);
        data.add(R.mipmap.yiwen);
        data.add(R.mipmap.baiyan);
        data.add(R.mipmap.shui);
        data.add(R.mipmap.shenma);
        data.add(R.mipmap.geili);
        data.add(R.mipmap.ye);
        data.add(R.mipmap.se);
        data.add(R.mipmap.caonima);
        data.add(R.mipmap.dangao);
        data.add(R.mipmap.lazhu);
        data.add(R.mipmap.shuai);
        data.add(R.mipmap.huatong);
        data.add(R.mipmap.zan);
        data.add(R.mipmap.bishi);
        data.add(R.mipmap.ku);
        data.add(R.mipmap.qian);
        data.add(R.mipmap.bizui);
        data.add(R.mipmap.yinxian);
        data.add(R.mipmap.chanzui);
        data.add(R.mipmap.heixian);
        data.add(R.mipmap.guzhang);
        // ic_sms_model_staff_name pairs with [顾问], staff_phone with [顾问电话], contacts with [联系人]
        // and customer_name with [客户].
        data.add(R.mipmap.ic_sms_model_staff_name);
        data.add(R.mipmap.ic_sms_model_staff_phone);
        data.add(R.mipmap.ic_sms_model_contacts);
        data.add(R.mipmap.ic_sms_model_customer_name);
        // Both lists must be complete and equal in length before this call, since the pairing is
        // by index. Here each holds 77 items.
        SmileUtils.addPatternAll(SmileUtils.getEmoticons(), strings, data);
    }
}
