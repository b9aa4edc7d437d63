/*
 * Hosts the Flutter screen for the services route inside this fragment. onCreate adds a
 * BaseFlutterFragment as a child into R.id.root_service. onCreateView returns the inflated
 * FragmentServicesBinding root.
 */
package xyz.be.driver.ui.service

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import xyz.be.common.flutter.RouteLink
import xyz.be.driver.R
import xyz.be.driver.databinding.FragmentServicesBinding
import xyz.be.driver.flutter.BaseFlutterFragment

class ServiceFragment : Fragment() {

    companion object {
        /**
         * Takes no arguments, so it matches the no-argument constructor the framework uses when it
         * recreates the fragment.
         */
        fun newInstance(): ServiceFragment {
            return ServiceFragment()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val flutter = if (savedInstanceState == null) BaseFlutterFragment.newInstance(RouteLink.services) else null
        // replace runs only on first creation, so after recreation the restored child is kept.
        flutter?.also { flutterFragment ->
            childFragmentManager.beginTransaction()
                .replace(R.id.root_service, flutterFragment)
                .commit()
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // attachToParent is false because the fragment manager adds the returned root to container
        // itself.
        val binding = FragmentServicesBinding.inflate(inflater, container, false)
        return binding.root
    }
}
