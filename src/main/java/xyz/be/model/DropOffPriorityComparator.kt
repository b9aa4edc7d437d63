/*
 * Compares drop-offs by priority so sorting puts lower priorities first.
 */
package xyz.be.model

class DropOffPriorityComparator<T>: Comparator<DropOffInformation> {
    override fun compare(first: DropOffInformation, second: DropOffInformation): Int {
        return compareValues(first.priority, second.priority)
    }
}
