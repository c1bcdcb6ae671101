/* Stand-in for the in-house debug-tools library (com.telmeno.core.debugtools), which is not served: collects debug
   sections and shows them on a page of their own (DebugToolsActivity). */
package com.telmeno.core.debugtools;

import android.content.Context;
import android.content.Intent;

import com.telmeno.core.debugtools.model.DebugModel;

import java.util.ArrayList;
import java.util.List;

public class DebugToolsManager {
    private static List<DebugModel> shownModels = new ArrayList<>();

    private final Context context;
    private final List<DebugModel> models = new ArrayList<>();

    private DebugToolsManager(Context context) {
        this.context = context;
    }

    public static DebugToolsManager with(Context context) {
        return new DebugToolsManager(context);
    }

    public DebugToolsManager appendDebugModel(DebugModel model) {
        if (model != null) {
            models.add(model);
        }
        return this;
    }

    /** Opens the debug page with the sections appended. */
    public void show() {
        synchronized (DebugToolsManager.class) {
            shownModels = new ArrayList<>(models);
        }
        Intent intent = new Intent(context, DebugToolsActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    /** The sections of the page last opened. */
    static synchronized List<DebugModel> shownModels() {
        return new ArrayList<>(shownModels);
    }
}
