/*
 * Adapts a cubic Bezier path element to a Function from an Integer index: mode 0 returns the
 * existing point at that index via getPtArray, and any other mode inserts and returns a new point
 * there.
 */
package unnamed;

import java.util.function.Function;

import org.openxmlformats.schemas.drawingml.x2006.main.impl.CTPath2DCubicBezierToImpl;

public final class CubicBezierPointAccessor implements Function {
  public final int mode;

  public final CTPath2DCubicBezierToImpl path;

  public CubicBezierPointAccessor(
      final CTPath2DCubicBezierToImpl path, final int mode) {
    this.mode = mode;

    this.path = path;
  }

  @Override
  public final Object apply(final Object index) {
    final int i = (Integer) index;

    switch (mode) {
      case 0:
        return path.getPtArray(i);
      default:
        return path.insertNewPt(i);
    }
  }
}
