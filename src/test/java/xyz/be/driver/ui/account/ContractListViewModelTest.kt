/*
 * Checks that ContractListViewModel lists the signed-in driver's single contract from the server,
 * unsigned and with its signing page url.
 */
package xyz.be.driver.ui.account

import android.app.Application
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import xyz.be.driver.ui.DriverBackend
import xyz.be.driver.ui.awaitValue

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class ContractListViewModelTest {
    private val backend = DriverBackend().apply { signIn("0903333999") }

    @After
    fun stop() = backend.close()

    @Test
    fun theDriversUnsignedContractIsListedWithItsSigningPage() {
        val viewModel = ContractListViewModel(backend.contracts)
        viewModel.fetchListContract()
        val contract = awaitValue(viewModel.getContracts()).single()
        assertEquals("Driver service contract", contract.contractType)
        assertFalse(contract.driverSigned)
        // The url is built from the server url and the id without its "contract-" prefix; for id
        // "contract-7" it is server.url + "contracts/7".
        assertEquals(backend.server.url + "contracts/" + contract.id.removePrefix("contract-"), contract.contractUrl)
    }
}
