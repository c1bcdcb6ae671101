/*
 * Gives EventBus a prebuilt table of subscriber methods for the web view activity and fragment, so
 * it can find them without scanning those classes by reflection. The static block fills the map
 * once at class load. getSubscriberInfo looks up each registering class there and returns null for
 * any class not listed.
 */
package unnamed;

import com.syvetor.business.push.PushStringList;
import com.syvetor.business.router.account.AccountRouter;
import com.syvetor.vipgift.StringDecoder;
import com.syvetor.web.CommonWebViewActivity;
import com.syvetor.web.CommonWebViewFragment;

import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.ThreadMode;
import org.greenrobot.eventbus.meta.SimpleSubscriberInfo;
import org.greenrobot.eventbus.meta.SubscriberInfo;
import org.greenrobot.eventbus.meta.SubscriberInfoIndex;
import org.greenrobot.eventbus.meta.SubscriberMethodInfo;

public class WebSubscriberIndex implements SubscriberInfoIndex {
    private static final Map<Class<?>, SubscriberInfo> SUBSCRIBER_INDEX;

    static {
        SUBSCRIBER_INDEX = new HashMap<Class<?>, SubscriberInfo>();

        // The activity handles only AccountRouter events, on the main thread; the decoded name
        // must match a method of the activity taking that type.
        putIndex(new SimpleSubscriberInfo(CommonWebViewActivity.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo(StringDecoder.decode(new byte[]{}, new byte[]{}), AccountRouter.class, ThreadMode.MAIN),
        }));

        // The fragment handles both AccountRouter and PushStringList events on the main thread,
        // and checks superclasses as well.
        putIndex(new SimpleSubscriberInfo(CommonWebViewFragment.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo(StringDecoder.decode(new byte[]{}, new byte[]{}), AccountRouter.class, ThreadMode.MAIN),
            new SubscriberMethodInfo(StringDecoder.decode(new byte[]{}, new byte[]{}), PushStringList.class, ThreadMode.MAIN),
        }));
    }

    private static void putIndex(SubscriberInfo info) {
        SUBSCRIBER_INDEX.put(info.getSubscriberClass(), info);
    }

    @Override
    public SubscriberInfo getSubscriberInfo(Class<?> subscriberClass) {
        // A null result makes EventBus fall back to reflection for that class.
        SubscriberInfo info = SUBSCRIBER_INDEX.get(subscriberClass);
        if (info != null) {
            return info;
        } else {
            return null;
        }
    }
}
