/*
 * Supplier that reads one property of an Apache POI chart TickRecord, chosen by kind. The getter
 * runs when get is called, so it sees the record's state at that moment. Values 0 to 9 select the
 * getters listed below, and any other kind returns the rotation. Primitive results come back
 * boxed.
 */
package unnamed;

import org.apache.poi.hssf.record.chart.TickRecord;

public final class TickGetter implements java.util.function.Supplier {
    public final TickRecord record;
    public final int kind;
    // 0: getMajorTickType()
    // 1: getTickColor()
    // 2: getZero3()
    // 3: getMinorTickType()
    // 4: getLabelPosition()
    // 5: getBackground()
    // 6: getLabelColorRgb()
    // 7: getZero1()
    // 8: getZero2()
    // 9: getOptions()
    // otherwise: getRotation()

    public TickGetter(TickRecord record, int kind) {
        this.record = record;
        this.kind = kind;
    }

    @Override
    public Object get() {
        switch (this.kind) {
            case 0: return record.getMajorTickType();
            case 1: return record.getTickColor();
            case 2: return record.getZero3();
            case 3: return record.getMinorTickType();
            case 4: return record.getLabelPosition();
            case 5: return record.getBackground();
            case 6: return record.getLabelColorRgb();
            case 7: return record.getZero1();
            case 8: return record.getZero2();
            case 9: return record.getOptions();
            default: return record.getRotation();
        }
    }
}
