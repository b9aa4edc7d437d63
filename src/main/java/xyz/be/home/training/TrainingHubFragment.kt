/*
 * Shows a data-bound screen. Once its activity is created, it asks the view model to fetch a
 * course and passes each resulting event to RetrieveCourseObserver, observed with the view
 * lifecycle. The layout is inflated only once and its binding is kept.
 */
package xyz.be.home.training

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import org.koin.android.viewmodel.ext.android.viewModel
import unnamed.RetrieveCourseObserver
import xyz.be.common.base.BaseFragment
import xyz.be.home.R
import xyz.be.home.databinding.TrainingHubFragmentBinding

class TrainingHubFragment : BaseFragment() {

    private var binding: TrainingHubFragmentBinding? = null

    private val viewModel: TrainingHubViewModel by viewModel()

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        viewModel.retrieveCourse()
        viewModel.retrieveCourse.observe(viewLifecycleOwner, RetrieveCourseObserver(this))
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {

        // Returning the stored binding's root means a recreated view reuses the same view tree
        // instead of inflating the layout again.
        return binding?.run {
            root
        } ?: DataBindingUtil.inflate<TrainingHubFragmentBinding>(inflater,R.layout.training_hub_fragment,container,false).run {
            binding = this
            root
        }
    }

    override fun getViewModel(): TrainingHubViewModel {
        return viewModel
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }
}
