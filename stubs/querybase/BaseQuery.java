// Stands in for the JSON-data base class of the HTTP/JSON data library compiled into the app
// (app.query.DefaultQuery and QueryParams extend it).
package querybase;

import queryutil.ParamsBuilder;

public class BaseQuery extends ParamsBuilder {
    public BaseQuery putValue(String key, Object value) {
        super.set(key, value);
        return this;
    }

    public BaseQuery copy() {
        return (BaseQuery) copyData();
    }
}
