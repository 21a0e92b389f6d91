/*
 * Editable factory that builds a WatchedSpannableBuilder around the text once spannableClass is
 * set. Until then it falls back to the platform default.
 */
package unnamed;

import android.text.Editable;

public final class SpannableEditableFactory extends Editable.Factory
{
    /**
     * Static, so every factory instance sees the same class once it is set.
     */
    public static Class spannableClass;
    public static volatile SpannableEditableFactory instance;
    public static final Object LOCK;
    
    public SpannableEditableFactory() {
        super();
    }
    
    @Override
    public final Editable newEditable(final CharSequence charSequence) {
        final Class spannableClass = SpannableEditableFactory.spannableClass;
        if (spannableClass != null) {
            return new WatchedSpannableBuilder(spannableClass, charSequence);
        }
        // Used while spannableClass is still null.
        return super.newEditable(charSequence);
    }
    
    static {
        LOCK = new Object();
    }
}
