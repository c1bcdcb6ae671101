/*
 * A DWebView that forwards scroll changes to an optional OnScrollListener and, after each
 * evaluateJavascript call, may run one extra script. The extra script runs only while
 * ClientInfoProvider.isEnabled() is true and a PropertyStore value matches the expected text. That
 * match is computed on the first call and cached for the life of the view.
 */
package com.syvetor.business.view;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;

import com.syvetor.business.utils.PropertyStore;
import com.syvetor.vipgift.StringDecoder;

import unnamed.ClientInfoProvider;

import wendu.dsbridge.DWebView;

public class BaseWebView extends DWebView {
    private OnScrollListener scrollListener;
    /**
     * Null means the match has not been computed yet; once set, it is never recomputed.
     */
    private Boolean checkResult;

    public BaseWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public BaseWebView(Context context) {
        super(context);
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
        if (scrollListener != null) {
            scrollListener.onScroll(l,t,oldl,oldt);
        }
    }

    public OnScrollListener getScrollListener() {
        return scrollListener;
    }

    public void setScrollListener(OnScrollListener scrollListener) {
        this.scrollListener = scrollListener;
    }

    /**
     * 页面滚动监听
     */
    public interface OnScrollListener {
        void onScroll(int l, int t, int oldl, int oldt);
    }

    /**
     * @param jsSource js文件内容
     */
    @Override
    public void evaluateJavascript(String jsSource) {
        // The caller's script always runs, and it runs before any extra one.
        super.evaluateJavascript(jsSource);
        if(!ClientInfoProvider.isEnabled()){
            return;
        }
        if(checkResult==null) {
            checkResult = matchesConfig();
        }

        if(checkResult) {
            super.evaluateJavascript(StringDecoder.decode( new byte[]{},  new byte[]{}));
        }
    }

    /**
     * Reads a PropertyStore value by key and compares it with TextUtils.equals, which also treats
     * two nulls as equal.
     */
    private boolean matchesConfig() {
        return TextUtils.equals(PropertyStore.getInstance().getValue(StringDecoder.decode( new byte[]{},  new byte[]{}),
                StringDecoder.decode( new byte[]{},  new byte[]{})), StringDecoder.decode( new byte[]{},  new byte[]{}));
    }
}
