/*
 * Room DAO for Api rows that adds nothing to the inherited replace-on-conflict inserts.
 */
package xyz.be.dao

import androidx.room.Dao
import xyz.be.model.Api

@Dao
abstract class ApiLogDao : BaseDao<Api>()
