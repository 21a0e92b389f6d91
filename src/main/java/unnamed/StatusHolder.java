package unnamed;

import androidx.lifecycle.MutableLiveData;

/** Where a scale connection posts its readings: the live reading the Pesaje screen observes. */
public final class StatusHolder {
    public final MutableLiveData<WeightReading> state = new MutableLiveData<>(new WeightReading());
}
