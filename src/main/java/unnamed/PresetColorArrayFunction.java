/*
 * Adapts the indexed accessors of an XMLBeans CTPresetColorImpl to a Function, so a caller holds
 * one object that reads or inserts one kind of color-transform child at an Integer index. kind
 * picks the accessor when the function is applied. get...Array(index) returns the existing element
 * at that position, and insertNew...(index) creates and returns a new element there. kind 28 reads
 * blue, and every kind above 28 or below 0 inserts blue.
 */
package unnamed;

import java.util.function.Function;

import org.openxmlformats.schemas.drawingml.x2006.main.impl.CTPresetColorImpl;

public final class PresetColorArrayFunction implements Function
{
    public final int kind;
    public final CTPresetColorImpl impl;

    public PresetColorArrayFunction( CTPresetColorImpl impl, int kind ) {
        this.kind = kind;
        this.impl = impl;
    }

    @Override
    public final Object apply( Object arg ) {
        // Unboxing means a null argument throws NullPointerException and a non-Integer throws
        // ClassCastException.
        int index = ( ( Integer ) arg ).intValue();
        // Most children pair a read at kind k with an insert at k + 1, e.g. greenMod 1/2 and tint
        // 23/24. Alpha (read 0, insert 25) and green (read 5, insert 14) are the two exceptions.
        switch (kind) {
            case 0:
                return impl.getAlphaArray( index );

            case 1:
                return impl.getGreenModArray( index );

            case 2:
                return impl.insertNewGreenMod( index );

            case 3:
                return impl.getHueModArray( index );

            case 4:
                return impl.insertNewHueMod( index );

            case 5:
                return impl.getGreenArray( index );

            case 6:
                return impl.getRedModArray( index );

            case 7:
                return impl.insertNewRedMod( index );

            case 8:
                return impl.getInvArray( index );

            case 9:
                return impl.insertNewInv( index );

            case 10:
                return impl.getBlueModArray( index );

            case 11:
                return impl.insertNewBlueMod( index );

            case 12:
                return impl.getAlphaOffArray( index );

            case 13:
                return impl.insertNewAlphaOff( index );

            case 14:
                return impl.insertNewGreen( index );

            case 15:
                return impl.getGammaArray( index );

            case 16:
                return impl.insertNewGamma( index );

            case 17:
                return impl.getShadeArray( index );

            case 18:
                return impl.insertNewShade( index );

            case 19:
                return impl.getLumArray( index );

            case 20:
                return impl.insertNewLum( index );

            case 21:
                return impl.getHueOffArray( index );

            case 22:
                return impl.insertNewHueOff( index );

            case 23:
                return impl.getTintArray( index );

            case 24:
                return impl.insertNewTint( index );

            case 25:
                return impl.insertNewAlpha( index );

            case 26:
                return impl.getRedOffArray( index );

            case 27:
                return impl.insertNewRedOff( index );

            case 28:
                return impl.getBlueArray( index );

            // Reached by every kind outside 0–28, including negative ones.
            default:
                return impl.insertNewBlue( index );
        }
    }
}
