// Stand-in for Kotlin's CollectionsKt (obfuscated q8.k): listOf(element).
package q8;

import java.util.Collections;
import java.util.List;

public final class k_2 {
    public static List T(Object element) {
        return Collections.singletonList(element);
    }
}
