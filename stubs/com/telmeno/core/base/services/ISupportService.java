/* Stand-in for the in-house services SDK (com.telmeno.core), which is not served: the SDK's support pages. */
package com.telmeno.core.base.services;

import android.content.Context;

import com.telmeno.core.base.common.ad.SceneAdPath;

public interface ISupportService {
    void LaunchGeneralDialog(Context context, int dialogId, String url, SceneAdPath path);

    void launchWithdrawActivity(Context context);
}
