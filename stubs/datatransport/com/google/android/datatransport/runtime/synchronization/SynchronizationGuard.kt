// Stand-in for Firebase's transport runtime (datatransport; needs Google Play services): work run under the store's lock.
package com.google.android.datatransport.runtime.synchronization

interface SynchronizationGuard {
    interface CriticalSection<T> {
        fun execute(): T
    }
}
