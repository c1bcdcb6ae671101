/* Stand-in for the in-house services SDK (com.telmeno.core), which is not served: the ad module's state as the
   SDK's other modules ask for it. */
package com.telmeno.core.base.services;

import android.app.Application;

import java.util.List;

public interface IModuleSceneAdService {
    Application getApplication();

    /** Whether the SDK must not read the Android id. */
    boolean isDisableAndroidId();

    /** Whether the SDK is only pre-initialised (the user has not agreed to the privacy terms yet). */
    boolean isOnlyPreInit();

    boolean isDebug();

    String getPrdId();

    /** The events the statistics cache must not upload. */
    List<String> getFilterUploadEventList();
}
