/*
 * Stores one boolean flag in the settings preferences under a decoded key, behind a lazily created
 * singleton. isEnabled reads it with false as the default when nothing is stored, and setEnabled
 * writes it and returns what commit2 reports.
 */
package unnamed;

import com.syvetor.business.utils.AppSystemUtils;
import com.syvetor.business.utils.SpUtils;
import com.syvetor.vipgift.StringDecoder;

public class PrefFlagStore implements FlagStore {
    /**
     * Holder idiom: the instance is built on the first getInstance call.
     */
    private static class FlagStoreHolder {
        private static final PrefFlagStore instance = new PrefFlagStore();
    }

    public static PrefFlagStore getInstance() {
        return FlagStoreHolder.instance;
    }

    @Override
    public boolean isEnabled() {
        return SpUtils.openSettingsPrefs(AppSystemUtils.getApplication())
                .getBoolean(StringDecoder.decode(new byte[]{}, new byte[]{}), false);
    }

    @Override
    public boolean setEnabled(boolean enabled) {
        SpUtils preferences = SpUtils.openSettingsPrefs(AppSystemUtils.getApplication());
        preferences.putBoolean(StringDecoder.decode(new byte[]{}
        ,new byte[]{}),
                enabled);
        return preferences.commit2();

    }
}
