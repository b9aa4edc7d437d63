/*
 * Feeds a ViewPager one ImageView per string in its list, and Glide loads each one with a spinning
 * progress drawable shown until it finishes. setListData replaces the list and notifies the pager.
 * instantiateItem returns the view itself as the page key, which isViewFromObject compares against
 * and destroyItem removes.
 */
package xyz.be.camera.image_preview

import android.annotation.SuppressLint
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView

import androidx.core.content.ContextCompat
import androidx.swiperefreshlayout.widget.CircularProgressDrawable
import androidx.viewpager.widget.PagerAdapter

import com.bumptech.glide.Glide

import xyz.be.camera.R

class ImageViewerAdapter() : PagerAdapter() {
    private val listData = arrayListOf<String>()

    override fun getCount() = listData.size

    override fun isViewFromObject(view: View, obj: Any): Boolean = view == obj

    override fun destroyItem(container: ViewGroup, position: Int, obj: Any) {
        if (obj is ImageView) container.removeView(obj)
    }

    /**
     * The Glide request result is not kept, which is why the lint check is suppressed.
     */
    @SuppressLint("CheckResult")
    override fun instantiateItem(container: ViewGroup, position: Int) = ImageView(container.context)
        .also {
            val image = listData[position]
            val circularProgressDrawable = CircularProgressDrawable(it.context)
            circularProgressDrawable.strokeWidth = 20f
            circularProgressDrawable.centerRadius = 100f
            circularProgressDrawable.setColorSchemeColors(ContextCompat.getColor(it.context, R.color.color_selective_yellow))
            circularProgressDrawable.start()

            Glide.with(container.context)
                .load(image)
                .placeholder(circularProgressDrawable)
                .into(it)

            container.addView(it)
        }

    fun setListData(itemList: List<String>) {
        // Clearing first makes this a replace rather than an append, and notifyDataSetChanged
        // makes the pager re-query getCount.
        listData.clear()
        listData.addAll(itemList)
        notifyDataSetChanged()
    }
}
