/*
 * Static helper that reads one declared field by reflection, bypassing access checks.
 */
package unnamed;

import java.lang.reflect.Field;

public final class ReflectionUtils {

    private ReflectionUtils() {
    }

    /**
     * 读取对象在 declaringClass 中声明的字段（可为私有字段）
     */
    public static Object getFieldValue(Object target, Class<?> declaringClass, String fieldName)
            throws NoSuchFieldException, IllegalAccessException {
        // Inherited fields are not found this way, so pass the exact declaring class.
        Field field = declaringClass.getDeclaredField(fieldName);
        field.setAccessible(true);
        return field.get(target);
    }
}
