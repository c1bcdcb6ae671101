/*
 * Holds two resource keys, decoded once when the interface is first initialized.
 */
package unnamed;

import com.syvetor.vipgift.StringDecoder;

public interface ResourceKeys {

    String resourceKeyA = StringDecoder.decode(new byte[]{}, new byte[]{});
    String resourceKeyB = StringDecoder.decode(new byte[]{}, new byte[]{});
}
