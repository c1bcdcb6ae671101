/*
 * Merges query parameters into a URL. A parameter already present with a non-empty value is
 * rewritten in place by a regex replacement. Every other parameter is appended through a single
 * Uri.Builder pass. Each method times itself and prints only above a fixed constant.
 */
package unnamed;

import android.net.Uri;
import android.text.TextUtils;

import com.syvetor.vipgift.StringDecoder;

import java.util.HashMap;
import java.util.Map;

public class UrlParamUtils {


    /**
     * 向URL追加参数，URL中已有非空值的参数则替换其值。
     * @param url 需要拼接参数的url
     * @param params 属性名及属性值的Map描述
     * @return 拼接完毕后的url
     */
    public static String addQueryParams(String url, Map<String,String> params){
        long mtsStartTime = System.currentTimeMillis();
        Uri uri = Uri.parse(url);
        Map<String,String> newParams= new HashMap<>();
        for (Map.Entry<String, String> entry : params.entrySet()) {
            String paramName = entry.getKey();
            String queryParameter = uri.getQueryParameter(paramName);
            // A present-but-empty parameter such as "a=" counts as absent. The new "a" is then
            // appended beside the empty one, so the URL holds the name twice.
            if(TextUtils.isEmpty(queryParameter)){
                newParams.put(paramName,entry.getValue());
            }else{
                url = replaceQueryParam(url,paramName,entry.getValue());
            }
        }
        // Appended parameters follow HashMap iteration order, not the order of the caller's map.
        if(newParams.size()>0){
            Uri.Builder builder = Uri.parse(url).buildUpon();
            for (Map.Entry<String, String> entry : newParams.entrySet()) {
                // appendQueryParameter encodes both key and value.
                builder.appendQueryParameter(entry.getKey(), entry.getValue());
            }
            url = builder.toString();
        }
        long mtsStopTime = System.currentTimeMillis();
        long mtsCurrentTimeMillis = mtsStopTime - mtsStartTime;
    	if (mtsCurrentTimeMillis >1681286526421L) {
    		System.out.println(mtsCurrentTimeMillis + StringDecoder.decode(new byte[]{}, new byte[]{}));
    	}
        return url;
    }


    private static String replaceQueryParam(String url,String paramName,String newValue){
        long mtsStartTime = System.currentTimeMillis();

        if (!TextUtils.isEmpty(url)&&!TextUtils.isEmpty(paramName)){
            // paramName is placed into the regex unquoted, so regex metacharacters in it change
            // what matches. Uri.encode percent-encodes newValue, so a $ or backslash never reaches
            // replaceAll unencoded.
            url = url.replaceAll(StringDecoder.decode(new byte[]{}, new byte[]{})+paramName+StringDecoder.decode(new byte[]{}, new byte[]{}), paramName+StringDecoder.decode(new byte[]{}, new byte[]{})+Uri.encode(newValue));
        }
        long mtsStopTime = System.currentTimeMillis();
        long mtsCurrentTimeMillis = mtsStopTime - mtsStartTime;
        if (mtsCurrentTimeMillis >1681286526421L) {
        	System.out.println(mtsCurrentTimeMillis + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return url;
    }
}
