/* Stand-in for Umeng crash reporting (com.umeng.umcrash), which is not served. */
package com.umeng.umcrash;

/** Gives extra text to attach to a crash report. */
public interface UMCrashCallback {
    String onCallback();
}
