/*
 * Visitor that walks a bit set's 64-bit words to gather the bit count, a hash and the logical
 * length, then writes them to the owner's summary. start resets the totals and the visit methods
 * pass each non-zero word to accumulate. writeTo must run after the walk.
 */
package unnamed;

public final class UpdateStrategy extends WordVisitor {
   public transient long hash;
   public transient int firstIndex;
   public transient long firstWord;
   public transient int lastIndex;
   public transient long lastWord;
   public transient int bitCount;
   public final TrackedSet owner;

   public UpdateStrategy(TrackedSet owner) {
      super();
      this.owner = owner;
   }

   public final int getKind() {
      return 3;
   }

   public final boolean start(TrackedSet set) {
      // The hash is seeded with 1234, so an empty set ends with the hash 1234.
      this.hash = 1234L;
      this.firstIndex = -1;
      this.firstWord = 0L;
      this.lastIndex = 0;
      this.lastWord = 0L;
      this.bitCount = 0;
      return false;
   }

   public final boolean visitWord(int offset, int index, long[] words, long[] otherWords, long mask) {
      long word = words[index] & mask;
      if (word != 0L) {
         accumulate(offset + index, word);
      }

      // Only the masked bits are accumulated, but the returned flag tests the whole unmasked word
      // for zero.
      return words[index] == 0L;
   }

   public final boolean visitWords(int offset, int from, int to, long[] words, long[] otherWords) {
      int index;
      boolean flag = true;

      for(index = from; index != to; ++index) {
         final long word = words[index];
         if (word != 0L) {
            accumulate(offset + index, word);
            flag = false;
         }
      }

      return flag;
   }

   public final void accumulate(int index, long word) {
      // Multiplying by (1 + index) widens to long and weights each word by its position, so equal
      // words at different indexes hash differently.
      this.hash ^= (1 + index) * word;
      if (this.firstIndex < 0) {
         this.firstIndex = index;
         this.firstWord = word;
      }

      this.lastIndex = index;
      this.lastWord = word;
      this.bitCount += Long.bitCount(word);
   }

   public final void writeTo() {
      SetSummary summary = this.owner.summary;
      summary.cardinality = this.bitCount;
      // Length is one past the highest set bit. If the last word is at index 2 with bit 40
      // highest, it has 23 leading zeros, giving 3*64-23 = 169. An empty set gives 64-64 = 0.
      summary.length = (1 + this.lastIndex) * 64 - Long.numberOfLeadingZeros(this.lastWord);
      summary = this.owner.summary;
      long hash = this.hash;
      // The 64-bit hash is folded into an int by XOR-ing its high half into its low half.
      summary.hash = (int)(hash ^ hash >> 32);
   }
}
