package unnamed;

import android.content.DialogInterface;

import androidx.navigation.fragment.NavHostFragment;
import androidx.navigation.ui.NavigationUI;

import ar.com.beldatec.pesar.R;
import ar.com.beldatec.pesar.ui.pesaje.PesajeFragment;

import com.google.android.material.navigation.NavigationView;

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
        // As the drawer opens it, so that the drawer leaves it again
        NavigationUI.onNavDestinationSelected(fragment.requireActivity().<NavigationView>findViewById(R.id.nav_view).getMenu().findItem(R.id.nav_licencia), NavHostFragment.findNavController(fragment));
    }
}
