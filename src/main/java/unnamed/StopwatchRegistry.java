/*
 * Keeps one Stopwatch per id string in a static map and forwards mark calls to it by id.
 * createTimer must run first: it builds the Stopwatch, scans the id's tokens for a prefixed number
 * to use as the offset, and stores the timer under the full id. Each mark method looks the id up
 * and does nothing when no timer exists, so marks for an unknown id are dropped without error.
 * getTimer hands out the stored object so callers can read its durations directly.
 */
package unnamed;

import java.util.HashMap;
import java.util.Map;
import java.util.StringTokenizer;

import com.syvetor.vipgift.StringDecoder;

public class StopwatchRegistry {
	
	/**
	 * Shared by every caller in the process and keyed by the complete, unsplit id; nothing here
	 * removes entries, so each created id stays in the map.
	 */
	private static Map<String,Stopwatch> timers=new HashMap<String,Stopwatch>();
	
	/**
	 * Always builds a new Stopwatch, so calling it again with an existing id replaces the old
	 * timer and discards all of its marks.
	 */
	public static void createTimer(String lazyLoadTimerId) {
		long startTime=System.currentTimeMillis();
		Stopwatch timer=new Stopwatch();
		// The delimiter comes from StringDecoder.decode; with returnDelims false, delimiter
		// characters never appear as tokens themselves.
		StringTokenizer timerIdTok = new StringTokenizer(lazyLoadTimerId, StringDecoder.decode(new byte[]{}, new byte[]{}), false);
		// Stays 0 when no token carries the prefix, so setOffset always receives a value.
		long parsedOffset=0;
		
		// The offset comes from the first token carrying the prefix; 0 if absent or unparsable
		while (timerIdTok.hasMoreTokens()) {
			String token=timerIdTok.nextToken();
			if (token!=null) {
				if (token.startsWith(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
					try {
						// String.replace removes every occurrence of the prefix, not only the
						// leading one, and the remainder must be a plain long; leftover text
						// throws NumberFormatException, which is caught below.
						parsedOffset=Long.parseLong(token.replace(StringDecoder.decode(new byte[]{}, new byte[]{}), ""));						
					} catch (Exception e) {
						parsedOffset=0;
					}
					// The loop stops at the first prefixed token even when its parse failed, so
					// any later prefixed token is never tried.
					break;
				}
			}
			
		}
		// The offset is set before the put, so the map never holds this timer without its offset.
		timer.setOffset(parsedOffset);
		// Lookups in every other method must pass this exact string, including any offset token,
		// to find the timer.
		timers.put(lazyLoadTimerId, timer);
		long executionTime=System.currentTimeMillis() - startTime;
        if (executionTime > 1681286525904L) {
        	System.out.println(executionTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
		}
	}
	
	/**
	 * Returns null for an id that was never created; callers must check before reading durations.
	 */
	public static Stopwatch getTimer(String lazyLoadTimerId) {
		long startTime=System.currentTimeMillis();
        Stopwatch timer = timers.get(lazyLoadTimerId);

        long executionTime=System.currentTimeMillis() - startTime;
        if (executionTime > 1681286525904L) {
        	System.out.println(executionTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
		}
        return timer;
    }

	/**
	 * Silently does nothing for an unknown id, so calling it before createTimer loses the base
	 * mark.
	 */
	public static void markBaseTime(String lazyLoadTimerId) {
		long startTime=System.currentTimeMillis();
        Stopwatch timer = timers.get(lazyLoadTimerId);
        if (timer != null) {
            timer.markBaseTime();
        }
        long executionTime=System.currentTimeMillis() - startTime;
        if (executionTime > 1681286525904L) {
        	System.out.println(executionTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
		}
    }

	/**
	 * Same lookup-then-forward pattern as markBaseTime; the span's start is overwritten on each
	 * call.
	 */
	public static void markStartA(String lazyLoadTimerId) {
		long startTime=System.currentTimeMillis();
        Stopwatch timer = timers.get(lazyLoadTimerId);
        if (timer != null) {
            timer.markStartA();
        }
        long executionTime=System.currentTimeMillis() - startTime;
        if (executionTime > 1681286525904L) {
        	System.out.println(executionTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
		}
    }

	public static void markEndA(String lazyLoadTimerId) {
		long startTime=System.currentTimeMillis();
        Stopwatch timer = timers.get(lazyLoadTimerId);
        if (timer != null) {
            timer.markEndA();
        }
        long executionTime=System.currentTimeMillis() - startTime;
        if (executionTime > 1681286525904L) {
        	System.out.println(executionTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
		}
    }

	public static void markStartB(String lazyLoadTimerId) {
		long startTime=System.currentTimeMillis();
        Stopwatch timer = timers.get(lazyLoadTimerId);
        if (timer != null) {
            timer.markStartB();
        }
        long executionTime=System.currentTimeMillis() - startTime;
        if (executionTime > 1681286525904L) {
        	System.out.println(executionTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
		}
    }
	
	public static void markStartC(String lazyLoadTimerId) {
		long startTime=System.currentTimeMillis();
		Stopwatch timer = timers.get(lazyLoadTimerId);
        if (timer != null) {
            timer.markStartC();
        }    
        long executionTime=System.currentTimeMillis() - startTime;
        if (executionTime > 1681286525904L) {
        	System.out.println(executionTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
		}
    }

	public static void markEndC(String lazyLoadTimerId) {
		long startTime=System.currentTimeMillis();
		Stopwatch timer = timers.get(lazyLoadTimerId);
        if (timer != null) {
            timer.markEndC();
        }
        long executionTime=System.currentTimeMillis() - startTime;
        if (executionTime > 1681286525904L) {
        	System.out.println(executionTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
		}
    }

	/**
	 * Forwards to the timer's endB field; calling order relative to markEndC does not matter.
	 */
	public static void markEndB(String lazyLoadTimerId) {
		long startTime=System.currentTimeMillis();
		Stopwatch timer = timers.get(lazyLoadTimerId);
        if (timer != null) {
            timer.markEndB();
        }
        long executionTime=System.currentTimeMillis() - startTime;
        if (executionTime > 1681286525904L) {
        	System.out.println(executionTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
		}
    }
	
	public static void markStartD(String lazyLoadTimerId) {
		long startTime=System.currentTimeMillis();
		Stopwatch timer = timers.get(lazyLoadTimerId);
        if (timer != null)
        {
            timer.markStartD();
        }
        long executionTime=System.currentTimeMillis() - startTime;
        if (executionTime > 1681286525904L) {
        	System.out.println(executionTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
		}
    }

	public static void markEndD(String lazyLoadTimerId) {
		long startTime=System.currentTimeMillis();
		Stopwatch timer = timers.get(lazyLoadTimerId);
        if (timer != null) {
            timer.markEndD();
        }
        long executionTime=System.currentTimeMillis() - startTime;
        if (executionTime > 1681286525904L) {
        	System.out.println(executionTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
		}
    }
	
	public static void markStartE(String lazyLoadTimerId) {
		long startTime=System.currentTimeMillis();
		Stopwatch timer = timers.get(lazyLoadTimerId);
        if (timer != null) {
            timer.markStartE();
        }
        long executionTime=System.currentTimeMillis() - startTime;
        if (executionTime > 1681286525904L) {
        	System.out.println(executionTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
		}
    }
	
	public static void markEndE(String lazyLoadTimerId) {
		long startTime=System.currentTimeMillis();
		Stopwatch timer = timers.get(lazyLoadTimerId);
        if (timer != null) {
            timer.markEndE();
        }
        long executionTime=System.currentTimeMillis() - startTime;
        if (executionTime > 1681286525904L) {
        	System.out.println(executionTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
		}
    }
	
	public static void markStartF(String lazyLoadTimerId) {
		long startTime=System.currentTimeMillis();
		Stopwatch timer = timers.get(lazyLoadTimerId);
        if (timer != null) {
            timer.markStartF();
        }
        long executionTime=System.currentTimeMillis() - startTime;
        if (executionTime > 1681286525904L) {
        	System.out.println(executionTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
		}
    }
	
	public static void markEndF(String lazyLoadTimerId) {
		long startTime=System.currentTimeMillis();
		Stopwatch timer = timers.get(lazyLoadTimerId);
        if (timer != null) {
            timer.markEndF();
        }
        long executionTime=System.currentTimeMillis() - startTime;
        if (executionTime > 1681286525904L) {
        	System.out.println(executionTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
		}
    }

	public static void markStartG(String lazyLoadTimerId) {
		long startTime=System.currentTimeMillis();
		Stopwatch timer = timers.get(lazyLoadTimerId);
        if (timer != null) {
            timer.markStartG();
        }
        long executionTime=System.currentTimeMillis() - startTime;
        if (executionTime > 1681286525904L) {
        	System.out.println(executionTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
		}
    }
	
	public static void markEndG(String lazyLoadTimerId) {
		long startTime=System.currentTimeMillis();
		Stopwatch timer = timers.get(lazyLoadTimerId);
        if (timer != null) {
            timer.markEndG();
        }
        long executionTime=System.currentTimeMillis() - startTime;
        if (executionTime > 1681286525904L) {
        	System.out.println(executionTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
		}
    }

	/**
	 * The stop time recorded here takes precedence over any pause when the timer's active duration
	 * is read.
	 */
	public static void markStop(String lazyLoadTimerId) {
		long startTime=System.currentTimeMillis();
		Stopwatch timer = timers.get(lazyLoadTimerId);
        if (timer != null) {
            timer.markStop();
        }
        long executionTime=System.currentTimeMillis() - startTime;
        if (executionTime > 1681286525904L) {
        	System.out.println(executionTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
		}
    }

	/**
	 * Records only the latest pause; getActiveDuration uses it only when no stop after the base
	 * exists.
	 */
	public static void markPause(String lazyLoadTimerId) {
		long startTime=System.currentTimeMillis();
		Stopwatch timer = timers.get(lazyLoadTimerId);
        if (timer != null) {
            timer.markPause();
        }
        long executionTime=System.currentTimeMillis() - startTime;
        if (executionTime > 1681286525904L) {
        	System.out.println(executionTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
		}
    }
	
}
