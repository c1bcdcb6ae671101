/*
 * Holds one shared string constant, decoded once at interface initialization.
 */
package unnamed;

import com.syvetor.vipgift.StringDecoder;

public interface ConfigConstants {

    String constantValue = StringDecoder.decode(new byte[]{}, new byte[]{});

}
