/*
 * Reports, as a Supplier, how many instances of one repeated child element a CTRPrImpl
 * run-properties bean holds, with kind choosing the element. The count is read on each get call,
 * so it follows later changes to the bean. The int is boxed as Integer because get returns Object.
 * Kinds 0 to 28 each name an element, and any other value counts imprint elements.
 */
package unnamed;

import java.util.function.Supplier;

import org.openxmlformats.schemas.wordprocessingml.x2006.main.impl.CTRPrImpl;

public final class RunSizeCounter implements Supplier {
	public final int kind;
	public final CTRPrImpl impl;

	/**
	 * Takes the bean before the kind, the reverse of the field order.
	 */
	public RunSizeCounter(CTRPrImpl runProperties, int kind) {
		this.kind = kind;
		this.impl = runProperties;
	}

	@Override
	public final Object get() {
		CTRPrImpl runProperties = this.impl;
		// A count of 0 means the element is absent. Similar names map to distinct elements: 15
		// counts b and 13 counts bCs, 17 counts sz and 1 counts szCs, 19 counts cs and 2 counts
		// iCs, so match each kind against its exact method.
		switch (this.kind) {
			case 0:
				return Integer.valueOf(runProperties.sizeOfKernArray());
			case 1:
				return Integer.valueOf(runProperties.sizeOfSzCsArray());
			case 2:
				return Integer.valueOf(runProperties.sizeOfICsArray());
			case 3:
				return Integer.valueOf(runProperties.sizeOfCapsArray());
			case 4:
				return Integer.valueOf(runProperties.sizeOfShadowArray());
			case 5:
				return Integer.valueOf(runProperties.sizeOfHighlightArray());
			case 6:
				return Integer.valueOf(runProperties.sizeOfVertAlignArray());
			case 7:
				return Integer.valueOf(runProperties.sizeOfShdArray());
			case 8:
				return Integer.valueOf(runProperties.sizeOfRtlArray());
			case 9:
				return Integer.valueOf(runProperties.sizeOfEmbossArray());
			case 10:
				return Integer.valueOf(runProperties.sizeOfOutlineArray());
			case 11:
				return Integer.valueOf(runProperties.sizeOfStrikeArray());
			case 12:
				return Integer.valueOf(runProperties.sizeOfRStyleArray());
			case 13:
				return Integer.valueOf(runProperties.sizeOfBCsArray());
			case 14:
				return Integer.valueOf(runProperties.sizeOfUArray());
			case 15:
				return Integer.valueOf(runProperties.sizeOfBArray());
			case 16:
				return Integer.valueOf(runProperties.sizeOfSmallCapsArray());
			case 17:
				return Integer.valueOf(runProperties.sizeOfSzArray());
			case 18:
				return Integer.valueOf(runProperties.sizeOfColorArray());
			case 19:
				return Integer.valueOf(runProperties.sizeOfCsArray());
			case 20:
				return Integer.valueOf(runProperties.sizeOfEffectArray());
			case 21:
				return Integer.valueOf(runProperties.sizeOfEastAsianLayoutArray());
			case 22:
				return Integer.valueOf(runProperties.sizeOfWebHiddenArray());
			case 23:
				return Integer.valueOf(runProperties.sizeOfSnapToGridArray());
			case 24:
				return Integer.valueOf(runProperties.sizeOfWArray());
			case 25:
				return Integer.valueOf(runProperties.sizeOfOMathArray());
			case 26:
				return Integer.valueOf(runProperties.sizeOfEmArray());
			case 27:
				return Integer.valueOf(runProperties.sizeOfFitTextArray());
			case 28:
				return Integer.valueOf(runProperties.sizeOfNoProofArray());
			default:
				return Integer.valueOf(runProperties.sizeOfImprintArray());
		}
	}
}
