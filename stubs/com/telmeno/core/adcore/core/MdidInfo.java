/* Stand-in for the in-house ad SDK (com.telmeno.core.adcore), which is not served: the device's advertising ids (MSA OAID, CDID). No OAID
 * provider exists on this host, so the ids are unset (null), as on a device without one. */
package com.telmeno.core.adcore.core;

public class MdidInfo {
    private String oaid;
    private String cdid;

    public String getOaid() {
        return oaid;
    }

    public String getCdid() {
        return cdid;
    }
}
