package unnamed

import xyz.be.driver.ui.account.ContractDetailActivity

/**
 * Finishes the captured ContractDetailActivity on every invocation, holding its reference
 * meanwhile.
 */
class FinishActivityAction2(
    private val activity: ContractDetailActivity,
): () -> Unit {

    override fun invoke() {
        activity.finish()
    }
}
