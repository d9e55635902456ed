// Stand-in for the Firebase Realtime Database SDK (see FirebaseDatabase): one node of the JSON file.
package com.google.firebase.database;

import org.json.JSONArray;
import org.json.JSONObject;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;

public class DataSnapshot {

    /** A JSONObject, a JSONArray, a JSON primitive, or null for a node that is not there. */
    private final Object value;

    DataSnapshot(Object value) {
        this.value = value;
    }

    /** The children in Firebase's key order: integer keys first, by value, then the others as strings. */
    public Iterable<DataSnapshot> getChildren() {
        List<DataSnapshot> children = new ArrayList<>();
        if (value instanceof JSONArray) {
            JSONArray array = (JSONArray) value;
            for (int i = 0; i < array.length(); i++) {
                if (!array.isNull(i)) {
                    children.add(new DataSnapshot(array.opt(i)));
                }
            }
        } else if (value instanceof JSONObject) {
            List<String> keys = new ArrayList<>();
            for (Iterator<String> it = ((JSONObject) value).keys(); it.hasNext(); ) {
                keys.add(it.next());
            }
            Collections.sort(keys, (a, b) -> {
                Long x = integerKey(a), y = integerKey(b);
                if (x != null && y != null) {
                    return x.compareTo(y);
                }
                return x != null ? -1 : y != null ? 1 : a.compareTo(b);
            });
            for (String key : keys) {
                children.add(new DataSnapshot(((JSONObject) value).opt(key)));
            }
        }
        return children;
    }

    /**
     * The node as valueType: an object is filled through valueType's no-argument constructor and
     * the setters, or else the public fields, named after its keys.
     */
    public <T> T getValue(Class<T> valueType) {
        if (!(value instanceof JSONObject)) {
            return valueType.cast(value);
        }
        JSONObject json = (JSONObject) value;
        try {
            T object = valueType.getDeclaredConstructor().newInstance();
            for (Iterator<String> it = json.keys(); it.hasNext(); ) {
                String key = it.next();
                Method setter = null;
                for (Method method : valueType.getMethods()) {
                    if (method.getParameterCount() == 1 && method.getName().equalsIgnoreCase("set" + key)) {
                        setter = method;
                    }
                }
                if (setter != null) {
                    setter.invoke(object, new DataSnapshot(json.opt(key)).getValue(setter.getParameterTypes()[0]));
                } else {
                    try {
                        Field field = valueType.getField(key);
                        field.set(object, new DataSnapshot(json.opt(key)).getValue(field.getType()));
                    } catch (NoSuchFieldException ignored) {
                        // Firebase, too, passes over a key with no setter and no field.
                    }
                }
            }
            return object;
        } catch (ReflectiveOperationException e) {
            throw new RuntimeException("Can't convert the node to " + valueType.getName(), e);
        }
    }

    private static Long integerKey(String key) {
        try {
            long n = Long.parseLong(key);
            return n >= Integer.MIN_VALUE && n <= Integer.MAX_VALUE && String.valueOf(n).equals(key) ? n : null;
        } catch (NumberFormatException e) {
            return null;
        }
    }
}
