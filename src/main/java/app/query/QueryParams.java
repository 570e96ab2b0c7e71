/*
 * JSON object whose title and tags fields are mapped by @Key. set and clone return QueryParams, so
 * calls chain without casts.
 */
package app.query;

import com.google.api.client.json.GenericJson;
import com.google.api.client.util.Key;

import java.util.List;

public final class QueryParams extends GenericJson {

    @Key
    public String title;

    @Key
    public List<String> tags;

    @Override
    public QueryParams set(String key, Object value) {
        super.set(key, value);
        return this;
    }

    @Override
    public QueryParams clone() {
        return (QueryParams) super.clone();
    }
}
