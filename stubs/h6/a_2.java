// Stands in for the JSON-data base class of the HTTP/JSON data library under the name app.config.Settings
// extends; e_4 stores a key, a_6 copies (queryutil.ParamsBuilder does the work).
package h6;

import j6.k_2;

public class a_2 extends k_2 {
    public a_2 e_4(String key, Object value) {
        super.c(key, value);
        return this;
    }

    public a_2 a_6() {
        return (a_2) copyData();
    }
}
