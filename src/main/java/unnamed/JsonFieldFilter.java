/*
 * A fastjson PropertyFilter: apply returns true to keep a property. For every property it walks
 * from beanClass up to, but excluding, Object and compares declared field names. The cost
 * therefore grows with hierarchy depth and is paid again for each property.
 */
package unnamed;

import com.alibaba.fastjson.serializer.PropertyFilter;

import java.lang.reflect.Field;

/**
 * fastjson 序列化过滤：只输出给定类（及其父类）中真实声明的字段，跳过只有 getter 的派生属性和空值。
 */
public class JsonFieldFilter implements PropertyFilter {

    private final Class<?> beanClass;

    public JsonFieldFilter(Class<?> beanClass) {
        this.beanClass = beanClass;
    }

    @Override
    public boolean apply(Object object, String name, Object value) {
        // Null values are dropped before the scan. The scan uses the configured beanClass rather
        // than the object's runtime class, so fields declared only in a subclass are dropped.
        return value != null && hasField(name);
    }

    private boolean hasField(String name) {
        for (Class<?> c = beanClass; c != null && c != Object.class; c = c.getSuperclass()) {
            for (Field field : c.getDeclaredFields()) {
                if (field.getName().equals(name)) {
                    return true;
                }
            }
        }
        return false;
    }
}
