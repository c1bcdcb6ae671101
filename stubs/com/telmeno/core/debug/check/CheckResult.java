/* Stand-in for the in-house services SDK (com.telmeno.core), which is not served: one line of the SDK's self-check
   (code is Integer.MIN_VALUE when the line has none). */
package com.telmeno.core.debug.check;

public class CheckResult {
    public final String title;
    public final String content;
    public final int code;

    public CheckResult(String title, String content) {
        this(title, content, Integer.MIN_VALUE);
    }

    public CheckResult(String title, String content, int code) {
        this.title = title;
        this.content = content;
        this.code = code;
    }
}
