/*
 * Passes the string to StringTransformer.transform and returns its result.
 */
package unnamed;

public class StringHelper {

    public static String transform(String src) {
 return StringTransformer.transform(src);
    }
}
