/*
 * Turns the report list into rows showing each report's ticket number, fecha1 as a date and time,
 * and its net weight. A tap hands the row's report to the listener.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import ar.com.beldatec.pesar.R;
import ar.com.beldatec.pesar.infrastructure.entities.ReporteConDetalle;

import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

/** Rows of the Reportes list: ticket, date and net weight of each report; a tap opens it. */
public final class ReportesAdapter extends RecyclerView.Adapter<ReportesAdapter.Holder> {
    /**
     * Replaced as a whole by the Reportes observer, which then calls notifyDataSetChanged; a
     * change made here without that call is not shown.
     */
    public List<ReporteConDetalle> items = new ArrayList<>();
    /**
     * May be null, in which case taps do nothing.
     */
    public ReportAdapterListener listener;

    public static final class Holder extends RecyclerView.ViewHolder {
        final TextView ticket;
        final TextView fecha;
        final TextView neto;

        Holder(View view) {
            super(view);
            ticket = view.findViewById(R.id.reporte_ticket);
            fecha = view.findViewById(R.id.reporte_fecha);
            neto = view.findViewById(R.id.reporte_neto);
        }
    }

    @NonNull
    @Override
    public Holder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // attachToRoot is false because the RecyclerView adds the row itself.
        return new Holder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_reporte, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull Holder holder, int position) {
        ReporteConDetalle item = items.get(position);
        Locale locale = Locale.getDefault();
        holder.ticket.setText(holder.itemView.getContext().getString(R.string.reportes_item_ticket, item.reporte.numTicket));
        // fecha1 is read as milliseconds since the epoch and shown in the device's default time
        // zone.
        holder.fecha.setText(new SimpleDateFormat("dd/MM/yyyy HH:mm", locale).format(new Date(item.reporte.fecha1)));
        // "0.###" drops trailing zeros and keeps at most three decimals; with a dot separator,
        // 1000.0 shows "1000" and 12.34567 shows "12.346". The separator comes from the default
        // locale.
        holder.neto.setText(holder.itemView.getContext().getString(R.string.reportes_item_neto, new DecimalFormat("0.###").format(item.reporte.neto)));
        // Set on every bind, so a recycled row always opens the report it shows now.
        holder.itemView.setOnClickListener(v -> {
            if (listener != null) listener.onClick(item);
        });
    }

    @Override
    public int getItemCount() {
        return items.size();
    }
}
