/*
 * Keeps one TimerRecord per request string in a single static map, so every caller in the process
 * shares the same records. createRecord must run first for a request: it builds the record, pulls
 * an offset out of the request text and stores the record under that exact string. Each mark
 * method then looks the record up by the same string and stamps the matching timestamp, and does
 * nothing at all when no record exists. getRecord returns the stored record so callers can read
 * durations and the offset from it.
 */
package unnamed;

import java.util.HashMap;
import java.util.Map;
import java.util.StringTokenizer;

import com.syvetor.vipgift.StringDecoder;

public class TimerRegistry {
    /**
     * Keyed by the full request string, so requests that differ in any character get separate
     * records; nothing in this class ever removes an entry.
     */
    private static Map<String, TimerRecord> records = new HashMap<String, TimerRecord>();

    /**
     * Calling this again for a request that already has a record replaces it through HashMap.put,
     * discarding every timestamp the old record held.
     */
    public static void createRecord(String request) {
        long startTime = System.currentTimeMillis();
        TimerRecord record = new TimerRecord();
        // Splits the request on the delimiter characters returned by StringDecoder; the false flag
        // keeps the delimiters themselves out of the tokens.
        StringTokenizer tokenizer = new StringTokenizer(request, StringDecoder.decode(new byte[]{}, new byte[]{}), false);
        // Stays 0 when no token matches, or when the matching token does not parse.
        long offset = 0;
        while (tokenizer.hasMoreTokens()) {
            String token = tokenizer.nextToken();
            // Only tokens that begin with the decoded prefix are treated as carrying the offset.
            if (token != null && token.startsWith(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                try {
                    // String.replace removes every occurrence of the decoded text, not only the
                    // leading one, before Long.parseLong reads the rest, which throws
                    // NumberFormatException for non-numeric text or values outside the long range.
                    offset = Long.parseLong(token.replace(StringDecoder.decode(new byte[]{}, new byte[]{}), ""));
                } catch (Exception e) {
                    // an unparsable value leaves the offset at 0
                }
                // The loop stops at the first matching token even when its parse failed, so a
                // later valid token is never tried.
                break;
            }
        }
        // The offset is stored before the record goes into the map, so getRecord never returns a
        // new record whose offset has not been set.
        record.setOffset(offset);
        records.put(request, record);
        long endTime = System.currentTimeMillis();
        long elapsed = endTime - startTime;
        if (elapsed > 1679038284594L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Returns null for a request that was never passed to createRecord, so callers must check
     * before reading durations.
     */
    public static TimerRecord getRecord(String request) {
        long startTime = System.currentTimeMillis();
        TimerRecord record = records.get(request);
        long endTime = System.currentTimeMillis();
        long elapsed = endTime - startTime;
        if (elapsed > 1679038284594L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return record;
    }

    /**
     * Marks an unknown request as a no-op rather than creating a record, so a base time marked
     * before createRecord is lost.
     */
    public static void markBaseTime(String request) {
        long startTime = System.currentTimeMillis();
        TimerRecord record = records.get(request);
        if (record != null) {
            record.setBaseTime();
        }
        long endTime = System.currentTimeMillis();
        long elapsed = endTime - startTime;
        if (elapsed > 1679038284594L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Like every mark method, the lookup uses the exact request string given to createRecord and
     * ignores requests without a record.
     */
    public static void markTimer1Start(String request) {
        long startTime = System.currentTimeMillis();
        TimerRecord record = records.get(request);
        if (record != null) {
            record.setTimer1Start();
        }
        long endTime = System.currentTimeMillis();
        long elapsed = endTime - startTime;
        if (elapsed > 1679038284594L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Ends timer 1; if the start was never marked, getTimer1Duration returns the raw uptime
     * reading.
     */
    public static void markTimer1End(String request) {
        long startTime = System.currentTimeMillis();
        TimerRecord record = records.get(request);
        if (record != null) {
            record.setTimer1End();
        }
        long endTime = System.currentTimeMillis();
        long elapsed = endTime - startTime;
        if (elapsed > 1679038284594L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Starts timer 2 on the request's record, if any.
     */
    public static void markTimer2Start(String request) {
        long startTime = System.currentTimeMillis();
        TimerRecord record = records.get(request);
        if (record != null) {
            record.setTimer2Start();
        }
        long endTime = System.currentTimeMillis();
        long elapsed = endTime - startTime;
        if (elapsed > 1679038284594L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Starts timer 3 on the request's record, if any.
     */
    public static void markTimer3Start(String request) {
        long startTime = System.currentTimeMillis();
        TimerRecord record = records.get(request);
        if (record != null) {
            record.setTimer3Start();
        }
        long endTime = System.currentTimeMillis();
        long elapsed = endTime - startTime;
        if (elapsed > 1679038284594L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Ends timer 3 on the request's record, if any.
     */
    public static void markTimer3End(String request) {
        long startTime = System.currentTimeMillis();
        TimerRecord record = records.get(request);
        if (record != null) {
            record.setTimer3End();
        }
        long endTime = System.currentTimeMillis();
        long elapsed = endTime - startTime;
        if (elapsed > 1679038284594L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Ends timer 2 on the request's record, if any.
     */
    public static void markTimer2End(String request) {
        long startTime = System.currentTimeMillis();
        TimerRecord record = records.get(request);
        if (record != null) {
            record.setTimer2End();
        }
        long endTime = System.currentTimeMillis();
        long elapsed = endTime - startTime;
        if (elapsed > 1679038284594L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Starts timer 4 on the request's record, if any.
     */
    public static void markTimer4Start(String request) {
        long startTime = System.currentTimeMillis();
        TimerRecord record = records.get(request);
        if (record != null) {
            record.setTimer4Start();
        }
        long endTime = System.currentTimeMillis();
        long elapsed = endTime - startTime;
        if (elapsed > 1679038284594L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Ends timer 4 on the request's record, if any.
     */
    public static void markTimer4End(String request) {
        long startTime = System.currentTimeMillis();
        TimerRecord record = records.get(request);
        if (record != null) {
            record.setTimer4End();
        }
        long endTime = System.currentTimeMillis();
        long elapsed = endTime - startTime;
        if (elapsed > 1679038284594L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Starts timer 5 on the request's record, if any.
     */
    public static void markTimer5Start(String request) {
        long startTime = System.currentTimeMillis();
        TimerRecord record = records.get(request);
        if (record != null) {
            record.setTimer5Start();
        }
        long endTime = System.currentTimeMillis();
        long elapsed = endTime - startTime;
        if (elapsed > 1679038284594L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Ends timer 5 on the request's record, if any.
     */
    public static void markTimer5End(String request) {
        long startTime = System.currentTimeMillis();
        TimerRecord record = records.get(request);
        if (record != null) {
            record.setTimer5End();
        }
        long endTime = System.currentTimeMillis();
        long elapsed = endTime - startTime;
        if (elapsed > 1679038284594L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Starts timer 6 on the request's record, if any.
     */
    public static void markTimer6Start(String request) {
        long startTime = System.currentTimeMillis();
        TimerRecord record = records.get(request);
        if (record != null) {
            record.setTimer6Start();
        }
        long endTime = System.currentTimeMillis();
        long elapsed = endTime - startTime;
        if (elapsed > 1679038284594L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Ends timer 6 on the request's record, if any.
     */
    public static void markTimer6End(String request) {
        long startTime = System.currentTimeMillis();
        TimerRecord record = records.get(request);
        if (record != null) {
            record.setTimer6End();
        }
        long endTime = System.currentTimeMillis();
        long elapsed = endTime - startTime;
        if (elapsed > 1679038284594L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Starts timer 7 on the request's record, if any.
     */
    public static void markTimer7Start(String request) {
        long startTime = System.currentTimeMillis();
        TimerRecord record = records.get(request);
        if (record != null) {
            record.setTimer7Start();
        }
        long endTime = System.currentTimeMillis();
        long elapsed = endTime - startTime;
        if (elapsed > 1679038284594L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Ends timer 7 on the request's record, if any.
     */
    public static void markTimer7End(String request) {
        long startTime = System.currentTimeMillis();
        TimerRecord record = records.get(request);
        if (record != null) {
            record.setTimer7End();
        }
        long endTime = System.currentTimeMillis();
        long elapsed = endTime - startTime;
        if (elapsed > 1679038284594L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Stamps timer8Start, which getTimer8Duration measures against the base time, so markBaseTime
     * should come first for a positive result.
     */
    public static void markTimer8Start(String request) {
        long startTime = System.currentTimeMillis();
        TimerRecord record = records.get(request);
        if (record != null) {
            record.setTimer8Start();
        }
        long endTime = System.currentTimeMillis();
        long elapsed = endTime - startTime;
        if (elapsed > 1679038284594L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Stamps timer8End, which the record reads only while timer8Start is zero or not after the
     * base time.
     */
    public static void markTimer8End(String request) {
        long startTime = System.currentTimeMillis();
        TimerRecord record = records.get(request);
        if (record != null) {
            record.setTimer8End();
        }
        long endTime = System.currentTimeMillis();
        long elapsed = endTime - startTime;
        if (elapsed > 1679038284594L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }
}
