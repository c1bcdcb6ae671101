/*
 * Maps the connection type reported by the utilcode NetworkUtils library to a decoded display
 * string. There is one string for each listed enum case, plus a fallback for any value the switch
 * does not name. The network type is obtained from NetworkUtils.getNetworkType() on every call,
 * and nothing is cached between calls. Like the other helpers, each exit measures the elapsed time
 * since entry and prints it only when it exceeds a fixed constant.
 */
package unnamed;

import android.content.Context;

import com.blankj.utilcode.util.NetworkUtils;
import com.syvetor.vipgift.StringDecoder;

public class NetworkTypeUtils {
    /**
     * Each case returns at once, so no case falls through into the next. The unknown-network case
     * and the no-network case each have their own string, separate from the fallback.
     */
    public static String getNetworkTypeName(Context context) {
        long currentTimeMillis = System.currentTimeMillis();
        NetworkUtils.NetworkType networkType = NetworkUtils.getNetworkType();
        switch (networkType) {
            case NETWORK_2G:
                String typeName = StringDecoder.decode(new byte[]{}, new byte[]{});
                // Elapsed time is measured from method entry, so it includes the NetworkUtils
                // lookup as well as the decoding.
                long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
                if (currentTimeMillis2 > 1681286526497L) {
                    System.out.println(currentTimeMillis2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                return typeName;
            case NETWORK_3G:
                String typeName2 = StringDecoder.decode(new byte[]{}, new byte[]{});
                long currentTimeMillis3 = System.currentTimeMillis() - currentTimeMillis;
                if (currentTimeMillis3 > 1681286526497L) {
                    System.out.println(currentTimeMillis3 + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                return typeName2;
            case NETWORK_4G:
                String typeName3 = StringDecoder.decode(new byte[]{}, new byte[]{});
                long currentTimeMillis4 = System.currentTimeMillis() - currentTimeMillis;
                if (currentTimeMillis4 > 1681286526497L) {
                    System.out.println(currentTimeMillis4 + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                return typeName3;
            case NETWORK_WIFI:
                String typeName4 = StringDecoder.decode(new byte[]{}, new byte[]{});
                long currentTimeMillis5 = System.currentTimeMillis() - currentTimeMillis;
                if (currentTimeMillis5 > 1681286526497L) {
                    System.out.println(currentTimeMillis5 + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                return typeName4;
            case NETWORK_ETHERNET:
                String typeName5 = StringDecoder.decode(new byte[]{}, new byte[]{});
                long currentTimeMillis6 = System.currentTimeMillis() - currentTimeMillis;
                if (currentTimeMillis6 > 1681286526497L) {
                    System.out.println(currentTimeMillis6 + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                return typeName5;
            case NETWORK_UNKNOWN:
                String typeName6 = StringDecoder.decode(new byte[]{}, new byte[]{});
                long currentTimeMillis7 = System.currentTimeMillis() - currentTimeMillis;
                if (currentTimeMillis7 > 1681286526497L) {
                    System.out.println(currentTimeMillis7 + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                return typeName6;
            case NETWORK_NO:
                String typeName7 = StringDecoder.decode(new byte[]{}, new byte[]{});
                long currentTimeMillis8 = System.currentTimeMillis() - currentTimeMillis;
                if (currentTimeMillis8 > 1681286526497L) {
                    System.out.println(currentTimeMillis8 + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                return typeName7;
        }
        // Reached only for an enum value not named in the switch. Callers therefore always get a
        // string, even for a type this method does not list.
        String typeName8 = StringDecoder.decode(new byte[]{}, new byte[]{});
        long currentTimeMillis9 = System.currentTimeMillis() - currentTimeMillis;
        if (currentTimeMillis9 > 1681286526497L) {
            System.out.println(currentTimeMillis9 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return typeName8;
    }
}
