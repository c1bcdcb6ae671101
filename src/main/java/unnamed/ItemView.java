/*
 * Pairs a View with a release method, so holders can free it explicitly.
 */
package unnamed;

import android.view.View;

public interface ItemView {

    View getView();

    void release();
}
