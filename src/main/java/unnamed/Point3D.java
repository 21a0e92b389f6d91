/*
 * Extends Point2D with a z coordinate that is set only at construction.
 */
package unnamed;

public final class Point3D extends Point2D {
    public final float z;

    public Point3D(float x, float y, float z) {
        super(x, y);
        this.z = z;
    }
}
