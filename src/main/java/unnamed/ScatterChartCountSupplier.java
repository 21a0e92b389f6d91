/*
 * Reports counts from a CTScatterChartImpl through a Supplier of Integer. Kind 0 gives the number
 * of series elements and any other kind gives the number of axis-id elements. Each get call reads
 * the chart again, so a count reflects changes made after construction.
 */
package unnamed;

import java.util.function.Supplier;

import org.openxmlformats.schemas.drawingml.x2006.chart.impl.CTScatterChartImpl;

public final class ScatterChartCountSupplier implements Supplier {
    public final int kind;
    public final CTScatterChartImpl chart;

    public ScatterChartCountSupplier(CTScatterChartImpl chart, int i) {
        this.kind = i;
        this.chart = chart;
    }

    @Override
    public final Object get() {
        CTScatterChartImpl chart = this.chart;
        switch (this.kind) {
            case 0:
                return Integer.valueOf(chart.sizeOfSerArray());
            default:
                return Integer.valueOf(chart.sizeOfAxIdArray());
        }
    }
}
