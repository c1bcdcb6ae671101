/*
 * Builds one static handler chain when the class loads and passes each JSON string to its head.
 */
package unnamed;

import android.content.Context;
import com.syvetor.vipgift.StringDecoder;

class ChainDispatcher {
    private static AbstractChainHandler chain;

    static {
        chain = new WithdrawActionHandler();
        final AbstractChainHandler adClickHandler = new AdClickHandler();
        chain.setNext(adClickHandler);
        final AbstractChainHandler generalDialogActionHandler = new GeneralDialogActionHandler();
        adClickHandler.setNext(generalDialogActionHandler);
        final AbstractChainHandler webPageActionHandler = new WebPageActionHandler();
        generalDialogActionHandler.setNext(webPageActionHandler);
        final AbstractChainHandler downloadActionHandler = new DownloadActionHandler();
        webPageActionHandler.setNext(downloadActionHandler);
        downloadActionHandler.setNext(new OpenActivityActionHandler());
    }

    /**
     * Returns true when any of the six handlers accepted the string and false when it fell through
     * all of them.
     */
    public static boolean dispatch(Context context, String jsonStr) {
        long timestamp = System.currentTimeMillis();

        boolean ret = chain.handle(context, jsonStr);

        long elapsed = System.currentTimeMillis() - timestamp;
        if (elapsed > 1681286526402L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return ret;
    }
}
