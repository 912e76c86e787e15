/*
 * fastjson asks apply about each property. apply returns true only when the name matches a field
 * declared in type or one of its superclasses below Object, whatever the field's visibility. For
 * example, a property that comes from a getter with no field of the same name is left out.
 */
package unnamed;

import com.alibaba.fastjson.serializer.PropertyFilter;

import java.lang.reflect.Field;

/** A fastjson filter that writes only the properties the given class holds as fields. */
public class JsonFieldFilter implements PropertyFilter {
    /**
     * The whitelist comes from this class, not from the object being written, so the object
     * argument is not used.
     */
    private final Class<?> type;

    public JsonFieldFilter(Class<?> type) {
        this.type = type;
    }

    @Override
    public boolean apply(Object object, String name, Object value) {
        // Walks up the hierarchy, stopping before Object, and reflects again on every call with no
        // cache.
        for (Class<?> c = type; c != null && c != Object.class; c = c.getSuperclass()) {
            for (Field field : c.getDeclaredFields()) {
                if (field.getName().equals(name)) {
                    return true;
                }
            }
        }
        return false;
    }
}
