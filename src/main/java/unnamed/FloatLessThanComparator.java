/*
 * Orders numbers by their float values, so large longs or doubles can compare equal after
 * rounding.
 */
package unnamed;

public final class FloatLessThanComparator extends NumberComparison {
    @Override
    public final boolean lessThan(Number number, Number number2) {
        return number.floatValue() < number2.floatValue();
    }
}
