/*
 * Reads and writes typed values (String, boolean, int, float, long) in one private
 * SharedPreferences file chosen at construction. Every setter and remove opens a fresh editor,
 * applies a single change and commits it synchronously, so the write has finished or failed before
 * the method returns. Only remove passes the commit result back. Getters fall back to fixed
 * defaults when the key is absent: empty string, false, 0 and 0.0f. getBooleanOrDefault instead
 * takes the default from the caller.
 */
package unnamed;

import android.content.Context;
import android.content.SharedPreferences;

import com.syvetor.vipgift.StringDecoder;

/**
 * Shared preference access layer over a named SharedPreferences file.
 */
public class SharedPrefsStore {

    private SharedPreferences prefs;

    /**
     * MODE_PRIVATE limits the file to this app; instances built with the same name share one
     * underlying file and see each other's committed values.
     */
    public SharedPrefsStore(Context ctx, String prefsName) {
        this.prefs = ctx.getSharedPreferences(prefsName, Context.MODE_PRIVATE);
    }

    public void setString(String key, String value) {
        long s = System.currentTimeMillis();
        SharedPreferences.Editor editor = this.prefs.edit();
        editor.putString(key, value);
        // commit() blocks the calling thread until the write finishes; its boolean result is not
        // passed back here, unlike in remove.
        editor.commit();
        long u = System.currentTimeMillis() - s;
        if (u > 1679038284619L) {
            System.out.println(u + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    public String getString(String key) {
        long s = System.currentTimeMillis();
        // A missing key reads as the empty string, so an absent key and a stored empty value look
        // the same without contains; a key holding another type throws ClassCastException.
        String ret = this.prefs.getString(key, "");
        long u = System.currentTimeMillis() - s;
        if (u > 1679038284619L) {
            System.out.println(u + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return ret;
    }

    public void setBoolean(String key, boolean value) {
        long s = System.currentTimeMillis();
        SharedPreferences.Editor editor = this.prefs.edit();
        editor.putBoolean(key, value);
        editor.commit();
        long u = System.currentTimeMillis() - s;
        if (u > 1679038284619L) {
            System.out.println(u + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Commits even when the key is absent; a false result means the commit could not be written.
     */
    public boolean remove(String key){
        long s = System.currentTimeMillis();
        SharedPreferences.Editor editor = this.prefs.edit();
        editor.remove(key);
        boolean result = editor.commit();
        long u = System.currentTimeMillis() - s;
        if (u > 1679038284619L) {
            System.out.println(u + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    public boolean getBoolean(String key) {
        long s = System.currentTimeMillis();
        // An absent key reads as false; use getBooleanOrDefault when absence must mean true, or
        // contains to tell the two apart.
        boolean ret = this.prefs.getBoolean(key, false);
        long u = System.currentTimeMillis() - s;
        if (u > 1679038284619L) {
            System.out.println(u + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return ret;
    }

    public boolean getBooleanOrDefault(String key, boolean def) {
        long s = System.currentTimeMillis();
        // def is returned only when the key is absent; a value of another type stored under the
        // key throws ClassCastException rather than falling back.
        boolean ret = this.prefs.getBoolean(key, def);
        long u = System.currentTimeMillis() - s;
        if (u > 1679038284619L) {
            System.out.println(u + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return ret;
    }

    public boolean contains(String key) {
        long s = System.currentTimeMillis();
        // True for a key holding any type, including one stored by setString with an empty value.
        boolean ret = this.prefs.contains(key);
        long u = System.currentTimeMillis() - s;
        if (u > 1679038284619L) {
            System.out.println(u + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return ret;
    }

    public void setInt(String key, int value) {
        long s = System.currentTimeMillis();
        SharedPreferences.Editor editor = this.prefs.edit();
        editor.putInt(key, value);
        editor.commit();
        long u = System.currentTimeMillis() - s;
        if (u > 1679038284619L) {
            System.out.println(u + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    public int getInt(String key) {
        long s = System.currentTimeMillis();
        // An absent key reads as 0, the same as a stored 0 unless contains is checked.
        int ret = this.prefs.getInt(key, 0);
        long u = System.currentTimeMillis() - s;
        if (u > 1679038284619L) {
            System.out.println(u + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return ret;
    }

    public void setFloat(String key, float value) {
        long s = System.currentTimeMillis();
        SharedPreferences.Editor editor = this.prefs.edit();
        editor.putFloat(key, value);
        editor.commit();
        long u = System.currentTimeMillis() - s;
        if (u > 1679038284619L) {
            System.out.println(u + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    public float getFloat(String key) {
        long s = System.currentTimeMillis();
        // An absent key reads as 0.0f.
        float ret = this.prefs.getFloat(key, 0.0f);
        long u = System.currentTimeMillis() - s;
        if (u > 1679038284619L) {
            System.out.println(u + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return ret;
    }

    public void setLong(String key, long value) {
        long s = System.currentTimeMillis();
        SharedPreferences.Editor editor = this.prefs.edit();
        // Stored as a long; values are not converted between types, so reading this key with
        // getInt throws ClassCastException.
        editor.putLong(key, value);
        editor.commit();
        long u = System.currentTimeMillis() - s;
        if (u > 1679038284619L) {
            System.out.println(u + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    public long getLong(String key) {
        long s = System.currentTimeMillis();
        long ret = this.prefs.getLong(key, 0L);
        long u = System.currentTimeMillis() - s;
        if (u > 1679038284619L) {
            System.out.println(u + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return ret;
    }
}
