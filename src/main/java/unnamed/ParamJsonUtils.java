/*
 * Builds flat JSON objects from query parameters by hand and writes every value as a JSON string,
 * except the native log value in toJsonWithNativeLog. It also reads single fields from a JSON
 * string through JsonObject and falls back to "", false or 0 when anything throws.
 */
package unnamed;

import java.util.List;

public class ParamJsonUtils {
    public static String toJson(List<QueryParam> params) {
        // Keys are written as given and unescaped; only values pass through escape. (a,"1") and
        // (b,say "hi") give {"a":"1","b":"say \"hi\""}, and a null or empty list gives {}.
        StringBuilder builder = new StringBuilder("{");
        if (params != null && !params.isEmpty()) {
            final int size = params.size();
            for (int i = 0; i < size; i++) {
                QueryParam param = params.get(i);
                builder.append('"').append(param.getKey()).append('"').append(":").append
                        ('"').append(escape(param.getValue())).append('"');
                // A comma follows every pair except the last, so no trailing comma appears.
                if (i != size - 1) {
                    builder.append(",");
                }
            }
            builder.append("}");

            return builder.toString();
        } else {
            builder.append("}");
            return builder.toString();
        }
    }

    public static String toJsonWithNativeLog(List<QueryParam> params) {
        StringBuilder sb = new StringBuilder("{");
        if (params != null && !params.isEmpty()) {
            final int size = params.size();
            for (int i = 0; i < size; i++) {
                QueryParam param = params.get(i);
                // the native log value is already JSON and is written unquoted
                if ("native_log".equals(param.getKey())) {
                    sb.append('"').append(param.getKey()).append('"').append(":").append
                            (param.getValue());
                } else {
                    sb.append('"').append(param.getKey()).append('"').append(":").append
                            ('"').append(escape(param.getValue())).append('"');
                }
                if (i != size - 1) {
                    sb.append(",");
                }
            }
            sb.append("}");

            return sb.toString();
        } else {
            sb.append("}");
            return sb.toString();
        }
    }

    /** The value as the inside of a JSON string: quotes, backslashes and control characters escaped. */
    public static String escape(Object value) {
        // A null value becomes the text "null" inside quotes, not a JSON null.
        String s = String.valueOf(value);
        StringBuilder out = new StringBuilder(s.length());
        for (int i = 0; i < s.length(); i++) {
            char c = s.charAt(i);
            switch (c) {
                case '"':
                    out.append("\\\"");
                    break;
                case '\\':
                    out.append("\\\\");
                    break;
                case '\n':
                    out.append("\\n");
                    break;
                case '\r':
                    out.append("\\r");
                    break;
                case '\t':
                    out.append("\\t");
                    break;
                default:
                    if (c < 0x20) {
                        out.append(String.format("\\u%04x", (int) c));
                    } else {
                        out.append(c);
                    }
            }
        }
        return out.toString();
    }

    public static String getJsonString(String jsonString, String key) {
        try {
            // Each helper parses the whole string afresh; any exception, such as malformed JSON,
            // is reported and the default returned.
            JsonObject jsonObject = new JsonObject(jsonString);
            return jsonObject.getStringOrEmpty(key);
        } catch (Exception e) {
            ErrorReporter.report(e);
            return "";
        }
    }

    public static boolean getJsonBoolean(String jsonString, String key) {
        try {
            JsonObject jsonObject = new JsonObject(jsonString);
            return jsonObject.getBooleanSafe(key);
        } catch (Exception e) {
            ErrorReporter.report(e);
            return false;
        }
    }

    public static int getJsonInt(String jsonString, String key) {
        try {
            JsonObject jsonObject = new JsonObject(jsonString);
            return jsonObject.getIntSafe(key);
        } catch (Exception e) {
            ErrorReporter.report(e);
            return 0;
        }
    }
}
