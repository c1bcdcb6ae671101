/* Stand-in for the GDT/Tencent ad SDK (com.qq.e), which is not served: the data bound to an express
 * ad view (its bid price). */
package com.qq.e.comm.pi;

public interface AdData {
    /** The bid price in cents. */
    int getECPM();

    /** The bid price in yuan, as text. */
    String getECPMLevel();
}
