/*
 * Holds service base URLs in non-final static fields, with production and test endpoints side by
 * side, so they can be reassigned at runtime.
 */
package ad.dispatch;

public class UrlConfig {
    public static String baseUrl= "https://nbweb.example/";
    public static String testBaseUrl= "http://official-v1-test.example/";

    public static String officialUrl="https://official-v1.example/";
    public static String reloadUrl="https://nbweb3.example/reload";
    public static String reloadTestUrl="https://nbweb3-test.example/reload";
}
