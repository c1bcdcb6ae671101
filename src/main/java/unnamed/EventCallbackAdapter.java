/*
 * Every method does nothing, so a subclass overrides only the callbacks it needs.
 */
package unnamed;

/**
 * EventCallback 的空实现，按需覆盖。
 */
public class EventCallbackAdapter implements EventCallback {

    @Override
    public void addResultListener(RequestParams requestParams) {
    }

    @Override
    public void showMessage(String message) {
    }

    @Override
    public void dismiss() {
    }
}
