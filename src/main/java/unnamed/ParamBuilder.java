/*
 * Collects key-value query parameters in insertion order and keeps duplicates, turning ints and
 * booleans into text with String.valueOf. buildUrl joins such a list onto a base URL,
 * percent-encoding each value but not its key.
 */
package unnamed;

import android.net.Uri;
import android.text.TextUtils;

import java.util.ArrayList;
import java.util.List;

public class ParamBuilder {
    public static String PAID_TYPE = "paid";
    private ArrayList<QueryParam> params = new ArrayList<QueryParam>();
    public void addParam(String key, String value) {
        params.add(new QueryParam(key, value));
    }

    public void addParam(String key, int value) {
        params.add(new QueryParam(key, String.valueOf(value)));
    }

    public void addParam(String key, boolean value) {
        params.add(new QueryParam(key, String.valueOf(value)));
    }

    public List<QueryParam> getParams() {
        // The caller gets the live list, so changing it changes what this builder holds.
        return params;
    }
    public static String buildUrl(List<QueryParam> params, String baseUrl) {
        StringBuilder sb = new StringBuilder();
        if ( !TextUtils.isEmpty(baseUrl)) {
            sb.append(baseUrl);
        }
        if (params != null && !params.isEmpty()) {
            final int size = params.size();
            for (int i = 0; i < size; i++) {
                QueryParam param = params.get(i);
                // The first parameter always starts with '?', whatever baseUrl holds: "/list" with
                // a=1 and b="x y" gives "/list?a=1&b=x%20y".
                if (i == 0) {
                    sb.append("?");
                } else {
                    sb.append("&");
                }
                // a category query value is appended as a ready-made query fragment
                if("category_query_value".equals(param.getKey())){
                    sb.append(param.getValue());
                }else{
                    sb.append(param.getKey()).append("=").append(Uri.encode(param.getValue()));
                }
            }
            Logger.logDebug("url = " + sb.toString());
            return sb.toString();
        } else {
            return sb.toString();
        }
    }
}
