package unnamed;

/**
 * Common parent of the Gson-backed JsonObject and JsonArray wrappers.
 */
public abstract class JsonWrapper {
}
