package unnamed;

/**
 * One reading of the scale as the Pesaje screen shows it. weight is the net weight; gross and tare
 * are meaningful when detailed (the format sends them); manualTare marks a manual tare. The
 * no-argument reading is "no reading".
 */
public final class WeightReading {
    public final boolean hasReading;
    public final double weight;
    public final boolean stable;
    public final double gross;
    public final double tare;
    public final boolean detailed;
    public final boolean manualTare;

    public WeightReading() {
        this(false, 0, false, 0, 0, false, false);
    }

    public WeightReading(boolean hasReading, double weight, boolean stable, double gross, double tare, boolean detailed, boolean manualTare) {
        this.hasReading = hasReading;
        this.weight = weight;
        this.stable = stable;
        this.gross = gross;
        this.tare = tare;
        this.detailed = detailed;
        this.manualTare = manualTare;
    }
}
