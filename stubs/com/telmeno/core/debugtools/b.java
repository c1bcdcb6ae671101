/* Stand-in for the in-house debug-tools library (com.telmeno.core.debugtools), which is not served: the obfuscated
   name of DebugToolsManager (a(context) = with, a(model) = appendDebugModel, c() = show). */
package com.telmeno.core.debugtools;

import android.content.Context;

import com.telmeno.core.debugtools.model.DebugModel;

public final class b {
    private final DebugToolsManager manager;

    private b(DebugToolsManager manager) {
        this.manager = manager;
    }

    public static b a(Context context) {
        return new b(DebugToolsManager.with(context));
    }

    public b a(DebugModel model) {
        manager.appendDebugModel(model);
        return this;
    }

    public void c() {
        manager.show();
    }
}
