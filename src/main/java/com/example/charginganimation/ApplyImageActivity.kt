/*
 * Shows, full screen, the image whose URI string arrives in the "name" extra. When the button is
 * tapped, it stores that URI as the shared CommonVars.image and confirms with a snackbar. The
 * activity finishes only after the snackbar is dismissed.
 */
package com.example.charginganimation

import android.net.Uri
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.AppCompatButton
import com.bumptech.glide.Glide
import com.example.charginganimation.extension.showSnackBar
import com.example.charginganimation.ui.activities.CommonVars
import com.google.android.material.snackbar.Snackbar

class ApplyImageActivity : AppCompatActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_apply_image)

        val imageView = findViewById<ImageView>(R.id.display_full_screen_image)!!
        val textView = findViewById<AppCompatButton>(R.id.apply_image)!!
        var clWallpaper = findViewById<View>(R.id.cl_image_apply)!!
        // The same string feeds both the Glide load and Uri.parse on tap, so it must be a URI that
        // Glide can load.
        val wallpaperURI = intent.getStringExtra("name")

        Glide.with(this)
            .load(wallpaperURI)
            .into(imageView)

        textView.setOnClickListener {
            val parse = Uri.parse(wallpaperURI)
            // Written before the snackbar shows, so the choice is stored even if the activity ends
            // early.
            CommonVars.image = parse
            Snackbar.make(clWallpaper, resources.getString(R.string.AnimationApplied), Snackbar.LENGTH_SHORT)
                .addCallback(object : Snackbar.Callback() {
                    override fun onDismissed(transientBottomBar: Snackbar?, event: Int) {
                        // Closes once the confirmation is gone, so the caller is shown again.
                        finish()
                    }
                })
                .show()
        }

    }
}
