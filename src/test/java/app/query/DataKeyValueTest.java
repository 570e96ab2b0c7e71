/*
 * Tests the key-value classes QueryParams, DefaultQuery, Settings and Settings.Snapshot. set
 * returns the receiver so calls chain. Keys that match declared fields land in those fields, and
 * other keys are read back through get. clone yields an equal copy whose later changes do not
 * reach the source.
 */
package app.query;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;

import app.config.Settings;

public class DataKeyValueTest {

    @Test
    public void setStoresKeyFieldsByNameAndKeepsOtherKeys() {
        QueryParams params = new QueryParams();
        assertSame(params, params.set("title", "photos").set("tags", new ArrayList<>(List.of("a"))).set("page", 2));
        assertEquals("photos", params.title);
        assertEquals(List.of("a"), params.tags);
        assertEquals(2, params.get("page"));
        // A key that was never set reads as null rather than failing.
        assertNull(params.get("missing"));
    }

    @Test
    public void copyIsEqualAndIndependent() {
        QueryParams params = new QueryParams();
        params.set("title", "t").set("tags", new ArrayList<>(List.of("a"))).set("page", 1);
        QueryParams copy = (QueryParams) params.clone();
        assertEquals(params, copy);
        // The tags list is copied, not shared, so adding "b" to the copy leaves the source at [a].
        assertNotSame(params.tags, copy.tags);
        copy.tags.add("b");
        copy.set("page", 3);
        assertEquals(List.of("a"), params.tags);
        assertEquals(1, params.get("page"));
        // Once page differs, the two compare unequal, so equality also covers keys that are not
        // fields.
        assertNotEquals(params, copy);

        DefaultQuery query = new DefaultQuery();
        query.set("q", "x");
        // DefaultQuery's clone returns its own type, so unlike QueryParams it needs no cast.
        DefaultQuery queryCopy = query.clone();
        assertEquals(query, queryCopy);
        queryCopy.set("q", "y");
        assertEquals("x", query.get("q"));
    }

    @Test
    public void settingsAndSnapshotCopyTheSameWay() {
        Settings settings = new Settings();
        settings.set("mode", 1).set("name", "n");
        Settings copy = (Settings) settings.clone();
        assertEquals(settings, copy);
        copy.set("mode", 2);
        // Changing mode on the copy leaves the original at 1, while name is carried over
        // unchanged.
        assertEquals(1, settings.get("mode"));
        assertEquals("n", copy.get("name"));

        Settings.Snapshot snapshot = new Settings.Snapshot();
        snapshot.set("k", "v");
        Settings.Snapshot snapshotCopy = snapshot.clone();
        assertEquals(snapshot, snapshotCopy);
        // data of another class is never equal, even with the same keys
        Settings other = new Settings();
        other.set("k", "v");
        assertNotEquals(snapshot, other);
    }
}
