/*
 * Holds resource ids, either two read from a TypedArray together with an owner and a SparseArray
 * cache, or a single given id with the second set to -1.
 */
package unnamed;

import android.content.res.TypedArray;
import android.util.SparseArray;

public final class ResourceIdHolder
{
    public Object owner;
    public final int firstResId;
    public int secondResId;
    public Object cache;

    public ResourceIdHolder( ResourceOwner owner, DataHolder attrs ) {
        cache = new SparseArray();
        this.owner = owner;
        TypedArray array = ( TypedArray ) attrs.value;
        // getResourceId returns the 0 default when the attribute at that index is not set.
        firstResId = array.getResourceId( 28, 0 );
        secondResId = array.getResourceId( 52, 0 );
    }

    public ResourceIdHolder( int resId ) {
        secondResId = -1;
        firstResId = resId;
    }
}
