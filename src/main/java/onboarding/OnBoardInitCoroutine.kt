package onboarding

import com.example.charginganimation.ui.onBoardViewPager.OnBoardFragment
import kotlinx.coroutines.CoroutineScope
import pager.OnBoardCallback

// The onboarding screen's first page: its texts and buttons, as a page change sets them.
class OnBoardInitCoroutine(private val fragment: OnBoardFragment) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        OnBoardCallback(fragment, 2).onPageSelected(fragment.binding?.viewPager?.currentItem ?: 0)
    }
}
