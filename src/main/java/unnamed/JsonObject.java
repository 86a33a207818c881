package unnamed;

import android.util.Log;

import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

public class JsonObject extends JsonWrapper {

    public static in gson = new in();
    public iv jsonObject;

    public JsonObject() {
        jsonObject = new iv();
    }

    public JsonObject(iv jsonObject) {
        if (jsonObject == null) {
            this.jsonObject = new iv();
        } else {
            this.jsonObject = jsonObject;
        }
    }

    public JsonObject(String jsonStr) {
        iv jsonObject;
        try {
            jsonObject = gson.a(jsonStr, iv.class);
            if (jsonObject != null) {
                this.jsonObject = jsonObject;
            } else {
                this.jsonObject = new iv();
            }
        } catch (Exception e) {
            this.jsonObject = new iv();
            ErrorReporter.report(e);
        }
    }

    public int getInt(String key) {
        return jsonObject.b(key).f();
    }

    public int getIntSafe(String key) {
        return getIntOrDefault(key, 0);
    }

    public int getIntOrDefault(String key, int defaultValue) {
        int val = defaultValue;
        if (has(key)) {
            try {
                val = getInt(key);
            } catch (Exception e) {
                ErrorReporter.report(e);
                Log.d("GSON parse error on: ", key);
            }
        }
        return val;
    }

    public long getLong(String key) {
        return jsonObject.b(key).e();
    }

    public long getLongSafe(String key) {
        long val = 0;
        try {
            val = getLong(key);
        } catch (Exception e) {
            ErrorReporter.report(e);
        }
        return val;
    }

    public String getStringRaw(String key) {
        is jsonElement = jsonObject.b(key);
        if (jsonElement.j()) {
            return jsonElement.c();
        } else {
            return jsonElement.toString();
        }
    }

    public String getStringOrEmpty(String key) {
        return getStringOrDefault(key, "");
    }

    public String getStringOrDefault(String key, String defaultValue) {
        String val = defaultValue;
        if (has(key)) {
            try {
                val = getStringRaw(key);
            } catch (Exception e) {
                ErrorReporter.report(e);
                Log.d("GSON parse error on: ", key);
            }
        }
        return val;
    }

    public boolean getBoolean(String key) {
        return jsonObject.b(key).g();
    }

    public boolean getBooleanSafe(String key) {
        return getBooleanOrDefault(key, false);
    }

    public boolean getBooleanOrDefault(String key, boolean defaultValue) {
        boolean val = defaultValue;
        if (has(key)) {
            try {
                val = getBoolean(key);
            } catch (Exception e) {
                ErrorReporter.report(e);
                Log.d("GSON parse error on: ", key);
            }
        }
        return val;
    }


    public boolean has(String key) {
        return jsonObject.a(key);
    }

    public JsonObject optObject(String child) {
        if (has(child)) {
            try {
                return getObject(child);
            } catch (Exception e) {
                ErrorReporter.report(e);
                Log.d("GSON parse error on: ", child);
            }
        }
        return null;
    }

    public JsonObject getObject(String child) {
        return new JsonObject(jsonObject.b(child).l());
    }

    public JsonArray getArraySafe(String key) {
        JsonArray val = null;
        try {
            val = getArray(key);
        } catch (Exception e) {
            ErrorReporter.report(e);
            val = new JsonArray();
        }
        return val;
    }

    public JsonArray getArray(String child) {
        return new JsonArray(jsonObject.b(child).m());
    }

    public void putObject(String name, JsonObject value) {
        jsonObject.a(name, value.jsonObject);
    }

    public void putArray(String name, JsonArray value) {
        jsonObject.a(name, value.jsonArray);
    }

    public void putString(String key, String value) {
        try {
            jsonObject.a(key, new ix(value));
        } catch (Exception e) {
            ErrorReporter.report(e);
        }
    }

    public void putInt(String key, int value) {
        jsonObject.a(key, new ix(Integer.valueOf(value)));
    }

    public Iterator keys() {
        List<String> keys = new LinkedList<>();
        for (Map.Entry<String, is> entry : jsonObject.a()) {
            keys.add(entry.getKey());
        }
        return keys.iterator();
    }

    @Override
    public String toString() {
        return jsonObject.toString();
    }
}
