/* Stand-in for the in-house services SDK (com.telmeno.core), which is not served: the answer to a device activation. */
package com.telmeno.core.deviceActivate;

public interface c {
    void a(DeviceActivateBean bean);
}
