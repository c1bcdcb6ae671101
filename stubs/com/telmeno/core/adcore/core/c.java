/* Stand-in for the in-house ad SDK (com.telmeno.core.adcore), which is not served: the obfuscated device-info provider the app gives the SDK's
 * config (a() = the device info the SDK's requests carry). */
package com.telmeno.core.adcore.core;

import org.json.JSONObject;

public interface c {
    JSONObject a();
}
