/*
 * Holds seven string constants in a nested interface; interface fields are implicitly public,
 * static and final, so each is decoded once when ParamKeys is first initialized.
 */
package unnamed;

import com.syvetor.vipgift.StringDecoder;

interface RequestConstants {
    interface ParamKeys {
        String FIRST_KEY = StringDecoder.decode(new byte[]{},new byte[]{});
        String SECOND_KEY = StringDecoder.decode(new byte[]{},new byte[]{});
        String THIRD_KEY = StringDecoder.decode(new byte[]{},new byte[]{});
        String FOURTH_KEY = StringDecoder.decode(new byte[]{},new byte[]{});
        String FIFTH_KEY = StringDecoder.decode(new byte[]{},new byte[]{});
        String SIXTH_KEY = StringDecoder.decode(new byte[]{},new byte[]{});
        String SEVENTH_KEY = StringDecoder.decode(new byte[]{},new byte[]{});
    }
}
