/*
 * Stores one view's constraint values in four groups (property set, motion, layout and transform),
 * plus a view id and a custom map; the constructor creates each group with its defaults.
 * applyToLayout writes the layout group into a LayoutParams, mapping fields between differing
 * names. clone builds a fresh instance through the constructor and then copies values over it, so
 * any field it does not copy keeps its constructor default in the copy.
 */
package unnamed;

import java.util.Arrays;
import java.util.HashMap;

/**
 * Holds one set of layout, transform and related values, plus a customConstraints map.
 */
public final class Constraint
{
    public final PropertySet propertySet;
    public final Motion motion;
    public final Transform transform;
    public HashMap customConstraints;
    public final Layout layout;
    /**
     * Left at 0 by the constructor; clone copies it.
     */
    public int viewId;

    /**
     * Copies the layout group into the given params field by field. Names rarely line up (d.h goes
     * to bl.e, d.R to bl.A, d.l0 to bl.W), so a change to either class must keep this mapping in
     * step. Width and height come from layout b and c, which the constructor never assigns.
     */
    public final void applyToLayout(LayoutParams bl) {
        final Layout d = this.layout;
        bl.e = d.h;
        bl.f = d.i;
        bl.g = d.j;
        bl.h = d.k;
        bl.i = d.l;
        bl.j = d.m;
        bl.k = d.n;
        bl.l = d.o;
        bl.m = d.p;
        bl.n = d.q;
        bl.o = d.r;
        bl.s = d.s;
        bl.t = d.t;
        bl.u = d.u;
        bl.v = d.v;
        // Left and right margins are set here; start and end margins, from K and J, are applied
        // further down.
        bl.leftMargin = d.F;
        bl.rightMargin = d.G;
        bl.topMargin = d.H;
        bl.bottomMargin = d.I;
        bl.A = d.R;
        bl.B = d.Q;
        bl.x = d.N;
        bl.z = d.P;
        bl.E = d.w;
        bl.F = d.x;
        bl.p = d.z;
        bl.q = d.A;
        bl.r = d.B;
        bl.G = d.y;
        bl.T = d.C;
        bl.U = d.D;
        bl.I = d.T;
        bl.H = d.U;
        bl.K = d.W;
        bl.J = d.V;
        bl.W = d.l0;
        bl.X = d.m0;
        bl.L = d.X;
        bl.M = d.Y;
        bl.P = d.Z;
        bl.Q = d.a0;
        bl.N = d.b0;
        bl.O = d.c0;
        bl.R = d.d0;
        bl.S = d.e0;
        bl.V = d.E;
        bl.c = d.f;
        bl.a = d.d;
        bl.b = d.e;
        bl.width = d.b;
        bl.height = d.c;
        final String k0 = d.k0;
        // A null k0 keeps whatever Y the params already held instead of clearing it.
        if (k0 != null) {
            bl.Y = k0;
        }
        bl.Z = d.o0;
        bl.setMarginStart(d.K);
        bl.setMarginEnd(d.J);
        // Called last, once every field above has been written.
        bl.a();
    }

    /**
     * Returns a new instance with copied values. The custom map is not copied, so the clone keeps the
     * empty map from the constructor.
     */
    public final Object clone() {
        // Starting from a new instance means every field not copied below keeps its constructor
        // value. For example, motion b, f, g, h and i stay 0, NaN, -1, null and -1.
        final Constraint clone = new Constraint();
        final Layout d = clone.layout;
        final Layout sourceLayout = this.layout;
        d.a = sourceLayout.a;
        d.b = sourceLayout.b;
        d.c = sourceLayout.c;
        d.d = sourceLayout.d;
        d.e = sourceLayout.e;
        d.f = sourceLayout.f;
        d.g = sourceLayout.g;
        d.h = sourceLayout.h;
        d.i = sourceLayout.i;
        d.j = sourceLayout.j;
        d.k = sourceLayout.k;
        d.l = sourceLayout.l;
        d.m = sourceLayout.m;
        d.n = sourceLayout.n;
        d.o = sourceLayout.o;
        d.p = sourceLayout.p;
        d.q = sourceLayout.q;
        d.r = sourceLayout.r;
        d.s = sourceLayout.s;
        d.t = sourceLayout.t;
        d.u = sourceLayout.u;
        d.v = sourceLayout.v;
        d.w = sourceLayout.w;
        d.x = sourceLayout.x;
        d.y = sourceLayout.y;
        d.z = sourceLayout.z;
        d.A = sourceLayout.A;
        d.B = sourceLayout.B;
        d.C = sourceLayout.C;
        d.D = sourceLayout.D;
        d.E = sourceLayout.E;
        d.F = sourceLayout.F;
        d.G = sourceLayout.G;
        d.H = sourceLayout.H;
        d.I = sourceLayout.I;
        d.J = sourceLayout.J;
        d.K = sourceLayout.K;
        d.L = sourceLayout.L;
        d.M = sourceLayout.M;
        d.N = sourceLayout.N;
        d.O = sourceLayout.O;
        d.P = sourceLayout.P;
        d.Q = sourceLayout.Q;
        d.R = sourceLayout.R;
        d.S = sourceLayout.S;
        d.T = sourceLayout.T;
        d.U = sourceLayout.U;
        d.V = sourceLayout.V;
        d.W = sourceLayout.W;
        d.X = sourceLayout.X;
        d.Y = sourceLayout.Y;
        d.Z = sourceLayout.Z;
        d.a0 = sourceLayout.a0;
        d.b0 = sourceLayout.b0;
        d.c0 = sourceLayout.c0;
        d.d0 = sourceLayout.d0;
        d.e0 = sourceLayout.e0;
        d.f0 = sourceLayout.f0;
        d.g0 = sourceLayout.g0;
        d.h0 = sourceLayout.h0;
        d.k0 = sourceLayout.k0;
        // The int array is only copied when no j0 value is set
        final int[] i0 = sourceLayout.i0;
        if (i0 != null && sourceLayout.j0 == null) {
            // copyOf gives the clone its own array, so later writes to one array do not reach the
            // other.
            d.i0 = Arrays.copyOf(i0, i0.length);
        } else {
            // When j0 is set, the clone gets a null i0 even if the source has an array; j0 itself
            // is then assigned as is.
            d.i0 = null;
        }
        d.j0 = sourceLayout.j0;
        d.l0 = sourceLayout.l0;
        d.m0 = sourceLayout.m0;
        d.n0 = sourceLayout.n0;
        d.o0 = sourceLayout.o0;
        final Motion motion = clone.motion;
        final Motion sourceMotion = this.motion;
        motion.a = sourceMotion.a;
        motion.c = sourceMotion.c;
        motion.e = sourceMotion.e;
        motion.d = sourceMotion.d;
        final PropertySet sourcePropertySet = this.propertySet;
        final PropertySet propertySet = clone.propertySet;
        propertySet.a = sourcePropertySet.a;
        propertySet.c = sourcePropertySet.c;
        propertySet.d = sourcePropertySet.d;
        propertySet.b = sourcePropertySet.b;
        final Transform transform = clone.transform;
        // The getClass calls only dereference the two transforms, which throws
        // NullPointerException if either is null. They have no other effect.
        transform.getClass();
        final Transform sourceTransform = this.transform;
        sourceTransform.getClass();
        transform.a = sourceTransform.a;
        transform.b = sourceTransform.b;
        transform.c = sourceTransform.c;
        transform.d = sourceTransform.d;
        transform.e = sourceTransform.e;
        transform.f = sourceTransform.f;
        transform.g = sourceTransform.g;
        transform.h = sourceTransform.h;
        transform.i = sourceTransform.i;
        transform.j = sourceTransform.j;
        transform.k = sourceTransform.k;
        transform.l = sourceTransform.l;
        transform.m = sourceTransform.m;
        // viewId is copied, but customConstraints are not (see above).
        clone.viewId = this.viewId;
        return clone;
    }

    /**
     * Builds each group and sets its defaults before storing it in its final field. Most layout
     * int links start at -1, M through S start at Integer.MIN_VALUE, and w and x start at 0.5.
     * Layout b, c, i0, j0 and k0 are not assigned and keep Java field defaults.
     */
    public Constraint() {
        final PropertySet propertySet = new PropertySet();
        propertySet.a = 0;
        propertySet.b = 0;
        propertySet.c = 1.0f;
        propertySet.d = Float.NaN;
        this.propertySet = propertySet;
        final Motion motion = new Motion();
        motion.a = -1;
        motion.b = 0;
        motion.c = -1;
        motion.d = Float.NaN;
        motion.e = Float.NaN;
        motion.f = Float.NaN;
        motion.g = -1;
        motion.h = null;
        motion.i = -1;
        this.motion = motion;
        final Layout d = new Layout();
        d.a = false;
        d.d = -1;
        d.e = -1;
        d.f = -1.0f;
        d.g = true;
        d.h = -1;
        d.i = -1;
        d.j = -1;
        d.k = -1;
        d.l = -1;
        d.m = -1;
        d.n = -1;
        d.o = -1;
        d.p = -1;
        d.q = -1;
        d.r = -1;
        d.s = -1;
        d.t = -1;
        d.u = -1;
        d.v = -1;
        d.w = 0.5f;
        d.x = 0.5f;
        d.y = null;
        d.z = -1;
        d.A = 0;
        d.B = 0.0f;
        d.C = -1;
        d.D = -1;
        d.E = -1;
        d.F = 0;
        d.G = 0;
        d.H = 0;
        d.I = 0;
        d.J = 0;
        d.K = 0;
        d.L = 0;
        d.M = Integer.MIN_VALUE;
        d.N = Integer.MIN_VALUE;
        d.O = Integer.MIN_VALUE;
        d.P = Integer.MIN_VALUE;
        d.Q = Integer.MIN_VALUE;
        d.R = Integer.MIN_VALUE;
        d.S = Integer.MIN_VALUE;
        d.T = -1.0f;
        d.U = -1.0f;
        d.V = 0;
        d.W = 0;
        d.X = 0;
        d.Y = 0;
        d.Z = 0;
        d.a0 = 0;
        d.b0 = 0;
        d.c0 = 0;
        d.d0 = 1.0f;
        d.e0 = 1.0f;
        d.f0 = -1;
        d.g0 = 0;
        d.h0 = -1;
        d.l0 = false;
        d.m0 = false;
        d.n0 = true;
        d.o0 = 0;
        this.layout = d;
        final Transform transform = new Transform();
        transform.a = 0.0f;
        transform.b = 0.0f;
        transform.c = 0.0f;
        transform.d = 1.0f;
        transform.e = 1.0f;
        transform.f = Float.NaN;
        transform.g = Float.NaN;
        transform.h = -1;
        transform.i = 0.0f;
        transform.j = 0.0f;
        transform.k = 0.0f;
        transform.l = false;
        transform.m = 0.0f;
        this.transform = transform;
        // Every new instance, including each clone, gets its own empty map.
        this.customConstraints = new HashMap();
    }
}
