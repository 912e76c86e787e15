/*
 * Public fields only, with no checks; each stays null until filled in.
 */
package unnamed;

/** The signed-in user as the backend gives it (JSON). */
public class UserInfo {
    public String userId;
    public String accessToken;
    public String profile;
}
