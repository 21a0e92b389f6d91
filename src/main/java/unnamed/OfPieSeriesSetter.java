/*
 * Adapts an of-pie chart element to a BiConsumer of index and value: mode 0 replaces the series at
 * that index with setSerArray, and any other mode replaces the series-lines entry with
 * setSerLinesArray.
 */
package unnamed;

import java.util.function.BiConsumer;

import org.openxmlformats.schemas.drawingml.x2006.chart.CTChartLines;
import org.openxmlformats.schemas.drawingml.x2006.chart.CTPieSer;
import org.openxmlformats.schemas.drawingml.x2006.chart.impl.CTOfPieChartImpl;

public final class OfPieSeriesSetter implements BiConsumer {
  public final int mode;

  public final CTOfPieChartImpl chart;

  public OfPieSeriesSetter(final CTOfPieChartImpl chart, final int mode) {
    this.mode = mode;
    this.chart = chart;

  }

  @Override
  public final void accept(final Object index, final Object value) {
    // The index must be an Integer, and the value must be a CTPieSer for mode 0 or a CTChartLines
    // otherwise, or the cast throws ClassCastException.
    final int i = ((Integer) index).intValue();
    switch (mode) {
      case 0:
        chart.setSerArray(i, (CTPieSer) value);
        break;
      default:
        chart.setSerLinesArray(i, (CTChartLines) value);
        break;
    }
  }
}
