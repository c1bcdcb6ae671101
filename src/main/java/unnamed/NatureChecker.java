/*
 * Asynchronous check that takes a prejudge bean and reports a single boolean through the nested
 * Callback.
 */
package unnamed;

import com.telmeno.core.deviceActivate.PrejudgeNatureBean;

/**
 * 判断是否自然量用户，结果通过 Callback 返回。
 */
public interface NatureChecker {

    void checkNature(PrejudgeNatureBean bean, Callback callback);

    interface Callback {
        void onResult(boolean isNature);
    }
}
