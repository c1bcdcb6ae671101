/*
 * Holds two label strings in the nested Labels interface, decoded when Labels itself is first
 * accessed rather than when LabelConstants loads.
 */
package unnamed;

import com.syvetor.vipgift.StringDecoder;

public class LabelConstants {

    public interface Labels {
        String labelA = StringDecoder.decode(new byte[]{9, 10}, new byte[]{});
        String labelB = StringDecoder.decode(new byte[]{-47, -33}, new byte[]{-112, -19});
    }
}
