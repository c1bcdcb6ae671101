/*
 * Implements a chain of responsibility for JSON strings. handle asks the subclass's canHandle
 * first and returns true as soon as it accepts the string; otherwise it forwards the same context
 * and string to the next handler and returns that answer, and at the end of the chain it returns
 * false. The next link is set through setNext and must be wired before handle is called, because
 * handle reads it on every call. Each method times itself and prints only when the span exceeds a
 * fixed threshold, which never changes a result.
 */
package unnamed;

import android.content.Context;
import com.syvetor.vipgift.StringDecoder;

public abstract class AbstractChainHandler implements ChainHandler{
    /**
     * Successor in the chain; null marks the last handler, where handle returns false.
     */
    protected ChainHandler next;
    @Override
    public boolean handle(Context context, String jsonStr) {
        long timestamp = System.currentTimeMillis();

        // canHandle both tests and acts: a true result stops the chain here, so later handlers
        // never see this string.
        if(canHandle(context, jsonStr)) {
            long elapsed = System.currentTimeMillis() - timestamp;
            if (elapsed > 1681286526403L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return true;
        }
        if (null != next) {
            // The recursion walks the rest of the chain, and the first handler whose canHandle
            // returns true decides the result.
            boolean ret = next.handle(context, jsonStr);

            long elapsed = System.currentTimeMillis() - timestamp;
            if (elapsed > 1681286526403L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return ret;
        }

        long elapsed = System.currentTimeMillis() - timestamp;
        if (elapsed > 1681286526403L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return false;
    }

    /**
     * Subclasses return true only when they have consumed the string; returning false passes it on
     * unchanged.
     */
    public abstract boolean canHandle(Context context, String jsonStr);

    @Override
    public void setNext(ChainHandler next) {
        long timestamp = System.currentTimeMillis();

        this.next = next;

        long elapsed = System.currentTimeMillis() - timestamp;
        if (elapsed > 1681286526403L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public ChainHandler getNext() {
        long timestamp = System.currentTimeMillis();
        ChainHandler result = next;
        long elapsed = System.currentTimeMillis() - timestamp;
        if (elapsed > 1681286526403L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }

}
