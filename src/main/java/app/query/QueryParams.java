package app.query;

import querybase.BaseQuery;
import queryutil.Column;
import queryutil.ParamsBuilder;

import java.util.List;

public final class QueryParams extends BaseQuery {

    @Column
    public String title;

    @Column
    public List<String> tags;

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
    public QueryParams copy() {
        return (QueryParams) super.copy();
    }
}
