package app.query;

import com.google.api.client.json.GenericJson;
import com.google.api.client.util.Data;

/**
 * Query type whose set passes to the base set and returns this query so calls chain.
 */
public final class DefaultQuery extends GenericJson {

    static {
        // Runs once, when this class is first initialized, before any instance exists.
        Data.nullOf(QueryParams.class);
    }

    @Override
    public DefaultQuery set(String key, Object value) {
        super.set(key, value);
        return this;
    }

    @Override
    public DefaultQuery clone() {
        return (DefaultQuery) super.clone();
    }
}
