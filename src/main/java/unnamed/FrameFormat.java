package unnamed;

/**
 * How a scale's frames are laid out: a ConnStringJson format of type string (see FrameParser).
 * Characters are byte values (0: none); positions count from the first byte of the frame (its
 * start character when it has one); a length of 0 means the field is not sent.
 */
public final class FrameFormat {
    public byte startChar;
    public byte endChar;
    /** A character that appears in the frame while the weight moves. */
    public byte motionChar;
    public int grossPosition;
    public int statusPosition;
    public int netPosition;
    public int tarePosition;
    public int grossLength;
    /** Length of the whole frame, start and end characters included (fixed-length frames). */
    public int frameLength;
    /** Characters of a status number; 0 with a binary status means one byte. */
    public int statusLength;
    public int netLength;
    public int tareLength;
    /** Frames end at the end character, whatever their length; the net weight is the number in it. */
    public boolean variableLength;
    /** Number of the status bit that is set while the weight moves (0: none). */
    public byte motion;
    /** Mask of the status bits that are set while the tare was entered by hand (0: none). */
    public int manualTareFlag;
    /** Number of the status bit that is set when the net weight is negative (0: the sign is in the text). */
    public byte sign;
    /** The status is a raw byte, not a number in text. */
    public boolean binaryStatus;
    /** The weights are sent with a decimal point; otherwise they are whole numbers. */
    public boolean decimalPoint;
}
