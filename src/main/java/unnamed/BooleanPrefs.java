/*
 * Keeps one boolean flag in a PreferenceStore file named by a decoded string; getFlag reads it
 * with true passed as the default, and setFlag writes under the same decoded key.
 */
package unnamed;

import com.syvetor.vipgift.StringDecoder;

public class BooleanPrefs{

    private final PreferenceStore prefs = new PreferenceStore(com.telmeno.core.adcore.core.CoreRuntime.getApplication(),
            StringDecoder.decode(new byte[]{}, new byte[]{}));

    public boolean getFlag(){
        return prefs.getBooleanOrDefault(StringDecoder.decode(new byte[]{},
                new byte[]{}), true);
    }

    public void setFlag(boolean result){
        prefs.setBoolean(StringDecoder.decode(new byte[]{},
                new byte[]{}), result);
    }

}
