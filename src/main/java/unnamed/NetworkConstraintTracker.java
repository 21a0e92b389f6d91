/*
 * Decides whether a work record carries a network constraint and builds a suspending flow of
 * network state for given constraints, holding the connectivity manager for that flow's producer.
 */
package unnamed;

import android.net.ConnectivityManager;

public final class NetworkConstraintTracker implements NetworkChangeCallbacks {
    public final ConnectivityManager connectivityManager;

    public NetworkConstraintTracker(ConnectivityManager connectivityManager) {
        this.connectivityManager = connectivityManager;
    }

    @Override
    public final boolean isNetworkReady(WorkRecord workRecord) {
        // A record counts only when its constraints hold a non-null network request; the network's
        // live state is not checked here.
        return workRecord.constraints.networkRequest() != null;
    }

    @Override
    public final FlowBuilder observeNetwork(WorkConstraints constraints) {
        NetworkStateProducer callbackFlow = new NetworkStateProducer(constraints, this, null, 3);
        return new FlowBuilder(callbackFlow, EmptyContextElement.INSTANCE, -2, OverflowMode.SUSPEND);
    }
}
