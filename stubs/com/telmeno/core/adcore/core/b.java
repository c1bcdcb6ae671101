/* Stand-in for the in-house ad SDK (com.telmeno.core.adcore), which is not served: an obfuscated optional handler of the SDK's config; the app
 * gives none. */
package com.telmeno.core.adcore.core;

public interface b {
}
