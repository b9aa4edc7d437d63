/*
 * Turns a list of image URL strings into ViewPager pages, one new ImageView per page, each loaded
 * by Glide over a spinning yellow progress placeholder. setListData replaces the whole list and
 * tells the pager to ask for the count again. instantiateItem builds a page and adds it to the
 * container, and destroyItem takes it out again. The ImageView is also the page key that
 * isViewFromObject compares against.
 */
package xyz.be.driver.ui.image_preview

import android.annotation.SuppressLint
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.core.content.ContextCompat
import androidx.swiperefreshlayout.widget.CircularProgressDrawable
import androidx.viewpager.widget.PagerAdapter
import com.bumptech.glide.Glide
import xyz.be.driver.R

/**
 * A null scaleType leaves each ImageView on its default scale type.
 */
class ImageViewerAdapter(var scaleType: ImageView.ScaleType? = null) : PagerAdapter() {
    val listData = ArrayList<String>()

    override fun getCount(): Int {
        return listData.size
    }

    override fun isViewFromObject(view: View, obj: Any): Boolean {
        // This match works only because instantiateItem returns the view itself as the page
        // object.
        return view == obj
    }

    @SuppressLint("CheckResult")
    override fun instantiateItem(container: ViewGroup, position: Int): ImageView {
        val imageView = ImageView(container.context)
        scaleType?.let {
            imageView.scaleType = it
        }
        val url = listData[position]
        // Each page gets its own drawable, started here so it spins while Glide loads and stays in
        // place until the image replaces it.
        val circularProgressDrawable = CircularProgressDrawable(imageView.context)
        circularProgressDrawable.strokeWidth = 20f
        circularProgressDrawable.centerRadius = 100f
        circularProgressDrawable.setColorSchemeColors(ContextCompat.getColor(imageView.context, R.color.color_selective_yellow))
        circularProgressDrawable.start()
        Glide.with(container.context)
            .load(url)
            .placeholder(circularProgressDrawable)
            .into(imageView)
        // The pager needs instantiateItem to attach the view itself, and destroyItem undoes this.
        container.addView(imageView)
        return imageView
    }

    override fun destroyItem(container: ViewGroup, position: Int, obj: Any) {
        if (obj is ImageView) {
            container.removeView(obj)
        }
    }

    fun setListData(itemList: List<String>) {
        // Clearing first means the new list fully replaces the old one.
        listData.clear()
        listData.addAll(itemList)
        notifyDataSetChanged()
    }
}
