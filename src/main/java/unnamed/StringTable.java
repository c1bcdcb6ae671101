/*
 * Four string constants, each decoded once by StringDecoder when the nested Constants interface is
 * first initialized.
 */
package unnamed;

import com.syvetor.vipgift.StringDecoder;

public interface StringTable {
    interface Constants {
        String TextA = StringDecoder.decode(new byte[]{}, new byte[]{});
        String TextB = StringDecoder.decode(new byte[]{}, new byte[]{});
        String TextC = StringDecoder.decode(new byte[]{}, new byte[]{});
        String TextD = StringDecoder.decode(new byte[]{}, new byte[]{});
    }
}
