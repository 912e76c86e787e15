/*
 * Plain public fields with no logic; AuthCallbackAdapter.onResult passes the whole object to the
 * main service's sendRequest.
 */
package unnamed;

/**
 * A user's sign-in data as the app sends it on: what the platform's sign-in handed back.
 */
public class ApiRequest {
    public String id;
    public String name;
    public String info;
    public String key;
    public String extra;
    public String detail;
    public String tag;
    public String eighthValue;
    public String ninthValue;
    public String tenthValue;
    public String eleventhValue;
}
