// Stand-in for androidx.viewpager's PagerAdapter: supplies the pages of a ViewPager and tells it when their number changes.
package androidx.viewpager.widget

import android.database.DataSetObserver
import android.view.View
import android.view.ViewGroup

abstract class PagerAdapter {
    private val observers = ArrayList<DataSetObserver>()

    abstract fun getCount(): Int
    abstract fun isViewFromObject(view: View, obj: Any): Boolean

    open fun instantiateItem(container: ViewGroup, position: Int): Any =
        throw UnsupportedOperationException("Required method instantiateItem was not overridden")

    open fun destroyItem(container: ViewGroup, position: Int, obj: Any) {
        throw UnsupportedOperationException("Required method destroyItem was not overridden")
    }

    open fun getPageTitle(position: Int): CharSequence? = null

    fun notifyDataSetChanged() = observers.toList().forEach { it.onChanged() }

    fun registerDataSetObserver(observer: DataSetObserver) {
        observers.add(observer)
    }

    fun unregisterDataSetObserver(observer: DataSetObserver) {
        observers.remove(observer)
    }
}
