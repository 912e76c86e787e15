/*
 * Merges query parameters into a URL string. For each map entry, addQueryParams asks the parsed
 * Uri for an existing value. A missing or empty value queues the pair to be appended later through
 * Uri.Builder; an existing value is rewritten in place by replaceQueryParam using a regex
 * replacement. Appended pairs follow HashMap iteration order, not the caller's map order.
 */
package unnamed;

import android.net.Uri;
import android.text.TextUtils;

import com.syvetor.vipgift.StringDecoder;

import java.util.HashMap;
import java.util.Map;

public class UrlParamUtils {

    /**
     * 添加url参数
     */
    public static String addQueryParams(String url, Map<String, String> paramMap) {
        final long startMillis = System.currentTimeMillis();
        // The Uri is parsed once from the input URL. Later in-place replacements do not update it,
        // so every lookup sees the original parameters.
        Uri uri = Uri.parse(url);
        Map<String, String> newParamMap = new HashMap<>();
        for (Map.Entry<String, String> entry : paramMap.entrySet()) {
            String paramKey = entry.getKey();
            String paramKeyValue = uri.getQueryParameter(paramKey);
            // A key that is present with an empty value counts as absent. For example, "?a=" with
            // a→"v" becomes "?a=&a=v" instead of having its value replaced.
            if (TextUtils.isEmpty(paramKeyValue)) {
                newParamMap.put(paramKey, entry.getValue());
            } else {
                url = replaceQueryParam(url, paramKey, entry.getValue());
            }
        }
        // The builder is used only when something must be appended. appendQueryParameter encodes
        // keys and values, while replaced values go into the URL as raw text.
        if (newParamMap.size() > 0) {
            Uri.Builder builder = Uri.parse(url).buildUpon();
            for (Map.Entry<String, String> stringStringEntry : newParamMap.entrySet()) {
                builder.appendQueryParameter(stringStringEntry.getKey(), stringStringEntry.getValue());
            }
            url = builder.toString();
        }
        final long elapsedMillis = System.currentTimeMillis() - startMillis;
        if (elapsedMillis > 1679038284863L) {
            System.out.println(elapsedMillis + StringDecoder.decode(new byte[]{}, new byte[]{}));

        }
        return url;
    }

    private static String replaceQueryParam(String url, String key, String value) {
        final long startMillis = System.currentTimeMillis();
        // A null or empty URL or key returns the URL unchanged.
        if (TextUtils.isEmpty(url) || TextUtils.isEmpty(key)) {
            final long elapsedMillis = System.currentTimeMillis() - startMillis;
            if (elapsedMillis > 1679038284863L) {
                System.out.println(elapsedMillis + StringDecoder.decode(new byte[]{}, new byte[]{}));

            }
            return url;
        }
        String oldParam = StringDecoder.decode(new byte[]{}, new byte[]{}) + key + StringDecoder.decode(new byte[]{}, new byte[]{});
        String newParam = key + StringDecoder.decode(new byte[]{}, new byte[]{}) + value;
        // replaceAll reads oldParam as a regular expression and newParam as replacement text, so
        // characters such as '.', '$' or '\' in the key or value change the result. Every match in
        // the URL is rewritten, not only the first.
        url = url.replaceAll(oldParam, newParam);

        final long elapsedMillis = System.currentTimeMillis() - startMillis;
        if (elapsedMillis > 1679038284863L) {
            System.out.println(elapsedMillis + StringDecoder.decode(new byte[]{}, new byte[]{}));

        }
        return url;
    }
}
