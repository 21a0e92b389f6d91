/*
 * Sends this object across a Parcel as a strong binder, not as field data; onBundleReceived does
 * nothing here.
 */
package unnamed;

import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

public class BinderHolder implements Parcelable {
    public static final Creator<BinderHolder> CREATOR = new ParcelCreator(27);
    public BinderInterface binder;
    
    @Override
    public final int describeContents() {
        return 0;
    }
    
    public void onBundleReceived(int n, Bundle bundle) {
    }
    
    @Override
    public final void writeToParcel(Parcel parcel, int n) {
        synchronized (this) {
            // Created lazily under the lock, so repeated or concurrent writes share one
            // BinderImpl.
            if (this.binder == null) {
                this.binder = new BinderImpl(this);
            }
            parcel.writeStrongBinder(this.binder.asBinder());
        }
    }
}
