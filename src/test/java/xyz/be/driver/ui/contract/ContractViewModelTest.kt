/*
 * Runs the contract flow through ContractViewModel against the local backend: list the driver's
 * one contract, download its PDF, draw a signature onto it, submit the signature, then list again
 * to see it signed. Each step waits on the view model's LiveData, or for steps that only report
 * through a callback, on awaitTrue, which pumps the main looper until a condition holds.
 */
package xyz.be.driver.ui.contract

import android.app.Application
import android.graphics.Bitmap
import android.graphics.Color
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import xyz.be.common.concurrency.AppDispatchers
import xyz.be.driver.ui.DriverBackend
import xyz.be.driver.ui.awaitValue
import xyz.be.model.Instruction

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class ContractViewModelTest {
    private val app = RuntimeEnvironment.getApplication()
    private val backend = DriverBackend().apply { signIn("0903333890") }

    init {
        AppDispatchers.initialize()
    }

    @After
    fun stop() = backend.close()

    @Test
    fun theDriverSignsTheListedContractAndTheSignatureReachesTheBackend() {
        val viewModel = ContractViewModel(backend.contracts)
        viewModel.fetchListContract()
        val listed = awaitValue(viewModel.contracts)
        val contract = listed.get()!!.single()
        // Before signing the contract carries a signing instruction; after signing it has none.
        assertEquals(Instruction(1, 0.3f, 0.1f, 0.6f, 0.8f), contract.instruction)

        // The contract's file is downloaded with its cookie, then the signature is drawn onto it.
        viewModel.downloadPdf(app, contract)
        // ISO-8859-1 maps each byte to one char, so binary PDF content reads without decoding
        // errors and the %PDF header can be compared.
        assertTrue(awaitValue(viewModel.pdfFileFile).readText(Charsets.ISO_8859_1).startsWith("%PDF"))

        // A solid black 60 by 20 bitmap serves as the drawn signature.
        val signature = Bitmap.createBitmap(60, 20, Bitmap.Config.ARGB_8888).apply { eraseColor(Color.BLACK) }
        var signed: java.io.File? = null
        // signPdf reports the signed file only through its callback, hence the wait below.
        viewModel.signPdf(signature) { signed = it }
        awaitTrue { signed != null }
        assertTrue(signed!!.length() > 0)
        var dismissed = false
        // setSignBitmap keeps the signature and the dismiss callback; the dismissed flag records
        // whether submitting calls it.
        viewModel.setSignBitmap(signature) { dismissed = true }
        viewModel.submitSignature(app)
        assertEquals(true, awaitValue(viewModel.signContractResult).get())
        assertTrue(dismissed)

        viewModel.fetchListContract()
        // The !== check skips the old wrapper still held by contracts, so only the refetched list
        // is read.
        val after = awaitValue(viewModel.contracts) { it !== listed }.get()!!.single()
        assertTrue(after.driverSigned)
        assertNull(after.instruction)
    }

    /**
     * Polls for at most 10 seconds, idling the main looper then sleeping 20 ms; it returns on
     * timeout without failing, so callers assert afterwards.
     */
    private fun awaitTrue(done: () -> Boolean) {
        val end = System.currentTimeMillis() + 10_000
        while (!done() && System.currentTimeMillis() < end) {
            org.robolectric.shadows.ShadowLooper.idleMainLooper()
            Thread.sleep(20)
        }
    }
}
