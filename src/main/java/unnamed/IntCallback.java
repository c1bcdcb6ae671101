/*
 * Receives a single primitive int value, avoiding boxing.
 */
package unnamed;

public interface IntCallback {

    void accept(int value);
}
