/*
 * Holds five error keys, each decoded once by StringDecoder.decode when the interface is first
 * initialized and exposed as an implicitly public static final field.
 */
package unnamed;

import com.syvetor.vipgift.StringDecoder;

public interface ErrorKeys {

    String errorKeyA = StringDecoder.decode(new byte[]{}, new byte[]{});
    String errorKeyB = StringDecoder.decode(new byte[]{}, new byte[]{});
    String errorKeyC = StringDecoder.decode(new byte[]{}, new byte[]{});
    String errorKeyD = StringDecoder.decode(new byte[]{}, new byte[]{});
    String errorKeyE = StringDecoder.decode(new byte[]{}, new byte[]{});
}
