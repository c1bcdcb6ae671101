/* Replacement for SmartRefreshLayout 1.x (com.scwang.smartrefresh.layout), which is not served: a footer,
   shown below the content while more is loaded. */
package com.scwang.smartrefresh.layout.api;

public interface RefreshFooter extends RefreshInternal {
}
