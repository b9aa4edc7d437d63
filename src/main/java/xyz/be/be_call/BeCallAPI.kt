/*
 * Sends call-related POST requests for the current app type to a backend chosen from the
 * environment flavor. Each public method builds a path and a parameter map. postWithAuth then
 * resolves the URL, waits for the delegate to supply an access token, adds the token to the JSON
 * body and hands the request to a shared thread pool.
 */
package xyz.be.be_call

import org.json.JSONObject
import java.util.concurrent.Executors
import unnamed.BeCallPostRunnable

class BeCallAPI {
    companion object {
        private val postExecutor = Executors.newCachedThreadPool()

        private fun postWithAuth(path: String, params: Map<String, Any?>, callback: BeCallAPICallback<String>?) {
            val env = BeCall.instance.safeDelegate.provideEnvironment()

            val flavor = env.flavor
            // Any flavor other than exactly "dev", "QA" or "staging" (matched case-sensitively)
            // goes to the production host.
            val gwHost = when (flavor) {
                "dev" -> "gateway-dev.example"
                "QA" -> "gateway-qa.example"
                "staging" -> "gateway-staging.example"
                else -> "gateway.example" //Production
            }

            // The be.backend.url setting, when given, takes the place of the gateway host.
            val url = System.getProperty("be.backend.url")?.let { it.trimEnd('/') + path } ?: ("https://" + gwHost + path)
            // The body is built inside the completion, so nothing is posted until provideUserInfo
            // calls back; the participant argument is ignored.
            BeCall.instance.safeDelegate.provideUserInfo { _, accessToken ->
                val body = JSONObject(params)
                body.put("access_token", accessToken)
                val map = body.toString()
                // All requests share one pool; a thread idle for a minute ends.
                postExecutor.execute(
                    BeCallPostRunnable(
                        url,
                        map,
                        callback
                    )
                )
            }
        }
    }

    fun requestEndCallInTrip(roomId: String, sessionId: String, completion: BeCallAPICallback<String>? = null) {
        // An empty room id sends nothing, and the completion is never called.
        if(roomId.isEmpty())
            return
        val appType = BeCall.instance.safeDelegate.provideEnvironment().appType
        val path = "/api/v1/be-tele/${appType.appPath}/end_call"
        val params = mapOf("room_id" to roomId, "app_session_id" to sessionId)
        postWithAuth(path, params, completion)
    }

    fun requestReceivePushInTrip(roomId: String) {
        if(roomId.isEmpty())
            return
        val appType = BeCall.instance.safeDelegate.provideEnvironment().appType
        val params = mapOf("room_id" to roomId)
        postWithAuth("/api/v1/be-tele/${appType.appPath}/received_call", params, null)
    }
}
