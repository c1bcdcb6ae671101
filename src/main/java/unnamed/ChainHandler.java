/*
 * One link in a chain: handle returns true when it dealt with the JSON string; otherwise the next
 * link set by setNext is tried.
 */
package unnamed;

import android.content.Context;

/**
 * 责任链的一环：能处理则处理，否则交给下一环。
 */
public interface ChainHandler {

    boolean handle(Context context, String jsonStr);

    void setNext(ChainHandler next);

    ChainHandler getNext();
}
