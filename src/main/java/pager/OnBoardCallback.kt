package pager

import androidx.viewpager2.widget.ViewPager2
import app.util.AppUtils
import com.example.charginganimation.ui.onBoardViewPager.OnBoardFragment

// The onboarding page shown (kind 2): its title and description, and "Done" in place of "Next"
// on the last page.
class OnBoardCallback(private val fragment: OnBoardFragment, private val kind: Int) : ViewPager2.OnPageChangeCallback() {
    override fun onPageSelected(position: Int) {
        val binding = fragment.binding ?: return
        binding.title.text = fragment.titles?.getOrNull(position)
        binding.description.text = fragment.descriptions?.getOrNull(position)
        if (position == fragment.fragments.size - 1) {
            AppUtils.hide(binding.btnGotIt)
            AppUtils.show(binding.tvDone)
        } else {
            AppUtils.show(binding.btnGotIt)
            AppUtils.hide(binding.tvDone)
        }
    }
}
