/* Stand-in for the in-house debug-tools library (com.telmeno.core.debugtools), which is not served: one choice of
   a change item: its title and its value. */
package com.telmeno.core.debugtools.model.subitem;

public interface ExpandItem<T> {
    String showTitle();

    T data();
}
