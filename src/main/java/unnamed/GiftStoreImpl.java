/*
 * Implements the store as a lazily created singleton. The flag is kept only in an in-memory map,
 * so it starts empty in each new process. The time, the string read by getStoredValue and the item
 * set go through SpUtils user preferences. countUnseen and saveSet work on a string set in
 * settings preferences. Every write goes through commitAsync.
 */
package unnamed;

import com.syvetor.base.utils.date.DateHelper;
import com.syvetor.base.utils.date.DateStyle;
import com.syvetor.base.utils.ServerTime;
import com.syvetor.business.utils.AppSystemUtils;
import com.syvetor.business.utils.SpUtils;
import com.syvetor.vipgift.StringDecoder;

import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

public class GiftStoreImpl implements GiftStore {

    /**
     * The holder idiom creates INSTANCE on the first getInstance call, and JVM class
     * initialization guarantees that only one instance is built, even when several threads call at
     * once.
     */
    private static final class SingletonHolder {
        private static final GiftStoreImpl INSTANCE = new GiftStoreImpl();
    }

    public static GiftStoreImpl getInstance() {
        return SingletonHolder.INSTANCE;
    }

    /**
     * This map is not persisted. setFlag is the only method that writes to it.
     */
    private Map<String, Boolean> flags = new HashMap<>();

    private GiftStoreImpl() {}

    /**
     * A missing key or a null value yields defValue. Because flags starts empty, isEnabled returns
     * true until setFlag has been called.
     */
    private boolean getFlag(String key, boolean defValue) {
        if (!flags.containsKey(key)) return defValue;
        Boolean flag = flags.get(key);
        if (flag == null) return defValue;
        return flag;
    }

    @Override
    public void saveTime() {
        SpUtils sp = SpUtils.openUserPrefs(com.syvetor.business.utils.AppSystemUtils.getApplication());
        // The time comes from ServerTime rather than the device clock. It is stored as text in
        // DateStyle.YYYY_MM_DD_HH_MM_SS form.
        sp.putString(StringDecoder.decode(new byte[]{}, new byte[]{}), DateHelper.formatDateWithStyle(new Date(ServerTime.getInstance().now()), DateStyle.YYYY_MM_DD_HH_MM_SS));
        // commitAsync does not wait, so the value may not be on disk when this method returns.
        sp.commitAsync();
    }

    @Override
    public void setFlag(boolean b) {
        flags.put(StringDecoder.decode(new byte[]{}, new byte[]{}), b);
    }

    @Override
    public boolean isEnabled() {
        return getFlag(StringDecoder.decode(new byte[]{}, new byte[]{}), true);
    }

    @Override
    public int countUnseen(Set<String> remote) {
        // When nothing is stored, the default is an empty set, so every entry in remote counts as
        // unseen.
        Set<String> saved = SpUtils.openSettingsPrefs(AppSystemUtils.getApplication()).getStringSet(StringDecoder.decode(new byte[]{}, new byte[]{}), new HashSet<String>());
        if(remote != null) {
            // This modifies the caller's set in place. For example, if remote is {a,b,c} and saved
            // is {b}, remote becomes {a,c} and the method returns 2.
            remote.removeAll(saved);
            return remote.size();
        }
        // A null remote set counts as zero unseen entries.
        return 0;
    }

    @Override
    public void saveSet(Set<String> value) {
        // A null value is ignored, so the previously saved set stays as it was.
        if(value == null) return;
        SpUtils sp = SpUtils.openSettingsPrefs(AppSystemUtils.getApplication());
        sp.putStringSet(StringDecoder.decode(new byte[]{}, new byte[]{}), value);
        sp.commitAsync();
    }

    @Override
    public String getStoredValue() {
        SpUtils sp = SpUtils.openUserPrefs(com.syvetor.business.utils.AppSystemUtils.getApplication());
        // Returns an empty string when no value has been stored.
        return sp.getString(StringDecoder.decode(new byte[]{}, new byte[]{}), "");
    }

    @Override
    public void addItem(String value) {
        SpUtils sp = SpUtils.openUserPrefs(AppSystemUtils.getApplication());
        Set<String> keySet = sp.getStringSet(StringDecoder.decode(new byte[]{}, new byte[]{}), new HashSet<String>());
        // The items are kept in a set, so adding a value that is already present leaves the stored
        // contents unchanged.
        keySet.add(value);
        sp.putStringSet(StringDecoder.decode(new byte[]{}, new byte[]{}), keySet);
        sp.commitAsync();
    }

    @Override
    public boolean containsItem(String value) {
        // Returns false when no item set has been stored, because the default is an empty set.
        return SpUtils.openUserPrefs(AppSystemUtils.getApplication()).getStringSet(StringDecoder.decode(new byte[]{}, new byte[]{}), new HashSet<String>()).contains(value);
    }
}
