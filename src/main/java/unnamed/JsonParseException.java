package unnamed;

/**
 * Thrown by JsonParser when a text is not the JSON that was asked for.
 */
public class JsonParseException extends Exception {
    public JsonParseException(Throwable cause) {
        super(cause);
    }
}
