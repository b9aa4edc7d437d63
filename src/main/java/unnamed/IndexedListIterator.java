/*
 * Read-only list iterator over positions 0 to size-1, where the subclass supplies the element for
 * each index through get. One cursor, position, sits between elements: next moves it up and
 * previous moves it down. The size is fixed at construction, so later growth or shrinking of the
 * backing data is not seen.
 */
package unnamed;

import com.google.common.annotations.GwtCompatible;
import com.google.common.base.Preconditions;
import com.google.common.collect.UnmodifiableListIterator;

import java.util.NoSuchElementException;

@GwtCompatible
public abstract class IndexedListIterator<E> extends UnmodifiableListIterator<E> {
    public final int size;
    /**
     * next reads get(position), and previous reads get(position - 1).
     */
    public int position;

    public abstract E get(int i);

    public final boolean hasNext() {
        return this.position < this.size;
    }

    public final E next() {
        if (hasNext()) {
            int i = this.position;
            // The cursor moves before get is called, so it stays moved even if get throws.
            this.position = i + 1;
            return get(i);
        }
        throw new NoSuchElementException();
    }

    public final int nextIndex() {
        return this.position;
    }

    public final boolean hasPrevious() {
        return this.position > 0;
    }

    public final E previous() {
        if (hasPrevious()) {
            int i = this.position - 1;
            // The cursor is decremented before the read, so a following next returns the same
            // element again.
            this.position = i;
            return get(i);
        }
        throw new NoSuchElementException();
    }

    public final int previousIndex() {
        // Returns -1 at the start, as ListIterator requires.
        return this.position - 1;
    }

    public IndexedListIterator(int size, int position) {
        // Throws IndexOutOfBoundsException unless 0 <= position <= size; for example, size 3 accepts a
        // start position from 0 to 3.
        Preconditions.checkPositionIndex(position, size);
        this.size = size;
        this.position = position;
    }
}
