// Stand-in for the SafeDK runtime's reflection helper: reads a named field of an object.
package com.safedk.android.utils;

import java.lang.reflect.Field;

public class g {
    /** Reads the field with this name, looking through the class and its superclasses; null if none has it. */
    public static Object a(Object target, String fieldName) {
        for (Class<?> type = target.getClass(); type != null; type = type.getSuperclass()) {
            try {
                Field field = type.getDeclaredField(fieldName);
                field.setAccessible(true);
                return field.get(target);
            } catch (NoSuchFieldException e) {
                // look in the superclass
            } catch (IllegalAccessException e) {
                return null;
            }
        }
        return null;
    }
}
