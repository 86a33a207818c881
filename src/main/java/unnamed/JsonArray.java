/*
 * Wrapper over a Gson array: plain getters throw, while Safe getters report the error and return a
 * fallback.
 */
package unnamed;

import com.google.gson.Gson;

public class JsonArray extends JsonWrapper {

    public static Gson gson = new Gson();

    com.google.gson.JsonArray jsonArray;


    public JsonArray() {
        this.jsonArray = new com.google.gson.JsonArray();
    }

    /**
     * A null array becomes an empty one, so size returns 0 instead of failing.
     */
    public JsonArray(com.google.gson.JsonArray jsonArray) {
        if (jsonArray == null) {
            this.jsonArray = new com.google.gson.JsonArray();
        } else {
            this.jsonArray = jsonArray;
        }
    }

    public int size() {
        return jsonArray.size();
    }

    public String getString(int index) {
        return jsonArray.get(index).getAsString();
    }

    /**
     * Returns "" and reports the error when the index is out of range or the element cannot be
     * read as a string.
     */
    public String getStringSafe(int index) {
        String val = "";
        try {
            val = getString(index);
        } catch (Exception e) {
            ErrorReporter.report(e);
        }
        return val;
    }

    public JsonObject getObject(int index) {
        return new JsonObject(jsonArray.get(index).getAsJsonObject());
    }

    /**
     * On failure returns an empty JsonObject rather than null, so callers can chain lookups
     * without a null check.
     */
    public JsonObject getObjectSafe(int index) {
        JsonObject val = null;
        try {
            val = getObject(index);
        } catch (Exception e) {
            ErrorReporter.report(e);
            val = new JsonObject();
        }
        return val;
    }

    public void addObject(JsonObject object) {
        jsonArray.add(object.jsonObject);
    }

    public void addString(String str) {
        jsonArray.add(str);
    }

    @Override
    public String toString() {
        return jsonArray.toString();
    }
}
