/*
 * Checks that Provision commands sent over a Session reach the device end and that each answer
 * comes back to the listener as events. The session is first established on a Transport whose
 * sendSessionData throws, so the test passes only if no handshake data is exchanged. Three
 * commands are then issued in order. The Device transport decodes each CmdConfig.MainMessage,
 * records LED text and answers synchronously through the listener, so every event is recorded by
 * the time the setCommand calls return.
 */
package xyz.be.amp.provision

import flametech.CmdConfig
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import xyz.be.amp.provision.security.Security2
import xyz.be.amp.provision.session.Session
import xyz.be.amp.provision.transport.ResponseListener
import xyz.be.amp.provision.transport.Transport

/** The AMP service's commands to the device: over an established session, answered per command. */
@RunWith(RobolectricTestRunner::class)
@Config(sdk = [35], application = android.app.Application::class)
class ProvisionTest {

    /** The device end of the configuration endpoint: shows LED text and answers its id. */
    private class Device : Transport {
        val shown = mutableListOf<String>()

        override fun sendConfigData(path: String?, data: ByteArray?, listener: ResponseListener?) {
            // Decodes the raw bytes as a MainMessage; the answer copies the request's cmd so both
            // carry the same command.
            val request = CmdConfig.MainMessage.parseFrom(data)
            val answer = CmdConfig.MainMessage.newBuilder().setCmd(request.cmd)
            // Only the first matching branch runs. Any request that is neither SetLED nor
            // GetConfig, such as the lock command, gets a generic FAIL response.
            when {
                request.hasSetLEDRequest() -> {
                    shown += request.setLEDRequest.textLine1.data
                    shown += request.setLEDRequest.textLine2.data
                    answer.setSetLEDResponse(CmdConfig.SetLEDResponse.newBuilder().setStatus(CmdConfig.Status.SUCCESS).build())
                }
                // This id text is what the test expects to see forwarded through onData.
                request.hasGetConfigRequest() -> answer.setGetConfigResponse(
                    CmdConfig.GetConfigResponse.newBuilder().setStatus(CmdConfig.Status.SUCCESS).setDataAsString("beamp_0042").build()
                )
                else -> answer.setGenericCommandResponse(
                    CmdConfig.GenericCommandResponse.newBuilder().setStatus(CmdConfig.Status.FAIL).build()
                )
            }
            // Answers in the caller's thread before returning, which is why the assertions can run
            // right after setCommand without waiting.
            listener?.onSuccess(answer.build().toByteArray())
        }

        /**
         * Any handshake traffic fails the test, since init must establish the session without
         * exchanging data.
         */
        override fun sendSessionData(data: ByteArray?, listener: ResponseListener?) = error("no handshake expected")
    }

    /**
     * Records each callback as one text, so the order and status of every event can be compared in
     * one assertion.
     */
    private class Results : Provision.ProvisionActionListener {
        val events = mutableListOf<String>()
        override fun onComplete(status: CmdConfig.Status?, e: Exception?) { events += "complete $status" }
        override fun onKill(e: Exception?) { events += "kill" }
        override fun onFail(status: CmdConfig.Status?, e: Exception?) { events += "fail $status" }
        override fun onData(data: String?) { events += "data $data" }
    }

    @Test
    fun commandsReachTheDeviceAndItsAnswersComeBack() {
        val device = Device()
        val session = Session(device, Security2(""))
        var established = false
        session.setSessionListener(object : Session.SessionListener {
            override fun onSessionEstablishFailed(e: Exception?) = Unit
            override fun onSessionEstablished() { established = true }
        })
        session.init(null)
        // Establishment is reported synchronously: the listener has already run when init returns.
        assertTrue(established)

        val provision = Provision(session)
        val results = Results()
        // SET_TEXT carries both lines; the device shows them and answers SUCCESS, giving one
        // complete event.
        provision.setCommand("SET_TEXT", "Xin chao", "Nguyen Van A - 51A12345", null, results)
        provision.setCommand("GET_DEVICE_ID", "", null, null, results)
        provision.setCommand("SET_LOCK_DEVICE", "1A", null, null, results)

        assertEquals(listOf("Xin chao", "Nguyen Van A - 51A12345"), device.shown)
        // SET_TEXT gives complete SUCCESS. GET_DEVICE_ID gives only a data event with the id and
        // no complete event. SET_LOCK_DEVICE, answered with a generic FAIL, gives fail FAIL and
        // then complete FAIL, so a failure reaches both callbacks.
        assertEquals(listOf("complete SUCCESS", "data beamp_0042", "fail FAIL", "complete FAIL"), results.events)
    }
}
