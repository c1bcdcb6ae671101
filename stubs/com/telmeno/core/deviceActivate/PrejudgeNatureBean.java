/* Stand-in for the in-house services SDK (com.telmeno.core), which is not served: the first guess whether an
   install is organic ("nature" channel). */
package com.telmeno.core.deviceActivate;

public class PrejudgeNatureBean {
    public boolean isNatureChannel;
}
