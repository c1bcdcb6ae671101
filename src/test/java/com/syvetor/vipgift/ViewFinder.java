/*
 * Depth-first, preorder searches of a view tree: each method tests the given view, then recurses
 * into a ViewGroup's children in index order. It returns the first match, or null when nothing
 * matches.
 */
package com.syvetor.vipgift;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

/** Finds a view in a test's view tree by its class or its text. */
public final class ViewFinder {

    private ViewFinder() {
    }

    /**
     * isInstance also accepts subclasses, so asking for View.class returns the root itself.
     */
    public static <T> T find(View view, Class<T> type) {
        if (type.isInstance(view)) {
            return type.cast(view);
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                T found = find(((ViewGroup) view).getChildAt(i), type);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    public static View findText(View view, String text) {
        // contentEquals compares characters of any CharSequence, so styled text in a TextView
        // still matches a plain String; text must not be null.
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = findText(((ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
