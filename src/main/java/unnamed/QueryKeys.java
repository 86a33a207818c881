/*
 * Concrete QueryBuilder, used by ExposeSender, that also holds static parameter-name constants and
 * a page size of 10.
 */
package unnamed;

public class QueryKeys extends QueryBuilder
{
    public static String searchKeyParam;
    public static String userJidParam;
    public static String tokenParam;
    public static String idTypeParam;
    public static int pageSize;

    static {
        QueryKeys.searchKeyParam = "search_key";
        QueryKeys.userJidParam = "userjid";
        QueryKeys.tokenParam = "token";
        QueryKeys.idTypeParam = "idType";
        QueryKeys.pageSize = 10;
    }
}
