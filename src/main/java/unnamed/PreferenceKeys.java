/*
 * Holds eleven preference key strings, each produced by StringDecoder.decode during interface
 * initialization. The values come from method calls, so they are not compile-time constants:
 * readers fetch them at run time, and the first read runs all eleven decodes in declaration order.
 */
package unnamed;

import com.syvetor.vipgift.StringDecoder;

public interface PreferenceKeys {

    String preferenceKeyA = StringDecoder.decode(new byte[]{}, new byte[]{});
    String preferenceKeyB = StringDecoder.decode(new byte[]{}, new byte[]{});
    String preferenceKeyC = StringDecoder.decode(new byte[]{}, new byte[]{});
    String preferenceKeyD = StringDecoder.decode(new byte[]{},
            new byte[]{});
    String preferenceKeyE = StringDecoder.decode(new byte[]{}, new byte[]{});
    String preferenceKeyF = StringDecoder.decode(new byte[]{}, new byte[]{});
    String preferenceKeyG = StringDecoder.decode(new byte[]{}, new byte[]{});
    String preferenceKeyH = StringDecoder.decode(new byte[]{}, new byte[]{});
    String preferenceKeyI = StringDecoder.decode(new byte[]{}, new byte[]{});
    String preferenceKeyJ = StringDecoder.decode(new byte[]{}, new byte[]{});
    String preferenceKeyK = StringDecoder.decode(new byte[]{}, new byte[]{});
}
