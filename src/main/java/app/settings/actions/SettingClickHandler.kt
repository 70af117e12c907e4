/*
 * One function object serves several settings callbacks, and its constructor kind picks the
 * action: 0 navigates up, 1 opens the Play Store through AppUtils, and any other value fills the
 * fragment's recycler view. Only that last case reads invoke's argument, which must then be a list
 * of Category items.
 */
package app.settings.actions

import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.cache.Category
import com.example.charginganimation.R
import com.example.charginganimation.ui.settingScreen.SettingFragment
import app.dashboard.ui.MultiViewAdapter
import app.util.AppUtils

class SettingClickHandler(
    val fragment: SettingFragment,
    val kind: Int
) : (Any?) -> Unit {

    override fun invoke(newItems: Any?) {
        when (kind) {
            0 -> {
                if (fragment.isAdded) {
                    // Navigation happens only while the settings destination is on top and the
                    // activity is not finishing, so a late callback never pops some other screen.
                    val current = fragment.findNavController().currentBackStackEntry
                    if (current != null && current.destination.id == R.id.settingFragment &&
                        fragment.activity?.isFinishing == false
                    ) {
                        fragment.findNavController().navigateUp()
                    }
                }
            }

            1 -> {
                fragment.mContext?.let { ctx ->
                    AppUtils.openPlayStore(ctx)
                }
            }

            else -> {
                // The element type is not checked at runtime, and a non-list argument throws
                // ClassCastException here.
                val items = newItems as ArrayList<Category>
                // With no binding the call returns without doing anything, and with no context the
                // recycler is left unchanged.
                val binding = fragment.binding ?: return
                val recycler = binding.recyclerView as RecyclerView
                fragment.mContext?.let { ctx ->
                    recycler.layoutManager = LinearLayoutManager(ctx)
                    recycler.adapter = MultiViewAdapter().also { adapter ->
                        adapter.items = items
                        // The fragment receives the adapter's item callbacks.
                        adapter.listener = fragment
                    }
                }
            }
        }
    }
}
