/*
 * Turns a JSON object of encrypted per-ad-unit strings into plain lists of ad source fields.
 * parseConfigMap visits each key and decrypts its value with decryptConfig, which is RSA
 * private-key decryption through RSAUtils. It then hands the decrypted JSON to parseAdFields,
 * which reads four string fields in a fixed order. reportConfig runs the same decryption only in a
 * debug runtime, puts each decrypted JSON object back under its key and logs the whole document.
 * JSON parse errors are printed and swallowed rather than thrown.
 */
package unnamed;

import android.text.TextUtils;

import com.syvetor.vipgift.StringDecoder;
import com.telmeno.core.adcore.core.AdCoreRuntime;
import com.telmeno.core.encode.RSAUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 配置文件解密
 */
public class ConfigDecoder {
    /**
     * The single key used by decryptConfig, shared by the parsing and the reporting paths.
     */
    private static final String privateKey = StringDecoder.decode(new byte[]{}, new byte[]{});

    /**
     * 解析参数
     */
    public static Map<String, List<String>> parseConfigMap(String strConfigs) {
        // Null or empty input yields an empty map. For input {"u1":"<cipher>","u2":""}, u1 maps to
        // the four decrypted fields and u2 maps to an empty list.
        long startTime = System.currentTimeMillis();
        Map<String, List<String>> adSourceMap = new HashMap<>();
        if (TextUtils.isEmpty(strConfigs)) {
            long endTime = System.currentTimeMillis();
            long cost =  endTime - startTime;
            if (cost > 1681286526256L) {
                System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return adSourceMap;
        }

        // A JSONException thrown midway is caught below, and keys already put stay in the map, so
        // the result can be partial rather than empty.
        try {
            JSONObject configJSONObject = new JSONObject(strConfigs);

            Iterator<String> keys = configJSONObject.keys();
            while (keys.hasNext()) {
                String key = keys.next();
                // optString converts non-string values such as numbers to text, so they are still
                // sent through decryption.
                String strAdUnitConfig = configJSONObject.optString(key);
                List<String> adSources = new ArrayList<>();

                if (!TextUtils.isEmpty(strAdUnitConfig)) {
                    String decodedConfig = decryptConfig(strAdUnitConfig);
                    if (!TextUtils.isEmpty(decodedConfig)) {
                        List<String> adSourceList = parseAdFields(decodedConfig);
                        adSources.addAll(adSourceList);
                    }
                }

                // Every visited key is added, even when its value was empty or did not decrypt, so
                // a missing ad unit and a failed one look different to callers.
                adSourceMap.put(key, adSources);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }

        long endTime = System.currentTimeMillis();
        long cost =  endTime - startTime;
        if (cost > 1681286526256L) {
            System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return adSourceMap;
    }

    /**
     * 解密配置
     */
    public static String decryptConfig(String content) {
        // Thin wrapper around RSAUtils.decryptByPrivate using the class key. Both callers check
        // the result with TextUtils.isEmpty before parsing it.
        long startTime = System.currentTimeMillis();
        String str = RSAUtils.decryptByPrivate(content, privateKey);
        long endTime = System.currentTimeMillis();
        long cost =  endTime - startTime;
        if (cost > 1681286526256L) {
            System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return str;
    }

    private static List<String> parseAdFields(String configAdItems) {
        // The returned list holds either zero or four entries. Only the JSONObject constructor can
        // throw here, so invalid JSON leaves the list empty, while missing fields become "" in
        // their slot.
        long startTime = System.currentTimeMillis();
        String priority, isLoop, primary, backups;
        List<String> adSourceList = new ArrayList<>();
        try {
            JSONObject JSONObject = new JSONObject(configAdItems);
            priority = JSONObject.optString(StringDecoder.decode(new byte[]{}, new byte[]{}), "");
            isLoop = JSONObject.optString(StringDecoder.decode(new byte[]{}, new byte[]{}), "");
            primary = JSONObject.optString(StringDecoder.decode(new byte[]{}, new byte[]{}), "");
            backups = JSONObject.optString(StringDecoder.decode(new byte[]{}, new byte[]{}), "");

            // The order is priority, loop flag, primary, backups. Readers of the list find each
            // field by its position, not by a name.
            adSourceList.add(priority);
            adSourceList.add(isLoop);
            adSourceList.add(primary);
            adSourceList.add(backups);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        long endTime = System.currentTimeMillis();
        long cost =  endTime - startTime;
        if (cost > 1681286526256L) {
            System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return adSourceList;
    }

    /**
     * 打印解密后的参数
     */
    public static void reportConfig(String strConfigs) {
        long startTime = System.currentTimeMillis();
        // Returns early outside debug mode, so the decryption work is only done when debugging.
        if (!AdCoreRuntime.isDebug()) {
            long endTime = System.currentTimeMillis();
            long cost =  endTime - startTime;
            if (cost > 1681286526256L) {
                System.out.println(cost +  StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return;
        }
        if (TextUtils.isEmpty(strConfigs)) {
            LogUtils2.warn(null,  StringDecoder.decode(new byte[]{}, new byte[]{}));
            long endTime = System.currentTimeMillis();
            long cost =  endTime - startTime;
            if (cost > 1681286526256L) {
                System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return;
        }

        JSONObject configJSONObject;
        try {
            configJSONObject = new JSONObject(strConfigs);

            Iterator<String> keys = configJSONObject.keys();
            while (keys.hasNext()) {
                String key = keys.next();
                String strAdUnitConfig = configJSONObject.optString(key);

                if (!TextUtils.isEmpty(strAdUnitConfig)) {
                    String decodedConfig = decryptConfig(strAdUnitConfig);
                    // Replaces the ciphertext under the same key with the decrypted object, so the
                    // logged JSON shows the plain structure. Decrypted text that is not valid JSON
                    // throws and abandons every key handled so far.
                    configJSONObject.put(key, new JSONObject(decodedConfig));
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
            // After any JSON failure the output falls back to an empty object, so the log shows {}
            // instead of a half-decrypted document.
            configJSONObject = new JSONObject();
        }
        String strConfig = configJSONObject.toString();
        // Logs the rebuilt document as one string with a null tag, which is why its size grows
        // with the number of ad units.
        LogUtils2.info(null,  StringDecoder.decode(new byte[]{}, new byte[]{}) + strConfig);

        long endTime = System.currentTimeMillis();
        long cost =  endTime - startTime;
        if (cost > 1681286526256L) {
            System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }
}
