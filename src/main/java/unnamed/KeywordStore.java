/*
 * Process-wide, lazily created list of distinct, non-empty keywords kept in insertion order.
 * getInstance uses double-checked locking on a volatile field, so concurrent first calls still
 * create one instance. addItem filters duplicates and empty or null strings, while containsItem
 * and getItems read the same list.
 */
package unnamed;

import android.text.TextUtils;

import com.syvetor.vipgift.StringDecoder;

import java.util.ArrayList;
import java.util.List;

public class KeywordStore
{
    /**
     * volatile makes a thread that sees a non-null instance also see it fully constructed.
     */
    private static volatile KeywordStore instance;

    private List<String> items = new ArrayList<>();

    private KeywordStore(){

    }

    public static KeywordStore getInstance(){
        long startTime = System.currentTimeMillis();
        if (instance == null)
        {
            synchronized (KeywordStore.class)
            {
                // Second check inside the lock: another thread may have created the instance while
                // this one waited.
                if (instance == null)
                {
                    instance = new KeywordStore();

                }
            }
        }
        final KeywordStore result = instance;
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1681286526228L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }

        return result;
    }

    public void addItem(String keyword){
        long startTime = System.currentTimeMillis();
        // Example: adding "a", "a", "" leaves ["a"]. contains runs first and handles null without
        // error, then isEmpty rejects it.
        if (!items.contains(keyword) && !TextUtils.isEmpty(keyword)){
            items.add(keyword);
        }

        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1681286526228L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Returns the live backing list, not a copy; changes made through it bypass addItem's filters.
     */
    public List<String> getItems(){
        long startTime = System.currentTimeMillis();
        final List<String> result = items;

        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1681286526228L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }

        return result;
    }

    public boolean containsItem(String keyword){
        long startTime = System.currentTimeMillis();
        // Matching uses String.equals, so it is exact and case-sensitive; null gives false unless
        // a null was put in through getItems.
        final boolean result = items !=null && items.contains(keyword);
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1681286526228L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }

        return result;
    }
}
