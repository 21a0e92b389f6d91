/*
 * A base for read-only List views. Subclasses supply the contents, and this class makes every
 * index-based mutator throw. equals and hashCode follow the java.util.List contract, so such a
 * list equals any List with the same elements in the same order. Iteration, list iteration and
 * sub-lists come from index-based helper classes that wrap this list, and indexOf and lastIndexOf
 * compare elements through EqualityUtils.areEqual.
 */
package unnamed;

import java.util.Collection;
import java.util.Iterator;
import java.util.List;
import java.util.ListIterator;

public abstract class ReadOnlyList extends AbstractReadOnlyCollection implements List
{
    public ReadOnlyList() {}

    public ReadOnlyList( int unused ) {}

    /**
     * Each index-based mutator is final and always throws, so a subclass cannot make the list
     * writable through these methods.
     */
    @Override
    public final boolean addAll( int index, Collection elements ) {
        throw new UnsupportedOperationException( "Operation is not supported for read-only collection" );
    }

    @Override
    public final Object set( int index, Object element ) {
        throw new UnsupportedOperationException( "Operation is not supported for read-only collection" );
    }

    @Override
    public final void add( int index, Object element ) {
        throw new UnsupportedOperationException( "Operation is not supported for read-only collection" );
    }

    @Override
    public final Object remove( int i ) {
        throw new UnsupportedOperationException( "Operation is not supported for read-only collection" );
    }

    @Override
    public final boolean equals( Object other ) {
        if ( other == this ) {
            return true;
        } else if ( !( other instanceof List ) ) {
            return false;
        } else {
            Collection otherCollection = ( Collection ) other;
            // Lists of different sizes are unequal without comparing elements. Equal sizes let
            // both iterators advance in step.
            if ( size() == otherCollection.size() ) {
                Iterator otherIterator = otherCollection.iterator();
                Iterator ownIterator = iterator();

                // Returns true once every element of this list has matched. The loop stops with
                // false at the first unequal pair, e.g. [1,2] against [1,3] stops at the second
                // pair.
                do {
                    if ( !ownIterator.hasNext() ) {
                        return true;
                    }
                } while ( EqualityUtils.areEqual( ownIterator.next(), otherIterator.next() ) );
            }

            return false;
        }
    }

    @Override
    public final int hashCode() {
        // Uses the List.hashCode formula: start at 1, then for each element multiply by 31 and add
        // its hash, with null counting as 0. For [1,2] this gives (1*31+1)*31+2 = 994.
        int hash = 1;

        Object element;
        // The hash update is in the loop's increment, so it runs after the body has fetched
        // element.
        for ( Iterator iterator = iterator(); iterator.hasNext(); hash = hash * 31 + ( element != null ? element.hashCode() : 0 ) ) {
            element = iterator.next();
        }

        return hash;
    }

    @Override
    public Iterator iterator() {
        return new IndexIterator( 0, this );
    }

    @Override
    public ListIterator listIterator() {
        return new IndexListIterator( this, 0 );
    }

    @Override
    public ListIterator listIterator( int index ) {
        return new IndexListIterator( this, index );
    }

    @Override
    public List subList( int fromIndex, int toIndex ) {
        return new SubListView( this, fromIndex, toIndex );
    }

    @Override
    public int indexOf( Object element ) {
        // Walks forward and returns the position of the first equal element, e.g. 1 for b in
        // [a,b,b], or -1 if none matches, as for an empty list.
        Iterator iterator = iterator();
        int index = 0;

        while ( iterator.hasNext() ) {
            if ( EqualityUtils.areEqual( iterator.next(), element ) ) {
                return index;
            }

            ++index;
        }

        return -1;
    }

    @Override
    public int lastIndexOf( Object element ) {
        // Starts at size() and walks backward. After previous() returns a match, nextIndex() is
        // that element's index, e.g. a in [a,b,a] gives 2.
        ListIterator iterator = listIterator( size() );

        do {
            if ( !iterator.hasPrevious() ) {
                return -1;
            }
        } while ( !EqualityUtils.areEqual( iterator.previous(), element ) );

        return iterator.nextIndex();
    }
}
