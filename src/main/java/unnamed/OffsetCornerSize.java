/*
 * Wraps a corner size and adds a fixed offset to whatever it yields for a rectangle, never
 * returning less than zero.
 */
package unnamed;

import android.graphics.RectF;

import com.google.android.material.shape.CornerSize;

import java.util.Arrays;

public final class OffsetCornerSize implements CornerSize {
    public final CornerSize base;
    public final float offset;

    /**
     * Nested wrappers are folded into one: new OffsetCornerSize(2, new OffsetCornerSize(3, b))
     * ends with base b and offset 5, so equals and hashCode compare the flattened pair.
     */
    public OffsetCornerSize(float f, CornerSize cornerSize) {
        // Flattens nested offsets so only a single wrapper remains.
        while (cornerSize instanceof OffsetCornerSize) {
            f += ((OffsetCornerSize) cornerSize).offset;
            cornerSize = ((OffsetCornerSize) cornerSize).base;
        }
        this.base = cornerSize;
        this.offset = f;
    }

    @Override
    public final float getCornerSize(RectF rectF) {
        // With base 4 and offset -6, the sum -2 clamps to 0.
        return Math.max(0.0f, this.base.getCornerSize(rectF) + this.offset);
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof OffsetCornerSize)) {
            return false;
        }
        OffsetCornerSize other = (OffsetCornerSize) obj;
        if (!this.base.equals(other.base) || this.offset != other.offset) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        return Arrays.hashCode(new Object[]{this.base, Float.valueOf(this.offset)});
    }
}
