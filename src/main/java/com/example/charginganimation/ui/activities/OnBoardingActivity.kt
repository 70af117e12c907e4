/*
 * Runs a four-page onboarding walkthrough in a ViewPager, with a title, a description and a row of
 * dots below the pager that update on each page change. initStrings fills parallel title,
 * description and image arrays that the adapter and the dot routine both index by page position,
 * so it has to run before initComponent. The forward button steps through the pages and, on the
 * last page, requires the draw-over-other-apps permission before opening MainActivity or
 * PurchaseActivity based on stored subscription strings. The skip button jumps straight to the
 * last page, where the page listener hides skip and switches the forward icon to a done icon.
 */
package com.example.charginganimation.ui.activities

import android.content.Context
import android.content.Intent
import android.graphics.PorterDuff
import android.os.Bundle
import android.provider.Settings
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout

import androidx.appcompat.app.AppCompatActivity
import androidx.viewpager.widget.PagerAdapter
import androidx.viewpager.widget.ViewPager

import coil.Coil
import coil.request.ImageRequest

import com.example.charginganimation.R
import com.example.charginganimation.databinding.ActivityOnBoardingBinding
import com.example.charginganimation.extension.showSnackBar
import com.example.charginganimation.utilities.PrefUtil
import com.google.android.material.snackbar.Snackbar

class OnBoardingActivity : AppCompatActivity(){

    companion object {
        /**
         * Page count used for the dots and the skip target; it matches the four entries in each
         * array built by initStrings.
         */
        private const val MAX_STEP = 4
    }

    private var binding: ActivityOnBoardingBinding? = null
    private var aboutImagesArray: Array<Int>? = null
    private var titleArray: Array<String?>? = null
    private var descriptionArray: Array<String?>? = null
    var prefUtil = PrefUtil(this)
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityOnBoardingBinding.inflate(layoutInflater)
        setContentView(binding?.root)
        // Must come before initComponent, because bottomProgressDots(0) and the adapter's getCount
        // read these arrays.
        initStrings()
        initComponent()
    }

    private fun initStrings() {
        titleArray = arrayOf(
            getString(R.string.easy_to_use),
            getString(R.string.mesmerizing_wallpapers),
            getString(R.string.draw_over_other_apps_settings),
            getString(R.string.apply_animation)
        )
        descriptionArray = arrayOf(
            getString(R.string.easy_to_use_desccription),
            getString(R.string.set_mesmerizing_wallpaper_on_your_screen),
            getString(R.string.draw_over_other_apps_settings_description),
            getString(R.string.apply_animation_description)
        )
        aboutImagesArray = arrayOf(
            R.drawable.ic_first,
            R.drawable.ic_second,
            R.drawable.ic_third,
            R.drawable.ic_four
        )
    }

    private fun initComponent() {
        // Jumping to index 3 fires onPageSelected, which hides this button and shows the done
        // icon.
        binding?.btnSkip?.setOnClickListener { binding?.viewPager?.currentItem = MAX_STEP - 1 }
        // The listener is not called for the initial page, so page 0's text and dots are set here
        // by hand.
        bottomProgressDots(0)
        myViewPagerAdapter = MyViewPagerAdapter()
        binding?.viewPager?.adapter = myViewPagerAdapter
        binding?.viewPager?.addOnPageChangeListener(viewPagerPageChangeListener)
        // The "first_time" flag is written on every press, before any page logic runs.
        binding?.btnGotIt?.setOnClickListener {view ->
            prefUtil.setBool("first_time", true)
            // The third page (index 2) asks for the overlay permission. Afterwards the code falls
            // through to the check below, which advances to index 3.
            if (binding?.viewPager?.currentItem == 2) {
                try {
                    if (!Settings.canDrawOverlays(applicationContext)) {
                        val str = resources.getString(R.string.Grant_this_permission_to_display_overlay)
                        view?.showSnackBar(str, Snackbar.LENGTH_SHORT)
                        // Opens the system overlay-permission screen. The request code 101 is not
                        // read anywhere in this class.
                        startActivityForResult(
                            Intent(Settings.ACTION_MANAGE_OVERLAY_PERMISSION),
                            101
                        )
                        try {
                            if (Settings.canDrawOverlays(applicationContext)) {
                                // With four titles this targets index 3, the last page.
                                binding?.viewPager?.currentItem = titleArray?.size?.minus(1) ?: 0
                            }
                        } catch (e: java.lang.Exception) {
                            e.printStackTrace()
                        }
                    }
                } catch (e: java.lang.Exception) {
                    e.printStackTrace()
                }
            }
            // Only the last page (index 3 for four titles) can leave the walkthrough; every other
            // page goes to the else branch and moves forward by one.
            if (binding?.viewPager?.currentItem == titleArray?.size?.minus(1)) {
                try {
                    if (!Settings.canDrawOverlays(applicationContext)) {
                        val str = resources.getString(R.string.Grant_this_permission_to_display_overlay)
                        view?.showSnackBar(str, Snackbar.LENGTH_SHORT)
                        // Without the permission the user is sent back one page, from 3 to 2,
                        // where pressing the button again opens the settings screen.
                        binding?.viewPager?.currentItem = binding?.viewPager?.currentItem?.minus(1) ?: 0
                    } else {
                        moveToActivity()

                    }
                } catch (e: java.lang.Exception) {
                    e.printStackTrace()
                }
            } else {
                // For example, from page 1 this moves to page 2. The `?: 0` fallback only applies
                // when the binding or pager is null.
                binding?.viewPager?.currentItem = binding?.viewPager?.currentItem?.plus(1) ?: 0
            }
        }

    }

    /**
     * Rebuilds every dot on each call and also sets the title and description for the page.
     * currentIndex must be in 0..3, or the array reads throw.
     */
    private fun bottomProgressDots(currentIndex: Int) {
        val dot: Array<ImageView?> = arrayOfNulls(MAX_STEP)

        binding?.title?.text = titleArray?.get(currentIndex)
        binding?.description?.text = descriptionArray?.get(currentIndex)

        // Clears the previous dots so that repeated page changes do not add more than four.
        binding?.layoutDots?.removeAllViews()
        for (i in 0 until MAX_STEP) {
            dot[i] = ImageView(applicationContext)
            // The sizes are raw pixels: 15x15 with a 10-pixel margin on every side.
            val params = LinearLayout.LayoutParams(
                ViewGroup.LayoutParams(15, 15)
            )
            params.setMargins(10, 10, 10, 10)
            dot[i]?.layoutParams = params
            dot[i]?.setImageResource(R.drawable.shape_circle)
            dot[i]?.setColorFilter(
                resources.getColor(R.color.dull_color),
                PorterDuff.Mode.SRC_IN
            )
            binding?.layoutDots?.addView(dot[i])
        }
        // The current page's dot is drawn wider than the others
        dot[currentIndex]?.setImageResource(R.drawable.shape_circle)
        // The selected dot is 65x15 pixels, replacing the 15x15 params set in the loop; it keeps
        // the same tint as the others.
        val params = LinearLayout.LayoutParams(
            ViewGroup.LayoutParams(65, 15)
        )
        params.setMargins(10, 10, 10, 10)
        dot[currentIndex]?.layoutParams = params
        dot[currentIndex]?.setColorFilter(
            resources.getColor(R.color.dull_color),
            PorterDuff.Mode.SRC_IN
        )
    }


    private var viewPagerPageChangeListener: ViewPager.OnPageChangeListener = object : ViewPager.OnPageChangeListener {
        override fun onPageSelected(position: Int) {
            bottomProgressDots(position)

            // Position 3 (MAX_STEP - 1) is the last page; any earlier page restores skip and the
            // arrow icon.
            if (position >= MAX_STEP - 1) {
                binding?.btnSkip?.visibility = View.INVISIBLE

                binding?.btnGotIt
                    ?.setImageResource(R.drawable.ic_done)
            } else {
                binding?.btnSkip?.visibility = View.VISIBLE
                binding?.btnGotIt
                    ?.setImageResource(R.drawable.ic_arrow)
            }
        }
        override fun onPageScrolled(arg0: Int, arg1: Float, arg2: Int) {}
        override fun onPageScrollStateChanged(arg0: Int) {}
    }

    private var myViewPagerAdapter: MyViewPagerAdapter? = null

    /**
     * Supplies one inflated page per position. Each page's View is also its key object, which is
     * why isViewFromObject compares identity and destroyItem casts the key back to a View.
     */
    inner class MyViewPagerAdapter : PagerAdapter() {
        private lateinit var layoutInflater: LayoutInflater

        override fun instantiateItem(container: ViewGroup, position: Int): Any {
            layoutInflater =
                getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
            // attachToRoot is false because the view is added to the container below; ViewPager
            // expects instantiateItem to do that itself.
            val view = layoutInflater.inflate(R.layout.item_on_boarding, container, false)
            aboutImagesArray?.let { images ->
                val imgPath: Int = images[position]
                val imageView: ImageView? = view?.findViewById(R.id.image)
                imageView?.let {
                    // Coil loads the drawable resource id into the ImageView asynchronously. If
                    // the view has no image id, the page is shown without a picture.
                    Coil.imageLoader(it.context)
                        .enqueue(ImageRequest.Builder(it.context).data(imgPath).target(it).build())
                }
            }

            container.addView(view)

            return view
        }

        override fun getCount(): Int {
            // The page count follows the title array, so it is 0 until initStrings has run.
            return titleArray?.size ?: 0
        }

        override fun isViewFromObject(view: View, obj: Any): Boolean {
            return view === obj
        }

        override fun destroyItem(
            container: ViewGroup,
            position: Int, obj: Any
        ) {
            val view = obj as View
            container.removeView(view)
        }
    }
    /**
     * Main is opened only on an exact, case-sensitive match of "monthly" or "year" in the stored
     * plan strings; in every other case the user goes to the purchase screen.
     */
    private fun moveToActivity() {
        if (prefUtil.getString("SUBSCRIPTION_PLAN_MONTHLY")
                .equals("monthly", ignoreCase = false)
        ) {
            moveToMainActivity()
        } else if (prefUtil.getString("SUBSCRIPTION_PLAN_YEARLY").equals("year", ignoreCase = false)
        ) {
            moveToMainActivity()
        } else {
            moveToPurchaseActivity()
        }
    }

    private fun moveToMainActivity() {
        // finish() removes onboarding from the back stack, so pressing back does not return to it.
        startActivity(Intent(this@OnBoardingActivity, MainActivity::class.java))
        finish()
    }

    private fun moveToPurchaseActivity() {
        startActivity(
            Intent(
                this@OnBoardingActivity,
                PurchaseActivity::class.java
            )
        )
        finish()
    }



}
