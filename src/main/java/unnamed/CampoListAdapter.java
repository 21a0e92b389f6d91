/*
 * Inflates item_campo rows and binds only the name; the tap handler is set once per holder in its
 * constructor instead of on every bind.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import ar.com.beldatec.pesar.R;
import ar.com.beldatec.pesar.infrastructure.entities.Campo;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Consumer;

/** Rows of the Campos list: each campo by name; a tap hands the campo to the listener. */
public final class CampoListAdapter extends RecyclerView.Adapter<CampoListAdapter.Holder> {
    public List<Campo> items = new ArrayList<>();
    public Consumer<Campo> listener;

    /**
     * An inner, non-static class, so each holder reads the adapter's current items and listener
     * when tapped.
     */
    public final class Holder extends RecyclerView.ViewHolder {
        final TextView nombre;

        Holder(View view) {
            super(view);
            nombre = view.findViewById(R.id.tvCampoNombre);
            view.setOnClickListener(v -> {
                // The position is looked up at tap time; NO_POSITION means the row is being
                // removed or not yet laid out, and the tap is dropped. listener is not
                // null-checked, so it must be set before any row can be tapped.
                int position = getBindingAdapterPosition();
                if (position != RecyclerView.NO_POSITION) {
                    listener.accept(items.get(position));
                }
            });
        }
    }

    @Override
    public Holder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new Holder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_campo, parent, false));
    }

    @Override
    public void onBindViewHolder(Holder holder, int position) {
        holder.nombre.setText(items.get(position).nombre);
    }

    @Override
    public int getItemCount() {
        return items.size();
    }
}
