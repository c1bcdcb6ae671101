/*
 * Supplies the context and parent that an inflate call needs.
 */
package unnamed;

import android.content.Context;
import android.view.ViewGroup;

/**
 * 列表项视图的宿主：提供 inflate 用的 Context 与父容器。
 */
public interface ViewHost {

    Context getContext();

    ViewGroup getParent();
}
