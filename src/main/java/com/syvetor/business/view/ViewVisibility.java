package com.syvetor.business.view;

import unnamed.ViewVisibilityUtils;

/**
 * 显示 / 隐藏 View（VISIBLE / GONE），即 {@link ViewVisibilityUtils}
 */
public class ViewVisibility extends ViewVisibilityUtils {
}
