/*
 * Fun interface over CleanUpdateNoteInfo events, so a lambda can implement it.
 */
package xyz.be.common.base

import xyz.be.model.CleanUpdateNoteInfo

fun interface CleanUpdateNoteListener : EventListener<CleanUpdateNoteInfo>
