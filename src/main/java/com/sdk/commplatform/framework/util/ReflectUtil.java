/*
 * Reflection helpers that build objects, read and write fields, and call methods regardless of
 * access modifiers. Each helper looks up only members declared directly on the given or runtime
 * class, not inherited ones. Each one enables access for the call and then restores the earlier
 * accessible flag. Errors are printed and swallowed: getters and method calls return null, and
 * setters do nothing.
 */
package com.sdk.commplatform.framework.util;

import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.lang.reflect.Method;

public class ReflectUtil {
	
	// 反射类构造方法
	public static Object getObjectByConstructor(
			String classPath, 
			Class<?>[] paramsClasses, 
			Object[] args){
		
		Object instance = null;
		
		try{
			// classPath must be a binary name such as "a.b.Outer$Inner". paramsClasses must match
			// the declared parameter types exactly, and args must line up with them one for one.
			Class<?> clazz = Class.forName(classPath);
			Constructor<?> constructor = clazz.getDeclaredConstructor(paramsClasses);
			boolean constructorAccessible = constructor.isAccessible();
			constructor.setAccessible(true);
			instance = constructor.newInstance(args);			
			constructor.setAccessible(constructorAccessible);
		}catch(Exception e){
			e.printStackTrace();
		}
		return instance;
	}
	
	// 给实例的字段赋值
	public static void setField(Object obj, String fieldName, Object fieldValue) {
		
		try {
            // Uses the runtime class, so a field declared in a superclass is not found; use the
            // Class overload for that case. A null obj ends in a printed NullPointerException.
            Class<?> clazz = obj.getClass();
            Field field = clazz.getDeclaredField(fieldName);
            boolean isAccessible = field.isAccessible();
			field.setAccessible(true);
            field.set(obj, fieldValue);				
            field.setAccessible(isAccessible);
		} catch (Exception e) {
			e.printStackTrace();
        }		
    }
	
	// 给类的字段赋值
	public static void setField(Class<?> clazz, Object obj, String fieldName, Object fieldValue){
		
		try{
			// Passing null for obj targets a static field declared on clazz.
			Field field = clazz.getDeclaredField(fieldName);
			boolean isAccessible = field.isAccessible();
			field.setAccessible(true);
			field.set(obj, fieldValue);				
			field.setAccessible(isAccessible);
		}catch(Exception e){
			e.printStackTrace();
		}
	}
	
	// 获得实例字段的值
	public static Object getField(Object obj, String fieldName){
		// The runtime class is read outside the try, so a null obj throws NullPointerException to
		// the caller instead of returning null.
		Class<?> clazz = obj.getClass();
		Object result = null;
		try {
            Field field = clazz.getDeclaredField(fieldName);
            boolean isAccessible = field.isAccessible();
			field.setAccessible(true);
            result = field.get(obj);
            field.setAccessible(isAccessible);
		} catch (Exception e) {
			e.printStackTrace();
        }
		return result;
	}

	// 获得类的字段的值
	public static Object getField(Class<?> clazz, Object obj, String fieldName){
		Object result = null;
		
		try{
			Field field = clazz.getDeclaredField(fieldName);
			boolean isAccessible = field.isAccessible();
			field.setAccessible(true);
			// For a static field obj may be null, and primitive values come back boxed.
			result = field.get(obj);
			field.setAccessible(isAccessible);			
		}catch(Exception e){
			e.printStackTrace();
		}
		return result;
	}
	
	// 调用类方法
	public static Object callMethod(Object obj, String methodName, Class<?>[] paramsClasses, Class<?>[] params){
		// As in getField, a null obj throws outside the try. An exception thrown by the invoked
		// method arrives wrapped, is only printed, and leaves the result null.
		Class<?> clazz = obj.getClass();
		Object result = null;
		
		try {
			Method method = clazz.getDeclaredMethod(methodName, paramsClasses);
            boolean isAccessible = method.isAccessible();
			method.setAccessible(true);
			result = method.invoke(obj, params);
            method.setAccessible(isAccessible);
		} catch (Exception e){
			e.printStackTrace();
		}
		
		return result;
	}
}
