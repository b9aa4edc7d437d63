/*
 * Keeps one process-wide ordered list of pending ride requests and a separate list of cancelled
 * ids. Requests are matched by engagementId, and the head of the list decides which request may
 * show a dialog. Only the cancelled list is accessed under a lock.
 */
package xyz.be.common.dispatch

import xyz.be.common.utils.Log
import xyz.be.model.CustomerInformation

object QueueDispatch {

    private val queue = mutableListOf<CustomerInformation>()
    private val cancelledIds = mutableListOf<Int>()

    fun first() = queue.firstOrNull()

    fun last() = queue.lastOrNull()

    fun isEmpty() = queue.isEmpty()

    /**
     * Returns the backing list itself, so later enqueues and dequeues show through.
     */
    val items: List<CustomerInformation>
        get() = queue

    fun clear() {
        Log.e(this::class.java.simpleName, "cleared")
        queue.clear()
    }

    fun enqueue(element: CustomerInformation) {
        Log.e(this::class.java.simpleName, "enqueue ${element.engagementId}")
        // An engagementId of 0 never matches, so such requests are always appended; other ids are
        // kept once.
        val exist = queue.findLast { element.engagementId != 0 && element.engagementId == it.engagementId }
        if (exist == null) {
            queue.add(element)
        }
    }

    fun dequeue(element: CustomerInformation) {
        Log.e(this::class.java.simpleName, "dequeue ${element.engagementId}")
        // Requests with id 0 are never removed.
        val ref = queue.findLast { element.engagementId != 0 && element.engagementId == it.engagementId }
        if (ref != null) {
            queue.remove(ref)
        }
    }

    fun isFirstRequestRide(element: CustomerInformation?): Boolean {
        element ?: return false
        val temp = mutableListOf<Int>()
        queue.forEach {
            temp.add(it.engagementId)
        }
        Log.e("CurrentQueueDispatch", temp.toString())
        val ref = first()
        // Empty queue or id 0 gives false.
        return element.engagementId != 0 && ref != null && element.engagementId == ref.engagementId
    }

    // Cancelled

    fun enqueueCancelled(id: Int) {
        synchronized(cancelledIds) {
            Log.e(this::class.java.simpleName, "cancelled id $id")
            cancelledIds.add(id)
        }
    }

    fun isCancelled(id: Int): Boolean {
        synchronized(cancelledIds) {
            // Ids are only added, so once cancelled stays cancelled.
            return cancelledIds.find { it == id } != null
        }
    }
}
