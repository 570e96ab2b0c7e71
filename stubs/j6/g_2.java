// Stands in for the class-info cache of the HTTP/JSON data library under the name app.config.Settings
// reaches it by; the work is queryutil.Registry's.
package j6;

import queryutil.Registry;

public final class g_2 {
    public static void h(Class<?> type) {
        Registry.registerClass(type);
    }
}
