// Stands in for the class-info cache of the HTTP/JSON data library compiled into the app: the @Column
// fields of each data class, found once per class.
package queryutil;

import java.lang.reflect.Field;
import java.util.HashMap;
import java.util.Map;

public final class Registry {
    private static final Map<Class<?>, Map<String, Field>> COLUMNS = new HashMap<>();

    /** Looks up and keeps the class's @Column fields (its own and inherited), by field name. */
    public static synchronized Map<String, Field> registerClass(Class<?> type) {
        Map<String, Field> columns = COLUMNS.get(type);
        if (columns == null) {
            columns = new HashMap<>();
            for (Class<?> c = type; c != null; c = c.getSuperclass()) {
                for (Field field : c.getDeclaredFields()) {
                    if (field.isAnnotationPresent(Column.class) && !columns.containsKey(field.getName())) {
                        field.setAccessible(true);
                        columns.put(field.getName(), field);
                    }
                }
            }
            COLUMNS.put(type, columns);
        }
        return columns;
    }
}
