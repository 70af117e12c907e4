/*
 * Lets the user pick a gallery image, but only while the animation service is running. The tap
 * starts ACTION_PICK under PICK_IMAGE, and onActivityResult stores the chosen URI in
 * CommonVars.image. It then opens ApplyImageActivity with the URI string as the "name" extra. A
 * storage-permission helper asks with request code 3, and the result handler may send the user to
 * the app's settings.
 */
package com.example.charginganimation.fragments

import android.Manifest
import android.app.Activity.RESULT_OK
import android.content.ActivityNotFoundException
import android.content.ContentValues
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.provider.MediaStore
import android.provider.Settings
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import com.example.charginganimation.ApplyImageActivity
import com.example.charginganimation.R
import com.example.charginganimation.databinding.FragementimageBinding
import com.example.charginganimation.extension.showSnackBar
import com.example.charginganimation.ui.activities.CommonVars
import com.google.android.material.snackbar.Snackbar

class ImageFragment : Fragment() {
    private lateinit var binding: FragementimageBinding
    var isSelected = true
    private var imageUri: Uri? = null
    /**
     * Must match the check in onActivityResult, or picked images are ignored.
     */
    private val PICK_IMAGE = 100
    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?,
    ): View {
        binding = FragementimageBinding.inflate(inflater)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding.circularImageIf.setOnClickListener {
            // Shared flag; when it is false, the tap only shows a message.
            if (CommonVars.isServiceRunning) {
                try {
                    // Picks from shared-storage images; if no app handles ACTION_PICK, the
                    // tap just logs the exception.
                    val openGallery = Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI)
                    startActivityForResult(openGallery, PICK_IMAGE)
                } catch (e: ActivityNotFoundException) {
                    e.printStackTrace()
                }
            }else{
                showSnackBar(view, resources.getString(R.string.Enable_Animation_Service_above, Snackbar.LENGTH_SHORT))

            }
        }

    }

     fun isReadStoragePermissionGranted(): Boolean {
        // Before API 23, permissions are granted at install time, so the method returns true
        // without asking.
        return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (ContextCompat.checkSelfPermission(
                    requireContext(), Manifest.permission.READ_EXTERNAL_STORAGE
                )
                == PackageManager.PERMISSION_GRANTED
            ) {
                Log.v(ContentValues.TAG, "Permission is granted1")
                true
            } else {
                Log.v(ContentValues.TAG, "Permission is revoked1")
                // The request is asynchronous, so the method returns false at once. The user's
                // answer arrives in onRequestPermissionsResult under code 3.
                requestPermissions(
                    arrayOf(
                        Manifest.permission.READ_EXTERNAL_STORAGE
                    ), 3
                )
                false
            }
        } else {
            Log.v(ContentValues.TAG, "Permission is granted1")
            true
        }
    }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<out String>,
        grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        if (requestCode == 3) {
            // The decision rests only on the rationale flag, not on grantResults. When it is true,
            // the user is sent to this app's system settings page; otherwise nothing happens.
            if (ActivityCompat.shouldShowRequestPermissionRationale(
                    requireActivity(), Manifest.permission.READ_EXTERNAL_STORAGE
                )
            ) {
                val intent = Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS)
                // A "package" URI with this app's package name selects this app's details screen.
                val uri: Uri = Uri.fromParts("package", requireContext().packageName, null)
                intent.data = uri
                startActivity(intent)
            }
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // A cancelled pick or any other request code leaves the stored state unchanged.
        if (resultCode == RESULT_OK && requestCode == PICK_IMAGE) {

            // If the result has no data, imageUri is null. CommonVars.image is then cleared, and
            // toString puts the text "null" in the extra.
            imageUri = data?.data
            CommonVars.image = imageUri
            val intent = Intent(context, ApplyImageActivity::class.java)
            intent.putExtra("name", imageUri.toString())
            // The safe call skips the launch when the fragment has no context.
            context?.startActivity(intent)
        }
    }

}
