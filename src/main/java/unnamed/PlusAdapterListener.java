package unnamed;

import androidx.appcompat.app.AlertDialog;

import ar.com.beldatec.pesar.R;
import ar.com.beldatec.pesar.infrastructure.entities.PluConDescripciones;
import ar.com.beldatec.pesar.ui.plu.PlusFragment;

/** What the PLU rows do: a tap opens the PLU in the form; delete asks first, then deletes it. */
public final class PlusAdapterListener {
    public final PlusFragment fragment;

    public PlusAdapterListener(PlusFragment fragment) {
        this.fragment = fragment;
    }

    public void onClick(PluConDescripciones plu) {
        fragment.openAbm(plu);
    }

    public void onDelete(PluConDescripciones plu) {
        new AlertDialog.Builder(fragment.requireContext())
                .setMessage(R.string.plu_confirmar_eliminar)
                .setPositiveButton(R.string.plu_eliminar, new DialogActionListener(fragment, 3, plu))
                .setNegativeButton(R.string.btn_cancelar, null)
                .show();
    }
}
