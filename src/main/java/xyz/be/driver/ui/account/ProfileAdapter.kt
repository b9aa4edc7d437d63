/*
 * Feeds a RecyclerView with grouped menu rows by flattening the groups, or a sub-menu list, into
 * one list with a placeholder MenuItem before each block. Rows whose emptyId is non-null inflate
 * an empty spacer layout, and the rest bind into ItemProfileVH. A click on a row reports
 * non-logout items to the tracker with a position counted across the stored groups, then hands the
 * view and item to clickItem. Only updateData stores groups, so after setUpSubMenu that position
 * is still counted over the earlier groups.
 */
package xyz.be.driver.ui.account

import android.annotation.SuppressLint
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import xyz.be.common.extension.beGone
import xyz.be.common.extension.beVisible
import xyz.be.common.extension.beVisibleIf
import xyz.be.common.utils.setSafeOnClickListener
import xyz.be.core.tracker.AppTracker
import xyz.be.driver.R
import xyz.be.driver.gatracker.menuItemClick
import xyz.be.model.GroupMenuItem
import xyz.be.model.MenuItem
import xyz.be.model.MenuTag
import xyz.be.model.MenuType

class ProfileAdapter(
    private val context: Context,
    private val appTracker: AppTracker,
    private val clickItem: (view: View, item: MenuItem) -> Unit
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    companion object

    /**
     * Flat list that RecyclerView positions index into directly.
     */
    private val items: ArrayList<MenuItem> = ArrayList()
    /**
     * Read only by the click-position count in bindData.
     */
    private var groups: List<GroupMenuItem> = listOf()

    @SuppressLint("NotifyDataSetChanged")
    fun setUpSubMenu(data: List<MenuItem>) {
        // Replaces the whole list with one leading placeholder and then data, so an empty data
        // list still yields one row.
        items.clear()
        items.add(
            MenuItem(0, "it", "", "", "", MenuTag.find(""), MenuType.find(""), false, emptyList(), 0, 0)
        )
        items.addAll(data)
        notifyDataSetChanged()
    }

    @SuppressLint("NotifyDataSetChanged")
    fun updateData(data: List<GroupMenuItem>) {
        groups = data
        items.clear()
        // Each group adds a placeholder and then its items; for example, groups of 2 and 3 items
        // give 7 rows.
        data.forEach {
            items.add(
                MenuItem(0, "it", "", "", "", MenuTag.find(""), MenuType.find(""), false, emptyList(), 0, 0)
            )
            items.addAll(it.items)
        }
        notifyDataSetChanged()
    }

    override fun getItemCount(): Int = items.size

    override fun getItemViewType(position: Int): Int {
        // Type 1 is a menu row and type 2 is a spacer, matching the branches in
        // onCreateViewHolder.
        return when (items[position].emptyId) {
            null -> 1
            else -> 2
        }
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): RecyclerView.ViewHolder =
        when (viewType) {
            1 ->
                ItemProfileVH(
                    LayoutInflater.from(parent.context).inflate(R.layout.item_menu, parent, false)
                )
            else -> {
                // Any view type other than 1 falls back to the empty layout.
                EmptyVH(
                    LayoutInflater.from(parent.context)
                        .inflate(R.layout.item_empty, parent, false)
                )
            }
        }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // Drops any listener left on a recycled row's root view; only ItemProfileVH gets bound
        // data.
        holder.itemView.setOnClickListener(null)
        when (holder) {
            is ItemProfileVH -> holder.bindData(items[position])
        }
    }

    inner class ItemProfileVH(itemView: View) : RecyclerView.ViewHolder(itemView) {
        /**
         * Each view is looked up once per holder on first use and reused across binds; the !!
         * throws if the layout lacks the id.
         */
        private val elementLayer by lazy { itemView.findViewById<TextView>(R.id.element_layer)!! }
        private val tvTitle by lazy { itemView.findViewById<TextView>(R.id.tvTitle)!! }
        private val icRight by lazy { itemView.findViewById<ImageView>(R.id.icRight)!! }

        private val tvNew by lazy { itemView.findViewById<TextView>(R.id.tvNew)!! }
        private val tvCount by lazy { itemView.findViewById<TextView>(R.id.tvCount)!! }

        fun bindData(item: MenuItem) {
            elementLayer.text = context.getString(
                R.string.element_test_tag,
                item.type.type,
                item.tag.tag
            )
            // Both branches set the title color and icon visibility, because reused holders would
            // otherwise keep a LOGOUT row's styling.
            when (item.tag) {
                MenuTag.LOGOUT -> {
                    tvTitle.setTextColor(ContextCompat.getColor(itemView.context,R.color.color_rose_of_sharon))
                    icRight.beGone()
                }
                else -> {
                    tvTitle.setTextColor(ContextCompat.getColor(itemView.context,R.color.color_cloud_burst_100))
                    icRight.beVisible()
                }
            }
            tvTitle.text = item.name
            tvNew.beVisibleIf(item.isNew)
            // The badge is shown only for positive counts, but its text is set either way.
            tvCount.beVisibleIf(item.count > 0)
            tvCount.text = item.count.toString()
            elementLayer.setSafeOnClickListener {
                if (item.tag != MenuTag.LOGOUT) {
                    // 1-based position of the first item with the same tag across all groups
                    var indexOfItem = 0
                    // The labelled run lets return@loop leave both nested forEach loops at once.
                    run loop@{
                        groups.forEach { group ->
                            group.items.forEach {
                                // The counter grows before the tag check, so a match on the first
                                // item gives 1 and tag C in groups [A,B],[C] gives 3; with no
                                // match it ends at the total item count.
                                indexOfItem += 1
                                if (it.tag == item.tag) {
                                    return@loop
                                }
                            }
                        }
                    }
                    appTracker.menuItemClick(
                        item.name,
                        item.id,
                        indexOfItem
                    )
                }
                // Runs on every click, LOGOUT included, after any tracking.
                clickItem.invoke(itemView, item)
            }
        }
    }

    /**
     * Holds the spacer layout and binds nothing.
     */
    inner class EmptyVH(itemView: View) : RecyclerView.ViewHolder(itemView)
}
