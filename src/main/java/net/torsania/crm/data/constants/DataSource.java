/*
 * Builds fixed code-to-label tables for the CRM's customer drop-down menus and translates between
 * labels and codes. The constructor fills one TreeMap per menu, plus a flat list of second-level
 * source entries whose last constructor argument takes the values of sourceData keys. getInstance
 * hands out one shared object. Reverse lookups walk a map's values in key order and return the key
 * at the same position, or scan the list for the first match. Each string lookup returns an empty
 * string for null or unmatched input. The public fields are mutable and shared, so a change made
 * through the singleton is seen by every later lookup.
 */
package net.torsania.crm.data.constants;

import custom.base.entity.SourceSub;

import java.util.ArrayList;
import java.util.List;
import java.util.TreeMap;

// 静态常量数据源，用于本地存储的各种配置
public class DataSource {
    // 单例实例
    private static DataSource instance = null;
    // 客户基础下拉菜单里面的一级下拉菜单数据
    public TreeMap<String, String> sourceData;
    // 客户基础下拉菜单中得二级下拉菜单数据
    public List<SourceSub> sourceSubData;
    // 客户类型下拉菜单数据
    public TreeMap<String, String> customerTypeData;
    // 客户等级下拉菜单数据
    public TreeMap<String, String> customerLevelData;
    // 行业下拉菜单
    public TreeMap<String, String> tradeData;
    // 员工类型下拉菜单
    public TreeMap<String, String> staffTypeData;
    // 员工类型二级菜单
    public TreeMap<String, String> staffTypeSubData;
    // 申请人类型数据（只用于联系人）
    public TreeMap<String, String> proposerTypeData;
    // 虚拟客户 非IP信息的类型数据
    public TreeMap<String, String> netinfoTypeData;
    // 虚拟客户 提醒时间
    public TreeMap<String, String> remaindTimeData;
    // 虚拟客户 网络信息来源数据
    public TreeMap<String, String> netinfoSource;
    // 虚拟客户 公司规模
    public TreeMap<String, String> companyScale;
    // 虚拟客户 执照（证件）类型
    public TreeMap<String, String> licenseType;
    // 虚拟客户 法人证件类型
    public TreeMap<String, String> cardType;
    // 虚拟客户 提醒时间-上班
    public TreeMap<String, String> remindOnDutyTime;
    // 虚拟客户 提醒时间-下班
    public TreeMap<String, String> remindOffDutyTime;

    public DataSource() {
        // TreeMap orders String keys lexically, not numerically, so "10" sorts between "1" and
        // "2". This is the order seen by any code iterating a map and by the index-based lookups
        // below.
        sourceData = new TreeMap<>();
        // An ArrayList keeps insertion order, so lookups over sourceSubData scan the entries in
        // the order they are added below, and getCustomerSourceSubList returns them in that order.
        sourceSubData = new ArrayList<>();
        customerTypeData = new TreeMap<>();
        customerLevelData = new TreeMap<>();
        tradeData = new TreeMap<>();
        staffTypeData = new TreeMap<>();
        staffTypeSubData = new TreeMap<>();
        proposerTypeData = new TreeMap<>();
        netinfoTypeData = new TreeMap<>();
        remaindTimeData = new TreeMap<>();
        netinfoSource = new TreeMap<>();
        companyScale = new TreeMap<>();
        licenseType = new TreeMap<>();
        cardType = new TreeMap<>();
        remindOnDutyTime = new TreeMap<>();
        remindOffDutyTime = new TreeMap<>();

        // The lookup methods match on these labels, so a label must stay unique within its map.
        // Otherwise only the key of the first copy in key order is ever returned.
        cardType.put("1", "身份证");
        cardType.put("2", "军官证");
        cardType.put("3", "护照");
        cardType.put("4", "其他");

        // With lexical ordering this map iterates 1, 10–19, 2, 20–22, 3–9. So
        // getLicenseTypeNum("护照") finds that label at index 10 and returns key "19".
        licenseType.put("1", "企业法人营业执照");
        licenseType.put("2", "营业执照");
        licenseType.put("3", "企业集团登记证");
        licenseType.put("4", "事业单位法人证书");
        licenseType.put("5", "社会团体法人登记证书");
        licenseType.put("6", "律师事务所执业许可证");
        licenseType.put("7", "合伙企业营业执照");
        licenseType.put("8", "合伙企业分支机构营业执照");
        licenseType.put("9", "个人独资企业营业执照");
        licenseType.put("10", "个人独资企业分支机构营业执照");
        licenseType.put("11", "农民专业合作社法人营业执照");
        licenseType.put("12", "农民专业合作社分支机构营业执照");
        licenseType.put("13", "事业单位登记证");
        licenseType.put("14", "社会团体分支机构登记证书(不包括\"代表处\" \"办事处\")");
        licenseType.put("15", "民办非企业单位(法人)登记证书");
        licenseType.put("16", "民办非企业单位(合伙)登记证书");
        licenseType.put("17", "基金会法人登记证书");
        licenseType.put("18", "身份证");
        licenseType.put("19", "护照");
        licenseType.put("20", "信用代码");
        licenseType.put("21", "组织机构代码");
        licenseType.put("22", "其他");


        companyScale.put("1", "10万以下");
        companyScale.put("2", "10-50万");
        companyScale.put("3", "50-100万");
        companyScale.put("4", "100-200万");
        companyScale.put("5", "200-500万");
        companyScale.put("6", "500万以上");


        // getNetInfoCountDownTimeSourceTime picks a countdown by searching these labels for
        // substrings, so editing a label here changes the countdown for that code.
        netinfoSource.put("0", "后台查标");
        netinfoSource.put("1", "后台查标[.NET]");
        netinfoSource.put("2", "在线咨询");
        netinfoSource.put("3", "在线咨询[.NET]");
        netinfoSource.put("4", "400电话");
        netinfoSource.put("5", "后台查标[.ORG]");
        netinfoSource.put("6", "在线咨询[.ORG]");
        netinfoSource.put("7", "后台查标[.CN]");
        netinfoSource.put("8", "在线咨询[.CN]");
        netinfoSource.put("10", "顾问");
        netinfoSource.put("11", "监测信息");

        // These labels are the cases matched in getRemaindTimeSecond; renaming one here without
        // changing that switch makes it return an empty string for the renamed entry.
        remaindTimeData.put("0", "不提醒");
        remaindTimeData.put("1", "提前5分钟");
        remaindTimeData.put("2", "提前10分钟");
        remaindTimeData.put("3", "提前15分钟");
        remaindTimeData.put("4", "提前30分钟");
        remaindTimeData.put("5", "提前1小时");

        customerLevelData.put("1", "A.优质大客户");
        customerLevelData.put("2", "B.中型客户");
        customerLevelData.put("3", "C.一般客户");
        customerLevelData.put("4", "D.合作机构");
        customerLevelData.put("5", "E.院校单位");
        customerLevelData.put("6", "F.其他");

        netinfoTypeData.put("1", "国内商标");
        netinfoTypeData.put("2", "国际商标");
        netinfoTypeData.put("3", "国内专利");
        netinfoTypeData.put("4", "国际专利");
        netinfoTypeData.put("5", "商标转让");
        // Key "7" is put before "6", but the TreeMap still iterates "6" first: order depends on
        // keys, not on insertion.
        netinfoTypeData.put("7", "专利转让");
        netinfoTypeData.put("6", "版权信息");
        netinfoTypeData.put("8", "法律信息");
        netinfoTypeData.put("9", "高新科技");
        netinfoTypeData.put("10", "贯标");
        netinfoTypeData.put("11", "域名");


        proposerTypeData.put("0", "企业");
        proposerTypeData.put("1", "个人");
        proposerTypeData.put("2", "企业(外籍)");
        proposerTypeData.put("3", "个人(外籍)");

        // Staff types and their second-level items are two independent maps with separate lookups;
        // no parent code links them.
        staffTypeData.put("1", "商标负责人");
        staffTypeData.put("2", "专利负责人");
        staffTypeData.put("3", "其他");
        staffTypeSubData.put("1", "质检人");
        staffTypeSubData.put("2", "业务人员");
        staffTypeSubData.put("3", "技术联系人");
        staffTypeSubData.put("4", "财务人员");
        staffTypeSubData.put("5", "公司负责人");
        staffTypeSubData.put("6", "IPR经办人");
        staffTypeSubData.put("7", "来文通知人员");
        staffTypeSubData.put("8", "其他");

        tradeData.put("1", "化工行业");
        tradeData.put("2", "医药品及医疗器械");
        tradeData.put("3", "电子设备及电器");
        tradeData.put("4", "建筑建材");
        tradeData.put("5", "机械");
        tradeData.put("6", "时尚服饰及相关");
        tradeData.put("7", "食品及饮料");
        tradeData.put("8", "家具、家居");
        tradeData.put("9", "服务");

        // Keys "34" and "39" reappear as the last argument of SourceSub entries below. Lexically
        // this map iterates 1, 2, 3, 34, 39, 4.
        sourceData.put("1", "广泛信息");
        sourceData.put("2", "公告信息");
        sourceData.put("3", "网络信息");
        sourceData.put("4", "其他");
        sourceData.put("34", "超凡网");
        sourceData.put("39", "CRM业务分析");

        // Entries are grouped by their last argument, which holds a sourceData key ("1", "2", "3",
        // "34" or "39"). getCustomerSourceSubList compares its input against each entry's
        // getParent().
        sourceSubData.add(new SourceSub("11", "自找", "1"));
        sourceSubData.add(new SourceSub("12", "新办企业", "1"));
        sourceSubData.add(new SourceSub("37", "广东科技信息", "1"));

        sourceSubData.add(new SourceSub("21", "初审", "2"));
        sourceSubData.add(new SourceSub("22", "驳回", "2"));
        sourceSubData.add(new SourceSub("23", "续展", "2"));
        sourceSubData.add(new SourceSub("24", "其他", "2"));

        sourceSubData.add(new SourceSub("31", "后台查标", "3"));
        sourceSubData.add(new SourceSub("32", "在线咨询", "3"));
        sourceSubData.add(new SourceSub("33", "400电话", "3"));
        // 超凡网
        sourceSubData.add(new SourceSub("35", "超凡网", "34"));
        // 业务点
        sourceSubData.add(new SourceSub("40", "业务点", "39"));
        // 业务公海
        sourceSubData.add(new SourceSub("41", "业务公海", "39"));

        customerTypeData.put("1", "商标");
        customerTypeData.put("2", "专利");
        customerTypeData.put("3", "版权");
        customerTypeData.put("4", "域名");
        customerTypeData.put("5", "其他");
        customerTypeData.put("6", "政府");
        customerTypeData.put("7", "协会");
        customerTypeData.put("8", "平台");
        customerTypeData.put("9", "合作者");
        customerTypeData.put("10", "涉外专利");


        // The keys here equal the minute counts in the labels. Lexically they iterate 10, 15, 20,
        // 30, 5, so the 5-minute entry comes last.
        remindOnDutyTime.put("5", "提前5分钟");
        remindOnDutyTime.put("10", "提前10分钟");
        remindOnDutyTime.put("15", "提前15分钟");
        remindOnDutyTime.put("20", "提前20分钟");
        remindOnDutyTime.put("30", "提前30分钟");


        // Off-duty keys iterate 0, 10, 15, 20, 5 because of the same lexical ordering.
        remindOffDutyTime.put("0", "准时提醒");
        remindOffDutyTime.put("5", "延后5分钟");
        remindOffDutyTime.put("10", "延后10分钟");
        remindOffDutyTime.put("15", "延后15分钟");
        remindOffDutyTime.put("20", "延后20分钟");
    }

    // 单例模式 获取实例
    public static DataSource getInstance() {
        // Locking on the class for every call makes the null check and the creation atomic, so
        // concurrent first calls build only one instance. The constructor is public, so new
        // DataSource() still yields a separate copy that does not share the singleton's tables.
        synchronized (DataSource.class) {
            if (instance == null)
                instance = new DataSource();
        }
        return instance;
    }

    /**
     * 根据菜单的名称获取对应的数字编码
     *
     * @param name 菜单的名称
     * @return 编号
     */
    public String getCustomerSourceNum(String name) {
        // The empty string is the result both for null and for no match, so callers cannot tell
        // the two cases apart.
        String uniqueID = "";
        if (name != null) {
            // values() and keySet() of one TreeMap iterate in the same ascending key order, so
            // position i in both arrays is the same entry. Example: "其他" sits at index 5 of values
            // ordered by keys 1, 2, 3, 34, 39, 4, giving key "4".
            Object[] strArray = sourceData.values().toArray();
            for (int i = 0; i < strArray.length; i++) {
                if (strArray[i].equals(name)) {
                    // The key array is built only once a match is found, and break stops at the
                    // first match.
                    uniqueID = sourceData.keySet().toArray()[i].toString();
                    break;
                }
            }
        } else {
            return "";
        }

        return uniqueID;
    }

    /**
     * 根据二级菜单的名称 查看二级菜单的编号
     *
     * @param name 二级菜单的名字
     * @return 编号
     */
    public String getCustomerSourceSubNum(String name) {
        String uniqueID = "";
        if (name != null) {
            for (int i = 0; i < sourceSubData.size(); i++) {
                // Scans the list in insertion order and returns the code of the first entry whose
                // name equals the argument.
                if (sourceSubData.get(i).getName().equals(name)) {
                    uniqueID = sourceSubData.get(i).getCode();
                    break;
                }
            }
        } else {
            return "";
        }
        return uniqueID;
    }

    /**
     * 根据二级菜单的编码 查看二级菜单的名称
     *
     * @param code 二级菜单的编码
     * @return 二级菜单的名称
     */
    public String getCustomerSourceSubString(String code) {
        String uniqueID = "";
        if (code != null) {
            for (int i = 0; i < sourceSubData.size(); i++) {
                // The inverse of getCustomerSourceSubNum: it matches on the code and returns the
                // name of the first matching entry.
                if (sourceSubData.get(i).getCode().equals(code)) {
                    uniqueID = sourceSubData.get(i).getName();
                    break;
                }
            }
        } else {
            return "";
        }
        return uniqueID;
    }

    /**
     * 获取二级菜单的数据 通过一级菜单获取
     *
     * @param code 一级菜单的编号
     * @return 对应二级菜单的数据
     */
    public List<SourceSub> getCustomerSourceSubList(String code) {
        // Always returns a new list, which is empty when no entry has that parent. The argument
        // must be non-null because equals is called on it.
        List<SourceSub> sourceSubList = new ArrayList<>();
        for (int i = 0; i < sourceSubData.size(); i++) {
            if (code.equals(sourceSubData.get(i).getParent())) {
                sourceSubList.add(sourceSubData.get(i));
            }
        }
        return sourceSubList;
    }


    /**
     * 根据菜单的名称获取类型对应的数字编码
     *
     * @param name 菜单名称
     * @return 对应的编码
     */
    public String getCustomerTypeNum(String name) {

        String uniqueID = "";
        if (name != null) {
            // Same parallel-array lookup as getCustomerSourceNum. customerTypeData iterates 1, 10,
            // 2–9, so "涉外专利" sits at index 1 and yields "10".
            Object[] strArray = customerTypeData.values().toArray();
            for (int i = 0; i < strArray.length; i++) {
                if (name.equals(strArray[i])) {
                    uniqueID = customerTypeData.keySet().toArray()[i].toString();
                    break;
                }
            }
        } else {
            return "";
        }
        return uniqueID;
    }

    /**
     * 根据入参名字 获取相对应的编号数据
     * <p>
     * 客户等级
     *
     * @param name 菜单的名字
     * @return 对应的编号数据
     */
    public String getCustomerLevelNum(String name) {
        String uniqueID = "";
        if (name != null) {
            // All keys here are single digits, so lexical and numeric order agree: "C.一般客户" at
            // index 2 yields "3". The full label, including its letter prefix, must be passed.
            Object[] strArray = customerLevelData.values().toArray();
            for (int i = 0; i < strArray.length; i++) {
                if (name.equals(strArray[i])) {
                    uniqueID = customerLevelData.keySet().toArray()[i].toString();
                    break;
                }
            }
        } else {
            return "";
        }
        return uniqueID;
    }


    /**
     * 根据行业菜单的名字获取另一个编号
     *
     * @param name 行业菜单名字
     * @return 另一个编号信息
     */
    public String getTradeNum(String name) {
        String uniqueID = "";
        if (name != null) {
            // Nine single-digit keys: "服务" is at index 8 and yields "9".
            Object[] strArray = tradeData.values().toArray();
            for (int i = 0; i < strArray.length; i++) {
                if (name.equals(strArray[i])) {
                    uniqueID = tradeData.keySet().toArray()[i].toString();
                    break;
                }
            }
        } else {
            return "";
        }
        return uniqueID;
    }

    /**
     * 根据员工类型二级菜单名称查询编号
     *
     * @param name 员工类型二级菜单名称
     * @return 对应的员工类型的编号
     */
    public String getStaffTypeSubNum(String name) {
        String uniqueID = "";
        if (name != null) {
            // Matching "IPR经办人" at index 5 yields "6". "其他" returns "8" here but "3" from
            // getStaffTypeNum, because the two maps are separate.
            Object[] strArray = staffTypeSubData.values().toArray();
            for (int i = 0; i < strArray.length; i++) {
                if (name.equals(strArray[i])) {
                    uniqueID = staffTypeSubData.keySet().toArray()[i].toString();
                    break;
                }
            }
        } else {
            return "";
        }
        return uniqueID;
    }

    /**
     * 根据菜单的名称 查看对应的标号
     *
     * @param name 员工名称
     * @return 数字标号
     */
    public String getStaffTypeNum(String name) {
        String uniqueID = "";
        if (name != null) {
            // "专利负责人" is at index 1 of the three entries and yields "2".
            Object[] strArray = staffTypeData.values().toArray();
            for (int i = 0; i < strArray.length; i++) {
                if (name.equals(strArray[i])) {

                    uniqueID = staffTypeData.keySet().toArray()[i].toString();
                    break;
                }
            }
        } else {
            // uniqueID is still "" here, so this branch returns the same value as the literal ""
            // in the other lookups.
            return uniqueID;
        }
        return uniqueID;

    }

    /**
     * 虚拟客户
     * 根据菜单名称 获取提醒时间编号
     *
     * @param name 中文菜单名称
     * @return 提醒时间的编号
     */
    public String getRemaindTimeNum(String name) {
        String uniqueID = "";
        if (name != null) {
            // The result is a menu code, not a duration: "提前15分钟" yields "3". getRemaindTimeSecond
            // converts the same label to seconds.
            Object[] strArray = remaindTimeData.values().toArray();
            for (int i = 0; i < strArray.length; i++) {
                if (name.equals(strArray[i])) {

                    uniqueID = remaindTimeData.keySet().toArray()[i].toString();
                    break;
                }
            }
        } else {
            return uniqueID;
        }
        return uniqueID;
    }


    /**
     * 虚拟客户
     * 根据菜单的名称获取对应的公司规模标号
     *
     * @param name 公司规模的中文名称
     * @return 公司规模的编号
     */
    public String getCompanyScaleNum(String name) {
        String uniqueID = "";
        if (name != null) {
            // "100-200万" is at index 3 and yields "4".
            Object[] strArray = companyScale.values().toArray();
            for (int i = 0; i < strArray.length; i++) {
                if (name.equals(strArray[i])) {

                    uniqueID = companyScale.keySet().toArray()[i].toString();
                    break;
                }
            }
        } else {
            return uniqueID;
        }
        return uniqueID;
    }


    /**
     * 虚拟客户
     * 根据菜单的名称获取非IP申请人类型标号
     *
     * @param name 非IP申请人类型中文名称
     * @return 申请人类型的编号
     */
    public String getProposerTypeNum(String name) {
        String uniqueID = "";
        if (name != null) {
            // Keys start at "0", so "个人" at index 1 yields "1".
            Object[] strArray = proposerTypeData.values().toArray();
            for (int i = 0; i < strArray.length; i++) {
                if (name.equals(strArray[i])) {

                    uniqueID = proposerTypeData.keySet().toArray()[i].toString();
                    break;
                }
            }
        } else {
            return uniqueID;
        }

        return uniqueID;
    }


    /**
     * 虚拟客户
     * 根据名称 获取执照（证件）类型的编号
     *
     * @param name 执照类型的中文名称
     * @return 执照类型的编号
     */
    public String getLicenseTypeNum(String name) {
        String uniqueID = "";
        if (name != null) {
            // "身份证" and "护照" also appear in cardType under different codes. Here "身份证" yields
            // "18", while getCardTypeNum("身份证") yields "1".
            Object[] strArray = licenseType.values().toArray();
            for (int i = 0; i < strArray.length; i++) {
                if (name.equals(strArray[i])) {

                    uniqueID = licenseType.keySet().toArray()[i].toString();
                    break;
                }
            }
        } else {
            return uniqueID;
        }
        return uniqueID;
    }


    /**
     * 虚拟客户
     *
     * @param name 根据法人证件类型
     * @return 证件类型的编号
     */
    public String getCardTypeNum(String name) {
        String uniqueID = "";
        if (name != null) {
            // Four single-digit keys, so "护照" at index 2 yields "3".
            Object[] strArray = cardType.values().toArray();
            for (int i = 0; i < strArray.length; i++) {
                if (name.equals(strArray[i])) {

                    uniqueID = cardType.keySet().toArray()[i].toString();
                    break;
                }
            }
        } else {
            return uniqueID;
        }
        return uniqueID;

    }

    // 根据上班提醒时间的名称获取对应的编号
    public String getOnDutyRemindNum(String name) {
        String uniqueID = "";
        if (name != null) {
            // "提前5分钟" is at index 4 because of lexical key order (10, 15, 20, 30, 5), and yields
            // "5", the same as its minute count.
            Object[] strArray = remindOnDutyTime.values().toArray();
            for (int i = 0; i < strArray.length; i++) {
                if (name.equals(strArray[i])) {

                    uniqueID = remindOnDutyTime.keySet().toArray()[i].toString();
                    break;
                }
            }
        } else {
            return uniqueID;
        }
        return uniqueID;

    }


    // 根据下班提醒时间的名称获取对应的编号
    public String getOffDutyRemindNum(String name) {
        String uniqueID = "";
        if (name != null) {
            // "准时提醒" yields "0". "延后20分钟" is at index 3 and yields "20".
            Object[] strArray = remindOffDutyTime.values().toArray();
            for (int i = 0; i < strArray.length; i++) {
                if (name.equals(strArray[i])) {

                    uniqueID = remindOffDutyTime.keySet().toArray()[i].toString();
                    break;
                }
            }
        } else {
            return uniqueID;
        }
        return uniqueID;

    }

    /**
     * 虚拟客户
     * 根据提醒时间的名称获取对应的秒数
     *
     * @param name 提醒时间的中文名称
     * @return 秒数，不提醒或未知时为空字符串
     */
    public String getRemaindTimeSecond(String name) {
        String timeSecond = "";
        if (name != null) {
            // A switch on a null String throws NullPointerException, which is why the null check
            // comes first. Each result is minutes × 60 as a string: "提前30分钟" gives 30 × 60 =
            // "1800".
            switch (name) {
                // "不提醒" and any unlisted label both give "", so an empty result means no reminder.
                case "不提醒":
                    timeSecond = "";
                    break;
                case "提前5分钟":
                    timeSecond = "300";
                    break;
                case "提前10分钟":
                    timeSecond = "600";
                    break;
                case "提前15分钟":
                    timeSecond = "900";
                    break;
                case "提前30分钟":
                    timeSecond = "1800";
                    break;
                case "提前1小时":
                    timeSecond = "3600";
                    break;
                default:
                    timeSecond = "";
                    break;
            }
        } else {
            return timeSecond;
        }
        return timeSecond;

    }


    /**
     * 虚拟客户
     * 获取非IP信息的倒计时时间 （即来源对应的时间）
     *
     * @param sourceID 来源标号
     * @return 时间（单位：秒）
     */
    public long getNetInfoCountDownTimeSourceTime(String sourceID) {
        // A null sourceID gives 0 seconds. Every other path that returns gives at least 15 minutes
        // × 60.
        long defaultTime = 0;
        if (sourceID == null) {
            return defaultTime;
        }
        // 后台查标 和 顾问 、监测信息 30分钟
        defaultTime = 30;

        // sourceID must be a netinfoSource key: get returns null for any other value, and the
        // contains call then throws NullPointerException. The checks run in sequence and the last
        // match sets the minutes. Suffixed labels still match by substring, so id "1"
        // ("后台查标[.NET]") keeps 30.
        if (netinfoSource.get(sourceID).contains("后台查标")) {
            defaultTime = 30;
        }
        // Matching by substring, id "3" ("在线咨询[.NET]") gets 15 minutes.
        if (netinfoSource.get(sourceID).contains("在线咨询")) {
            defaultTime = 15;
        }

        // Id "4" ("400电话") gets 15 minutes.
        if (netinfoSource.get(sourceID).contains("400电话")) {
            defaultTime = 15;
        }

        if (netinfoSource.get(sourceID).contains("顾问")) {
            defaultTime = 30;
        }
        if (netinfoSource.get(sourceID).contains("检测消息")) {
            defaultTime = 30;
        }
        // Converts minutes to seconds: 15 gives 900 and 30 gives 1800.
        return defaultTime * 60;
    }


}
