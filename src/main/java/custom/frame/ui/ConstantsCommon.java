/*
 * Holds shared key strings named data and code.
 */
package custom.frame.ui;

public interface ConstantsCommon {
    String DATA_COMMON = "data";
    String CODE = "code";
}
