/*
 * Shows a list of extra options that the view model loads and a RecyclerView draws, then routes
 * each tapped row by its position to another screen, a share chooser or a store page. The view
 * model's LiveData observer rebuilds the list whenever new items are emitted. Entering the screen
 * is logged both through the shared analytics helper and an AppMetrica reporter. The binding is
 * created in onCreate before the observer and click listeners are set up.
 */
package com.example.charginganimation.ui.activities

import android.content.ActivityNotFoundException
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import androidx.activity.viewModels
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.LinearLayoutManager
import com.example.charginganimation.R
import com.example.charginganimation.adapters.MoreAdapter
import com.example.charginganimation.databinding.ActivityMoreBinding
import app.cache.Category as Catergory
import com.example.charginganimation.utilities.PrefUtil
import com.example.charginganimation.utilities.analyticsEvent
import com.example.charginganimation.viewModel.MoreActivityViewModel
import io.appmetrica.analytics.AppMetrica
import com.example.charginganimation.ui.privacy.WebViewActivity

class MoreActivity : AppCompatActivity() , MoreAdapter.SetOnMoreItemClick{
     /**
      * Null until onCreate inflates it; the helpers reach views through safe calls, so they do
      * nothing while it is null.
      */
     var binding: ActivityMoreBinding?=null
    private val moreActivityViewModel:MoreActivityViewModel by viewModels()
    var prefUtil = PrefUtil(this)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding=ActivityMoreBinding.inflate(layoutInflater)
        setContentView(binding?.root)
        moreActivityViewModel.getMoreItemsList(this)
        setObserver()
        setClickListeners()
        analyticsEvent(getString(R.string.user_entered_more_screen), "more_screen")

        val reporter = AppMetrica.getReporter(this, "YOUR_APPMETRICA_API_KEY")
        reporter.reportEvent(getString(R.string.user_entered_more_screen))
    }

    private fun setClickListeners() = binding?.apply {
        btnBack.setOnClickListener {
            onBackPressedDispatcher.onBackPressed()
        }
    }

    private fun setObserver() {
        moreActivityViewModel.getMoreItemsList(this)
        // The observer is tied to this activity's lifecycle, and each emitted list replaces the
        // previous layout manager and adapter.
        moreActivityViewModel.moreItemsList.observe(this){moreItemsList->
              setUpRecyclerView(moreItemsList)
        }
    }

    /**
     * Passing this activity as the adapter's click callback is what routes row taps back to
     * onItemClick.
     */
    private fun  setUpRecyclerView(moreItemsList:ArrayList<Catergory>) = binding?.rvMore?.apply {
        layoutManager=LinearLayoutManager(this@MoreActivity)
        adapter=MoreAdapter(moreItemsList,this@MoreActivity)
    }

    override fun onItemClick(position: Int) {
        // Actions are chosen by row index alone, so reordering the items in the view model changes
        // what each row does; positions 3 and 4 both open the privacy policy, and any index
        // outside 0 to 6 does nothing.
        when(position){
            0-> toDownloadActivity()
            1-> toWallpaperDownloadActivity()
            2->toAlarmActivity()
            3->toPrivacyPolicy()
            4->toPrivacyPolicy()
            5->aboutApp()
            6-> shareApp()
        }
    }


    private fun shareApp() {
        try {
            val appPackageName = packageName
            val app_base_url=getString(R.string.play_base_url)
            val sendIntent = Intent()
            sendIntent.action = Intent.ACTION_SEND
            // The shared text is the store base URL with the package name appended directly, with
            // no separator added.
            sendIntent.putExtra(
                Intent.EXTRA_TEXT,
                app_base_url + appPackageName
            )
            // Any exception while building or launching the chooser is caught and ignored, so the
            // tap then has no visible effect.
            sendIntent.type = getString(R.string.text_plain)
            startActivity(
                Intent.createChooser(
                    sendIntent,
                    getString(R.string.share)
                )
            )
        } catch (e: Exception) {
        }
    }
    private fun aboutApp() {
        val packageName=packageName
        val playBaseUrl = getString(R.string.play_base_url)


        // First tries the URI made from the details string plus the package name; only if no app
        // handles it does the catch open the web URL made from play_base_url.
        try {

            startActivity(
                Intent(
                    Intent.ACTION_VIEW,
                    Uri.parse(getString(R.string.details) + packageName)
                )
            )
        } catch (e: ActivityNotFoundException) {

            startActivity(

                Intent(
                    Intent.ACTION_VIEW,
                    Uri.parse(playBaseUrl + packageName)
                )
            )
        }
    }



    private fun toPrivacyPolicy() {
        val intent = Intent(this, WebViewActivity::class.java)
        // The policy address travels as an extra under the key "privacy_policy".
        intent.putExtra( "privacy_policy", AppUrl.privacy_policy)
        startActivity(intent)
    }

    private fun toDownloadActivity() {
        startActivity(Intent(this,DownloadedFiels::class.java))
    }

    private fun toWallpaperDownloadActivity() {
        // The click is logged to both analytics paths before the new screen starts.
        analyticsEvent(getString(R.string.user_click_wallpaper_download_button_more_screen), "more_screen")

        val reporter = AppMetrica.getReporter(this, "YOUR_APPMETRICA_API_KEY")
        reporter.reportEvent(getString(R.string.user_click_wallpaper_download_button_more_screen))
        startActivity(Intent(this,WallpaperFilesActivity::class.java))
    }

    private fun toAlarmActivity() {
        startActivity(Intent(this,AlarmActivity::class.java))
    }

}
