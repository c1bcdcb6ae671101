/*
 * Stores one JSON object as a string in a PreferenceStore file and rebuilds it on read.
 */
package unnamed;

import android.text.TextUtils;

import com.syvetor.vipgift.StringDecoder;

import org.json.JSONException;
import org.json.JSONObject;

public class JsonPrefs{

    private final PreferenceStore prefs = new PreferenceStore(com.telmeno.core.adcore.core.CoreRuntime.getApplication(),
            StringDecoder.decode(new byte[]{}, new byte[]{}));

    public JSONObject getJson(){
        String configParams = prefs.getString(StringDecoder.decode(new byte[]{}, new byte[]{}));
        JSONObject jsonObject = null;
        try {
            // An empty or missing value becomes an empty object, so a first read gives {} rather
            // than null; only unparsable stored text leaves null after the stack trace.
            if(TextUtils.isEmpty(configParams)){
                configParams = "{}";
            }
            jsonObject = new JSONObject(configParams);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return jsonObject;
    }

    public void setJson(JSONObject json){
        // json must be non-null, since toString is called on it.
        prefs.setString(StringDecoder.decode(new byte[]{}, new byte[]{}), json.toString());

    }


}
