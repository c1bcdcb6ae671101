/*
 * Lifecycle contract: start and stop hooks plus cancellation of requests still in flight.
 */
package unnamed;

public interface Presenter {

    void onStart();

    void onStop();

    void cancelRequests();
}
