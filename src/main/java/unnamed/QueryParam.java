package unnamed;

/**
 * One query parameter of a ParamBuilder: a name and its text value.
 */
public class QueryParam {
    private final String key;
    private final String value;

    public QueryParam(String key, String value) {
        this.key = key;
        this.value = value;
    }

    public String getKey() {
        return key;
    }

    public String getValue() {
        return value;
    }
}
