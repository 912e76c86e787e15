/*
 * The Integer fields are boxed, so an absent jumpConfig or dayConfig stays null rather than
 * becoming zero.
 */
package unnamed;

/**
 * One entry of the daily VIP-gift jump config: the device-id tail it applies to, the jump page and the day table index.
 */
public class VipGiftDailyJumpConfig {
    public String tailNumber;
    public Integer jumpConfig;
    public Integer dayConfig;
}
