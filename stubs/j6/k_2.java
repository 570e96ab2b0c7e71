// Stands in for the generic key/value data class of the HTTP/JSON data library under the name
// app.config.Settings reaches it by; the work is queryutil.ParamsBuilder's.
package j6;

import queryutil.ParamsBuilder;

public class k_2 extends ParamsBuilder {
    public k_2 c(String key, Object value) {
        set(key, value);
        return this;
    }
}
