/* Stand-in for the in-house services SDK (com.telmeno.core), which is not served: the result of a device
   activation (code 200 when activated). */
package com.telmeno.core.deviceActivate;

public class DeviceActivateBean {
    public int code;
    public boolean isNatureChannel;
    public String activityChannel;
    public String winningIdea;
    public int attributionCount;

    public boolean isNature() {
        return isNatureChannel;
    }
}
