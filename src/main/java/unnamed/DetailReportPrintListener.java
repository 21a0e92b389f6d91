/*
 * Handles clicks on the report detail screen, with the action fixed by mode at construction: 0
 * calls ReportExporter.print, 1 download, 2 share, and any other mode exports to Excel through
 * ExcelExporter. Each case reads the report detail from the fragment's view model at click time,
 * not at construction, and names the output "Reporte_" plus the report id. Every case catches any
 * Exception, shows a Spanish error toast and logs under the DetalleReporteFragment tag, so a
 * failure never leaves onClick.
 */
package unnamed;

import android.content.Context;
import android.util.Log;
import android.view.View;
import android.widget.Toast;

import ar.com.beldatec.pesar.R;
import ar.com.beldatec.pesar.infrastructure.entities.ReporteConDetalle;
import ar.com.beldatec.pesar.ui.reportedetalle.DetalleReporteFragment;

import java.util.LinkedHashMap;

public final class DetailReportPrintListener implements View.OnClickListener {
    /**
     * Fixed at construction; values other than 0, 1 and 2 all select the Excel export.
     */
    public final int mode;
    public final DetalleReporteFragment fragment;

    public DetailReportPrintListener(DetalleReporteFragment fragment, final int mode) {
        this.mode = mode;
        this.fragment = fragment;
    }

    @Override
    public final void onClick(final View v) {
        final ReporteConDetalle r;

        switch (mode) {
            case 0:
                // Reading the value here, inside onClick, means the latest detail posted to the
                // view model is the one printed.
                r = fragment.viewModel.detalle.getValue();

                try {
                    final Context context = fragment.requireContext();
                    // The document name comes from a raw resource resolved for the context's
                    // current locale, so it follows the device language.
                    final String documentName = ResourceUtils.resolveString(R.raw.reporte_printname, context, ResourceUtils.getLocale(context));
                    // For a report with idReporte 42 this gives "Reporte_42"; every mode builds
                    // the name the same way.
                    final String fileName = "Reporte_" + r.reporte.idReporte;
                    // Argument order differs from download and share: print takes the document
                    // name first, then the dictionary, then the file name, and also gets the
                    // fragment.
                    new ReportExporter(fragment.requireActivity()).print(documentName, r.toDictionary(), fileName, fragment);
                } catch (Exception ex) {
                    Toast.makeText(fragment.requireActivity(), "Error al imprimmir. Por favor reintente la impresión.", Toast.LENGTH_SHORT).show();
                    Log.e("DetalleReporteFragment", ex.getMessage());
                }
                break;
            case 1:
                r = fragment.viewModel.detalle.getValue();

                try {
                    // The start toast is shown before any work, so it appears even when the export
                    // then fails and the error toast follows it.
                    Toast.makeText(fragment.requireActivity(), fragment.getString(R.string.common_toast_start_export), Toast.LENGTH_SHORT).show();
                    final Context context = fragment.requireContext();
                    final String documentName = ResourceUtils.resolveString(R.raw.reporte_printname, context, ResourceUtils.getLocale(context));
                    final String exportFileName = "Reporte_" + r.reporte.idReporte;
                    // Here the dictionary comes first and the document name second, unlike print.
                    new ReportExporter(fragment.requireActivity()).download(r.toDictionary(), documentName, exportFileName);
                } catch (Exception ex) {
                    Toast.makeText(fragment.requireActivity(), "Error al descargar el reporte. Por favor reintente nuevamente.", Toast.LENGTH_SHORT).show();
                    Log.e("DetalleReporteFragment", ex.getMessage());
                }
                break;
            case 2:
                r = fragment.viewModel.detalle.getValue();

                try {
                    final Context context = fragment.requireContext();
                    final String documentName = ResourceUtils.resolveString(R.raw.reporte_printname, context, ResourceUtils.getLocale(context));
                    final String fileName = "Reporte_" + r.reporte.idReporte;
                    new ReportExporter(fragment.requireActivity()).share(r.toDictionary(), documentName, fileName);
                } catch (Exception ex) {
                    Toast.makeText(fragment.requireActivity(), "Error al compartir el reporte. Por favor reintente nuevamente.", Toast.LENGTH_SHORT).show();
                    Log.e("DetalleReporteFragment", ex.getMessage());
                }
                break;
            default:
                r = fragment.viewModel.detalle.getValue();

                // A missing detail ends the Excel export quietly, with no toast and no log.
                if(r == null) {
                    return;
                }
                try {
                    Toast.makeText(fragment.requireActivity(), fragment.getString(R.string.common_toast_start_export), Toast.LENGTH_SHORT).show();
                    // The exported columns depend on both the report and the field list the view
                    // model holds in campos at click time.
                    final LinkedHashMap<String, String> columnValues = r.getExportInformation(fragment.viewModel.campos.getValue());
                    final String fileName = "Reporte_" + r.reporte.idReporte;
                    ExcelExporter.export(fragment.requireContext(), columnValues, fileName);
                } catch (final Exception ex) {
                    Toast.makeText(fragment.requireActivity(), "Error al exportar a Excel.", Toast.LENGTH_SHORT).show();
                    // Unlike the other cases, this passes the exception itself to Log.e, so the
                    // stack trace is logged.
                    Log.e("DetalleReporteFragment", "Error al exportar a Excel", ex);
                }
                break;
        }
    }
}
