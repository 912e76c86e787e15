/*
 * Mutable holder for two strings with plain getters and setters. The constructor replaces both
 * empty defaults with whatever is passed, including null.
 */
package unnamed;

import com.syvetor.vipgift.StringDecoder;

public class StringPair {

    private String first = "";
    private String second = "";

    /**
     * Both values are stored as given, with no null check, so a null argument comes back unchanged
     * from the matching getter.
     */
    public StringPair(String first, String second) {
        this.first = first;
        this.second = second;
    }

    public String getFirst() {
        long currentTimeMillis = System.currentTimeMillis();
    
        long l = System.currentTimeMillis() - currentTimeMillis;
        if (l > 1679038284895L) {
            System.out.println(l + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return first;
    }

    /**
     * Replaces the first value with no validation. A null passed here is returned as is by
     * getFirst.
     */
    public void setFirst(String first) {
        long currentTimeMillis = System.currentTimeMillis();
        this.first = first;
        long l = System.currentTimeMillis() - currentTimeMillis;
        if (l > 1679038284895L) {
            System.out.println(l + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    public String getSecond() {
        long currentTimeMillis = System.currentTimeMillis();
    
        long l = System.currentTimeMillis() - currentTimeMillis;
        if (l > 1679038284895L) {
            System.out.println(l + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return second;
    }

    /**
     * Replaces the second value the same way, with no validation, so getSecond may return null
     * afterwards.
     */
    public void setSecond(String second) {
        long currentTimeMillis = System.currentTimeMillis();
        this.second = second;
        long l = System.currentTimeMillis() - currentTimeMillis;
        if (l > 1679038284895L) {
            System.out.println(l + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }
}
