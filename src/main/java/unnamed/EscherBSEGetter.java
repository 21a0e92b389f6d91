/*
 * Reads one property of the stored EscherBSERecord each time get is called, with kind choosing the
 * getter: 0 to 13 each name a getter, and any other value returns the UID. Primitive results are
 * boxed because get returns Object, and values are read at call time, so they follow later changes
 * to the record.
 */
package unnamed;

import java.util.function.Supplier;

import org.apache.poi.ddf.EscherBSERecord;

public final class EscherBSEGetter implements Supplier {
	public final int kind;
	public final EscherBSERecord target;

	public EscherBSEGetter(EscherBSERecord record, int kind) {
		this.kind = kind;
		this.target = record;
	}

	@Override
	public final Object get() {
		EscherBSERecord record = this.target;
		switch (this.kind) {
			case 0:
				return record.getBlipTypeWin32();
			case 1:
				return record.getTag();
			case 2:
				return record.getSize();
			case 3:
				return record.getRef();
			case 4:
				return record.getOffset();
			case 5:
				return record.getUsage();
			case 6:
				return record.getName();
			case 7:
				return record.getUnused2();
			case 8:
				return record.getUnused3();
			case 9:
				return record.getBlipRecord();
			case 10:
				return record.getRemainingData();
			case 11:
				return record.getPictureTypeWin32();
			case 12:
				return record.getBlipTypeMacOS();
			case 13:
				return record.getPictureTypeMacOS();
			default:
				return record.getUid();
		}
	}
}
