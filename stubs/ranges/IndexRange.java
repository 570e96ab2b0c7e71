// Stands in for the Kotlin IntRange that ArrayUtilsKt.indices returns (kotlin.ranges.IntRange is final).
package ranges;

public final class IndexRange {
    public final int first;
    public final int last;

    public IndexRange(int first, int last) {
        this.first = first;
        this.last = last;
    }
}
