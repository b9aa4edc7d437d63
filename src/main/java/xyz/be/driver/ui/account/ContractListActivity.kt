/*
 * Lists the driver's contracts and opens the detail screen for a tapped contract. `onCreate`
 * attaches the adapter and observes the view model's contract LiveData through
 * `ContractListUpdater`, then starts the fetch. Tapping an item with a non-blank contract URL
 * navigates through `AppNavigator`, passing its id, URL and cookie name and value.
 */
package xyz.be.driver.ui.account

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar
import org.koin.android.ext.android.inject
import org.koin.android.viewmodel.ext.android.viewModel
import unnamed.ContractListUpdater
import unnamed.DismissClickListener
import xyz.be.core.AppNavigator
import xyz.be.driver.app.safeStartActivity
import xyz.be.driver.databinding.ActivityContractListBinding
import xyz.be.driver.databinding.ContractFragmentBinding

class ContractListActivity : AppCompatActivity() {

    private lateinit var uiBinding: ActivityContractListBinding
    private val toolbar: Toolbar by lazy { uiBinding.toolBar }
    private val contentFragment: ContractFragmentBinding by lazy { uiBinding.contentFragment }

    companion object {
        fun start(context: Context) {
            context.safeStartActivity(Intent(context, ContractListActivity::class.java))
        }
    }

    private val viewModel by viewModel<ContractListViewModel>()

    private val appNavigator: AppNavigator by inject()
    internal val contractAdapter =
        ContractAdapter {
            if (it.contractUrl.isNotBlank()) {
                appNavigator.toContractDetailScreen(this@ContractListActivity, it.id, it.contractUrl, it.cookieName, it.cookieValue)
            }
        }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        uiBinding = ActivityContractListBinding.inflate(layoutInflater)
        setContentView(uiBinding.root)
        
        toolbar.setNavigationOnClickListener(DismissClickListener(this, 0))
        contentFragment.rvContract.adapter = contractAdapter
        // The observer is bound to this activity's lifecycle. The fetch runs on every `onCreate`,
        // including after recreation.
        viewModel.getContracts().observe(this, ContractListUpdater(this))
        viewModel.fetchListContract()
    }
}
