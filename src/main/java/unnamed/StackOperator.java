/*
 * Stack operator for PDFBox type 4 functions, chosen by opcode. 0 replaces the top number with its
 * float value; any other opcode pops two entries and pushes whether they are equal.
 */
package unnamed;

import java.util.Stack;

import org.apache.pdfbox.pdmodel.common.function.type4.ExecutionContext;
import org.apache.pdfbox.pdmodel.common.function.type4.Operator;

public class StackOperator implements Operator
{

    public final int opcode;

    public StackOperator(int theOpcode) {
        opcode = theOpcode;
    }


    /**
     * {@inheritDoc}
     */
    @Override
    public final void execute(ExecutionContext context) {
        switch (opcode) {
            case 0:
                // convert the top number to a float
                Number num = context.popNumber();
                context.getStack().push(num.floatValue());
                break;
            default:
                Stack<Object> stack = context.getStack();
                Object obj1 = stack.pop();
                Object obj2 = stack.pop();
                // obj1 was on top, so the lower entry goes first; popping an empty stack throws
                // EmptyStackException.
                stack.push(isEqual(obj2, obj1));
                break;
        }
    }

    public boolean isEqual (Object a, Object b) {
        // Numbers compare by float value, so Integer 2 equals Float 2.0; anything else uses
        // equals().
        if (a instanceof Number && b instanceof Number) {
            return ((Number) a).floatValue() == ((Number) b).floatValue();
        }
        else {
            return a.equals(b);
        }
    }
}
