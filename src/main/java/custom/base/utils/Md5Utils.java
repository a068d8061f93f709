/*
 * Computes the MD5 of a string's UTF-8 bytes as 32 hex characters, in lower or upper case.
 */
package custom.base.utils;

import java.io.UnsupportedEncodingException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/**
 * MD5
 */
public class Md5Utils {

    /**
     * 以UTF-8取MD5，返回32位十六进制串，upperCase 决定大小写
     */
    public static String MD5Encode(String origin, boolean upperCase) {
        try {
            MessageDigest md = MessageDigest.getInstance("MD5");
            // Null is hashed as the empty string, so null and "" give the same result.
            byte[] digest = md.digest((origin == null ? "" : origin).getBytes("UTF-8"));
            StringBuilder builder = new StringBuilder();
            for (byte b : digest) {
                // b & 0xff turns the signed byte into 0..255, so %02x always writes two digits,
                // e.g. byte -1 becomes "ff".
                builder.append(String.format("%02x", b & 0xff));
            }
            String res = builder.toString();
            return upperCase ? res.toUpperCase() : res;
        } catch (NoSuchAlgorithmException e) {
            // MD5 and UTF-8 are required on every Java platform, so these wrapped failures are not
            // expected at run time.
            throw new IllegalStateException(e);
        } catch (UnsupportedEncodingException e) {
            throw new IllegalStateException(e);
        }
    }
}
