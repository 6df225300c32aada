/*
 * Routes a view click by kind: 0 navigates up with target as NavController and argument as
 * AppBarConfiguration, while any other kind passes argument as a Bookmark to the target adapter's
 * delete listener.
 */
package unnamed

import android.view.View
import androidx.navigation.NavController
import androidx.navigation.ui.AppBarConfiguration
import androidx.navigation.ui.NavigationUI
import com.beldatra.tradecalculator.adapter.SlidingMenuAdapter
import com.beldatra.tradecalculator.schema.Bookmark

class ClickHandler(val target: Any, val argument: Any, val kind: Int) : View.OnClickListener {

    override fun onClick(it: View) {
        when (kind) {
            0 -> NavigationUI.navigateUp(target as NavController, argument as AppBarConfiguration)
            else -> {
                val adapter = target as SlidingMenuAdapter
                val bookmark = argument as Bookmark
                // When onBookmarkDeleteListener is null, the click does nothing.
                adapter.onBookmarkDeleteListener?.invoke(bookmark)
            }
        }
    }
}
