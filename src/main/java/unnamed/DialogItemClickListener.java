/*
 * List item listener for a dialog that forwards the clicked position to the dialog's click
 * listener.
 */
package unnamed;

import android.view.View;
import android.widget.AdapterView;

public final class DialogItemClickListener implements AdapterView.OnItemClickListener {
      public final DialogParams params;
   public final DialogController controller;
      public DialogItemClickListener(DialogParams params, DialogController controller) {
      this.params = params;
      this.controller = controller;
   }

      @Override
      public final void onItemClick(AdapterView parent, View view, int position, long id) {
      DialogParams params = this.params;
      DialogController controller = this.controller;
      params.onClickListener.onClick(controller.dialog, position);
      // Single-choice lists keep the dialog open after a pick; other lists dismiss it after the
      // listener has run.
      if (!params.singleChoice) {
         controller.dialog.dismiss();
      }

   }
}
