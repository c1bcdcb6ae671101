/* Replacement for DSBridge (wendu.dsbridge), which is not served: the handle through which an
   asynchronous bridge method answers the page. The app's bridge answers with text (JSON text mostly). */
package wendu.dsbridge;

public interface CompletionHandler {
    /** Answers the call with a value; the call is done. */
    void complete(String retValue);

    /** Ends the call without a value. */
    void complete();

    /** Sends an answer and keeps the call open for more. */
    void setProgressData(String value);
}
