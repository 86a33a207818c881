/*
 * Returns the MD5 digest of a string as 32 lowercase hex characters and treats null as the empty
 * string; if hashing fails, the error is reported and "" returned.
 */
package unnamed;

import java.security.MessageDigest;

public class Md5Util {
    public static String md5(String text) {
        text = text == null ? "" : text;
        char[] hexDigits = { '0', '1', '2', '3', '4', '5', '6', '7', '8', '9', 'a', 'b', 'c', 'd', 'e', 'f' };
        try {
            MessageDigest mdTemp = MessageDigest.getInstance("MD5");
            mdTemp.update(text.getBytes());
            byte[] md = mdTemp.digest();
            int j = md.length;
            char[] str = new char[j * 2];
            int k = 0;
            for (int i = 0; i < j; i++) {
                byte byte0 = md[i];
                // The byte widens with its sign, but the 0xf mask keeps only the high nibble: -16
                // (0xF0) gives 'f' then '0'.
                str[k++] = hexDigits[byte0 >>> 4 & 0xf];
                str[k++] = hexDigits[byte0 & 0xf];
            }
            return new String(str);
        } catch (Exception e) {
            ErrorReporter.report(e);
            return "";
        }
    }
}
