/*
 * Lifecycle contract for a timer: start, pause and resume, then stop.
 */
package unnamed;

public interface TimerControl {

    void start();

    void resume();

    void pause();

    void stop();
}
