package unnamed;

import android.widget.EdgeEffect;

public abstract class EdgeEffectHelper
{
    /**
     * Calls {@link android.widget.EdgeEffect#onPull(float, float)} on the given edge effect.
     */
    public static void pull(EdgeEffect edgeEffect, float deltaDistance, float displacement)
    {
        // displacement is the touch position along the edge, from 0 to 1.
        edgeEffect.onPull(deltaDistance, displacement);
    }
}
