/*
 * Produces a text report of memory use for the current process, plus a helper that clears an
 * InputMethodManager field tied to an activity. The constructor gets a system service and resolves
 * a method by reflection. getMemoryReport calls that method through queryMemoryInfo for this pid.
 * When a Debug.MemoryInfo comes back, it appends Dalvik, native and other PSS and dirty figures,
 * Java runtime heap figures and native heap sizes. Reflection failures are swallowed, so a failed
 * lookup gives a null report rather than an exception.
 */
package com.syvetor.business.crashreport;

import android.app.Activity;
import android.app.ActivityManager;
import android.content.Context;
import android.os.Debug;
import android.os.IBinder;
import android.view.inputmethod.InputMethodManager;

import com.syvetor.vipgift.StringDecoder;

import java.lang.reflect.Field;
import java.lang.reflect.Method;

public class MemoryUtil {
	
	/**
	 * Stays null if the reflective lookup failed; queryMemoryInfo checks it before invoking.
	 */
	private Method getMemoryMethod = null;
	private ActivityManager activityManager = null;
	/**
	 * Holds only this process's pid, so index 0 of the result belongs to it.
	 */
	private int[] pidArray = null;
	
	public MemoryUtil(Context ctx){
		// Any exception leaves the remaining fields null, and construction never throws.
		try {
			activityManager = (ActivityManager)ctx.getSystemService(StringDecoder.decode(new byte[] {}, 
					new byte[] {}));
			pidArray = new int[]{android.os.Process.myPid()};
			// resolved reflectively; later invoked on the ActivityManager with the current pid
			Class<?> clz = Class.forName(StringDecoder.decode(new byte[] {}, 
					new byte[] {}));
			getMemoryMethod = clz.getDeclaredMethod(StringDecoder.decode(new byte[] {}, 
					new byte[] {}), new Class[]{int[].class});
		} catch (Exception e) {
		}
	}

    private Debug.MemoryInfo queryMemoryInfo(){
    	if(getMemoryMethod != null){
    		try {
				// The int[] is wrapped in an Object[] so it reaches the method as its one
				// argument.
				Debug.MemoryInfo[] memoryInfoArray = (Debug.MemoryInfo[]) getMemoryMethod.invoke(activityManager, new Object[]{pidArray});
				// An empty result array throws ArrayIndexOutOfBoundsException, which is caught and
				// turned into null.
				return memoryInfoArray[0]; 
			} catch (Exception e) {
			}
    	}
    	return null;
    }
    
    /**
     * Returns null whenever queryMemoryInfo fails, so callers must handle null.
     */
    public String getMemoryReport(){
    	String report = null;
    	Debug.MemoryInfo memoryInfo = queryMemoryInfo();
    	if(memoryInfo != null){
    		report = StringDecoder.decode(new byte[] {}, 
    				new byte[] {});
    		// Each MemoryInfo figure is appended followed by its own label or separator string.
    		report += memoryInfo.dalvikPss + StringDecoder.decode(new byte[] {}, 
    				new byte[] {});
    		report += memoryInfo.dalvikSharedDirty + StringDecoder.decode(new byte[] {}, 
    				new byte[] {});
    		report += memoryInfo.dalvikPrivateDirty + StringDecoder.decode(new byte[] {}, 
    				new byte[] {});
    		report += memoryInfo.nativePss + StringDecoder.decode(new byte[] {}, 
    				new byte[] {});
    		report += memoryInfo.nativeSharedDirty + StringDecoder.decode(new byte[] {}, 
    				new byte[] {});
    		report += memoryInfo.nativePrivateDirty + StringDecoder.decode(new byte[] {}, 
    				new byte[] {});
    		report += memoryInfo.otherPss + StringDecoder.decode(new byte[] {}, 
    				new byte[] {});
    		report += memoryInfo.otherSharedDirty + StringDecoder.decode(new byte[] {}, 
    				new byte[] {});
    		report += memoryInfo.otherPrivateDirty + StringDecoder.decode(new byte[] {}, 
    				new byte[] {});
    	
    		// Java runtime heap usage
            long totalMemory = Runtime.getRuntime().totalMemory();
            long freeMemory = Runtime.getRuntime().freeMemory();
            // Casting to float before dividing keeps the fraction: 33554432 bytes gives 32.0 (MB).
            report += StringDecoder.decode(new byte[] {}, 
            		new byte[] {}) + (float)totalMemory / 1024 / 1024 + StringDecoder.decode(new byte[] {}, 
            				new byte[] {});
            report += StringDecoder.decode(new byte[] {}, 
            		new byte[] {}) + (float)(totalMemory - freeMemory) / 1024 / 1024 + StringDecoder.decode(new byte[] {}, 
            				new byte[] {});
            // Free memory is divided by 1024 only once, so it is in KB while total and used are in
            // MB: 2097152 bytes gives 2048.0.
            report += StringDecoder.decode(new byte[] {}, 
            		new byte[] {}) + (float)freeMemory / 1024 + StringDecoder.decode(new byte[] {}, 
            				new byte[] {});
    	
    		// native heap sizes in KB
    		long nativeHeapSize = Debug.getNativeHeapSize() >> 10;
    		long nativeHeapAlloc = Debug.getNativeHeapAllocatedSize() >> 10;
    		long nativeHeapFreeSize = Debug.getNativeHeapFreeSize() >> 10;
    		report += StringDecoder.decode(new byte[] {}, 
    				new byte[] {}) + nativeHeapSize + StringDecoder.decode(new byte[] {}, 
    						new byte[] {});
    		report += nativeHeapAlloc + StringDecoder.decode(new byte[] {}, 
    				new byte[] {});
    		report += nativeHeapFreeSize + StringDecoder.decode(new byte[] {}, 
    				new byte[] {});
    	}
    	return report;
    }
    
    
    
    /**
     * Calls a hidden InputMethodManager method with the activity's window token and
     * clears one of its fields, trying up to four times.
     * @param activity
     */
    public static void clearInputMethodLeak(Activity activity) {
        if (activity==null) {
            return;
        }
        int j=0;
        // ++j runs 1 to 4, so the body runs at most four times and returns early once the field is
        // cleared.
        while(++j!=5){
            try{
                InputMethodManager inputMethodManager = (InputMethodManager) activity.getSystemService(StringDecoder.decode(new byte[] {}, 
                		new byte[] {}));
                if(null!=inputMethodManager){
                    // getMethod finds only public methods and throws NoSuchMethodException when
                    // none matches; the catch below takes it and the loop tries again.
                    Method m = InputMethodManager.class.getMethod(StringDecoder.decode(new byte[] {}, 
                    		new byte[] {}), IBinder.class);
                    if (m != null) {
                        // Passes the decor view's window token, which is null when the window is
                        // not attached.
                        m.invoke(inputMethodManager, activity.getWindow().getDecorView().getWindowToken());
                    }
                    // getDeclaredField throws when the field does not exist, and each retry
                    // repeats the same lookup.
                    Field declaredField = InputMethodManager.class.getDeclaredField(StringDecoder.decode(new byte[] {}, 
                    		new byte[] {}));
                    if(null!=declaredField) {
                        declaredField.setAccessible(true);
                        declaredField.set(inputMethodManager,null);
                        return;
                    }
                }
            }catch (Exception e){}
        }
    }
}
