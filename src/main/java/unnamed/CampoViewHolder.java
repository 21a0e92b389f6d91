/*
 * Row holder for the campo form's description list; it keeps its adapter so clicks resolve against
 * adapter.items at the moment of the tap.
 */
package unnamed;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import ar.com.beldatec.pesar.R;

/** One description row: its delete button asks for confirmation (ClickHandler 6), a tap edits it. */
public final class CampoViewHolder extends RecyclerView.ViewHolder {
    public final CampoAdapter adapter;
    public final TextView nombre;
    public final TextView principal;

    public CampoViewHolder(View view, CampoAdapter adapter) {
        super(view);
        this.adapter = adapter;
        nombre = view.findViewById(R.id.tvDescripcionNombre);
        principal = view.findViewById(R.id.tvDescripcionPrincipal);
        view.findViewById(R.id.btnEliminarDescripcion).setOnClickListener(new ClickHandler(6, this));
        // The tap passes the row's description to the adapter's listener; a NO_POSITION position
        // (row leaving or not laid out) is ignored, and the listener is not null-checked, so it
        // must be set.
        view.setOnClickListener(v -> {
            int position = currentPosition();
            if (position != RecyclerView.NO_POSITION) {
                adapter.listener.accept(adapter.items.get(position));
            }
        });
    }

    public int currentPosition() {
        return getBindingAdapterPosition();
    }
}
