/*
 * PDF type 4 function operator that pops a number and pushes its floor.
 */
package unnamed;

import org.apache.pdfbox.pdmodel.common.function.type4.ExecutionContext;
import org.apache.pdfbox.pdmodel.common.function.type4.Operator;

public final class FloorOperator implements Operator
{
    @Override
    public final void execute(final ExecutionContext executionContext) {
        final Number popNumber = executionContext.popNumber();
        // An Integer is already whole, so it is pushed back unchanged and keeps its Integer type.
        if (popNumber instanceof Integer) {
            executionContext.getStack().push(popNumber);
        }
        else {
            // Anything else is floored as a double and pushed as a Float: 2.7 becomes 2.0f, and
            // -2.3 becomes -3.0f.
            executionContext.getStack().push((float)Math.floor(popNumber.doubleValue()));
        }
    }
}
