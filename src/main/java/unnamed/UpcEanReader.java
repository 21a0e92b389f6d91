/*
 * Row reader for UPC/EAN barcodes, with the symbology chosen by variant. EAN-13, UPC-E and EAN-8
 * decode their middle digits on top of UpcEanRowReader and reuse one four-slot counters array kept
 * in state. UPC-E also uses its own end guard and expands its digits to twelve before the
 * inherited check in toExpandedCode. Variant 3 owns an EAN-13 reader and delegates decode,
 * decodeRow, decodeExtended and decodeMiddle to it. It turns each result into UPC-A by dropping a
 * leading 0.
 */
package unnamed;

import java.util.Map;

public final class UpcEanReader extends UpcEanRowReader {
    // 0: EAN-13, 1: UPC-E, 2: EAN-8, other: UPC-A read through an EAN-13 reader
    public final int variant;
    /**
     * For variants 0 to 2 this is an int[4] of bar widths that decodeDigit fills; for variant 3 it
     * is the inner EAN-13 reader. decodeMiddle clears and reuses the array on every call.
     */
    public final Object state;

    /**
     * decodeMiddle looks up the parity bit mask of the first six EAN-13 digits in this table, and
     * the index of the matching entry becomes the leading digit.
     */
    public static final int[] numSysCheckPatterns = {0x0, 0xB, 0xD, 0xE, 0x13, 0x19, 0x1C, 0x15, 0x16, 0x1A};
    public static final int[] middleGuardPattern = {1, 1, 1, 1, 1, 1};
    /**
     * Row x stands for number system x and column y for check digit y; a UPC-E mask equal to entry
     * [x][y] yields a leading x and a trailing y.
     */
    public static final int[][] numSysParityTables = {{0x38,0x34,0x32,0x31,0x2C,0x26,0x23,0x2A,0x29,0x25}, {0x07,0x0B,0x0D,0x0E,0x13,0x19,0x1C,0x15,0x16,0x1A}};

    public UpcEanReader(int variant) {
        super();
        this.variant = variant;
        switch (variant) {
            case 0: {
                this.state = new int[4];
                break;
            }
            case 1: {
                this.state = new int[4];
                break;
            }
            case 2: {
                this.state = new int[4];
                break;
            }
            case 3: {
                // Variant 3 keeps an EAN-13 reader here instead of counters, so its decoding calls
                // go through that reader.
                this.state = new UpcEanReader(0);
                break;
            }
            default: {
                this.state = new int[4];
                break;
            }
        }
    }

    @Override
    public final SymbologyType getBarcodeFormat() {
        switch (this.variant) {
            case 0: {
                return SymbologyType.EAN_13;
            }
            case 1: {
                return SymbologyType.UPC_E;
            }
            case 2: {
                return SymbologyType.EAN_8;
            }
            default: {
                return SymbologyType.UPC_A;
            }
        }
    }

    @Override
    public DecodedBarcode decode(GoalTracker image, Map hints) throws PatternNotFoundException, PreallocatedException {
        switch (this.variant) {
            case 3: {
                // The inner reader yields an EAN-13 result, which convertToUpcA then trims to
                // UPC-A.
                return convertToUpcA(((UpcEanReader)this.state).decode(image, hints));
            }
            default: {
                return super.decode(image, hints);
            }
        }
    }

    @Override
    public DecodedBarcode decodeRow(int rowNumber, BitRow row, Map hints) throws PatternNotFoundException, PreallocatedException, ChecksumMismatchException {
        switch (this.variant) {
            case 3: {
                return convertToUpcA(((UpcEanReader)this.state).decodeRow(rowNumber, row, hints));
            }
            default: {
                return super.decodeRow(rowNumber, row, hints);
            }
        }
    }

    public static DecodedBarcode convertToUpcA(DecodedBarcode result) throws PreallocatedException {
        String s = result.text;
        // Only EAN-13 text starting with 0 converts; any other leading digit throws the shared
        // PreallocatedException instance.
        if(s.charAt(0) != '0') {
            throw PreallocatedException.getInstance();
        }
        // For example, 0123456789012 becomes 123456789012 with format UPC_A and the same points.
        // The raw-bytes slot is null, and metadata is copied only when present.
        DecodedBarcode result1 = new DecodedBarcode(s.substring(1), null, result.points, SymbologyType.UPC_A);
        Map map = result.metadata;
        if(map != null) {
            result1.putAllMetadata(map);
        }
        return result1;
    }

    @Override
    public boolean toExpandedCode(String input) throws PreallocatedException {
        switch (this.variant) {
            case 1: {
                char[] charArray = new char[6];
                // Characters 1 to 6 are the six data digits, so the input needs at least 7
                // characters or getChars throws.
                input.getChars(1, 7, charArray, 0);
                StringBuilder sBuilder = new StringBuilder(12);
                sBuilder.append(input.charAt(0));
                char char1 = charArray[5];
                // The last data digit decides where the zeros go, always giving 11 characters. For
                // example, input 01234507 has data 123450 and last digit 0, which builds 0 + 12 +
                // 0 + 0000 + 345 = 01200000345; the check digit 7 then makes 012000003457.
                switch(char1) {
                    case '0':
                    case '1':
                    case '2': {
                        sBuilder.append(charArray, 0, 2);
                        sBuilder.append(char1);
                        sBuilder.append("0000");
                        sBuilder.append(charArray, 2, 3);
                        break;
                    }
                    case '3': {
                        sBuilder.append(charArray, 0, 3);
                        sBuilder.append("00000");
                        sBuilder.append(charArray, 3, 2);
                        break;
                    }
                    case '4': {
                        sBuilder.append(charArray, 0, 4);
                        sBuilder.append("00000");
                        sBuilder.append(charArray[4]);
                        break;
                    }
                    default: {
                        sBuilder.append(charArray, 0, 5);
                        sBuilder.append("0000");
                        sBuilder.append(char1);
                        break;
                    }
                }
                // A 7-character input has no check digit, so the expanded code keeps 11
                // characters.
                if(input.length() >= 8) {
                    sBuilder.append(input.charAt(7));
                }
                input = sBuilder.toString();
                // falls through to check the expanded code
            }
            default: {
                // Other variants check the input unchanged, while UPC-E checks its expanded form.
                return super.toExpandedCode(input);
            }
        }
    }

    @Override
    public int[] decodeEnd(BitRow row, int position) throws PatternNotFoundException {
        switch (this.variant) {
            // UPC-E ends with middleGuardPattern, six elements of width 1, instead of the inherited
            // end guard; its start guard is the inherited one
            case 1: {
                return UpcEanRowReader.findGuardPattern(row, position, true, middleGuardPattern, new int[middleGuardPattern.length]);
            }
            default: {
                return super.decodeEnd(row, position);
            }
        }
    }

    @Override
    public DecodedBarcode decodeExtended(int rowNumber, BitRow row, int[] startRange, Map hints) throws PatternNotFoundException, PreallocatedException, ChecksumMismatchException {
        switch (this.variant) {
            case 3: {
                return convertToUpcA(((UpcEanReader)this.state).decodeExtended(rowNumber, row, startRange, hints));
            }
            default: {
                return super.decodeExtended(rowNumber, row, startRange, hints);
            }
        }
    }

    @Override
    public final int decodeMiddle(BitRow row, int[] startRange, StringBuilder result) throws PatternNotFoundException {
        // startRange[1] is the offset where digit decoding starts, just past the start guard.
        int[][] L_AND_G_PATTERNS = UpcEanRowReader.L_AND_G_PATTERNS;
        int[] MIDDLE_PATTERN = UpcEanRowReader.MIDDLE_PATTERN;
        int[][] L_PATTERNS = UpcEanRowReader.L_PATTERNS;
        switch (this.variant) {
            case 0: {
                int[] counters = (int[])this.state;
                counters[0] = 0;
                counters[1] = 0;
                counters[2] = 0;
                counters[3] = 0;
                int end = row.size;
                int lgPatternFound = 0;
                int rowOffset = startRange[1];
                // Digits are matched against both L and G patterns. decodeDigit's index mod 10 is
                // the digit, and an index of 10 or more marks a G digit, which sets bit 5 - x. For
                // example, G digits at x = 0 and x = 2 give 32 | 8 = 40. The loop also stops at
                // the row end, which can leave fewer than six digits.
                for(int x = 0; x < 6 && rowOffset < end; ++x) {
                    int bestMatch = UpcEanRowReader.decodeDigit(row, counters, rowOffset, L_AND_G_PATTERNS);
                    result.append((char)(bestMatch % 10 + 0x30));
                    // The sum of the widths decodeDigit left in counters is the digit's width,
                    // which moves rowOffset to the next digit.
                    for(int counter : counters) {
                        rowOffset += counter;
                    }
                    if(bestMatch >= 10) {
                        lgPatternFound |= 1 << 5 - x;
                    }
                }
                // The mask must equal one of the ten entries. Its index is prepended as the
                // leading digit, and only then are the middle guard and the six right-hand L
                // digits read.
                for(int x = 0; x < 10; ++x) {
                    if(lgPatternFound == numSysCheckPatterns[x]) {
                        result.insert(0, (char)(x + 0x30));
                        int[] midRange = UpcEanRowReader.findGuardPattern(row, rowOffset, true, MIDDLE_PATTERN, new int[5]);
                        rowOffset = midRange[1];
                        for(int y = 0; y < 6 && rowOffset < end; ++y) {
                            result.append((char)(UpcEanRowReader.decodeDigit(row, counters, rowOffset, L_PATTERNS) + 0x30));
                            for(int counter : counters) {
                                rowOffset += counter;
                            }
                        }
                        return rowOffset;
                    }
                }
                // No matching mask means the row does not decode as EAN-13.
                throw PatternNotFoundException.getInstance();
            }
            case 1: {
                int[] counters = (int[])this.state;
                counters[0] = 0;
                counters[1] = 0;
                counters[2] = 0;
                counters[3] = 0;
                int end = row.size;
                int lgPatternFound = 0;
                int rowOffset = startRange[1];
                for(int x = 0; x < 6 && rowOffset < end; ++x) {
                    int bestMatch = UpcEanRowReader.decodeDigit(row, counters, rowOffset, L_AND_G_PATTERNS);
                    result.append((char)(bestMatch % 10 + 0x30));
                    for(int counter : counters) {
                        rowOffset += counter;
                    }
                    if(bestMatch >= 10) {
                        lgPatternFound |= 1 << 5 - x;
                    }
                }
                // UPC-E reads no middle guard here. After six digits the mask is searched in both
                // parity tables, and the first hit adds number system x in front and check digit y
                // at the end, giving eight characters.
                for(int x = 0; x <= 1; ++x) {
                    for(int y = 0; y < 10; ++y) {
                        if(lgPatternFound == numSysParityTables[x][y]) {
                            result.insert(0, (char)(x + 0x30));
                            result.append((char)(y + 0x30));
                            return rowOffset;
                        }
                    }
                }
                throw PatternNotFoundException.getInstance();
            }
            case 2: {
                int[] counters = (int[])this.state;
                counters[0] = 0;
                counters[1] = 0;
                counters[2] = 0;
                counters[3] = 0;
                int end = row.size;
                int rowOffset = startRange[1];
                // EAN-8 uses only L patterns, with four digits on each side of the middle guard,
                // and builds no parity mask.
                for(int x = 0; x < 4 && rowOffset < end; ++x) {
                    int bestMatch = UpcEanRowReader.decodeDigit(row, counters, rowOffset, L_PATTERNS);
                    result.append((char)(bestMatch + 0x30));
                    for(int counter : counters) {
                        rowOffset += counter;
                    }
                }

                int[] midRange = UpcEanRowReader.findGuardPattern(row, rowOffset, true, MIDDLE_PATTERN, new int[5]);
                rowOffset = midRange[1];
                for(int x = 0; x < 4 && rowOffset < end; ++x) {
                    result.append((char)(UpcEanRowReader.decodeDigit(row, counters, rowOffset, L_PATTERNS) + 0x30));
                    for(int counter : counters) {
                        rowOffset += counter;
                    }
                }
                return rowOffset;
            }
            default: {
                // Variant 3 reuses the inner EAN-13 reader's middle decoding unchanged.
                UpcEanReader state = (UpcEanReader)this.state;
                return state.decodeMiddle(row, startRange, result);
            }
        }
    }
}
