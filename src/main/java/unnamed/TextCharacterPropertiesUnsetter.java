/*
 * Clears one attribute or child element of DrawingML text character properties, chosen by index
 * and run as a Runnable. It can therefore be queued or passed wherever a no-argument action is
 * expected. Each run acts on the same properties object, and only that object is changed.
 */
package unnamed;

import org.openxmlformats.schemas.drawingml.x2006.main.CTTextCharacterProperties;

// Unsets the CTTextCharacterProperties attribute or element picked by index.
public final class TextCharacterPropertiesUnsetter implements Runnable {
    /**
     * The properties object each run modifies.
     */
    public final CTTextCharacterProperties properties;
    /**
     * Selects what is cleared. Only 0 to 26 have their own cases; for example, 8 clears b, 24
     * clears i and 18 clears sz.
     */
    public final int index;

    public TextCharacterPropertiesUnsetter(final CTTextCharacterProperties properties, final int index) {
        this.index = index;
        this.properties = properties;
    }

    @Override
    public final void run() {
        final CTTextCharacterProperties properties = this.properties;
        switch (this.index) {
            // Every index outside 0 to 26 clears err.
            default: {
                properties.unsetErr();
                // Each case returns at once, so exactly one item is cleared per run.
                return;
            }
            case 26: {
                properties.unsetNoProof();
                return;
            }
            case 25: {
                properties.unsetNormalizeH();
                return;
            }
            case 24: {
                properties.unsetI();
                return;
            }
            case 23: {
                properties.unsetLatin();
                return;
            }
            case 22: {
                properties.unsetEa();
                return;
            }
            case 21: {
                properties.unsetCs();
                return;
            }
            case 20: {
                properties.unsetSym();
                return;
            }
            case 19: {
                properties.unsetHlinkClick();
                return;
            }
            case 18: {
                properties.unsetSz();
                return;
            }
            case 17: {
                properties.unsetBmk();
                return;
            }
            case 16: {
                properties.unsetEffectDag();
                return;
            }
            case 15: {
                properties.unsetAltLang();
                return;
            }
            case 14: {
                properties.unsetStrike();
                return;
            }
            case 13: {
                properties.unsetSpc();
                return;
            }
            case 12: {
                properties.unsetEffectLst();
                return;
            }
            case 11: {
                properties.unsetDirty();
                return;
            }
            case 10: {
                properties.unsetKern();
                return;
            }
            case 9: {
                properties.unsetHighlight();
                return;
            }
            case 8: {
                properties.unsetB();
                return;
            }
            case 7: {
                properties.unsetBaseline();
                return;
            }
            case 6: {
                properties.unsetKumimoji();
                return;
            }
            case 5: {
                properties.unsetHlinkMouseOver();
                return;
            }
            case 4: {
                properties.unsetU();
                return;
            }
            case 3: {
                properties.unsetLang();
                return;
            }
            case 2: {
                properties.unsetCap();
                return;
            }
            case 1: {
                properties.unsetExtLst();
                return;
            }
            case 0: {
                // Index 0 clears ln; as the last case, it leaves the switch without an explicit
                // return.
                properties.unsetLn();
            }
        }
    }
}
