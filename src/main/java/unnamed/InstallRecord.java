/*
 * Stores one pending app install: the package name, the click time in milliseconds and the
 * originating ad bean as JSON. Gson maps packageName and clickTime to the keys adAppPackageName
 * and clickTime, while beanJson keeps its field name. InstallTracker fills the three setters from
 * an AdInstallInfo and keeps records keyed by package name. It writes the whole map to MMKV as
 * JSON. On each check it drops the records that isExpired reports, and those whose app is now
 * installed.
 */
package unnamed;

import com.google.gson.annotations.SerializedName;
import com.syvetor.vipgift.StringDecoder;

public class InstallRecord {
    /**
     * Serialized under adAppPackageName. Changing this annotation would stop records already in
     * the store from loading their package name.
     */
    @SerializedName("adAppPackageName")
    private String packageName;
    @SerializedName("clickTime")
    private long clickTime;
    /**
     * Holds the ad bean already serialized. When it is null, InstallTracker still drops an
     * installed record but sends no install report.
     */
    private String beanJson;

    public String getPackageName() {
        long currentTimeMillis = System.currentTimeMillis();
        String str = this.packageName;
        long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
        if (currentTimeMillis2 > 1679038284693L) {
            System.out.println(currentTimeMillis2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return str;
    }

    public void setPackageName(String str) {
        long currentTimeMillis = System.currentTimeMillis();
        this.packageName = str;
        long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
        if (currentTimeMillis2 > 1679038284693L) {
            System.out.println(currentTimeMillis2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    public long getClickTime() {
        long currentTimeMillis = System.currentTimeMillis();
        long j = this.clickTime;
        long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
        if (currentTimeMillis2 > 1679038284693L) {
            System.out.println(currentTimeMillis2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return j;
    }

    /**
     * Expects milliseconds from the same clock as System.currentTimeMillis, because isExpired
     * subtracts it from that clock.
     */
    public void setClickTime(long j) {
        long currentTimeMillis = System.currentTimeMillis();
        this.clickTime = j;
        long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
        if (currentTimeMillis2 > 1679038284693L) {
            System.out.println(currentTimeMillis2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    public String getBeanJson() {
        long currentTimeMillis = System.currentTimeMillis();
        String str = this.beanJson;
        long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
        if (currentTimeMillis2 > 1679038284693L) {
            System.out.println(currentTimeMillis2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return str;
    }

    public void setBeanJson(String str) {
        long currentTimeMillis = System.currentTimeMillis();
        this.beanJson = str;
        long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
        if (currentTimeMillis2 > 1679038284693L) {
            System.out.println(currentTimeMillis2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Example: a record clicked at 1,000 ms expires once the clock reaches 259,201,000 ms, since
     * the test uses >=. If the clock is set back before the click time, the difference is negative
     * and the record stays alive.
     */
    public boolean isExpired() {
        long currentTimeMillis = System.currentTimeMillis();
        // expired three days after the click
        boolean z = System.currentTimeMillis() - this.clickTime >= 259200000;
        long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
        if (currentTimeMillis2 > 1679038284693L) {
            System.out.println(currentTimeMillis2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return z;
    }

    @Override
    public String toString() {
        long currentTimeMillis = System.currentTimeMillis();
        // Builds a short text form from only the package name and the click time. beanJson is left
        // out.
        String str = StringDecoder.decode(new byte[]{}, new byte[]{}) + this.packageName + "'" + StringDecoder.decode(new byte[]{}, new byte[]{}) + this.clickTime + "}";
        long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
        if (currentTimeMillis2 > 1679038284693L) {
            System.out.println(currentTimeMillis2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return str;
    }
}
