/*
 * Removes one child of a chart scatter series by position: kind 0 removes a data point, kind 1
 * error bars, and any other kind a trendline.
 */
package unnamed;

import java.util.function.Consumer;

import org.openxmlformats.schemas.drawingml.x2006.chart.impl.CTScatterSerImpl;

final public class SeriesRemover implements Consumer {
    final public int kind;
    final public CTScatterSerImpl series;

    @Override
    public void accept(final Object index) {
        // A null or non-Integer argument fails here, before anything is removed.
        int n = (Integer) index;
        switch (kind) {
            default:
                this.series.removeTrendline(n);
                return;
            case 1:
                this.series.removeErrBars(n);
                return;
            case 0:
                this.series.removeDPt(n);
        }
    }

    public SeriesRemover(CTScatterSerImpl series, int kind) {
        this.kind = kind;
        this.series = series;
    }
}
