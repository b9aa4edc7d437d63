/*
 * Shows a list of reason strings as single-choice rows. Each row reports its tapped position to
 * onItemCheckedInternal, which records the checked position, tells the outside listener and
 * redraws every row so only that one appears checked.
 */
package xyz.be.driver.ui.account

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import unnamed.ItemDeleteAccountViewHolder
import xyz.be.driver.R

class DeleteAccountAdapter(
    private val reasons: List<String>,
    private val itemCheckedListener: (position: Int) -> Unit
) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * -1 means nothing is checked, so no row matches in onBindViewHolder until the first tap.
     */
    private var checkedPosition = -1

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return ItemDeleteAccountViewHolder(
            LayoutInflater.from(parent.context)
                .inflate(R.layout.item_delete_account, parent, false),
            ::onItemCheckedInternal
        )
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // The cast holds because onCreateViewHolder only ever creates ItemDeleteAccountViewHolder.
        holder as ItemDeleteAccountViewHolder
        holder.bind(reasons[position], checkedPosition == position)
    }

    private fun onItemCheckedInternal(position: Int) {
        // Tapping the row that is already checked does nothing, so the listener fires once per
        // change of choice.
        if (checkedPosition != position) {
            checkedPosition = position
            itemCheckedListener.invoke(position)
            // A full refresh is used because both the newly and the previously checked rows must
            // rebind.
            notifyDataSetChanged()
        }
    }

    override fun getItemCount(): Int = reasons.size
}
