/*
 * Holds the PLU screen's four views as final references set once by the constructor, reached
 * through one object instead of separate lookups.
 */
package unnamed;

import android.widget.AutoCompleteTextView;
import android.widget.Button;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

/** Views of fragment_plus: the add button, the field dropdown and the PLU list. */
public final class PlusFragmentBinding {
    public final ConstraintLayout root;
    public final Button button;
    public final AutoCompleteTextView campoDropdown;
    public final RecyclerView recyclerView;

    /**
     * The argument order must match the layout's views; root is the top view that holds the other
     * three.
     */
    public PlusFragmentBinding(ConstraintLayout root, Button button, AutoCompleteTextView campoDropdown, RecyclerView recyclerView) {
        this.root = root;
        this.button = button;
        this.campoDropdown = campoDropdown;
        this.recyclerView = recyclerView;
    }
}
