/*
 * Returns the MMKV instance that d.a gives for the given storage name, passing both the name and
 * the result through unchanged.
 */
package unnamed;

import com.tencent.mmkv.MMKV;

import com.syvetor.vipgift.StringDecoder;
import com.telmeno.core.base.utils.d;

public class StorageProvider {

    public static MMKV getStorage(String storageName) {
        long startTime = System.currentTimeMillis();
        MMKV mmkv = d.a(storageName);
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1681286526420L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return mmkv;
    }
}
