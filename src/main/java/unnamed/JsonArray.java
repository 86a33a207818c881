package unnamed;

public class JsonArray extends JsonWrapper {

    public static in gson = new in();

    ip jsonArray;


    public JsonArray() {
        this.jsonArray = new ip();
    }

    public JsonArray(ip jsonArray) {
        if (jsonArray == null) {
            this.jsonArray = new ip();
        } else {
            this.jsonArray = jsonArray;
        }
    }

    public int size() {
        return jsonArray.a();
    }

    public String getString(int index) {
        return jsonArray.a(index).c();
    }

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
        return new JsonObject(jsonArray.a(index).l());
    }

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
        jsonArray.a(object.jsonObject);
    }

    public void addString(String str) {
        jsonArray.a(str);
    }

    @Override
    public String toString() {
        return jsonArray.toString();
    }
}
