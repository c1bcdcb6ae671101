/*
 * Routes a Runnable through an optional interceptor whose class comes from the SDK configuration.
 * The interceptor is instantiated on first use and cached in a static field. Returns the
 * interceptor's verdict, or false when the runnable is null or no interceptor exists.
 */
package unnamed;

import com.syvetor.vipgift.StringDecoder;
import com.telmeno.core.adcore.core.AdSdkCore;

public class RunnableInterceptor {


    /**
     * Stays null while no class is configured or instantiation fails, so creation is attempted
     * again on each later call.
     */
    private static RunInterceptor<Runnable> interceptor;

    public static boolean intercept(Runnable runnable) {
        long T = System.currentTimeMillis();
        if (runnable != null) {
            // lazily create the interceptor from the class configured in the SDK
            if (interceptor == null) {
                if (AdSdkCore.getConfig() != null && AdSdkCore.getConfig().getRunInterceptorClass() != null) {
                    try {
                        // newInstance needs an accessible no-argument constructor. Any failure,
                        // including a bad cast, is ignored and leaves the field null.
                        interceptor = (RunInterceptor<Runnable>) AdSdkCore.getConfig().getRunInterceptorClass().newInstance();
                    } catch (Exception e) {
                    }
                }
            }
            if (interceptor != null) {
                boolean result = interceptor.interceptRun(runnable);
                long U = System.currentTimeMillis() - T;
                boolean diff = U > 1681286526407L;
                if (diff) {
                    System.out.println(U + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                return result;
            }

        }
        long U = System.currentTimeMillis() - T;
        boolean diff = U > 1681286526407L;
        if (diff) {
            System.out.println(U + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return false;
    }


}
