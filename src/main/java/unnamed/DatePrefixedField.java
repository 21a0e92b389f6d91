/*
 * Turns an 84-bit record into a text of bracketed parts. It adds a GTIN part read from bit 8 and a
 * 20-bit weight read from bit 48, then an optional date held in the last 16 bits.
 * appendLabelledPart and reduceValue split a value at 100000: the quotient goes after the prefix
 * and the remainder is what reduceValue keeps.
 */
package unnamed;

public final class DatePrefixedField extends WeightFieldDecoder
{
    public final String label;
    public final String prefix;

    public DatePrefixedField( BitBuffer record, String prefix, String label ) {
        super(record);
        this.label = label;
        this.prefix = prefix;
    }

    @Override
    public final String formatValue() throws DecodeException {
        // Any record length other than 84 bits is rejected before anything is appended.
        if ( ( ( BitBuffer ) bits ).size != 84 ) {
            throw DecodeException.getInstance();
        } else {
            StringBuilder builder = new StringBuilder();
            appendGtin( builder, 8 );
            appendWeight( builder, 48, 20 );
            FieldExtractor extractor = ( FieldExtractor ) fieldExtractor;
            int value = FieldExtractor.extractNumeric( 68, 16, ( BitBuffer ) extractor.bits );
            // 38400 marks an absent date; otherwise the value packs (year * 12 + month - 1) * 32 + day
            if ( value != 38400 ) {
                builder.append( '(' );
                builder.append( label );
                builder.append( ')' );
                // Worked example: value 12345 gives day 12345 % 32 = 25, then 385; month 385 % 12
                // + 1 = 2, then year 32, so the text is 320225.
                int day = value % 32;
                value /= 32;
                int month = value % 12 + 1;
                value /= 12;
                // Each part is zero-padded to at least two digits.
                if ( value / 10 == 0 ) {
                    builder.append( '0' );
                }

                builder.append( value );
                if ( month / 10 == 0 ) {
                    builder.append( '0' );
                }

                builder.append( month );
                if ( day / 10 == 0 ) {
                    builder.append( '0' );
                }

                builder.append( day );
            }

            return builder.toString();
        }
    }

    @Override
    public final void appendLabelledPart( StringBuilder builder, int value ) {
        builder.append( '(' );
        builder.append( prefix );
        // For value 3123456 this appends the prefix followed by 31, and reduceValue keeps 23456.
        builder.append( value / 100000);
        builder.append( ')' );
    }

    @Override
    public final int reduceValue( int value ) {
        return value % 100000;
    }
}
