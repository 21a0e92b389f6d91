package unnamed;

import android.content.DialogInterface;

import androidx.navigation.fragment.NavHostFragment;

import ar.com.beldatec.pesar.R;
import ar.com.beldatec.pesar.ui.pesaje.PesajeFragment;

/**
 * The actions of the licence dialog that Pesaje shows once the trial is over: 0 enter a licence,
 * 1 request one. Both are done in the Licencia screen, which this opens.
 */
public final class PesajeDialogAction implements DialogInterface.OnClickListener {
    public final PesajeFragment fragment;
    public final int kind;

    public PesajeDialogAction(PesajeFragment fragment, int kind) {
        this.fragment = fragment;
        this.kind = kind;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        NavHostFragment.findNavController(fragment).navigate(R.id.nav_licencia);
    }
}
