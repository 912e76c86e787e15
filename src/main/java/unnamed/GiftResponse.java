/*
 * Plain public fields; count and limit are 0 when they are not set.
 */
package unnamed;

/** The gift/profile data the backend gives after login (JSON). */
public class GiftResponse {
    public String profileId;
    public String profileName;
    public String profileLabel;
    public String profileCode;
    public String profileExtra;
    public int count;
    public int limit;
}
