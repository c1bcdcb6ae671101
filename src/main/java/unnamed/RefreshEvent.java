/*
 * Immutable event wrapping a CompletionHandler, so the subscriber can answer the page
 * asynchronously through it.
 */
package unnamed;

import wendu.dsbridge.CompletionHandler;

/**
 * EventBus 事件：页面询问启动状态，订阅方（MainActivity）通过 handler 回答。
 */
public class RefreshEvent {

    private final CompletionHandler handler;

    public RefreshEvent(CompletionHandler handler) {
        this.handler = handler;
    }

    public CompletionHandler getHandler() {
        return handler;
    }
}
