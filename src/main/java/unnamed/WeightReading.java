package unnamed;

/**
 * One reading of the scale as the Pesaje screen shows it (also called ScaleReading). weight is
 * the net weight; firstValue and secondValue are the gross and the tare, meaningful when detailed
 * (the format sends them); flagged marks a manual tare. The no-argument reading is "no reading".
 */
public final class WeightReading {
    public final boolean hasReading;
    public final double weight;
    public final boolean stable;
    public final double firstValue;
    public final double secondValue;
    public final boolean detailed;
    public final boolean flagged;

    public WeightReading() {
        this(false, 0, false, 0, 0, false, false);
    }

    public WeightReading(boolean hasReading, double weight, boolean stable, double firstValue, double secondValue, boolean detailed, boolean flagged) {
        this.hasReading = hasReading;
        this.weight = weight;
        this.stable = stable;
        this.firstValue = firstValue;
        this.secondValue = secondValue;
        this.detailed = detailed;
        this.flagged = flagged;
    }
}
