/*
 * Two independent static network checks. One asks a system service for the active network and
 * reports whether it is available. The other scans the device's network interfaces for either of
 * two decoded names. Both answer false rather than throwing when the needed information is absent.
 */
package unnamed;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.syvetor.vipgift.StringDecoder;

import java.net.NetworkInterface;
import java.util.Collections;

public class NetworkUtils2 {

    public static boolean isNetworkAvailable(Context context) {

        long ts = System.currentTimeMillis();

        // Each missing piece, whether context, service or active network, ends the check with
        // false.
        if (context == null) {
            ts = System.currentTimeMillis() - ts;
            if (ts > 1681286525928L) {
                System.out.println(ts + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }

            return (false);
        }

        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(StringDecoder.decode(new byte[]{}, new byte[]{}));
        if (cm == null) {
            ts = System.currentTimeMillis() - ts;
            if (ts > 1681286525928L) {
                System.out.println(ts + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }

            return (false);
        }

        NetworkInfo networkInfo = cm.getActiveNetworkInfo();
        if (networkInfo == null) {
            ts = System.currentTimeMillis() - ts;
            if (ts > 1681286525928L) {
                System.out.println(ts + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }

            return (false);
        }

        // NetworkInfo.isAvailable reports whether connectivity is possible, not that a connection
        // is established.
        boolean available = networkInfo.isAvailable();
        ts = System.currentTimeMillis() - ts;
        if (ts > 1681286525928L) {
            System.out.println(ts + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }

        return (available);
    }

    public static boolean hasNetworkInterface() {

        long ts = System.currentTimeMillis();

        try {
            // Returns true on the first interface whose name equals either decoded string, ending
            // the scan there.
            for (NetworkInterface networkInterface : Collections.list(NetworkInterface.getNetworkInterfaces())) {
                if (networkInterface.getName().equals(StringDecoder.decode(new byte[]{}, new byte[]{})) || networkInterface.getName().equals(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                    ts = System.currentTimeMillis() - ts;
                    if (ts > 1681286525928L) {
                        System.out.println(ts + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }

                    return (true);
                }
            }
        } catch (Exception ex) {
            // Enumeration failures, such as a SocketException, are printed, and the method falls
            // through to false.
            ex.printStackTrace();
        }

        ts = System.currentTimeMillis() - ts;
        if (ts > 1681286525928L) {
            System.out.println(ts + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }

        return (false);
    }
}
