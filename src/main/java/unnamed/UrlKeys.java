/*
 * Holds five URL keys, each decoded by StringDecoder.decode when the interface is first
 * initialized and exposed as an implicitly public static final field.
 */
package unnamed;

import com.syvetor.vipgift.StringDecoder;

public interface UrlKeys {

    String urlKeyA = StringDecoder.decode(new byte[]{}, new byte[]{});
    String urlKeyB = StringDecoder.decode(new byte[]{}, new byte[]{});
    String urlKeyC = StringDecoder.decode(new byte[]{}, new byte[]{});
    String urlKeyD = StringDecoder.decode(new byte[]{}, new byte[]{});
    String urlKeyE = StringDecoder.decode(new byte[]{},
            new byte[]{});
}
