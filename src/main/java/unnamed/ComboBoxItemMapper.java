package unnamed;

import java.util.function.Function;

import org.openxmlformats.schemas.wordprocessingml.x2006.main.impl.CTSdtComboBoxImpl;

/** Gets ({@code kind} 0) or inserts (otherwise) the list item at the given index. */
public final class ComboBoxItemMapper implements Function {
    public final int kind;
    public final CTSdtComboBoxImpl comboBox;

    @Override
    public final Object apply(Object index) {
        // index must be a non-null Integer, or the cast throws.
        int intValue = ((Integer) index).intValue();
        switch (this.kind) {
            case 0:
                return this.comboBox.getListItemArray(intValue);
            default:
                // Any kind other than 0 inserts, so every call adds another item.
                return this.comboBox.insertNewListItem(intValue);
        }
    }

    /**
     * The arguments come in the order comboBox, kind.
     */
    public ComboBoxItemMapper(CTSdtComboBoxImpl comboBox, int kind) {
        this.kind = kind;
        this.comboBox = comboBox;
    }
}
