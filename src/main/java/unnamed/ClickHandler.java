/*
 * Routes clicks from several screens through one View.OnClickListener. The kind value picks the
 * action, and target is cast to the object that action needs, so each handler must be built with a
 * matching pair. The actions are: save a Balanza from its form, save a Plu, dismiss a confirm
 * dialog, open edit screens, ask to confirm removing a description row, open the license screen,
 * and save a weighing when the license state allows it. Saves read the fragment's binding or
 * helpers, write through its view model, then navigate up.
 */
package unnamed;

import android.util.Log;
import android.view.View;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.navigation.NavController;
import androidx.navigation.Navigation;
import androidx.navigation.fragment.NavHostFragment;
import androidx.navigation.ui.NavigationUI;
import androidx.recyclerview.widget.RecyclerView;

import ar.com.beldatec.pesar.MainActivity;
import ar.com.beldatec.pesar.R;
import ar.com.beldatec.pesar.balanza.ConnStringJson;
import ar.com.beldatec.pesar.infrastructure.AppDatabase;
import ar.com.beldatec.pesar.infrastructure.entities.Balanza;
import ar.com.beldatec.pesar.infrastructure.entities.DescripcionCampo;
import ar.com.beldatec.pesar.infrastructure.entities.Plu;
import ar.com.beldatec.pesar.infrastructure.entities.PluConDescripciones;
import ar.com.beldatec.pesar.licencia.LicenciaStore;
import ar.com.beldatec.pesar.ui.abmbalanza.ABMBalanzaFragment;
import ar.com.beldatec.pesar.ui.abmcampo.ABMCampoFragment;
import ar.com.beldatec.pesar.ui.abmplu.ABMPluFragment;
import ar.com.beldatec.pesar.ui.balanza.BalanzasFragment;
import ar.com.beldatec.pesar.ui.campo.CamposFragment;
import ar.com.beldatec.pesar.ui.pesaje.PesajeFragment;
import ar.com.beldatec.pesar.ui.plu.PlusFragment;

import com.google.android.material.navigation.NavigationView;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;
import java.util.Optional;
import java.util.concurrent.ExecutionException;

public final class ClickHandler implements View.OnClickListener {
	/**
	 * Chooses the branch in onClick. Values 0, 1, 2, 3, 4, 6, 8 and 11 have their own cases, and
	 * any other value takes the default, which casts target to PlusFragment.
	 */
	public final int kind;
	/**
	 * The object the chosen branch casts and acts on. A target whose type does not match kind
	 * throws ClassCastException on the first click.
	 */
	public final Object target;

	public ClickHandler(int kind, Object target) {
		this.kind = kind;
		this.target = target;
	}

	@Override
	public final void onClick(View view) {
		switch (kind) {
			case 0:
				ABMBalanzaFragment balanzaFragment = (ABMBalanzaFragment) target;
				// The form is copied into the Balanza held by the view model, so its fields change
				// in place even when validation below refuses the save.
				Balanza balanza = balanzaFragment.viewModel.balanza.getValue();
				balanza.nombre = balanzaFragment.binding.nombreInput.getText().toString();
				balanza.ip = balanzaFragment.binding.ipInput.getText().toString();
				// Reset first, so an empty or non-numeric port leaves 0 because its parse failure
				// is only logged. For example, "abc" gives 0, which is refused further down as an
				// invalid port.
				balanza.puerto = 0;
				try {
					balanza.puerto = Integer.parseInt(balanzaFragment.binding.puertoInput.getText().toString());
				} catch (Exception ex) {
					Log.e(ex.getMessage(), "Error al parsear puerto");
				}
				balanza.habilitado = balanzaFragment.binding.habilitadoCheck.isChecked();
				String formatoText = balanzaFragment.binding.formatoInput.getText().toString();
				// Stores the idConfig of the first format whose nombre equals the typed text, or
				// empty text when none matches. While the format list is still null, the previous
				// formato is kept.
				List<ConnStringJson> formatos = balanzaFragment.viewModel.formatos.getValue();
				if (formatos != null) {
					Optional<ConnStringJson> match = formatos.stream().filter(f -> formatoText.equals(f.nombre)).findFirst();
					if (match.isPresent()) {
						balanza.formato = String.valueOf(match.get().idConfig);
					} else {
						balanza.formato = "";
					}
				}
				// Checks run in the order name, IP, port, and only the first failing field gets an
				// error and a toast. Only a port of exactly 0 is refused here.
				String nombre = balanza.nombre;
				if (nombre != null && !nombre.isEmpty()) {
					String ip = balanza.ip;
					if (ip == null || ip.isEmpty()) {
						balanzaFragment.binding.ipInput.setError(balanzaFragment.getString(R.string.balanza_ip_vacia));
						Toast.makeText(balanzaFragment.getActivity(), balanzaFragment.getString(R.string.balanza_ip_vacia), Toast.LENGTH_SHORT).show();
						return;
					}
					if (balanza.puerto == 0) {
						balanzaFragment.binding.puertoInput.setError(balanzaFragment.getString(R.string.balanza_puerto_invalido));
						Toast.makeText(balanzaFragment.getActivity(), balanzaFragment.getString(R.string.balanza_puerto_invalido), Toast.LENGTH_SHORT).show();
					} else {
						try {
							long idBalanza = balanza.idBalanza;
							ABMBalanzaViewModel viewModel = balanzaFragment.viewModel;
							// An idBalanza of 0 marks a new row. insert returns the generated id,
							// which is stored back so a later save of the same object updates
							// instead of inserting. Updates go to the database write executor and
							// are not waited for.
							if (idBalanza == 0) {
								balanza.idBalanza = viewModel.insert(balanza);
							} else {
								BalanzaDao repository = viewModel.repository;
								AppDatabase.databaseWriteExecutor.execute(() -> repository.update(balanza));
							}
						} catch (InterruptedException | ExecutionException ex) {
							Objects.requireNonNull(ex.getMessage());
							Log.e("Error", ex.getMessage());
							Toast.makeText(balanzaFragment.getActivity(), balanzaFragment.getString(R.string.error_guardar), Toast.LENGTH_SHORT).show();
						}
						// Also reached after the catch, so the screen closes even when the error
						// toast was shown.
						NavHostFragment.findNavController(balanzaFragment).navigateUp();
					}
				} else {
					balanzaFragment.binding.nombreInput.setError(balanzaFragment.getString(R.string.balanza_nombre_vacio));
					Toast.makeText(balanzaFragment.getActivity(), balanzaFragment.getString(R.string.balanza_nombre_vacio), Toast.LENGTH_SHORT).show();
					return;
				}
				return;
			case 1:
				ABMPluFragment pluFragment = (ABMPluFragment) target;
				try {
					// Any exception from collecting or saving ends in the generic save-error
					// toast, and the screen stays open.
					PluConDescripciones descripciones = pluFragment.collectDescripciones();
					if (pluFragment.selectedCampo != null) {
						Plu plu = descripciones.plu;
						// A missing Plu is created so the chosen campo's id can be set on it
						// before saving.
						if (plu == null) {
							plu = new Plu();
							descripciones.plu = plu;
						}
						plu.idCampo = pluFragment.selectedCampo.idCampo;
						pluFragment.viewModel.save(descripciones);
						NavHostFragment.findNavController(pluFragment).navigateUp();
					} else {
						Toast.makeText(pluFragment.getActivity(), pluFragment.getString(R.string.plu_campo_requerido), Toast.LENGTH_SHORT).show();
					}
				} catch (Exception ex) {
					Toast.makeText(pluFragment.getActivity(), pluFragment.getString(R.string.error_al_guardar), Toast.LENGTH_SHORT).show();
					Log.e("ABMPluFragment", ex.getMessage());
				}
				return;
			case 2:
				((ConfirmDialog) target).dialog.dismiss();
				return;
			// Cases 3 and 4 open the edit screen for their list and pass no arguments.
			case 3:
				NavHostFragment.findNavController((BalanzasFragment) target).navigate(R.id.action_nav_balanzas_to_nav_abm_balanza, null, null);
				return;
			case 4:
				NavHostFragment.findNavController((CamposFragment) target).navigate(R.id.action_nav_campos_to_nav_abm_campo, null, null);
				return;
			case 6:
				CampoViewHolder holder = (CampoViewHolder) target;
				CampoAdapter adapter = holder.adapter;
				// Without a listener the click is ignored. Nothing is removed here: the row's
				// DescripcionCampo and a CampoCallback built with mode 1 are handed to a
				// ConfirmDialog shown under the tag "dialog".
				if (adapter.listener != null) {
					int position = holder.currentPosition();
					// -1 means the holder is no longer bound to a row
					if (position != RecyclerView.NO_POSITION) {
						CampoCallback callback = adapter.listener;
						DescripcionCampo descripcionCampo = adapter.items.get(position);
						ABMCampoFragment campoFragment = callback.fragment;
						String message = campoFragment.getString(R.string.campo_confirmar_eliminar_descripcion);
						CampoCallback onConfirm = new CampoCallback(campoFragment, 1);
						ConfirmDialog dialog = new ConfirmDialog();
						dialog.message = message;
						dialog.onConfirm = onConfirm;
						dialog.descripcion = descripcionCampo;
						dialog.show(campoFragment.getActivity().getSupportFragmentManager(), "dialog");
						return;
					}
					return;
				}
				return;
			case 8:
				MainActivity activity = (MainActivity) target;
				NavController navController = Navigation.findNavController(activity, R.id.nav_host_fragment_content_main);
				// Only navigate when that destination is not already shown
				if (navController.getCurrentDestination() == null || navController.getCurrentDestination().getId() != R.id.nav_licencia) {
					// As the drawer opens it, so that the drawer leaves it again
					NavigationUI.onNavDestinationSelected(activity.<NavigationView>findViewById(R.id.nav_view).getMenu().findItem(R.id.nav_licencia), navController);
				}
				return;
			case 11:
				PesajeFragment pesajeFragment = (PesajeFragment) target;
				// The state is reloaded on every click. When the host is a MainActivity, its
				// subtitle is refreshed before the state is checked.
				int estado = LicenciaStore.cargarEstado(pesajeFragment.requireContext()).estado;
				if (pesajeFragment.getActivity() instanceof MainActivity) {
					((MainActivity) pesajeFragment.getActivity()).updateSubtitle();
				}
				// An estado of 1 or 2 allows saving, and 4 gets a notice with only OK. Any other
				// value, such as 0 or 3, gets the trial dialog, whose positive and neutral buttons
				// run PesajeDialogAction modes 0 and 1.
				if (estado == 1 || estado == 2) {
					try {
						// Save order: collect the details, insert and keep the returned id, clear
						// the auto-erased fields, show the toast, then print by that id.
						if (pesajeFragment.validateRequiredFields()) {
							ArrayList details = pesajeFragment.collectDetails();
							long idPesaje = pesajeFragment.viewModel.insert(details);
							pesajeFragment.clearAutoBorradoFields();
							Toast.makeText(pesajeFragment.getActivity(), pesajeFragment.getString(R.string.pesaje_guardado), Toast.LENGTH_LONG).show();
							pesajeFragment.printReport(idPesaje);
						} else {
							Toast.makeText(pesajeFragment.getActivity(), pesajeFragment.getString(R.string.pesaje_campos_obligatorios), Toast.LENGTH_SHORT).show();
						}
					} catch (ValidationException ex) {
						Toast.makeText(pesajeFragment.getActivity(), ex.getMessage(), Toast.LENGTH_SHORT).show();
						Log.e("PesajeFragment: validation exception", ex.getMessage());
					} catch (Exception ex) {
						Toast.makeText(pesajeFragment.getActivity(), pesajeFragment.getString(R.string.error_al_guardar), Toast.LENGTH_SHORT).show();
						Log.e("PesajeFragment", ex.getMessage());
					}
				} else {
					AlertDialog.Builder builder = new AlertDialog.Builder(pesajeFragment.requireContext());
					builder.setTitle(R.string.pesaje_licencia_titulo);
					if (estado == 4) {
						builder.setMessage(R.string.licencia_fecha_inconsistente);
						builder.setPositiveButton(android.R.string.ok, null);
					} else {
						builder.setMessage(R.string.pesaje_licencia_prueba_agotada);
						builder.setPositiveButton(R.string.pesaje_licencia_ingresar, new PesajeDialogAction(pesajeFragment, 0));
						builder.setNegativeButton(R.string.pesaje_licencia_mas_tarde, null);
						PesajeDialogAction neutralAction = new PesajeDialogAction(pesajeFragment, 1);
						builder.setNeutralButton(R.string.pesaje_licencia_solicitar, neutralAction);
					}
					builder.show();
				}
				return;
			// Also taken by unlisted kinds such as 5, 7, 9 and 10. It opens the PLU editor with
			// null.
			default:
				((PlusFragment) target).openAbm(null);
				return;
		}
	}
}
