/*
 * Declares the operations of a store that saves a time, sets and reads a boolean flag, counts the
 * entries of a given set that are not already saved, saves a set, reads a stored string, and adds
 * or checks single items.
 */
package unnamed;

import com.syvetor.vipgift.StringDecoder;

import java.util.Set;

public interface GiftStore {

    /**
     * These values come from StringDecoder calls, so they are not compile-time constants and are
     * computed when the interface is initialized.
     */
    String KEY_TIME = StringDecoder.decode(new byte[]{}, new byte[]{});
    String KEY_FLAG = StringDecoder.decode(new byte[]{}, new byte[]{});

    String KEY_VALUE = StringDecoder.decode(new byte[]{}, new byte[]{});
    String KEY_ITEMS = StringDecoder.decode(new byte[]{}, new byte[]{});

    void saveTime();

    void setFlag(boolean b);

    boolean isEnabled();

    int countUnseen(Set<String> remote);

    void saveSet(Set<String> value);

    String getStoredValue();

    void addItem(String value);

    boolean containsItem(String value);
}
