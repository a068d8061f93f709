/*
 * Static helpers that test strings against formats (mobile and fixed phone numbers, postal codes,
 * emails, websites) and normalise text full of separators. Every test returns false on null.
 * formatLocation and getPhoneString share one clean-up: they map a set of punctuation marks to one
 * separator, collapse runs of it, then strip one leading and one trailing separator.
 * getPhoneString also joins short all-digit pieces to the next piece with '-', and getPhoneList
 * splits its result back into a list.
 */
package custom.base.utils;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * 写的都是格式
 */
public class FormatUtils {

	/**
	 * 判断是否手机格式
	 * @param mobile
	 * @return
	 */
	public static boolean isMobile(String mobile) {
		if (mobile == null) {
			return false;
		}
		// Pattern.matches must match the whole string. The pattern takes an optional + and digits,
		// then 1, a digit from 1-5 or 7-9, and nine more digits, as in "13812345678".
		final String regex = "(\\+\\d+)?1[12345789]\\d{9}$";
		return Pattern.matches(regex, mobile);
	}

	/**
	 * 判断是否固定电话
	 * 
	 * @param fixedPhone
	 * @return boolean
	 */
	public static boolean isFixedPhone(String fixedPhone) {
		if (fixedPhone == null) {
			return false;
		}
		// There are two alternatives, one with a bracketed (86) or (+86) prefix and one with an
		// optional 86 or 86-. Both then take an optional 0-led area code of 3 or 4 digits, a 7 to
		// 8 digit number starting 2-9, and an optional extension such as -12. For example,
		// "010-62345678" matches.
		String reg = "(?:(\\(\\+?86\\))(0[0-9]{2,3}\\-?)?([2-9][0-9]{6,7})+(\\-[0-9]{1,4})?)|"
				+ "(?:(86-?)?(0[0-9]{2,3}\\-?)?([2-9][0-9]{6,7})+(\\-[0-9]{1,4})?)";
		return Pattern.matches(reg, fixedPhone);
	}

	/**
	 * 判断是否是邮政编码
	 * 
	 * @param postCode
	 * @return boolean
	 */
	public static boolean isPostCode(String postCode) {
		if (postCode == null) {
			return false;
		}
		// Exactly six digits with a non-zero first digit, such as "100080".
		String reg = "[1-9]\\d{5}";
		return Pattern.matches(reg, postCode);
	}

	/**
	 * @param email
	 * @return 是否为邮箱
	 */
	public static boolean isEmail(String email) {
		if (email == null) {
			return false;
		}
		boolean flag = true;
		// find() is used, but ^ and $ still force the whole string to match, and \s* at both ends
		// allows surrounding whitespace.
		String check = "^\\s*\\w+(?:\\.{0,1}[\\w-]+)*@[a-zA-Z0-9]+(?:[-.][a-zA-Z0-9]+)*\\.[a-zA-Z]+\\s*$";
		Pattern regex = Pattern.compile(check);
		Matcher matcher = regex.matcher(email);
		if (!matcher.find()) {
			flag = false;
		}
		return flag;
	}

	/**
	 * 判断是否为网址
	 * 
	 * @param website
	 * @return boolean
	 */
	public static boolean isWebsite(String website) {
		if (website == null) {
			return false;
		}
		// The scheme is optional: http, https or ftp in any case, with any number of slashes. One
		// or more dot-terminated labels must follow.
		String reg = "^([hH][tT]{2}[pP]:/*|[hH][tT]{2}[pP][sS]:/*|[fF][tT][pP]:/*|)(([a-zA-Z0-9]|-){1,}\\.){1,}[a-zA-Z0-9]{1,}-*"
				+ "+([A-Za-z0-9-~\\/])+(\\?{0,1}(([A-Za-z0-9-~]+\\={0,1})([A-Za-z0-9-~]*)\\&{0,1})*)$";
		return Pattern.matches(reg, website);
	}

	/**
	 * 格式化位置符号，统一为"-"
	 * 
	 * @param location
	 * @return String
	 */
	public static String formatLocation(String location) {
		if (location == null) {
			return "";
		}
		List<String> gapList = new ArrayList<String>();
		gapList.add(" ");
		gapList.add(",");
		gapList.add("，");
		gapList.add("/");
		gapList.add("\\");
		gapList.add("`");
		gapList.add(".");
		gapList.add("。");
		gapList.add("*");
		gapList.add("^");
		gapList.add("：");
		gapList.add(":");
		gapList.add(";");
		gapList.add("；");
		gapList.add("_");
		gapList.add("——");
		gapList.add("—");
		gapList.add("+");

		if (location == null) {
			return "";
		} else {
			for (int i = 0; i < gapList.size(); i++) {
				location = location.replace(gapList.get(i), "-").trim();
			}

			if ("".equals(location)) {
				return "";
			} else {
				String gapStr = "-";
				int maxCount = 2;
				int appearCount = 0;
				// Collapses runs of '-'. When a second '-' in a row is seen it is deleted and i
				// steps back, so the shifted character is checked next. For "a--b", the '-' at i=2
				// is removed, giving "a-b".
				for (int i = 0; i < location.length(); i++) {
					String s = location.substring(i, i + 1);
					if (gapStr.equals(s)) {
						appearCount++;
					} else {
						appearCount = 0;
					}
					if (appearCount >= maxCount) {
						location = location.substring(0, i)
								+ location.substring(i + 1, location.length());
						i--;
					}
				}

				if (location.indexOf("-") == 0) {
					location = location.substring(1, location.length());
				}

				// A lone "-" is empty here. Without this return, lastIndexOf gives -1, which
				// equals length-1, and substring(0, -1) would throw.
				if ("".equals(location)) {
					return "";
				}

				if (location.lastIndexOf("-") == location.length() - 1) {
					location = location.substring(0, location.length() - 1);
				}
			}
		}

		return location;
	}

	/**
	 * Splits on ','. A null or empty input gives a list holding one empty string, because
	 * "".split(",") returns [""].
	 */
	public static List<String> getPhoneList(String phoneStr) {
		List<String> result = new ArrayList<String>();
		String[] res = FormatUtils.getPhoneString(phoneStr).split(",");
		for (int i = 0; i < res.length; i++) {
			result.add(res[i]);
		}

		return result;
	}

	public static List<String> getPhoneList(String phoneStr, String gapStr) {
		List<String> result = new ArrayList<String>();
		// split treats gapStr as a regular expression, not as literal text.
		String[] res = FormatUtils.getPhoneString(phoneStr, gapStr).split(
				gapStr);
		for (int i = 0; i < res.length; i++) {
			result.add(res[i]);
		}

		return result;
	}

	public static String getPhoneString(String phoneStr) {

		String gapStr = ",";

		return FormatUtils.getPhoneString(phoneStr, gapStr);
	}

	public static String getPhoneString(String phoneStr, String gapStr) {
		if (gapStr == null) {
			return "";
		}

		List<String> gapList = new ArrayList<String>();
		gapList.add(" ");
		gapList.add("，");
		gapList.add(",");
		gapList.add("、");
		gapList.add("/");
		gapList.add("\\");
		gapList.add("`");
		gapList.add(".");
		gapList.add("。");
		gapList.add("*");
		gapList.add("^");
		gapList.add("：");
		gapList.add(":");
		gapList.add(";");
		gapList.add("；");
		gapList.add("_");
		gapList.add("——");
		gapList.add("—");
		gapList.add("+");

		if (phoneStr == null) {
			return "";
		} else {

			// -------》转换 符号
			for (int i = 0; i < gapList.size(); i++) {
				if (!gapList.equals(gapStr)) {
					// Each listed mark is replaced by gapStr, and trim then drops leading and
					// trailing whitespace.
					phoneStr = phoneStr.replace(gapList.get(i), gapStr).trim();
				}
			}

			if ("".equals(phoneStr)) {
				return "";
			} else {
				int appearCount = 0;
				int maxCount = 2;
				// 合并连续的分隔符
				for (int i = 0; i < phoneStr.length(); i++) {
					String s = phoneStr.substring(i, i + 1);
					if (gapStr.equals(s)) {
						appearCount++;
					} else {
						appearCount = 0;
					}
					if (appearCount >= maxCount) {
						phoneStr = phoneStr.substring(0, i)
								+ phoneStr.substring(i + 1, phoneStr.length());
						i--;
					}
				}

				if (phoneStr.indexOf(gapStr) == 0) {
					phoneStr = phoneStr.substring(1, phoneStr.length());
				}

				if ("".equals(phoneStr)) {
					return "";
				}

				if (phoneStr.lastIndexOf(gapStr) == phoneStr.length() - 1) {
					phoneStr = phoneStr.substring(0, phoneStr.length() - 1);
				}

				// -------->》格式化区号：区号-号码
				String[] tmp = phoneStr.split(gapStr);
				for (int i = 0; i < tmp.length; i++) {
					String s = tmp[i];
					if (s.length() <= 4 && isNumeric(s)) {
						phoneStr = phoneStr.replaceAll("(?<!\\d)" + Pattern.quote(s + gapStr),
								Matcher.quoteReplacement(s + "-"));
					}

					// Removes a literal null piece together with an adjacent comma, using ','
					// whatever gapStr is.
					if ("null".equals(s)) {
						phoneStr = phoneStr.replace("null,", "").replace(
								",null", "");
					}

				}

			}
		}

		return phoneStr;
	}

	public static boolean isNumeric(String str) {
		if (str != null) {
			// An empty string returns true because the loop never runs. Character.isDigit also
			// accepts non-ASCII digits.
			for (int i = str.length(); --i >= 0;) {
				if (!Character.isDigit(str.charAt(i))) {
					return false;
				}
			}
			return true;
		}

		return false;
	}

    /***
     *
     * @param time sec
     * @return
     */
    public static String formatRemaindHour(int time) {
        StringBuilder res = new StringBuilder();

        // Whole hours take priority: 5400 s gives hour 1 and minute 30, but only "提前1小时" is
        // returned. Under 60 s, including 0 or negative values, the result is "不提醒".
        int hour = time / 3600;
        int minute = (time - hour * 3600) / 60;

        if (hour > 0) {

            res.append("提前" + hour + "小时");
            return res.toString();
        } else if (minute > 0) {
            res.append("提前" + minute + "分钟");
            return res.toString();
        } else {
            return "不提醒";
        }

    }
}
