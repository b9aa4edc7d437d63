/*
 * Reports true for any non-null value and false for null.
 */
package unnamed

class NonNullCheck {
    suspend fun run(value: Any?): Boolean = value != null
}
