/*
 * Iterates over map nodes from a MapNodeSource, where mode decides which half of each entry next
 * returns and getCounterpart returns the other half. Mode 0 gives values from next and keys from
 * getCounterpart; any other mode gives the reverse. getCounterpart reads the node set by the last
 * navigateNext, so it must follow a call to next.
 */
package unnamed;

public final class MappedIterator extends AbstractMapIterator implements java.util.Iterator {

	public final int mode;

	public MappedIterator(MapNodeSource in, int i, int mode) {
      super(in, i);
      this.mode = mode;
		}

	public final Object getCounterpart()
   {
      MapNode current;
      Comparable result;
      switch(this.mode) {
         case 0:
            result = null;
            current = this.node;
            if (current != null) {
               result = current.key;
            } else {
              // With no current node ErrorUtils.fail is called, and if that call returns, null is
              // returned.
              ErrorUtils.fail("Iterator getValue() can only be called after next() and before remove()");
            }

            return result;
         default:
            result = null;
            current = this.node;
            if (current != null) {
               result = current.value;
            } else {
               ErrorUtils.fail("Iterator getValue() can only be called after next() and before remove()");
            }

            return result;
      }
   }

   public final Object next() {
      switch(this.mode) {
         case 0:
            return this.navigateNext().value;
         default:
            return this.navigateNext().key;
      }
   }
}
