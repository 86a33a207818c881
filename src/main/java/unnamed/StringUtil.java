/*
 * Static string helpers: joining with a separator, null-or-empty checks that treat the literal
 * "null" as empty, an empty varargs or map check, and lowercase hex encoding of bytes.
 */
package unnamed;

import java.util.Collection;
import java.util.Map;

public class StringUtil {

    /**
     * A null collection throws. Each element gets the separator after it, then the final separator
     * is cut off: ["a","b"] with ", " gives "a, b". Null elements appear as "null".
     */
    public static String join(Collection<String> collection, String separator) {
        String result = "";
        if (collection.size() == 0) {
            result = "";
        } else {
            StringBuilder sbuilder = new StringBuilder();
            for (String part : collection) {
                sbuilder.append(part).append(separator);
            }
            // 去掉末尾的分隔符
            if (sbuilder.length() > 0)
                sbuilder.delete(sbuilder.length() - String.valueOf(separator).length(), sbuilder.length());
            result = sbuilder.toString();
        }
        return result;
    }

    /**
     * 判空
     */
    public static Boolean isBlankOrNull(String str) {
        // Returns a boxed Boolean that is never null, since the expression is primitive.
        return str == null || str.length() == 0 || "null".equals(str);
    }

    public static boolean isEmptyArray(Object... args) {
        return args == null || (args.length <= 0);
    }

    public static boolean isNullString(String str) {
        // Gives the same answer as isBlankOrNull, but as a primitive boolean.
        return isBlankOrNull(str) || "null".equals(str);
    }

    public static boolean isMapEmpty(Map map) {
        if (map == null || map.isEmpty()) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * byte[]->str
     */
    public static String bytesToHex(byte[] bytes) {
        // Writes two lowercase hex digits per byte, so the output is twice the input length: byte
        // -1 gives "ff" and byte 10 gives "0a". A null array throws.
        StringBuffer md5str = new StringBuffer("");
        //把数组每一字节换成16进制连成字符串
        int digital;
        for (int i = 0; i < bytes.length; i++) {
            digital = bytes[i];

            // Java bytes are signed, so adding 256 maps -128..-1 to 128..255.
            if (digital < 0) {
                digital += 256;
            }
            if (digital < 16) {
                md5str.append("0");
            }
            md5str.append(Integer.toHexString(digital));
        }
        return md5str.toString();
    }

}
