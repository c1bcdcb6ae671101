/* Stand-in for the in-house channel library (com.telmeno.core.channel.library), which is not served: the obfuscated
   name of ChannelReader.readChannel. */
package com.telmeno.core.channel.library;

import android.content.Context;

public final class b {
    private b() {
    }

    public static String a(Context context) {
        return ChannelReader.readChannel(context);
    }
}
