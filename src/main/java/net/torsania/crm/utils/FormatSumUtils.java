/*
 * Rounds an amount to its leading digit place and builds a FormatSum holding the rounded integer
 * and a short label, using K for thousands. Only the integer part of the input is used.
 */
package net.torsania.crm.utils;

/**
 * Description:格式化金额显示
 */
public class FormatSumUtils {

    /**
     * 格式化显示金额
     *
     * @param sum    需要格式化的值
     * @param ifAccurate 格式化后结果是否保留一位小数
     * @return 格式化完成后的金额
     */
    public static FormatSum formatSum(double sum, boolean ifAccurate) {
        // Stays at sum 0 and describe "0" when every digit is zero, e.g. for 0.7 or -0.3.
        FormatSum formatSum = new FormatSum();
        // (int) binds to sum before the division, so fractions are truncated. thousand keeps every
        // digit above the hundreds, e.g. 12345 gives 12. abs strips the sign, which is restored
        // from sum below.
        int thousand = Math.abs((int) sum / 1000);//千位
        int hundreds = Math.abs((int) sum % 1000 / 100);//百位
        int tens = Math.abs((int) sum % 100 / 10);//十位
        int units = Math.abs((int) sum % 10);//个位
        if (Math.abs(thousand) > 0) {
            if (!ifAccurate) {
                // Rounding example: 1560 with ifAccurate false becomes thousand 2, sum 2000, "2K".
                // With ifAccurate true it stays 1500, "1.5K".
                if (hundreds >= 5) {
                    thousand++;
                }
            }
            if (ifAccurate) {
                formatSum.setSum(((sum < 0 ? -1 : 1) * (thousand * 1000 + hundreds * 100)));
                formatSum.setDescribe(((sum < 0 ? "-" : "") + thousand + "." + hundreds + "K"));
            } else {
                formatSum.setSum(((sum < 0 ? -1 : 1) * thousand * 1000));
                formatSum.setDescribe(((sum < 0 ? "-" : "") + thousand + "K"));
            }
        } else if (Math.abs(hundreds) > 0) {
            if (!ifAccurate) {
                if (tens >= 5) {
                    hundreds++;
                }
            }
            if (ifAccurate) {
                formatSum.setSum(((sum < 0 ? -1 : 1) * (hundreds * 100 + tens * 10)));
                formatSum.setDescribe(((sum < 0 ? "-" : "") + "0." + hundreds + "K"));
            } else {
                formatSum.setSum(((sum < 0 ? -1 : 1) * hundreds * 100));
                // Rounding 950 to 999 up gives hundreds 10, so the label is rebuilt by recursing
                // on 1000; e.g. 960 gives "1K".
                if (hundreds >= 10) {
                    formatSum.setDescribe(formatSum(((sum < 0 ? -1 : 1) * hundreds * 100), ifAccurate).getDescribe());
                } else {
                    formatSum.setDescribe(((sum < 0 ? "-" : "") + hundreds * 100));
                }
            }
        } else if (Math.abs(tens) > 0) {
            // Tens always round on the units digit, whatever ifAccurate is. 95 becomes 100 and
            // recurses, giving "100", or "0.1K" when ifAccurate is true.
            if (units >= 5) {
                tens++;
            }
            formatSum.setSum((sum < 0 ? -1 : 1) * tens * 10);
            if (tens >= 10) {
                formatSum.setDescribe(formatSum(((sum < 0 ? -1 : 1) * tens * 10), ifAccurate).getDescribe());
            } else {
                formatSum.setDescribe((sum < 0 ? "-" : "") + tens * 10);
            }
        } else if (Math.abs(units) > 0) {
            formatSum.setSum((sum < 0 ? -1 : 1) * units);
            formatSum.setDescribe((sum < 0 ? "-" : "") + units);
        }
        System.out.println(thousand + "  " + hundreds + "  " + tens + "  " + units);
        return formatSum;
    }

    public static class FormatSum {
        int sum;
        String describe = "0";

        public final int getSum() {
            return sum;
        }

        public final void setSum(int sum) {
            this.sum = sum;
        }

        public final String getDescribe() {
            return describe;
        }

        public final void setDescribe(String describe) {
            this.describe = describe;
        }

        @Override
        public String toString() {
            return "FormatSum [sum=" + sum + ", describe=" + describe + "]";
        }
    }
}
