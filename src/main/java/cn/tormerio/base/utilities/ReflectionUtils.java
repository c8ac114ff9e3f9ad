/*
 * Searches the object's runtime class and then each superclass in turn, and returns the first
 * declared method with that name and those exact parameter types, made accessible. Returns null
 * when none matches; interfaces are not searched.
 */
package cn.tormerio.base.utilities;

import java.lang.reflect.Method;

/**
 * 反射工具类
 */
public final class ReflectionUtils {

	/**
	 * 在对象的类及其父类中查找方法（包括非public方法）
	 * @return 方法，找不到时返回null
	 */
	public static Method getDeclaredMethod(Object object, String methodName, Class<?>... parameterTypes) {
		for (Class<?> clazz = object.getClass(); clazz != null; clazz = clazz.getSuperclass()) {
			try {
				Method method = clazz.getDeclaredMethod(methodName, parameterTypes);
				method.setAccessible(true);
				return method;
			} catch (NoSuchMethodException e) {
				// 继续在父类中查找
			}
		}
		return null;
	}
}
