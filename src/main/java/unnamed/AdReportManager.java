/*
 * A single shared manager fans every ad event out to a fixed list of six reporters. dispatchLoad
 * posts one task per reporter to CachedThreadExecutor, and each task calls that reporter's
 * onEcpmReport with the loader. reportAll does the same with each reporter's report(). Whatever
 * string a reporter passes back is forwarded, with that reporter's getType(), to
 * DeviceActivateManager.reportEvent.
 */
package unnamed;

import com.telmeno.core.adcore.ad.loader.AdLoader;
import com.telmeno.core.deviceActivate.DeviceActivateManager;

import java.util.ArrayList;
import java.util.List;

public class AdReportManager implements AdLoadListener2 {
    /**
     * Filled only in the constructor and never changed afterwards, so the posted tasks iterate
     * over a list that nothing modifies.
     */
    private final List<AdLoadListener> reporters;

    private AdReportManager() {
        reporters = new ArrayList<>();
        reporters.add(AccumulativeArpuCache.getInstance());
        reporters.add(new AdRevenueTracker());
        reporters.add(new RewardEcpmReporter());
        reporters.add(new EcpmAdTracker());
        reporters.add(new AdLoadCounter());
        reporters.add(new AdShowCounter());
    }

    public static AdReportManager getInstance() {
        // The holder's class is initialised on first access, so the manager and its reporters are
        // built lazily and exactly once.
        return InstanceHolder.INSTANCE;
    }

    @Override
    public void dispatchLoad(AdLoader adLoader) {
        // A null loader ends the whole dispatch, so no reporter ever receives one from here.
        if (adLoader == null) {
            return;
        }
        for (AdLoadListener reporter : reporters) {
            // Each reporter gets its own posted task, so this loop returns without waiting for any
            // reporter to finish.
            CachedThreadExecutor.post(() -> notifyReporterWithLoader(reporter, adLoader));
        }
    }

    private void notifyReporterWithLoader(AdLoadListener reporter, AdLoader adLoader){
        reporter.onEcpmReport(adLoader, new AdLoadListener.Callback2() {
            @Override
            public void onResult(String alias) {
                // The event type comes from the reporter that produced the value, so one callback
                // shape serves every reporter.
                DeviceActivateManager.getInstance().reportEvent(reporter.getType(), alias);
            }
        });
    }

    @Override
    public void reportAll() {
        for (AdLoadListener reporter : reporters) {
            CachedThreadExecutor.post(() -> notifyReporter(reporter));
        }
    }

    private void notifyReporter(AdLoadListener reporter){
        reporter.report(new AdLoadListener.Callback2() {
            @Override
            public void onResult(String alias) {
                DeviceActivateManager.getInstance().reportEvent(reporter.getType(), alias);
            }
        });
    }

    private static class InstanceHolder {
        private static final AdReportManager INSTANCE = new AdReportManager();
    }
}
