/*
 * Groups four string constants under a nested Keys interface, each one produced by
 * StringDecoder.decode once, when that interface is first initialized.
 */
package unnamed;

import com.syvetor.vipgift.StringDecoder;

/**
 * 广告中使用的常量定义
 */
public interface AdConstants {

    interface Keys {
        String firstKey = StringDecoder.decode(new byte[]{},
                new byte[]{});
        String secondKey = StringDecoder.decode(new byte[]{}, new byte[]{});
        String thirdKey = StringDecoder.decode(new byte[]{}, new byte[]{});
        String fourthKey = StringDecoder.decode(new byte[]{}, new byte[]{});
    }
}
