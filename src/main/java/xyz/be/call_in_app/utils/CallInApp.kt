/*
 * Declares a call helper built from a context, an autos repository and shared preferences, with
 * one suspend method taking a caller id, a callee id and an engagement id.
 */
package xyz.be.call_in_app.utils

import android.content.Context
import xyz.be.repository.AutosRepository
import xyz.be.share.CommonSharedPref

class CallInApp(
    context: Context,
    autosRepository: AutosRepository,
    commonSharedPref: CommonSharedPref
) {

    suspend fun getStringeeInformation(
        fromUserId: Int,
        toUserId: Int, engagementId: Int
    ) {
    }
}
