/*
 * Records named moments on one object and turns them into durations on demand. Each mark method
 * stores the current SystemClock.elapsedRealtime() reading in its own field, so a later call to
 * the same mark overwrites the earlier one. Seven independent start/end pairs (A to G) are read
 * back through the matching getDurationX, clamped at zero. A base mark plus a stop or pause mark
 * give the active duration and the latest end point. The offset is only stored and returned; no
 * duration computed here adds or subtracts it.
 */
package unnamed;

import android.os.SystemClock;

import com.syvetor.vipgift.StringDecoder;

public class Stopwatch {

	/**
	 * Reference point for getActiveDuration; like every mark field it holds milliseconds on the
	 * elapsedRealtime clock and stays 0 until its mark method runs.
	 */
	private long baseTime;
	/**
	 * Each start/end pair is read only by its own getDurationX, so the pairs may overlap, nest or
	 * run in any order without affecting one another.
	 */
	private long startA;
	private long endA;
	private long startB;
	private long endB;
	private long spareTime;
	private long startC;
	private long endC;
	private long startD;
	private long endD;
	private long startE;
	private long endE;
	private long startF;
	private long endF;
	private long startG;
	private long endG;
	/**
	 * End points for the active span: getActiveDuration and getLatestStop prefer stopTime and use
	 * pauseTime only when the stop mark is 0 or no later than the base.
	 */
	private long stopTime;
	private long pauseTime;
	/**
	 * Set by setOffset from the value parsed in StopwatchRegistry.createTimer and returned
	 * unchanged by getOffset.
	 */
	private long offset;
	
	public Stopwatch() {
		super();
	}
	
	/**
	 * Stores the given value as is; no range check, so negative values are kept too.
	 */
	public void setOffset(long prospectOffset) {
		// Every method brackets its work with two System.currentTimeMillis() readings; the result
		// does not depend on them.
		long startTime=System.currentTimeMillis();
		this.offset = prospectOffset;
		long executionTime=System.currentTimeMillis() - startTime;
        // The print branch runs only when the wall-clock gap between the two readings is greater
        // than this fixed constant; the stored value is set before the check either way.
        if (executionTime > 1681286525904L) {
        	System.out.println(executionTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
		}

	}
	
	public void markBaseTime() {
		long startTime=System.currentTimeMillis();
		// elapsedRealtime counts from boot, includes deep sleep and does not move when the wall
		// clock is changed, so differences between marks stay consistent.
		this.baseTime = SystemClock.elapsedRealtime();
		long executionTime=System.currentTimeMillis() - startTime;
        if (executionTime > 1681286525904L) {
        	System.out.println(executionTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
		}
	}
	
	/**
	 * Calling this again restarts span A, because the old value is simply overwritten.
	 */
	public void markStartA() {
		long startTime=System.currentTimeMillis();
		this.startA = SystemClock.elapsedRealtime();
		long executionTime=System.currentTimeMillis() - startTime;
        if (executionTime > 1681286525904L) {
        	System.out.println(executionTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
		}
	}
	
	/**
	 * Must run after markStartA for a positive span; if it runs first, getDurationA reports 0
	 * until the end is marked again.
	 */
	public void markEndA() {
		long startTime=System.currentTimeMillis();
		this.endA = SystemClock.elapsedRealtime();
		long executionTime=System.currentTimeMillis() - startTime;
        if (executionTime > 1681286525904L) {
        	System.out.println(executionTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
		}
	}
	
	public void markStartB() {
		long startTime=System.currentTimeMillis();
		this.startB = SystemClock.elapsedRealtime();
		long executionTime=System.currentTimeMillis() - startTime;
        if (executionTime > 1681286525904L) {
        	System.out.println(executionTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
		}
	}
	
	public void markStartC() {
		long startTime=System.currentTimeMillis();
		this.startC = SystemClock.elapsedRealtime();
		long executionTime=System.currentTimeMillis() - startTime;
        if (executionTime > 1681286525904L) {
        	System.out.println(executionTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
		}
	}

	public void markEndC() {
		long startTime=System.currentTimeMillis();
		this.endC = SystemClock.elapsedRealtime();
		long executionTime=System.currentTimeMillis() - startTime;
        if (executionTime > 1681286525904L) {
        	System.out.println(executionTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
		}
	}

	/**
	 * B's end is a separate field from C's, so marking C inside B gives two spans that are
	 * reported independently.
	 */
	public void markEndB() {
		long startTime=System.currentTimeMillis();
		this.endB = SystemClock.elapsedRealtime();
		long executionTime=System.currentTimeMillis() - startTime;
        if (executionTime > 1681286525904L) {
        	System.out.println(executionTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
		}
	}
	
	public void markStartD() {
		long startTime=System.currentTimeMillis();
		this.startD = SystemClock.elapsedRealtime();
		long executionTime=System.currentTimeMillis() - startTime;
        if (executionTime > 1681286525904L) {
        	System.out.println(executionTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
		}
	}

	public void markEndD() {
		long startTime=System.currentTimeMillis();
		this.endD = SystemClock.elapsedRealtime();
		long executionTime=System.currentTimeMillis() - startTime;
        if (executionTime > 1681286525904L) {
        	System.out.println(executionTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
		}
	}
	
	public void markStartE() {
		long startTime=System.currentTimeMillis();
		this.startE = SystemClock.elapsedRealtime();
		long executionTime=System.currentTimeMillis() - startTime;
        if (executionTime > 1681286525904L) {
        	System.out.println(executionTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
		}
	}

	public void markEndE() {
		long startTime=System.currentTimeMillis();
		this.endE = SystemClock.elapsedRealtime();
		long executionTime=System.currentTimeMillis() - startTime;
        if (executionTime > 1681286525904L) {
        	System.out.println(executionTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
		}
	}
	
	public void markStartF() {
		long startTime=System.currentTimeMillis();
		this.startF = SystemClock.elapsedRealtime();
		long executionTime=System.currentTimeMillis() - startTime;
        if (executionTime > 1681286525904L) {
        	System.out.println(executionTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
		}
	}

	public void markEndF() {
		long startTime=System.currentTimeMillis();
		this.endF = SystemClock.elapsedRealtime();
		long executionTime=System.currentTimeMillis() - startTime;
        if (executionTime > 1681286525904L) {
        	System.out.println(executionTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
		}
	}

	public void markStartG() {
		long startTime=System.currentTimeMillis();
		this.startG = SystemClock.elapsedRealtime();
		long executionTime=System.currentTimeMillis() - startTime;
        if (executionTime > 1681286525904L) {
        	System.out.println(executionTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
		}
	}

	public void markEndG() {
		long startTime=System.currentTimeMillis();
		this.endG = SystemClock.elapsedRealtime();
		long executionTime=System.currentTimeMillis() - startTime;
        if (executionTime > 1681286525904L) {
        	System.out.println(executionTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
		}
	}
	
	/**
	 * Once set, stopTime takes precedence over pauseTime in both getActiveDuration and
	 * getLatestStop, as long as it lies after the base mark.
	 */
	public void markStop() {
		long startTime=System.currentTimeMillis();
		this.stopTime = SystemClock.elapsedRealtime();
		long executionTime=System.currentTimeMillis() - startTime;
        if (executionTime > 1681286525904L) {
        	System.out.println(executionTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
		}
	}
	
	/**
	 * Only the latest pause is kept; pauses do not add up, and no pause span is subtracted from
	 * any duration.
	 */
	public void markPause() {
		long startTime=System.currentTimeMillis();
		this.pauseTime = SystemClock.elapsedRealtime();
		long executionTime=System.currentTimeMillis() - startTime;
        if (executionTime > 1681286525904L) {
        	System.out.println(executionTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
		}
	}
	
	/**
	 * Result is in milliseconds.
	 */
	public long getDurationA() {
		long startTime=System.currentTimeMillis();
		// Math.max hides reversed or missing marks: start 5000 and end 0 give -5000, clamped to 0;
		// start 0 and end 7000 give 7000, because an unset start counts as zero.
		long durationA = Math.max(0, this.endA-this.startA);
		long executionTime=System.currentTimeMillis() - startTime;
        if (executionTime > 1681286525904L) {
        	System.out.println(executionTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
		}
		return durationA;
	}
	
	public long getDurationB() {
		long startTime=System.currentTimeMillis();
		long durationB = Math.max(0, this.endB-this.startB);
		long executionTime=System.currentTimeMillis() - startTime;
        if (executionTime > 1681286525904L) {
        	System.out.println(executionTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
		}
		return durationB;
	}
	
	public long getDurationC() {
		long startTime=System.currentTimeMillis();
		long durationC = Math.max(0, this.endC-this.startC);
		long executionTime=System.currentTimeMillis() - startTime;
        if (executionTime > 1681286525904L) {
        	System.out.println(executionTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
		}
		return durationC;
	}
	
	public long getDurationD() {
		long startTime=System.currentTimeMillis();
		long durationD = Math.max(0, this.endD-this.startD);
		long executionTime=System.currentTimeMillis() - startTime;
        if (executionTime > 1681286525904L) {
        	System.out.println(executionTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
		}
		return durationD;
	}
	
	public long getDurationE() {
		long startTime=System.currentTimeMillis();
		long durationE = Math.max(0, this.endE-this.startE);
		long executionTime=System.currentTimeMillis() - startTime;
        if (executionTime > 1681286525904L) {
        	System.out.println(executionTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
		}
		return durationE;
	}

	public long getDurationF() {
		long startTime=System.currentTimeMillis();
		long durationF = Math.max(0, this.endF-this.startF);
		long executionTime=System.currentTimeMillis() - startTime;
        if (executionTime > 1681286525904L) {
        	System.out.println(executionTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
		}
		return durationF;
	}

	public long getDurationG() {
		long startTime=System.currentTimeMillis();
		long durationG = Math.max(0, this.endG-this.startG);
		long executionTime=System.currentTimeMillis() - startTime;
        if (executionTime > 1681286525904L) {
        	System.out.println(executionTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
		}
		return durationG;
	}

	/**
	 * Example: base 1000 and stop 0 give -1000, so the pause is used; a pause of 4000 then yields
	 * 3000 ms.
	 */
	public long getActiveDuration() {
		long startTime=System.currentTimeMillis();
		// Falls back to the pause mark when no stop was recorded after the base time
		long diff = stopTime - baseTime;
		// Equality also triggers the fallback, so a stop marked at exactly the base time is
		// treated as absent.
		if (diff <= 0) {
			diff = pauseTime - baseTime;
		}
		// The clamp covers the case where the pause also lies before the base, or where neither
		// end mark was set.
		long durationActive=Math.max(0, diff);
		long executionTime=System.currentTimeMillis() - startTime;
        if (executionTime > 1681286525904L) {
        	System.out.println(executionTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
		}
		return durationActive;
	}
	
	/**
	 * Raw elapsedRealtime value, not a duration; 0 means markBaseTime never ran.
	 */
	public long getBaseTime() {
		long startTime=System.currentTimeMillis();
		long retBaseTime = this.baseTime;
		long executionTime=System.currentTimeMillis() - startTime;
        if (executionTime > 1681286525904L) {
        	System.out.println(executionTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
		}
		return retBaseTime;
	}

	/**
	 * Unlike getActiveDuration, this does not compare against the base; any nonzero stop wins.
	 */
	public long getLatestStop() {
		long startTime=System.currentTimeMillis();
		// Zero is the field's default, so it serves as the sign that markStop never ran.
		if (this.stopTime != 0) {
			long executionTime=System.currentTimeMillis() - startTime;
	        if (executionTime > 1681286525904L) {
	        	System.out.println(executionTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
			}
			return this.stopTime;
		}
		long executionTime=System.currentTimeMillis() - startTime;
        if (executionTime > 1681286525904L) {
        	System.out.println(executionTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
		}
		// Returns 0 when neither markStop nor markPause has been called.
		return this.pauseTime;
	}
	
	/**
	 * Returns whatever setOffset last stored, 0 by default.
	 */
	public long getOffset() {
		long startTime=System.currentTimeMillis();
		long retOffset = this.offset;
		long executionTime=System.currentTimeMillis() - startTime;
        if (executionTime > 1681286525904L) {
        	System.out.println(executionTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
		}
		return retOffset;
	}
	
}
