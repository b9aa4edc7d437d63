/*
 * Measures time elapsed since construction. The only constructor fixes clockType at 1, so now()
 * and elapsed() give wall-clock milliseconds.
 */
package co.hyperverge.hypersnapsdk.tasks;

public class Stopwatch {

    public long startTime = 0;
    public final int clockType;

    public Stopwatch() {
        clockType = 1;
        startTime = now();
    }


    public long now() {
        switch (clockType) {
            case 1:
                return System.currentTimeMillis();
            case 2:
                return System.nanoTime() / 1000;
            case 3:
                return System.nanoTime();
        }
        return System.currentTimeMillis();
    }

    /**
     * The unit follows clockType; with type 1 the result can jump if the system clock is changed.
     */
    public Long elapsed() {
        return now() - startTime;
    }
}
