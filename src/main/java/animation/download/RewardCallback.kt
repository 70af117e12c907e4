/*
 * Turns a reward from either of two ad SDKs into starting the chosen animation. invoke casts its
 * argument by flag: 0 and 1 expect a Yandex Reward, while 2 and any other value expect an AppLovin
 * MaxReward, and a wrong type throws ClassCastException. Every handler acts only while
 * fragment.isActivityAlive() is true. It then closes the loading dialog and calls launchAnimation
 * with model, position and callback.
 */
package animation.download

import com.applovin.mediation.MaxReward
import com.example.charginganimation.data.repository.models.AnimationsCategoryModel
import com.example.charginganimation.ui.animationScreen.downloadAnimFragment.DownloadAnimFragment
import com.yandex.mobile.ads.rewarded.Reward

class RewardCallback(
    val fragment: DownloadAnimFragment,
    val model: AnimationsCategoryModel,
    val position: Int,
    val callback: FragmentFlagCallback,
    val flag: Int
) : Function1<Any?, Unit> {
    fun rc1(reward: Reward) {
        if (fragment.isActivityAlive()) {
            fragment.dismissLoadingDialog()
            fragment.launchAnimation(model, position, callback)
        }
    }

    fun rc2(reward: Reward) {
        if (fragment.isActivityAlive()) {
            fragment.dismissLoadingDialog()
            fragment.launchAnimation(model, position, callback)
        }
    }

    fun bc1(reward: MaxReward) {
        if (fragment.isActivityAlive()) {
            fragment.dismissLoadingDialog()
            fragment.launchAnimation(model, position, callback)
        }
    }

    fun bc2(reward: MaxReward) {
        if (fragment.isActivityAlive()) {
            fragment.dismissLoadingDialog()
            fragment.launchAnimation(model, position, callback)
        }
    }

    override fun invoke(p1: Any?) {
        when (flag) {
            0 -> rc1(p1 as Reward)
            1 -> rc2(p1 as Reward)
            2 -> bc1(p1 as MaxReward)
            else -> bc2(p1 as MaxReward)
        }
    }
}
