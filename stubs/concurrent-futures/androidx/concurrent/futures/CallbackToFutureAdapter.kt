// Stand-in for androidx.concurrent concurrent-futures (not on Maven Central): a callback's result handed to a completer.
package androidx.concurrent.futures

object CallbackToFutureAdapter {
    interface Resolver<T> {
        fun attachCompleter(completer: Completer<T>): Any?
    }

    class Completer<T> {
        private var done = false
        private var value: T? = null
        private var exception: Throwable? = null

        fun set(value: T): Boolean {
            if (done) return false
            this.value = value
            done = true
            return true
        }

        fun setException(exception: Throwable): Boolean {
            if (done) return false
            this.exception = exception
            done = true
            return true
        }
    }
}
