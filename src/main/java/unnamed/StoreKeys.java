/*
 * Groups shared constants: ten string keys in Keys, each computed by StringDecoder, and three int
 * codes valued 0, 1 and 2 in Codes.
 */
package unnamed;

import com.syvetor.vipgift.StringDecoder;

public interface StoreKeys {

    interface Keys {

        /**
         * These are not compile-time constants, so callers read them at run time once Keys has
         * been initialized, rather than having them inlined.
         */
        String KEY_A = StringDecoder.decode(new byte[]{}, new byte[]{});
        String KEY_B = StringDecoder.decode(new byte[]{}, new byte[]{});
        String KEY_C = StringDecoder.decode(new byte[]{}, new byte[]{});
        String KEY_D = StringDecoder.decode(new byte[]{}, new byte[]{});

        String KEY_E = StringDecoder.decode(new byte[]{}, new byte[]{});

        String KEY_F = StringDecoder.decode(new byte[]{}, new byte[]{});
        String KEY_G = StringDecoder.decode(new byte[]{}, new byte[]{});

        String KEY_H = StringDecoder.decode(new byte[]{}, new byte[]{});

        String KEY_I = StringDecoder.decode(new byte[]{}, new byte[]{});

        String KEY_J = StringDecoder.decode(new byte[]{}, new byte[]{});
    }

    interface Codes {
        /**
         * Codes are compile-time constants, so they are inlined into the code that uses them.
         */
        int STATE_A = 0;
        int STATE_B = 1;
        int STATE_C = 2;
    }
}
