package unnamed;

import ar.com.beldatec.pesar.R;
import ar.com.beldatec.pesar.infrastructure.AppDatabase;
import ar.com.beldatec.pesar.infrastructure.entities.DescripcionCampo;
import ar.com.beldatec.pesar.ui.abmcampo.ABMCampoFragment;

import java.util.List;
import java.util.function.Consumer;

/**
 * What the campo form does with one of its descriptions. Kind 0: the description dialog's result
 * (a new description joins the list, an edited one is already in it); 1: delete confirmed (from
 * the list and the database, with its PLU values); 2: a row tap opens the description in the dialog.
 */
public final class CampoCallback implements Consumer<DescripcionCampo> {
    public final ABMCampoFragment fragment;
    public final int kind;

    public CampoCallback(ABMCampoFragment fragment, int kind) {
        this.fragment = fragment;
        this.kind = kind;
    }

    @Override
    public void accept(DescripcionCampo descripcion) {
        List<DescripcionCampo> list = fragment.viewModel.descripciones.getValue();
        switch (kind) {
            case 0:
                if (!list.contains(descripcion)) {
                    list.add(descripcion);
                }
                fragment.adapter.notifyDataSetChanged();
                return;
            case 1:
                list.remove(descripcion);
                fragment.adapter.notifyDataSetChanged();
                // The PLU values of the description go with it
                DescripcionPluDao valores = AppDatabase.getInstance(fragment.requireContext()).descripcionPluDao();
                AppDatabase.databaseWriteExecutor.execute(() -> {
                    valores.deleteByDescripcionCampo(descripcion.idDescripcionCampo);
                    fragment.viewModel.descripcionRepository.delete(descripcion);
                });
                return;
            default:
                DescripcionDialog dialog = new DescripcionDialog();
                dialog.title = fragment.getString(R.string.campo_editar_descripcion);
                dialog.listener = new CampoCallback(fragment, 0);
                dialog.descripcionCampo = descripcion;
                dialog.show(fragment.getActivity().getSupportFragmentManager(), "dialog");
        }
    }
}
