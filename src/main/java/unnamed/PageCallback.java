/*
 * Parameterless hook with no result, so anything it needs must be captured by the implementation.
 */
package unnamed;

/**
 * 页面返回时执行的回调（见 PageRouteHolder）。
 */
public interface PageCallback {

    void onCallback();
}
