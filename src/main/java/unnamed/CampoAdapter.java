/*
 * Binds each DescripcionCampo of items to a CampoViewHolder; each holder gets this adapter so its
 * row tap can read items and listener at the tapped position.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import ar.com.beldatec.pesar.R;
import ar.com.beldatec.pesar.infrastructure.entities.DescripcionCampo;

import java.util.ArrayList;
import java.util.List;

/** Rows of the campo form's descriptions: name, principal mark and a delete button. */
public final class CampoAdapter extends RecyclerView.Adapter<CampoViewHolder> {
    /**
     * Swapped or edited by the owner, which must notify the adapter; the adapter only reads it.
     */
    public List<DescripcionCampo> items = new ArrayList<>();
    public CampoCallback listener;

    @Override
    public CampoViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new CampoViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_descripcion_campo, parent, false), this);
    }

    @Override
    public void onBindViewHolder(CampoViewHolder holder, int position) {
        DescripcionCampo descripcion = items.get(position);
        holder.nombre.setText(descripcion.nombre);
        // GONE rather than INVISIBLE, so a non-principal row takes no space for the label.
        holder.principal.setVisibility(descripcion.esPrincipal ? View.VISIBLE : View.GONE);
    }

    @Override
    public int getItemCount() {
        return items.size();
    }
}
