/*
 * Groups four string constants into two key sets, each with one nested subset; interface fields
 * are implicitly public static final, so StringDecoder.decode produces each value once, when its
 * own interface is first initialized.
 */
package unnamed;

import com.syvetor.vipgift.StringDecoder;

public interface ConfigKeys2 {

    interface PrimaryKeys {

        String PRIMARY_KEY = StringDecoder.decode(new byte[]{}, new byte[]{});

        interface PrimarySubKeys {
            String PRIMARY_SUB_KEY = StringDecoder.decode(new byte[]{}, new byte[]{});
        }
    }

    interface SecondaryKeys {

        String SECONDARY_KEY = StringDecoder.decode(new byte[]{}, new byte[]{});

        interface SecondarySubKeys {
            String SECONDARY_SUB_KEY = StringDecoder.decode(new byte[]{}, new byte[]{});
        }
    }
}
