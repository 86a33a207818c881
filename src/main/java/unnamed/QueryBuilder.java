/*
 * Abstract holder of query parameters that appends them to a base URL. Keys are kept in a HashMap,
 * so their order in the result is not defined and a repeated key keeps only its last value.
 */
package unnamed;

import android.net.Uri;
import android.text.TextUtils;

import java.util.HashMap;

public abstract class QueryBuilder
{
    private HashMap<String, Object> params;

    public QueryBuilder() {
        this.params = new HashMap<String, Object>();
    }

    public Object put(final String name, final Object value) {
        return this.params.put(name, value);
    }

    public String appendQuery(final String baseUrl) {
        final StringBuffer sb = new StringBuffer();
        if (!TextUtils.isEmpty(baseUrl)) {
            sb.append(baseUrl);
        }
        String ret;
        // With no parameters the result is the base URL alone, or an empty string if the base is
        // empty too.
        if (StringUtil.isMapEmpty(this.params)) {
            ret = sb.toString();
        }
        else {
            int pos = 0;
            for (final String key : this.params.keySet()) {
                final Object value = this.params.get(key);
                // The first pair gets ? and the rest &, e.g. base b with a=1 and c="x y" gives
                // b?a=1&c=x%20y, in any order.
                if (pos == 0) {
                    sb.append("?");
                }
                else {
                    sb.append("&");
                }
                ++pos;
                // A null value becomes an empty value; keys are appended without encoding.
                final String valueStr = (value == null) ? "" : value.toString();
                sb.append(key).append("=").append(Uri.encode(valueStr));
            }
            ret = sb.toString();
        }
        return ret;
    }
}
