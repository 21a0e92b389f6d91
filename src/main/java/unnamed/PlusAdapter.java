/*
 * Binds each PluConDescripciones to a row inflated from item_plu. The row text comes from matching
 * field descriptions by field id and the PLU's values by description id. Row taps and delete taps
 * go to the listener. The three lists and the listener are public fields that the owner sets
 * before calling refresh, which redraws every row.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import ar.com.beldatec.pesar.R;
import ar.com.beldatec.pesar.infrastructure.entities.Campo;
import ar.com.beldatec.pesar.infrastructure.entities.DescripcionCampo;
import ar.com.beldatec.pesar.infrastructure.entities.DescripcionPlu;
import ar.com.beldatec.pesar.infrastructure.entities.PluConDescripciones;

import java.util.List;

/**
 * Rows of the PLU list: each shows the PLU's values, one line "description: value" per
 * description of its field, in the order of descripciones. A tap opens the PLU; the row's button deletes it.
 */
public class PlusAdapter extends RecyclerView.Adapter<PlusAdapter.Holder> {
    public List<PluConDescripciones> items;
    public List<Campo> campos;
    public List<DescripcionCampo> descripciones;
    public PlusAdapterListener listener;

    public static class Holder extends RecyclerView.ViewHolder {
        final TextView valores;
        final View eliminar;

        Holder(View itemView) {
            super(itemView);
            valores = itemView.findViewById(R.id.pluRowValores);
            eliminar = itemView.findViewById(R.id.pluRowEliminar);
        }
    }

    public void refresh() {
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public Holder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new Holder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_plu, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull Holder holder, int position) {
        PluConDescripciones plu = items.get(position);
        StringBuilder text = new StringBuilder();
        if (descripciones != null) {
            for (DescripcionCampo d : descripciones) {
                // Only descriptions of the PLU's own field are shown; when descripciones is null
                // the row text stays empty.
                if (d.idCampo != plu.plu.idCampo) {
                    continue;
                }
                String valor = "";
                // A description with no value for this PLU prints as "name: "; if several values
                // match, the last one wins.
                for (DescripcionPlu v : plu.descripciones) {
                    if (v.idDescripcionCampo == d.idDescripcionCampo) {
                        valor = v.valor;
                    }
                }
                // A newline goes before every line except the first, for example "Peso: 10" then
                // "Color: rojo" on the next line.
                text.append(text.length() > 0 ? "\n" : "").append(d.nombre).append(": ").append(valor);
            }
        }
        holder.valores.setText(text);
        // Listeners are set again on each bind, replacing those of the item the recycled holder
        // showed before; with a null listener, taps do nothing.
        holder.itemView.setOnClickListener(v -> {
            if (listener != null) listener.onClick(plu);
        });
        holder.eliminar.setOnClickListener(v -> {
            if (listener != null) listener.onDelete(plu);
        });
    }

    @Override
    public int getItemCount() {
        // Until items is set, the list shows no rows.
        return items == null ? 0 : items.size();
    }
}
