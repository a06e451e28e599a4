/*
 * Thin static wrappers over java.lang.reflect that load a class, build an instance or call a
 * public method by name. Every method call, static or not, ends in invokeObjectMethod.
 */
package com.util.reflect;

/**
 * 反射调用工具。反射抛出的异常原样交给调用者；最后一个参数 defValue 是被调用方法返回 null 时交回的值。
 */
public class ReflectUtil {

	public static Class<?> RefClass(String className) throws ClassNotFoundException {
		return Class.forName(className);
	}

	public static Object newInstance(Class<?> cls) throws Exception {
		return cls.newInstance();
	}

	public static Object newInstance(String className, Class<?>[] paramTypes, Object[] params) throws Exception {
		return Class.forName(className).getConstructor(paramTypes).newInstance(params);
	}

	public static Object invokeStaticMethod(String className, String methodName, Object defValue) throws Exception {
		// An empty type array selects the overload that takes no parameters.
		return invokeStaticMethod(Class.forName(className), methodName, new Class[0], new Object[0], defValue);
	}

	public static Object invokeStaticMethod(Class<?> cls, String methodName, Class<?>[] paramTypes, Object[] params,
			Object defValue) throws Exception {
		// A null target is how Method.invoke calls a static method.
		return invokeObjectMethod(cls, null, methodName, paramTypes, params, defValue);
	}

	public static Object invokeObjectMethod(Class<?> cls, Object obj, String methodName, Class<?>[] paramTypes,
			Object[] params, Object defValue) throws Exception {
		// getMethod sees only public methods, inherited ones included, and needs these exact
		// parameter types. A void method returns null here, so the caller gets defValue.
		Object result = cls.getMethod(methodName, paramTypes).invoke(obj, params);
		return result == null ? defValue : result;
	}
}
