/*
 * Reads one field's value by reflection. The field is looked up on the clazz argument rather than
 * on obj's runtime class, and access checks are lifted before reading. A null class, a missing
 * field or an access failure all give null.
 */
package unnamed;

import java.lang.reflect.Field;

import com.syvetor.vipgift.StringDecoder;

/**
 * 反射工具类。
 * 提供字段值读取能力。
 */
public class ReflectUtils {

    /**
     * 通过反射获取对象指定字段的值。
     *
     * @param obj   目标对象实例
     * @param clazz 字段所在的类
     * @param name  字段名称
     * @return 字段值，如果获取失败则返回 null
     */
    public static Object getFieldValue(Object obj, Class<?> clazz, String name) {
		long curr = System.currentTimeMillis();
		if (clazz == null) {
			long end = System.currentTimeMillis();
			long cost=end-curr;
			if(cost>1679038286680L){
				System.out.println(cost+ StringDecoder.decode(new byte[]{}, new byte[]{}));
			}
			return null;
		}
		Object value = null;
		try {
			// getDeclaredField sees only fields declared directly on clazz, not inherited ones, so
			// a field from a superclass needs that superclass passed in.
			Field field = clazz.getDeclaredField(name);
            field.setAccessible(true);
            // For a static field obj is ignored. A null obj with an instance field throws
            // NullPointerException, which the catch below does not handle. A null field value
            // cannot be told apart from a failed lookup.
            value = field.get(obj);
        } catch (NoSuchFieldException | IllegalAccessException e) {
            e.printStackTrace();
        }
		long end = System.currentTimeMillis();
		long cost=end-curr;
		if(cost>1679038286680L){
			System.out.println(cost+ StringDecoder.decode(new byte[]{}, new byte[]{}));
		}
		return value;
	}
}
