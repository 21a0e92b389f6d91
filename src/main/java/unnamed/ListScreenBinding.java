package unnamed;

import android.widget.Button;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

/** Views of a list screen (Balanzas, Campos): its add button and its list. */
public final class ListScreenBinding {
    public final ConstraintLayout root;
    public final Button button;
    public final RecyclerView recyclerView;

    public ListScreenBinding(ConstraintLayout root, Button button, RecyclerView recyclerView) {
        this.root = root;
        this.button = button;
        this.recyclerView = recyclerView;
    }
}
