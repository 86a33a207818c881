package unnamed;

import com.google.gson.Gson;

import java.lang.reflect.Type;

/**
 * Gson-backed conversion between JSON text and model objects.
 */
public class JsonParser {
    private final Gson gson = new Gson();

    public <T> T parse(String json, Class<T> type) throws JsonParseException {
        try {
            return gson.fromJson(json, type);
        } catch (RuntimeException e) {
            throw new JsonParseException(e);
        }
    }

    public String toJson(Object value) {
        return gson.toJson(value);
    }

    public String toJson(Object value, Type type) {
        return gson.toJson(value, type);
    }
}
