package xyz.be.tracking

import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.sync.Semaphore
import xyz.be.tracking.data.EventEntity
import xyz.be.tracking.data.EventRoomDatabase

/**
 * Basically a buffer, that will store events that didn't got pushed yet.
 *
 * This is abstracted with a layer, that will:
 * - Lock all methods to avoid multiple push or write issues.
 * - Cache once the event count, to avoid useless calculation on database.
 */
internal class EventStorage(private val eventRoomDatabase: EventRoomDatabase) {

    /**
     * Null until first read from the database; after that, put and remove adjust it instead of
     * querying again.
     */
    private var cachedEventCount: Int? = null

    private val daoLazy = lazy { eventRoomDatabase.getEventDao() }
    /**
     * One permit serialises every operation. Each method catches Exception so release is always
     * reached.
     */
    private val semaphore = Semaphore(1)

    private fun getEventCount(): Int {
        return cachedEventCount ?: run { // Check if it's cached, else request it.
            daoLazy.value.getEventCount().also { cachedEventCount = it }
        }
    }

    suspend fun count(): Int {
        semaphore.acquire()
        var count = 0
        try {
            // On failure the count stays 0.
            count = getEventCount()
            Logger.i("COUNT $count Events Succeeded")
        } catch (exception: Exception) {
            Logger.stacktrace("COUNT Event Failed", exception)
        }
        semaphore.release()
        return count
    }

    suspend fun get(limit: Int): List<EventEntity> {
        semaphore.acquire()
        val eventList = mutableListOf<EventEntity>()
        try {
            val events = daoLazy.value.getEvents(limit)
            eventList.addAll(events)
            Logger.i("GET ${eventList.size} Events Succeeded")
        } catch (exception: Exception) {
            Logger.stacktrace("GET Event Failed", exception)
        }
        semaphore.release()
        // Returned as a copy; it is empty when the query fails.
        return eventList.toList()
    }

    suspend fun put(entity: EventEntity) {
        semaphore.acquire()
        try {
            // Read before inserting, so a failed insert leaves the cache untouched. Example: 5
            // cached, one put gives 6.
            val existingCount = getEventCount()
            daoLazy.value.insert(entity)
            cachedEventCount = existingCount + 1 // We delegate on cache to prevent event count calls.
            Logger.i("PUT Event ${entity.eventName} Succeeded")
        } catch (exception: Exception) {
            Logger.stacktrace("PUT Event Failed", exception)
        }
        semaphore.release()
    }

    suspend fun remove(idList: List<Long>) {
        semaphore.acquire()
        try {
            val existingCount = getEventCount()
            daoLazy.value.delete(idList)
            // Lowered by the number of ids passed: 10 cached, 3 ids gives 7.
            cachedEventCount = existingCount - idList.size
            Logger.i("REMOVE ${idList.size} Events Succeeded")
        } catch (exception: Exception) {
            Logger.stacktrace("REMOVE Event Failed", exception)
        }
        semaphore.release()
    }

    /**
     * Blocking method, to approximatively "join" on the last coroutine when storing data.
     */
    fun awaitIOFinishing() {
        // Acquiring waits for any operation holding the permit; releasing at once leaves it free.
        // Blocks the calling thread.
        runBlocking {
            semaphore.acquire()
            semaphore.release()
        }
    }
}
