/*
 * Holds one value, marked not null, and prints it as Empty[value]; e.g. a value of 5 prints
 * Empty[5].
 */
package unnamed;

import kotlin.jvm.JvmField;

import org.jetbrains.annotations.NotNull;

public final class EmptyValue {
    @JvmField
    @NotNull
    public final Object value;

    public EmptyValue(@NotNull Object value) {
        this.value = value;
    }

    @Override
    @NotNull
    public String toString() {
        return "Empty["+this.value+']';
    }
}
