/*
 * Reacts to a response for the personalisation screen, with callbackType choosing what happens. It
 * can fill the category list, check a selection before moving on, render a native ad or hide the
 * loading views. Each branch reads and writes the fragment's own fields. The fragment's binding
 * may be null, so every view access goes through safe calls.
 */
package app.personalisation

import android.view.View
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.card.MaterialCardView
import nativead.NativeAdLayoutBinding
import com.example.charginganimation.ui.personalScreen.PersonalisationFragment
import com.yandex.mobile.ads.nativeads.NativeAd
import app.dashboard.ui.MultiViewAdapter
import app.nativeads.YandexNativeAdHelper
import app.config.AppAdSettings
import app.util.AppUtils

class PersonalisationCallback(
    val fragment: PersonalisationFragment,
    val callbackType: Int
) : Function1<Any?, Unit> {

    override fun invoke(response: Any?) {
        when (callbackType) {
            // Builds a new adapter each time server data arrives and stores it on the fragment.
            // The cast throws if the response is not a List.
            0 -> {
                val serverData = response as List<*>
                fragment.adapterForPersonalCategory =
                    MultiViewAdapter(serverData, PersonalisationActionCallback(fragment, 2))

                // The layout manager is set only when a context exists, but the adapter is
                // attached in either case.
                if (fragment.mContext != null) {
                    (fragment.binding?.listView as RecyclerView?)?.layoutManager =
                        GridLayoutManager(fragment.mContext, 1)
                }
                (fragment.binding?.listView as RecyclerView?)?.adapter = fragment.adapterForPersonalCategory
            }

            1 -> {
                val categories = fragment.viewModel.mutableCategories.value

                // Moves on only if at least one category is selected. A null or empty list shows
                // the snackbar instead.
                if (!categories.isNullOrEmpty() && categories.any { it.isSelected }) {

                    // With ads enabled, the apply flow runs only while the fragment has an
                    // activity, and it continues through action callback type 1. With ads
                    // disabled, navigateSplash is called directly.
                    if (AppAdSettings.isAdEnabled) {
                        fragment.activity?.let { activity ->
                            AppUtils.handleApplyButton(
                                activity,
                                fragment.prefManager,
                                "YOUR_AD_UNIT_ID",
                                false,
                                true,
                                PersonalisationActionCallback(fragment, 1)
                            )
                        }
                    } else {
                        fragment.navigateSplash()
                    }

                } else {
                    fragment.binding?.rootLayout?.let {
                        AppUtils.showSnackbar(it, "please select any one")
                    }
                }
            }

            2 -> {
                val unifiedNativeAd = response as NativeAd?
                if (unifiedNativeAd != null) {
                    val binding = fragment.binding
                    YandexNativeAdHelper.renderInto(
                        binding?.actionView as MaterialCardView?,
                        unifiedNativeAd,
                    )
                    // After rendering, the subtitle is hidden and the header shown, each only
                    // while binding is non-null.
                    fragment.binding?.let { AppUtils.hide(it.subtitleText) }
                    fragment.binding?.let { AppUtils.show(it.headerView) }
                }
            }

            else -> {
                // Any unmatched type hides the title, the progress container and the container
                // view, and with a null binding nothing changes.
                fragment.binding?.titleText?.visibility = View.GONE
                (fragment.binding?.progressBar as NativeAdLayoutBinding?)?.progressContainer?.visibility = View.GONE
                fragment.binding?.containerView?.visibility = View.GONE
            }
        }
    }
}
