/*
 * Keeps a cursor position in an emoji lookup structure, together with the last codepoint seen and
 * a pending cursor and count, and answers whether a variation selector applies at the current
 * position.
 */
package unnamed;

import java.nio.ByteBuffer;

/**
 * Tracks preceding codepoints and offers information about variation selector
 * usage given certain emoji information.
 */
public final class EmojiVariationTracker {

        private static final int TRACKER_STATE_WAIT_FOR_FIRST_CODEPOINT = 1;

        /**
         * Starting node; reset returns current to it.
         */
        public final CharacterCursor root;
        public CharacterCursor current;
        public int state = TRACKER_STATE_WAIT_FOR_FIRST_CODEPOINT;
        public int lastCodePoint;
        public CharacterCursor pending;
        public int pendingCount;

        public EmojiVariationTracker(CharacterCursor root) {
            this.root = current = root;
        }

        /**
         * Restores state, current and pendingCount only; lastCodePoint and pending keep their old
         * values.
         */
        public final void reset() {
            state = TRACKER_STATE_WAIT_FOR_FIRST_CODEPOINT;
            current = root;
            pendingCount = 0;
        }

        public final boolean hasVariationSelector() {
            final BufferTable bufferTable = current.cursor.getTable();

            // Slot 6 of the current node's table; an offset of 0 means the field is absent.
            final int offset = bufferTable.getOffset(6);

            // A present, nonzero byte answers true; otherwise the last codepoint decides.
            if (offset != 0 && ((ByteBuffer) bufferTable.buffer).get(offset + bufferTable.position) != 0) {
                return true;
            }

            // U+FE0F, variation selector 16
            return lastCodePoint == 65039;
        }
}
