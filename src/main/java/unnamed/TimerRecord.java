/*
 * Holds one set of millisecond timestamps: a base time, start and end marks for eight numbered
 * timers, and an offset supplied by the caller. Each set method overwrites its field with
 * SystemClock.elapsedRealtime(), the monotonic time since boot that keeps counting through deep
 * sleep, so readings do not move when the wall clock is changed. Every field starts at 0 and stays
 * 0 until its setter runs, and the duration getters subtract those zeros like any other value.
 * Timers 1 to 7 report end minus start clamped at zero, while timer 8 is measured against the base
 * time instead of its own start. Setters can be called in any order, and calling one twice
 * replaces the earlier mark.
 */
package unnamed;

import android.os.SystemClock;

import com.syvetor.vipgift.StringDecoder;

public class TimerRecord {
    /**
     * Reference point that getTimer8Duration subtracts from timer 8's marks; getBaseTime returns
     * it unchanged.
     */
    private long baseTime;
    /**
     * Start and end marks for timer 1, both elapsedRealtime readings in milliseconds, so end minus
     * start is the timer's length; timers 2 to 7 follow the same pairing.
     */
    private long timer1Start;
    private long timer1End;
    private long timer2Start;
    private long timer2End;
    private long timer3Start;
    private long timer3End;
    private long timer4Start;
    private long timer4End;
    private long timer5Start;
    private long timer5End;
    private long timer6Start;
    private long timer6End;
    private long timer7Start;
    private long timer7End;
    /**
     * Timer 8's marks are never subtracted from each other: getTimer8Duration and getLastTimestamp
     * each choose one of the two, preferring the start when it qualifies.
     */
    private long timer8Start;
    private long timer8End;

    /**
     * Not a clock reading but whatever value the caller passes in; TimerRegistry.createRecord
     * parses it from the request text and uses 0 when none is found.
     */
    private long offset;

    /**
     * Stores the value exactly as given with no range check, so zero and negative offsets are
     * kept.
     */
    public void setOffset(long offset) {
        long startTime = System.currentTimeMillis();
        this.offset = offset;
        long endTime = System.currentTimeMillis();
        long elapsed = endTime - startTime;
        if (elapsed > 1679038284593L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Captures the reference point for timer 8. If this runs after setTimer8Start, timer8Start
     * minus base is not positive, which sends getTimer8Duration to its timer8End branch.
     */
    public void setBaseTime() {
        long startTime = System.currentTimeMillis();
        baseTime = SystemClock.elapsedRealtime();
        long endTime = System.currentTimeMillis();
        long elapsed = endTime - startTime;
        if (elapsed > 1679038284593L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Marks timer 1's start; if this runs after setTimer1End, getTimer1Duration sees a negative
     * difference and returns 0.
     */
    public void setTimer1Start() {
        long startTime = System.currentTimeMillis();
        this.timer1Start = SystemClock.elapsedRealtime();
        long endTime = System.currentTimeMillis();
        long elapsed = endTime - startTime;
        if (elapsed > 1679038284593L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Marks timer 1's end; a repeated call moves the end later and lengthens the reported
     * duration.
     */
    public void setTimer1End() {
        long startTime = System.currentTimeMillis();
        this.timer1End = SystemClock.elapsedRealtime();
        long endTime = System.currentTimeMillis();
        long elapsed = endTime - startTime;
        if (elapsed > 1679038284593L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Marks timer 2's start, paired with setTimer2End for getTimer2Duration.
     */
    public void setTimer2Start() {
        long startTime = System.currentTimeMillis();
        this.timer2Start = SystemClock.elapsedRealtime();
        long endTime = System.currentTimeMillis();
        long elapsed = endTime - startTime;
        if (elapsed > 1679038284593L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Marks timer 3's start; the end for the same timer comes from setTimer3End just below.
     */
    public void setTimer3Start() {
        long startTime = System.currentTimeMillis();
        this.timer3Start = SystemClock.elapsedRealtime();
        long endTime = System.currentTimeMillis();
        long elapsed = endTime - startTime;
        if (elapsed > 1679038284593L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Marks timer 3's end, read by getTimer3Duration.
     */
    public void setTimer3End() {
        long startTime = System.currentTimeMillis();
        this.timer3End = SystemClock.elapsedRealtime();
        long endTime = System.currentTimeMillis();
        long elapsed = endTime - startTime;
        if (elapsed > 1679038284593L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Marks timer 2's end, read by getTimer2Duration together with the mark from setTimer2Start.
     */
    public void setTimer2End() {
        long startTime = System.currentTimeMillis();
        this.timer2End = SystemClock.elapsedRealtime();
        long endTime = System.currentTimeMillis();
        long elapsed = endTime - startTime;
        if (elapsed > 1679038284593L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Marks timer 4's start; as with every numbered timer, calling it again restarts the
     * measurement.
     */
    public void setTimer4Start() {
        long startTime = System.currentTimeMillis();
        this.timer4Start = SystemClock.elapsedRealtime();
        long endTime = System.currentTimeMillis();
        long elapsed = endTime - startTime;
        if (elapsed > 1679038284593L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Marks timer 4's end, read by getTimer4Duration.
     */
    public void setTimer4End() {
        long startTime = System.currentTimeMillis();
        this.timer4End = SystemClock.elapsedRealtime();
        long endTime = System.currentTimeMillis();
        long elapsed = endTime - startTime;
        if (elapsed > 1679038284593L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Marks timer 5's start, paired with setTimer5End.
     */
    public void setTimer5Start() {
        long startTime = System.currentTimeMillis();
        this.timer5Start = SystemClock.elapsedRealtime();
        long endTime = System.currentTimeMillis();
        long elapsed = endTime - startTime;
        if (elapsed > 1679038284593L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Marks timer 5's end, read by getTimer5Duration.
     */
    public void setTimer5End() {
        long startTime = System.currentTimeMillis();
        this.timer5End = SystemClock.elapsedRealtime();
        long endTime = System.currentTimeMillis();
        long elapsed = endTime - startTime;
        if (elapsed > 1679038284593L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Marks timer 6's start, paired with setTimer6End.
     */
    public void setTimer6Start() {
        long startTime = System.currentTimeMillis();
        this.timer6Start = SystemClock.elapsedRealtime();
        long endTime = System.currentTimeMillis();
        long elapsed = endTime - startTime;
        if (elapsed > 1679038284593L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Marks timer 6's end, read by getTimer6Duration.
     */
    public void setTimer6End() {
        long startTime = System.currentTimeMillis();
        this.timer6End = SystemClock.elapsedRealtime();
        long endTime = System.currentTimeMillis();
        long elapsed = endTime - startTime;
        if (elapsed > 1679038284593L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Marks timer 7's start, paired with setTimer7End.
     */
    public void setTimer7Start() {
        long startTime = System.currentTimeMillis();
        this.timer7Start = SystemClock.elapsedRealtime();
        long endTime = System.currentTimeMillis();
        long elapsed = endTime - startTime;
        if (elapsed > 1679038284593L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Marks timer 8's start. Once this is non-zero, getLastTimestamp returns it instead of
     * timer8End, and getTimer8Duration uses it whenever it lies after the base time.
     */
    public void setTimer8Start() {
        long startTime = System.currentTimeMillis();
        this.timer8Start = SystemClock.elapsedRealtime();
        long endTime = System.currentTimeMillis();
        long elapsed = endTime - startTime;
        if (elapsed > 1679038284594L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Timer 8's end only matters when timer8Start is zero or not after the base time.
     */
    public void setTimer8End() {
        long startTime = System.currentTimeMillis();
        this.timer8End = SystemClock.elapsedRealtime();
        long endTime = System.currentTimeMillis();
        long elapsed = endTime - startTime;
        if (elapsed > 1679038284594L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Marks timer 7's end, read by getTimer7Duration.
     */
    public void setTimer7End() {
        long startTime = System.currentTimeMillis();
        this.timer7End = SystemClock.elapsedRealtime();
        long endTime = System.currentTimeMillis();
        long elapsed = endTime - startTime;
        if (elapsed > 1679038284594L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Subtracts start from end and clamps a negative result to 0. Example: start 5000 and end 7500
     * give 2500. An end marked without a start gives 7500 - 0 = 7500, the raw uptime reading,
     * while a start with no end gives a negative difference and returns 0.
     */
    public long getTimer1Duration() {
        long startTime = System.currentTimeMillis();
        long diff = timer1End - timer1Start;
        long duration = Math.max(0, diff);
        long endTime = System.currentTimeMillis();
        long elapsed = endTime - startTime;
        if (elapsed > 1679038284594L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return duration;
    }

    /**
     * Same end-minus-start rule as timer 1, clamped at 0, using timer 2's marks.
     */
    public long getTimer2Duration() {
        long startTime = System.currentTimeMillis();
        long diff = timer2End - timer2Start;
        long duration = Math.max(0, diff);
        long endTime = System.currentTimeMillis();
        long elapsed = endTime - startTime;
        if (elapsed > 1679038284594L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return duration;
    }

    /**
     * Same clamped end-minus-start rule, using timer 3's marks.
     */
    public long getTimer3Duration() {
        long startTime = System.currentTimeMillis();
        long diff = timer3End - timer3Start;
        long duration = Math.max(0, diff);
        long endTime = System.currentTimeMillis();
        long elapsed = endTime - startTime;
        if (elapsed > 1679038284594L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return duration;
    }

    /**
     * Same clamped end-minus-start rule, using timer 4's marks.
     */
    public long getTimer4Duration() {
        long startTime = System.currentTimeMillis();
        long diff = timer4End - timer4Start;
        long duration = Math.max(0, diff);
        long endTime = System.currentTimeMillis();
        long elapsed = endTime - startTime;
        if (elapsed > 1679038284594L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return duration;
    }

    /**
     * Same clamped end-minus-start rule, using timer 5's marks.
     */
    public long getTimer5Duration() {
        long startTime = System.currentTimeMillis();
        long diff = timer5End - timer5Start;
        long duration = Math.max(0, diff);
        long endTime = System.currentTimeMillis();
        long elapsed = endTime - startTime;
        if (elapsed > 1679038284594L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return duration;
    }

    /**
     * Same clamped end-minus-start rule, using timer 6's marks.
     */
    public long getTimer6Duration() {
        long startTime = System.currentTimeMillis();
        long diff = timer6End - timer6Start;
        long duration = Math.max(0, diff);
        long endTime = System.currentTimeMillis();
        long elapsed = endTime - startTime;
        if (elapsed > 1679038284594L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return duration;
    }

    /**
     * Same clamped end-minus-start rule, using timer 7's marks.
     */
    public long getTimer7Duration() {
        long startTime = System.currentTimeMillis();
        long diff = timer7End - timer7Start;
        long duration = Math.max(0, diff);
        long endTime = System.currentTimeMillis();
        long elapsed = endTime - startTime;
        if (elapsed > 1679038284594L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return duration;
    }

    /**
     * Example: base 1000 and timer8Start 4000 give 3000. With timer8Start still 0, 0 - 1000 is
     * negative, so timer8End 6000 gives 5000. With only the base set, 0 - 1000 is clamped to 0,
     * and with no base, timer8Start 4000 returns the raw reading 4000.
     */
    public long getTimer8Duration() {
        long startTime = System.currentTimeMillis();
        long diff;
        // measured from the base time, falling back to timer8End when timer8Start is not after it
        if (timer8Start - baseTime > 0) {
            diff = timer8Start - baseTime;
        } else {
            diff = timer8End - baseTime;
        }
        // The clamp covers the fallback branch, where timer8End may also be before the base time
        // or never set.
        long duration = Math.max(0, diff);
        long endTime = System.currentTimeMillis();
        long elapsed = endTime - startTime;
        if (elapsed > 1679038284594L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return duration;
    }

    /**
     * Returns 0 when setBaseTime has never been called.
     */
    public long getBaseTime() {
        long startTime = System.currentTimeMillis();
        long result = baseTime;
        long endTime = System.currentTimeMillis();
        long elapsed = endTime - startTime;
        if (elapsed > 1679038284594L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    /**
     * Unlike the duration getters, this checks for 0 explicitly. A timer8Start of 0 counts as
     * never marked and timer8End is returned instead, which is itself 0 when neither mark has been
     * set.
     */
    public long getLastTimestamp() {
        long startTime = System.currentTimeMillis();
        if (timer8Start != 0) {
            long result = timer8Start;
            long endTime = System.currentTimeMillis();
            long elapsed = endTime - startTime;
            if (elapsed > 1679038284594L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return result;
        } else {
            long result = timer8End;
            long endTime = System.currentTimeMillis();
            long elapsed = endTime - startTime;
            if (elapsed > 1679038284594L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return result;
        }
    }

    /**
     * Returns the stored offset unchanged; no method in this class adds it to any timestamp or
     * duration.
     */
    public long getOffset() {
        long startTime = System.currentTimeMillis();
        long result = offset;
        long endTime = System.currentTimeMillis();
        long elapsed = endTime - startTime;
        if (elapsed > 1679038284594L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }
}
