// Stand-in for the datatransport SQLite event store (obfuscated k4.r in the library): keeps the
// transport contexts and the dropped-event counts in a small database.
package k4;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import java.util.ArrayList;
import java.util.List;

public final class r_2 extends SQLiteOpenHelper implements d_2 {

    /** A function over a query result. */
    public interface b_2 {
        Object apply(Object p0);
    }

    public r_2(Context context, String name) {
        super(context, name, null, 1);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        db.execSQL("CREATE TABLE contexts (backend TEXT NOT NULL, priority INTEGER NOT NULL, PRIMARY KEY (backend, priority))");
        db.execSQL("CREATE TABLE dropped_events (source TEXT NOT NULL, reason TEXT NOT NULL, dropped_count INTEGER NOT NULL, PRIMARY KEY (source, reason))");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }

    /** Adds count to the events of logSource dropped for reason. */
    public void a(long count, g4.c_2.a_2 reason, String logSource) {
        SQLiteDatabase db = getWritableDatabase();
        db.execSQL("INSERT OR IGNORE INTO dropped_events VALUES (?, ?, 0)", new Object[]{logSource, reason.name()});
        db.execSQL("UPDATE dropped_events SET dropped_count = dropped_count + ? WHERE source = ? AND reason = ?",
                new Object[]{count, logSource, reason.name()});
    }

    @Override
    public Object c() {
        List<g4.c_2> dropped = new ArrayList<>();
        try (Cursor cursor = getReadableDatabase().rawQuery("SELECT source, dropped_count, reason FROM dropped_events", null)) {
            while (cursor.moveToNext()) {
                dropped.add(new g4.c_2(cursor.getString(0), cursor.getLong(1), g4.c_2.a_2.valueOf(cursor.getString(2))));
            }
        }
        return dropped;
    }

    @Override
    public void l() {
        getWritableDatabase().delete("dropped_events", null, null);
    }

    /** The contexts that have stored work. */
    public Iterable<c4.k_2> m() {
        List<c4.k_2> contexts = new ArrayList<>();
        try (Cursor cursor = getReadableDatabase().rawQuery("SELECT backend, priority FROM contexts", null)) {
            while (cursor.moveToNext()) {
                contexts.add(new c4.k_2(cursor.getString(0), cursor.getInt(1)));
            }
        }
        return contexts;
    }
}
