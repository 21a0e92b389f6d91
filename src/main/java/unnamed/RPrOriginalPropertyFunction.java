/*
 * Adapts the indexed accessors of an XMLBeans CTRPrOriginalImpl run-properties element to a
 * Function, so a caller holds one object that reads or inserts one kind of child at an Integer
 * index. get...Array(index) returns the existing element at that position, and insertNew...(index)
 * creates and returns a new element there. kind 28 reads spacing, and every kind above 28 or below
 * 0 inserts spacing.
 */
package unnamed;

import java.util.function.Function;

import org.openxmlformats.schemas.wordprocessingml.x2006.main.impl.CTRPrOriginalImpl;

public final class RPrOriginalPropertyFunction implements Function
{
    public final int kind;
    public final CTRPrOriginalImpl impl;

    public RPrOriginalPropertyFunction( CTRPrOriginalImpl impl, int kind ) {
        this.kind = kind;
        this.impl = impl;
    }

    @Override
    public final Object apply( Object arg ) {
        // A null argument throws NullPointerException when unboxed, and a non-Integer throws
        // ClassCastException.
        int index = ( ( Integer ) arg ).intValue();

        // Most children pair a read at kind k with an insert at k + 1, e.g. u 0/1 and vanish
        // 18/19. eastAsianLayout (6) and szCs (17) have only an insert here.
        switch ( kind ) {
            case 0:
                return impl.getUArray( index );

            case 1:
                return impl.insertNewU( index );

            case 2:
                return impl.getSmallCapsArray( index );

            case 3:
                return impl.insertNewSmallCaps( index );

            case 4:
                return impl.getEmbossArray( index );

            case 5:
                return impl.insertNewEmboss( index );

            case 6:
                return impl.insertNewEastAsianLayout( index );

            case 7:
                return impl.getHighlightArray( index );

            case 8:
                return impl.insertNewHighlight( index );

            case 9:
                return impl.getCapsArray( index );

            case 10:
                return impl.insertNewCaps( index );

            case 11:
                return impl.getImprintArray( index );

            case 12:
                return impl.insertNewImprint( index );

            case 13:
                return impl.getCsArray( index );

            case 14:
                return impl.insertNewCs( index );

            case 15:
                return impl.getShadowArray( index );

            case 16:
                return impl.insertNewShadow( index );

            case 17:
                return impl.insertNewSzCs( index );

            case 18:
                return impl.getVanishArray( index );

            case 19:
                return impl.insertNewVanish( index );

            case 20:
                return impl.getVertAlignArray( index );

            case 21:
                return impl.insertNewVertAlign( index );

            case 22:
                return impl.getOMathArray( index );

            case 23:
                return impl.insertNewOMath( index );

            case 24:
                return impl.getICsArray( index );

            case 25:
                return impl.insertNewICs( index );

            case 26:
                return impl.getIArray( index );

            case 27:
                return impl.insertNewI( index );

            case 28:
                return impl.getSpacingArray( index );

            // Reached by every kind outside 0–28, including negative ones.
            default:
                return impl.insertNewSpacing( index );
        }
    }
}
