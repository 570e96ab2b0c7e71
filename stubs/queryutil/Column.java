// Stands in for the field-key annotation of the HTTP/JSON data library compiled into the app: marks the
// fields of a ParamsBuilder subclass that set(name, value) stores into.
package queryutil;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.FIELD)
public @interface Column {
}
