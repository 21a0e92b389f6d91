/*
 * Exposes indexed lookups and insertions on a bubble chart as a Function, with the selector chosen
 * at construction. Selector 0 reads an axis id, 1 inserts one and 2 reads a series.
 */
package unnamed;

import java.util.function.Function;

import org.openxmlformats.schemas.drawingml.x2006.chart.impl.CTBubbleChartImpl;

public final class CTBubbleChartFunction implements Function {
   public final int selector;
   public final CTBubbleChartImpl chart;

   public CTBubbleChartFunction(CTBubbleChartImpl chart, int selector) {
      this.selector = selector;
      this.chart = chart;
   }

   public final Object apply(Object index) {
      switch (this.selector) {
         case 0:
            return this.chart.getAxIdArray((Integer)index);
         case 1:
            return this.chart.insertNewAxId((Integer)index);
         case 2:
            return this.chart.getSerArray((Integer)index);
         // Any other selector inserts a new series at the given index and returns it.
         default:
            return this.chart.insertNewSer((Integer)index);
      }
   }
}
