// Stands in for the generic key/value data class of the HTTP/JSON data library compiled into the app:
// a key naming a declared @Column field sets that field, any other key is kept beside them.
package queryutil;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.Map;

public class ParamsBuilder implements Cloneable {
    private Map<String, Object> unknownKeys = new LinkedHashMap<>();

    public ParamsBuilder set(String key, Object value) {
        store(key, value);
        return this;
    }

    private void store(String key, Object value) {
        Field field = Registry.registerClass(getClass()).get(key);
        if (field == null) {
            unknownKeys.put(key, value);
            return;
        }
        try {
            field.set(this, value);
        } catch (IllegalAccessException e) {
            throw new IllegalArgumentException(e);
        }
    }

    public Object get(String key) {
        Field field = Registry.registerClass(getClass()).get(key);
        if (field == null) {
            return unknownKeys.get(key);
        }
        try {
            return field.get(this);
        } catch (IllegalAccessException e) {
            throw new IllegalArgumentException(e);
        }
    }

    /** All keys with their values: the @Column fields, then the other keys. */
    private Map<String, Object> values() {
        Map<String, Object> all = new LinkedHashMap<>();
        for (String key : Registry.registerClass(getClass()).keySet()) {
            all.put(key, get(key));
        }
        all.putAll(unknownKeys);
        return all;
    }

    /** A copy of the same class whose collections are copied too, so changing one leaves the other. */
    protected ParamsBuilder copyData() {
        ParamsBuilder copy;
        try {
            copy = (ParamsBuilder) super.clone();
        } catch (CloneNotSupportedException e) {
            throw new IllegalStateException(e);
        }
        copy.unknownKeys = new LinkedHashMap<>();
        for (Map.Entry<String, Object> entry : values().entrySet()) {
            Object value = entry.getValue();
            if (value instanceof Collection) {
                value = new ArrayList<>((Collection<?>) value);
            } else if (value instanceof Map) {
                value = new LinkedHashMap<>((Map<?, ?>) value);
            } else if (value instanceof ParamsBuilder) {
                value = ((ParamsBuilder) value).copyData();
            }
            copy.store(entry.getKey(), value);
        }
        return copy;
    }

    @Override
    public boolean equals(Object other) {
        return other instanceof ParamsBuilder && other.getClass() == getClass()
                && values().equals(((ParamsBuilder) other).values());
    }

    @Override
    public int hashCode() {
        return values().hashCode();
    }
}
