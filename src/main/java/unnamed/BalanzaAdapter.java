/*
 * Inflates item_balanza rows for the scales in items and binds name and address on each bind.
 * Whoever owns the adapter swaps items and must notify it, because nothing here does.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import ar.com.beldatec.pesar.R;
import ar.com.beldatec.pesar.infrastructure.entities.Balanza;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Consumer;

/** Rows of the Balanzas list: the scale's name and its address; a tap hands the scale to listener. */
public final class BalanzaAdapter extends RecyclerView.Adapter<BalanzaAdapter.Holder> {
    public List<Balanza> items = new ArrayList<>();
    public Consumer<Balanza> listener;

    public static final class Holder extends RecyclerView.ViewHolder {
        final TextView nombre;
        final TextView direccion;

        Holder(View view) {
            super(view);
            nombre = view.findViewById(R.id.balanza_item_nombre);
            direccion = view.findViewById(R.id.balanza_item_direccion);
        }
    }

    @Override
    public Holder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new Holder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_balanza, parent, false));
    }

    @Override
    public void onBindViewHolder(Holder holder, int position) {
        Balanza balanza = items.get(position);
        holder.nombre.setText(balanza.nombre);
        // The address line comes from the balanza_direccion string, formatted with the scale's ip
        // first and port second.
        holder.direccion.setText(holder.itemView.getContext().getString(R.string.balanza_direccion, balanza.ip, balanza.puerto));
        // The click listener is reset on every bind and captures this position's scale, so a
        // recycled row reports the scale it now shows; a null listener makes taps do nothing.
        holder.itemView.setOnClickListener(v -> {
            if (listener != null) listener.accept(balanza);
        });
    }

    @Override
    public int getItemCount() {
        return items.size();
    }
}
