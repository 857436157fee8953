// Stand-in for firebase-database (com.google.firebase.database), which no registry serves here: the data at a
// location when an event fired, read as plain values or mapped onto the app's model classes.
package com.google.firebase.database;

import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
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
        // A map comes back as a map even when its keys are 0, 1, 2 and so on, where the SDK
        // returns such array-like data as a List.
        return copy(value);
    }

    @SuppressWarnings("unchecked")
    public <T> T getValue(Class<T> type) {
        return (T) convert(value, type);
    }

    public DataSnapshot child(String path) {
        String[] parts = FirebaseDatabase.split(path);
        return new DataSnapshot(parts[parts.length - 1], FirebaseDatabase.at(value, parts));
    }

    public boolean hasChild(String path) {
        return child(path).value != null;
    }

    @SuppressWarnings("unchecked")
    public Iterable<DataSnapshot> getChildren() {
        List<DataSnapshot> children = new ArrayList<>();
        if (value instanceof Map) {
            for (Map.Entry<String, Object> e : ((Map<String, Object>) value).entrySet()) {
                children.add(new DataSnapshot(e.getKey(), e.getValue()));
            }
        }
        return children;
    }

    @SuppressWarnings("unchecked")
    private static Object copy(Object v) {
        if (!(v instanceof Map)) {
            return v;
        }
        Map<String, Object> out = new LinkedHashMap<>();
        for (Map.Entry<String, Object> e : ((Map<String, Object>) v).entrySet()) {
            out.put(e.getKey(), copy(e.getValue()));
        }
        return out;
    }

    private static Object convert(Object v, Class<?> type) {
        if (v == null) {
            return null;
        }
        if (v instanceof Number && (type == int.class || type == Integer.class)) {
            return ((Number) v).intValue();
        }
        if (v instanceof Number && (type == long.class || type == Long.class)) {
            return ((Number) v).longValue();
        }
        if (v instanceof Number && (type == double.class || type == Double.class)) {
            return ((Number) v).doubleValue();
        }
        if (type == boolean.class) {
            type = Boolean.class;
        }
        if (v instanceof Map && !type.isAssignableFrom(Map.class) && !type.getName().startsWith("java.")) {
            return toBean(v, type);
        }
        // A value of the wrong type, such as a Long read as String, throws ClassCastException
        // here, where the SDK throws DatabaseException.
        return type.cast(copy(v));
    }

    // A bean is filled through a setter named after each key (setName or setname), else the field of that name.
    @SuppressWarnings("unchecked")
    private static Object toBean(Object map, Class<?> type) {
        try {
            Constructor<?> constructor = type.getDeclaredConstructor();
            constructor.setAccessible(true);
            Object bean = constructor.newInstance();
            for (Map.Entry<String, Object> e : ((Map<String, Object>) map).entrySet()) {
                set(bean, e.getKey(), e.getValue());
            }
            return bean;
        } catch (ReflectiveOperationException e) {
            // A class without a no-argument constructor fails with IllegalArgumentException here,
            // where the SDK throws DatabaseException.
            throw new IllegalArgumentException("Can't map a value onto " + type.getName(), e);
        }
    }

    private static void set(Object bean, String name, Object value) throws ReflectiveOperationException {
        String upper = Character.toUpperCase(name.charAt(0)) + name.substring(1);
        for (Method m : bean.getClass().getMethods()) {
            if (m.getParameterCount() == 1 && (m.getName().equals("set" + upper) || m.getName().equals("set" + name))) {
                m.invoke(bean, convert(value, m.getParameterTypes()[0]));
                return;
            }
        }
        for (Class<?> c = bean.getClass(); c != Object.class; c = c.getSuperclass()) {
            try {
                Field f = c.getDeclaredField(name);
                f.setAccessible(true);
                f.set(bean, convert(value, f.getType()));
                return;
            } catch (NoSuchFieldException ignored) {
            }
        }
    }

    // A bean written with setValue is stored as a map of its fields.
    static Map<String, Object> toMap(Object bean) {
        Map<String, Object> out = new LinkedHashMap<>();
        try {
            for (Class<?> c = bean.getClass(); c != Object.class; c = c.getSuperclass()) {
                for (Field f : c.getDeclaredFields()) {
                    if (!Modifier.isStatic(f.getModifiers()) && !Modifier.isTransient(f.getModifiers()) && !f.isSynthetic()) {
                        f.setAccessible(true);
                        out.put(f.getName(), f.get(bean));
                    }
                }
            }
        } catch (IllegalAccessException e) {
            throw new IllegalArgumentException("Can't read " + bean.getClass().getName(), e);
        }
        return out;
    }
}
