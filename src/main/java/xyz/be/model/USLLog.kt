/*
 * Stores USL events as Room rows, built from a USLEvent's value and an optional time; toString
 * renders "time,event".
 */
package xyz.be.model

import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity
data class USLLog(@PrimaryKey(autoGenerate = true) val id: Long, val event: String, val time: String?) {
    constructor(uslEvent : USLEvent, time : String?) : this(0, uslEvent.value, time)


    override fun toString(): String {
        return "$time,$event"
    }
}
