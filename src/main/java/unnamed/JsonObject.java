/*
 * Wrapper over a Gson object that turns lookups into typed getters with three levels of tolerance:
 * plain getters throw, OrDefault and Safe getters return a fallback, and optObject returns null.
 * Failures caught by the tolerant getters go to ErrorReporter, and some also log the key. Put
 * methods write into the same underlying object, and toString gives its JSON text.
 */
package unnamed;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonPrimitive;

import android.util.Log;

import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

public class JsonObject extends JsonWrapper {

    public static Gson gson = new Gson();
    public com.google.gson.JsonObject jsonObject;

    public JsonObject() {
        jsonObject = new com.google.gson.JsonObject();
    }

    public JsonObject(com.google.gson.JsonObject jsonObject) {
        if (jsonObject == null) {
            this.jsonObject = new com.google.gson.JsonObject();
        } else {
            this.jsonObject = jsonObject;
        }
    }

    /**
     * Text that fails to parse is reported and gives an empty object, as does a null result from
     * Gson, so this constructor never leaves the field null.
     */
    public JsonObject(String jsonStr) {
        com.google.gson.JsonObject jsonObject;
        try {
            jsonObject = gson.fromJson(jsonStr, com.google.gson.JsonObject.class);
            if (jsonObject != null) {
                this.jsonObject = jsonObject;
            } else {
                this.jsonObject = new com.google.gson.JsonObject();
            }
        } catch (Exception e) {
            this.jsonObject = new com.google.gson.JsonObject();
            ErrorReporter.report(e);
        }
    }

    /**
     * Throws when the key is missing or its value is not a number, for example {"n":"x"}.
     */
    public int getInt(String key) {
        return jsonObject.get(key).getAsInt();
    }

    public int getIntSafe(String key) {
        return getIntOrDefault(key, 0);
    }

    /**
     * A missing key returns defaultValue without a report. A present key that fails, including an
     * explicit JSON null, is reported and also returns defaultValue. For {"n":"7"} it returns 7,
     * because Gson parses numeric strings.
     */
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
        return jsonObject.get(key).getAsLong();
    }

    /**
     * Unlike getIntSafe there is no has check, so a missing key also goes through the catch and is
     * reported before 0 is returned.
     */
    public long getLongSafe(String key) {
        long val = 0;
        try {
            val = getLong(key);
        } catch (Exception e) {
            ErrorReporter.report(e);
        }
        return val;
    }

    /**
     * Primitives give their text, while objects and arrays give their JSON, so {"a":{"b":1}}
     * returns {"b":1} for key a.
     */
    public String getStringRaw(String key) {
        JsonElement jsonElement = jsonObject.get(key);
        if (jsonElement.isJsonPrimitive()) {
            return jsonElement.getAsString();
        } else {
            return jsonElement.toString();
        }
    }

    public String getStringOrEmpty(String key) {
        return getStringOrDefault(key, "");
    }

    public String getStringOrDefault(String key, String defaultValue) {
        String val = defaultValue;
        // An explicit JSON null is treated like a missing key, so {"s":null} returns defaultValue
        // without a report.
        if (has(key) && !jsonObject.get(key).isJsonNull()) {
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
        return jsonObject.get(key).getAsBoolean();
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
        return jsonObject.has(key);
    }

    /**
     * Returns null, not an empty object, when the key is absent or its value is not an object;
     * only the second case is reported.
     */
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
        return new JsonObject(jsonObject.get(child).getAsJsonObject());
    }

    /**
     * A missing key or a non-array value is reported and gives an empty array, never null.
     */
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
        return new JsonArray(jsonObject.get(child).getAsJsonArray());
    }

    public void putObject(String name, JsonObject value) {
        jsonObject.add(name, value.jsonObject);
    }

    public void putArray(String name, JsonArray value) {
        jsonObject.add(name, value.jsonArray);
    }

    /**
     * Any failure building the primitive is reported, and the key is left as it was.
     */
    public void putString(String key, String value) {
        try {
            jsonObject.add(key, new JsonPrimitive(value));
        } catch (Exception e) {
            ErrorReporter.report(e);
        }
    }

    public void putInt(String key, int value) {
        jsonObject.add(key, new JsonPrimitive(Integer.valueOf(value)));
    }

    /**
     * Copies the key names into a new list, so the iterator neither reflects nor affects later
     * changes to the object.
     */
    public Iterator keys() {
        List<String> keys = new LinkedList<>();
        for (Map.Entry<String, JsonElement> entry : jsonObject.entrySet()) {
            keys.add(entry.getKey());
        }
        return keys.iterator();
    }

    @Override
    public String toString() {
        return jsonObject.toString();
    }
}
