package com.google.firebase.database;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Stand-in for the Firebase SDK's DataSnapshot: the data at a path of the in-memory tree (see
 * FirebaseDatabase), its children in the order of the query that read it.
 *
 * getValue fills a class of the app's from a node: through a public no-argument constructor, a
 * key names a public field, or a property of a public getter or setter (get, set or is removed,
 * first letter lower-cased). A property is set through its setter, or else, when a getter names
 * it, through the field of that name, ignoring case. Unknown keys and @Exclude members are
 * skipped.
 */
public class DataSnapshot {
    private final DatabaseReference ref;
    final Object value;

    DataSnapshot(DatabaseReference ref, Object value) {
        this.ref = ref;
        this.value = value;
    }

    public boolean exists() {
        return value != null;
    }

    public String getKey() {
        return ref.getKey();
    }

    public DatabaseReference getRef() {
        return ref;
    }

    public DataSnapshot child(String path) {
        Object child = value;
        for (String key : path.split("/")) {
            if (!key.isEmpty()) child = child instanceof Map ? ((Map<?, ?>) child).get(key) : null;
        }
        return new DataSnapshot(ref.child(path), child);
    }

    public long getChildrenCount() {
        return value instanceof Map ? ((Map<?, ?>) value).size() : 0;
    }

    public Iterable<DataSnapshot> getChildren() {
        List<DataSnapshot> children = new ArrayList<>();
        if (value instanceof Map) {
            for (Map.Entry<?, ?> entry : ((Map<?, ?>) value).entrySet()) {
                children.add(new DataSnapshot(ref.child((String) entry.getKey()), entry.getValue()));
            }
        }
        return children;
    }

    public <T> T getValue(Class<T> type) {
        return type.cast(convert(value, type));
    }

    private static Object convert(Object value, Class<?> type) {
        if (value == null || type == Object.class) return value;
        if (type == String.class && value instanceof String) return value;
        if ((type == Boolean.class || type == boolean.class) && value instanceof Boolean) return value;
        if (value instanceof Number) {
            Number number = (Number) value;
            if (type == Long.class || type == long.class) return number.longValue();
            if (type == Integer.class || type == int.class) return number.intValue();
            if (type == Double.class || type == double.class) return number.doubleValue();
        }
        if (type.isAssignableFrom(Map.class) && value instanceof Map) return new HashMap<>((Map<?, ?>) value);
        if (value instanceof Map && !type.isPrimitive() && !type.getName().startsWith("java.")) {
            return toBean((Map<?, ?>) value, type);
        }
        throw new DatabaseException("Failed to convert a value of type "
                + value.getClass().getName() + " to " + type.getName());
    }

    private static Object toBean(Map<?, ?> node, Class<?> type) {
        try {
            Object bean = type.getConstructor().newInstance();
            Map<String, Method> setters = new HashMap<>();
            Map<String, Method> getters = new HashMap<>();
            for (Method method : type.getMethods()) {
                if (method.getDeclaringClass() == Object.class || method.isAnnotationPresent(Exclude.class)
                        || Modifier.isStatic(method.getModifiers())) continue;
                String name = method.getName();
                if (name.startsWith("set") && name.length() > 3 && method.getParameterCount() == 1) {
                    setters.put(property(name.substring(3)), method);
                } else if (method.getParameterCount() == 0 && name.startsWith("get") && name.length() > 3) {
                    getters.put(property(name.substring(3)), method);
                } else if (method.getParameterCount() == 0 && name.startsWith("is") && name.length() > 2) {
                    getters.put(property(name.substring(2)), method);
                }
            }
            for (Map.Entry<?, ?> entry : node.entrySet()) {
                String key = (String) entry.getKey();
                Method setter = setters.get(key);
                if (setter != null) {
                    setter.invoke(bean, convert(entry.getValue(), setter.getParameterTypes()[0]));
                    continue;
                }
                Field field = field(type, key, getters.containsKey(key));
                Object converted = field == null ? null : convert(entry.getValue(), field.getType());
                if (converted != null) {
                    field.setAccessible(true);
                    field.set(bean, converted);
                }
            }
            return bean;
        } catch (ReflectiveOperationException e) {
            throw new DatabaseException("Failed to fill " + type.getName() + ": " + e);
        }
    }

    /** The public field named key, or with a getter of that property, the field of that name. */
    private static Field field(Class<?> type, String key, boolean hasGetter) {
        for (Class<?> c = type; c != null && c != Object.class; c = c.getSuperclass()) {
            for (Field field : c.getDeclaredFields()) {
                if (field.isAnnotationPresent(Exclude.class) || Modifier.isStatic(field.getModifiers())) continue;
                if (Modifier.isPublic(field.getModifiers()) && field.getName().equals(key)) return field;
                if (hasGetter && field.getName().equalsIgnoreCase(key)) return field;
            }
        }
        return null;
    }

    private static String property(String name) {
        return Character.toLowerCase(name.charAt(0)) + name.substring(1);
    }
}
