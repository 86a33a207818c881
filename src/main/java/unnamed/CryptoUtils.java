/*
 * Encrypts text with a key using an RC4-style stream cipher. createKeyState builds a 256-byte
 * permutation from the key bytes. crypt walks that permutation to produce one keystream byte per
 * input byte and XORs each pair. encryptToHex turns the result into lowercase hex, two digits per
 * byte. Each call schedules a fresh state, so calls share nothing.
 */
package unnamed;

public class CryptoUtils {
    public static byte[] encrypt(String plainText, String key) {
        if (plainText != null && key != null) {
            byte[] plainBytes = plainText.getBytes();
            byte[] encrypted = crypt(plainBytes, key);
            return encrypted;
        } else {
            return null;
        }
    }

    public static String encryptToHex(String plainText, String key) {
        if (plainText != null && key != null) {
            byte[] encrypted = encrypt(plainText, key);
            String encryptedString = bytesToString(encrypted);
            String encryptedHex = toHex(encryptedString);
            return encryptedHex;
        } else {
            return null;
        }
    }

    private static String bytesToString(byte[] bytes) {
        StringBuffer sb = new StringBuffer(bytes.length);
        int i = 0;
        for (i = 0; i < bytes.length; i++) {
            // The cast keeps each byte's sign, so byte -1 becomes char 0xFFFF; toHex masks with
            // 0xFF and gives back "ff".
            sb.append((char) bytes[i]);
        }
        return sb.toString();
    }

    private static byte[] createKeyState(String key) {
        byte[] keys = key.getBytes();
        int i;
        byte[] m_state = new byte[256];
        int m_x = 0;
        int m_y = 0;
        byte temp_swap;
        // 矢量S
        for (i = 0; i < 256; ++i) {
            m_state[i] = (byte) i;
        }
        m_x = 0;
        m_y = 0;
        byte[] input = null;
        if (keys.length > 0) {
            input = keys;
        } else {
            return null;
        }
        for (i = 0; i < 256; i++) {
            // byte转换成int时会做符号扩展，这里只需要低8位的值，所以将高24位清零
            m_y = (input[m_x] & 0xFF) + (m_state[i] & 0xFF) + m_y & 0xFF;
            temp_swap = m_state[i];
            m_state[i] = m_state[m_y];
            m_state[m_y] = temp_swap;
            // The key index wraps around, so a 3-byte key is reused about 85 times across the 256
            // swaps.
            m_x = ++m_x % input.length;
        }
        return m_state;
    }

    private static String toHex(String s) {
        int i;
        String m_hex = "";
        for (i = 0; i < s.length(); i++) {
            String tempHex = Integer.toHexString((s.charAt(i)) & 0xFF);
            if (tempHex.length() == 1) {
                tempHex = "0" + tempHex;
            }
            m_hex += tempHex;
        }
        return m_hex;
    }

    private static byte[] crypt(byte[] input, String keys) {
        byte[] S = createKeyState(keys);
        int i = 0;
        int j = 0;
        int n = 0;

        byte[] result = new byte[input.length];
        while (n < input.length) {
            // The & 0xFF masks keep both indices in 0..255, and i starts at 1 for the first output
            // byte.
            i = ++i & 0xFF;
            j = (j + ((S[i] & 0xFF))) & 0xFF;
            byte temp = S[i];
            S[i] = S[j];// 交换s[i]和s[j]
            S[j] = temp;
            int t = ((S[i] & 0xFF) + ((S[j]) & 0xFF)) & 0xFF;
            // result[n++] takes its index before the increment, so the right side reads input[n -
            // 1], the same position.
            result[n++] = (byte) (S[t] ^ (input[n - 1]));// t即为k，所以此时再和明文或密文进行xor操作即可获得所要的密文或明文。
        }

        return result;
    }

}
