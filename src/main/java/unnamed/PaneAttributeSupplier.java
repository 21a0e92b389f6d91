/*
 * Supplies one pane record attribute fixed by mode: 0 gives X, 1 Y, 2 top row, 3 left column, and
 * any other value the active pane. Each get reads the record again and returns the value as an
 * Object.
 */
package unnamed;

import java.util.function.Supplier;

import org.apache.poi.hssf.record.PaneRecord;

public final class PaneAttributeSupplier implements Supplier {
  public final int mode;

  public final PaneRecord record;

  public PaneAttributeSupplier(final PaneRecord record, final int mode) {
    this.mode = mode;

    this.record = record;
  }

  @Override
  public final Object get() {
    switch (mode) {
      case 0:
        return record.getX();
      case 1:
        return record.getY();
      case 2:
        return record.getTopRow();
      case 3:
        return record.getLeftColumn();
      default:
        return record.getActivePane();
    }
  }
}
