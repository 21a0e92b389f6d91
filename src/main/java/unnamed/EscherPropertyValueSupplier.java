/*
 * Supplies one attribute of an Apache POI EscherProperty chosen by kind: 0 gives the id, 1 the
 * name, 2 the property number, and any other value the size.
 */
package unnamed;

import java.util.function.Supplier;

import org.apache.poi.ddf.EscherProperty;

public final class EscherPropertyValueSupplier implements Supplier
{
    public final int kind;
    public final EscherProperty property;

    public EscherPropertyValueSupplier( int kind, EscherProperty property ) {
        this.kind = kind;
        this.property = property;
    }

    @Override
    public final Object get() {
        switch ( kind ) {
            case 0:
                return property.getId();

            case 1:
                return property.getName();

            case 2:
                return property.getPropertyNumber();

            default:
                return property.getPropertySize();
        }
    }
}
