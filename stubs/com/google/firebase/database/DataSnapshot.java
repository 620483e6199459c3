// Stand-in for the Firebase Realtime Database client, which is not served here: an unchanging copy
// of one node of the in-memory tree. Only the members that the app calls are here.
package com.google.firebase.database;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.Map;

public class DataSnapshot {

    private final Object value;

    DataSnapshot(Object value) {
        this.value = value;
    }

    /** The children in key order; none for a plain value. */
    public Iterable<DataSnapshot> getChildren() {
        List<DataSnapshot> children = new ArrayList<>();
        if (value instanceof Map) {
            for (Object child : ((Map<?, ?>) value).values()) {
                children.add(new DataSnapshot(child));
            }
        }
        return children;
    }

    /** A plain value as it is, or an object made through its no-arg constructor and setters. */
    public <T> T getValue(Class<T> valueType) {
        @SuppressWarnings("unchecked")
        T converted = (T) convert(value, valueType);
        return converted;
    }

    /** The property name of a getter or setter, less its prefix: "Imageurl" gives "imageurl". */
    static String property(String name) {
        return name.substring(0, 1).toLowerCase(Locale.ROOT) + name.substring(1);
    }

    private static Object convert(Object value, Class<?> type) {
        if (value == null || type.isInstance(value)) {
            return value;
        }
        if (value instanceof Number) {
            Number number = (Number) value;
            if (type == long.class || type == Long.class) {
                return number.longValue();
            }
            if (type == int.class || type == Integer.class) {
                return number.intValue();
            }
            if (type == double.class || type == Double.class) {
                return number.doubleValue();
            }
        }
        if (value instanceof Boolean && type == boolean.class) {
            return value;
        }
        if (value instanceof Map && !type.isPrimitive()) {
            return toBean((Map<?, ?>) value, type);
        }
        throw new IllegalArgumentException("Failed to convert a value of type "
                + value.getClass().getName() + " to " + type.getName());
    }

    private static Object toBean(Map<?, ?> map, Class<?> type) {
        try {
            Object bean = type.getConstructor().newInstance();
            for (Method method : type.getMethods()) {
                String name = method.getName();
                if (name.startsWith("set") && name.length() > 3 && method.getParameterTypes().length == 1) {
                    Object child = map.get(property(name.substring(3)));
                    if (child != null) {
                        method.invoke(bean, convert(child, method.getParameterTypes()[0]));
                    }
                }
            }
            return bean;
        } catch (ReflectiveOperationException e) {
            throw new IllegalArgumentException("Failed to make a " + type.getName(), e);
        }
    }
}
