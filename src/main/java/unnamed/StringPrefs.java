/*
 * Keeps one string value in a PreferenceStore file, reading and writing it under the same decoded
 * key; getString returns whatever the store yields.
 */
package unnamed;

import com.syvetor.vipgift.StringDecoder;

public class StringPrefs{

    private final PreferenceStore prefs = new PreferenceStore(com.telmeno.core.adcore.core.CoreRuntime.getApplication(),
            StringDecoder.decode(new byte[]{}, new byte[]{}));

    public String getString(){
        return prefs.getString(StringDecoder.decode(new byte[]{},
                new byte[]{}));

    }

    public void setString(String repeatList){
        prefs.setString(StringDecoder.decode(new byte[]{}, new byte[]{}),repeatList);

    }

}
