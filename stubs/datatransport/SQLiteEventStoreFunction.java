// Stand-in for datatransport's SQLiteEventStore.Function (runtime.scheduling.persistence, package-
// private in transport-runtime): a function over a query result.
package datatransport;

public interface SQLiteEventStoreFunction<T, U> {
    U apply(T input);
}
