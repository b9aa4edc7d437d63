/*
 * Row view holder that inflates the contract header layout without attaching it to the parent and
 * exposes a view binding over it.
 */
package unnamed

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import xyz.be.driver.R
import xyz.be.driver.databinding.ItemHeaderContractBinding

class HeaderContractViewHolder(parent: ViewGroup) : RecyclerView.ViewHolder(
    LayoutInflater.from(parent.context).inflate(R.layout.item_header_contract, parent, false)
) {
    val binding: ItemHeaderContractBinding? = ItemHeaderContractBinding.bind(itemView)

}
