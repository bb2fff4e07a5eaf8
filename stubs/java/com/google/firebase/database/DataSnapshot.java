// Stand-in for the Firebase database (not served): a value read from the tree. Whole numbers read
// back as Long; getValue(Class) fills a bean through its setters.
package com.google.firebase.database;

import java.lang.reflect.Method;
import java.util.Map;

public class DataSnapshot {
    private final String key;
    private final Object value;

    DataSnapshot(String key, Object value) {
        this.key = key;
        this.value = value;
    }

    public String getKey() {
        return key;
    }

    public Object getValue() {
        return value;
    }

    public DataSnapshot child(String path) {
        Object node = value;
        for (String part : path.split("/")) node = node instanceof Map ? ((Map<?, ?>) node).get(part) : null;
        return new DataSnapshot(path.substring(path.lastIndexOf('/') + 1), node);
    }

    public <T> T getValue(Class<T> type) {
        if (value == null || type.isInstance(value)) return type.cast(value);
        // This throws for any non-Map value that is not already of the asked type, so
        // getValue(Integer.class) on a stored Long fails in this stub, while Firebase converts it.
        if (!(value instanceof Map)) throw new DatabaseException("Can't convert " + value + " to " + type.getName());
        try {
            T bean = type.getDeclaredConstructor().newInstance();
            for (Map.Entry<?, ?> field : ((Map<?, ?>) value).entrySet()) {
                String name = String.valueOf(field.getKey());
                String setter = "set" + Character.toUpperCase(name.charAt(0)) + name.substring(1);
                for (Method method : type.getMethods()) {
                    if (method.getName().equals(setter) && method.getParameterCount() == 1) {
                        method.invoke(bean, convert(field.getValue(), method.getParameterTypes()[0]));
                        break;
                    }
                }
            }
            return bean;
        } catch (ReflectiveOperationException e) {
            throw new DatabaseException("Can't fill " + type.getName() + ": " + e);
        }
    }

    private static Object convert(Object value, Class<?> type) {
        if (value instanceof Number) {
            Number number = (Number) value;
            if (type == int.class || type == Integer.class) return number.intValue();
            if (type == long.class || type == Long.class) return number.longValue();
            if (type == double.class || type == Double.class) return number.doubleValue();
        }
        // Any non-null value becomes a String here, while Firebase throws when a non-String is
        // read into a String setter.
        if (type == String.class && value != null) return String.valueOf(value);
        return value;
    }

    /** A value that does not fit the type asked for. */
    public static class DatabaseException extends RuntimeException {
        DatabaseException(String message) {
            super(message);
        }
    }
}
