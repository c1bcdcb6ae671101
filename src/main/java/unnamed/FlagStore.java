/*
 * Reads and writes one boolean flag; a write reports whether saving succeeded.
 */
package unnamed;

public interface FlagStore {

    boolean isEnabled();

    /** @return 是否保存成功 */
    boolean setEnabled(boolean enabled);
}
