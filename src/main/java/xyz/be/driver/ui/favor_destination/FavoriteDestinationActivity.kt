/*
 * Hosts a favourite-destination flow in a single container, swapping list, empty, search and
 * create pages as fragments. The "immediate" extra set by start decides the first page: search
 * when true, list otherwise. List and empty pages pop the whole back stack before replacing, so
 * they become the root page. Search and create add a back-stack entry, so back returns to the page
 * before them. Public methods let other code navigate, retitle the toolbar and hold one
 * FavorDestination between pages until it is cleared.
 */
package xyz.be.driver.ui.favor_destination

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.MenuItem
import androidx.appcompat.app.AppCompatActivity
import xyz.be.driver.R
import xyz.be.driver.app.safeStartActivity
import xyz.be.driver.databinding.ActivityFavoriteDestinationBinding
import xyz.be.driver.ui.favor_destination.page.FavorDestinationCreateFragment
import xyz.be.driver.ui.favor_destination.page.FavorDestinationEmptyFragment
import xyz.be.driver.ui.favor_destination.page.FavorDestinationListFragment
import xyz.be.driver.ui.favor_destination.page.FavorDestinationSearchFragment

class FavoriteDestinationActivity : AppCompatActivity() {

  /**
   * Read lazily on first use from the launch intent; false when the extra is missing, which
   * selects the list-first flow.
   */
  private val immediateFlag by lazy {
    intent.getBooleanExtra("immediate", false)
  }

  fun changeToolBarTitle(title: String) {
    val supportActionBar = supportActionBar
    if (null != supportActionBar) {
      supportActionBar.title = title
    }
  }

  @SuppressLint("MissingSuperCall")
  override fun onBackPressed() {
    // In immediate mode the search page, opened first, is the one back-stack entry; popping it
    // would show an empty container, so there one entry finishes the activity, as does none in
    // any mode.
    val stackCount = supportFragmentManager.backStackEntryCount
    if (stackCount > 1 || (stackCount == 1 && !immediateFlag)) {
      super.onBackPressed()
    } else {
      finish()
    }
  }

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
    val binding = ActivityFavoriteDestinationBinding.inflate(layoutInflater)

    setContentView(binding.root)

    // Toolbar
    val toolbar = binding.toolbarMain
    setSupportActionBar(toolbar)
    supportActionBar?.apply {
      setDisplayHomeAsUpEnabled(true)
      setDisplayShowHomeEnabled(true)
    }
    if (null != supportActionBar) {
      // The arrow goes through onBackPressed so it follows the same back-stack rules as the system
      // back key; the home item in onOptionsItemSelected does the same.
      toolbar.setNavigationOnClickListener {
        onBackPressed()
      }
    }

    if (immediateFlag) {
      toDestinationSearchPage()
    } else {
      toDestinationListPage()
    }
  }

  override fun onOptionsItemSelected(item: MenuItem): Boolean {
    return if (item.itemId == android.R.id.home) {
      onBackPressed()
      true
    } else {
      super.onOptionsItemSelected(item)
    }
  }

  fun toDestinationCreatePage() {
    val transaction = supportFragmentManager.beginTransaction()
    // Adding to the back stack lets back return to the previous page; each create or search visit
    // adds one entry that onBackPressed counts.
    transaction.addToBackStack("toDestinationCreatePageTransaction")
    transaction.replace(R.id.pageContainer, FavorDestinationCreateFragment.newInstance())
    // Commits even after the activity state is saved, so this page change may not survive a
    // restore.
    transaction.commitAllowingStateLoss()
  }

  fun toDestinationEmptyPage() {
    val stackCount = supportFragmentManager.backStackEntryCount
    // Each popBackStack call queues one pop; a stack holding search then create gets two pops
    // before the replace, leaving the empty page as the root with nothing to go back to.
    for (i in 0 until stackCount) {
      supportFragmentManager.popBackStack()
    }

    val transaction = supportFragmentManager.beginTransaction()
    transaction.replace(R.id.pageContainer, FavorDestinationEmptyFragment.newInstance())
    transaction.commitAllowingStateLoss()
  }

  fun toDestinationListPage() {
    val stackCount = supportFragmentManager.backStackEntryCount
    for (i in 0 until stackCount) {
      supportFragmentManager.popBackStack()
    }

    val transaction = supportFragmentManager.beginTransaction()
    transaction.replace(R.id.pageContainer, FavorDestinationListFragment.newInstance())
    transaction.commitAllowingStateLoss()
  }

  fun toDestinationSearchPage() {
    val transaction = supportFragmentManager.beginTransaction()
    transaction.addToBackStack("toDestinationSearchPageTransaction")
    transaction.replace(R.id.pageContainer, FavorDestinationSearchFragment.newInstance())
    transaction.commitAllowingStateLoss()
  }

  /**
   * Holds the destination passed between pages; null until set and again after
   * clearProcessingDestination.
   */
  internal var processingDestination: FavorDestination? = null

  fun setProcessingDestination(destination: FavorDestination) {
    processingDestination = destination
  }

  fun getProcessingDestination(): FavorDestination? {
    return processingDestination
  }

  fun clearProcessingDestination() {
    processingDestination = null
  }

  fun isImmediateProcess(): Boolean {
    return immediateFlag
  }

  companion object {

    fun start(context: Context, isImmediate: Boolean) {
      val intent = Intent(context, FavoriteDestinationActivity::class.java)
      // Read back by immediateFlag under the same key.
      intent.putExtra("immediate", isImmediate)
      context.safeStartActivity(intent)
    }
  }

}
