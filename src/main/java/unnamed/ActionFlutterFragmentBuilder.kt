package unnamed

import android.os.Bundle
import io.flutter.embedding.android.FlutterFragment
import xyz.be.driver.flutter.BaseFlutterFragment

/**
 * Builds a [BaseFlutterFragment] whose arguments carry the given action under the "action" key.
 */
class ActionFlutterFragmentBuilder(private val action: String) :
    FlutterFragment.NewEngineFragmentBuilder(BaseFlutterFragment::class.java) {
    public override fun createArgs(): Bundle {
        // Starting from the parent's arguments keeps the builder's standard settings, and the
        // action is added on top of them.
        val args = super.createArgs()
        args.putString("action", action)
        return args
    }
}
