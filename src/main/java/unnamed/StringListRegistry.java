/*
 * Holds one process-wide list of distinct, non-empty strings in insertion order. getInstance
 * creates the single instance lazily with double-checked locking on the class, which the volatile
 * field makes correct. addKeyword skips empty or already present words, and containsKeyword does a
 * linear lookup over the same list. Only instance creation is synchronized; the ArrayList itself
 * is read and written without locking, and getKeywords hands out the live list, so edits made
 * through it bypass the duplicate and empty checks.
 */
package unnamed;

import android.text.TextUtils;

import com.syvetor.vipgift.StringDecoder;

import java.util.ArrayList;
import java.util.List;

public class StringListRegistry {
    private static volatile StringListRegistry instance;
    private List<String> keywords = new ArrayList<>();

    private StringListRegistry() {}

    public static StringListRegistry getInstance() {
        long startTime = System.currentTimeMillis();
        // The outer check avoids taking the lock once the instance exists; the inner check stops
        // two threads that both saw null from each creating one.
        if (instance == null) {
            synchronized (StringListRegistry.class) {
                if (instance == null) {
                    instance = new StringListRegistry();
                }
            }
        }
        StringListRegistry result = instance;
        long duration = System.currentTimeMillis() - startTime;
        if (duration > 1679038284663L) {
            System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    public void addKeyword(String word) {
        long startTime = System.currentTimeMillis();
        // TextUtils.isEmpty treats both null and "" as empty, so neither is ever stored; adding
        // "a" twice leaves a single "a".
        if (!keywords.contains(word) && !TextUtils.isEmpty(word)) {
            keywords.add(word);
        }
        long duration = System.currentTimeMillis() - startTime;
        if (duration > 1679038284663L) {
            System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    public List<String> getKeywords() {
        long startTime = System.currentTimeMillis();
        List<String> result = keywords;
        long duration = System.currentTimeMillis() - startTime;
        if (duration > 1679038284663L) {
            System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    public boolean containsKeyword(String word) {
        long startTime = System.currentTimeMillis();
        // keywords is never reassigned after construction, so the null test cannot change the
        // result here.
        boolean result = keywords != null && keywords.contains(word);
        long duration = System.currentTimeMillis() - startTime;
        if (duration > 1679038284663L) {
            System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }
}
