package app.query;

import querybase.BaseQuery;
import queryutil.ParamsBuilder;
import queryutil.Registry;

/**
 * Query type whose set and putValue both pass to the base putValue and return this query so calls
 * chain.
 */
public final class DefaultQuery extends BaseQuery {

    static {
        // Runs once, when this class is first initialized, before any instance exists.
        Registry.registerClass(QueryParams.class);
    }

    @Override
    public ParamsBuilder set(String key, Object value) {
        super.putValue(key, value);
        return this;
    }

    @Override
    public BaseQuery putValue(String key, Object value) {
        super.putValue(key, value);
        return this;
    }

    @Override
    public Object clone() {
        return copy();
    }

    @Override
    public DefaultQuery copy() {
        return (DefaultQuery) super.copy();
    }
}
