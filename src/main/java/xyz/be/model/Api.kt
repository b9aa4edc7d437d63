package xyz.be.model

import androidx.room.Entity
import androidx.room.PrimaryKey

/**
 * Room entity; the default id of 0 lets Room assign a new key on insert.
 */
@Entity
data class Api(
    @PrimaryKey(autoGenerate = true) val id: Long = 0L,
    val url: String,
    val params: String,
    val result: Int,
    val time: Long
)
