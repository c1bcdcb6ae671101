/* Stand-in for the in-house debug-tools library (com.telmeno.core.debugtools), which is not served: one item of a
   debug section; it makes its own row on the debug page and hands its actions to the app's code. */
package com.telmeno.core.debugtools.model.subitem;

import android.app.Activity;
import android.view.View;

public abstract class DebugModelItem {
    /** The row of this item on the debug page. */
    public abstract View createView(Activity page);
}
