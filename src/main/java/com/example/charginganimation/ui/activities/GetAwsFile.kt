/*
 * Lists object keys from Amplify Storage into a RecyclerView and can upload an image picked from
 * the gallery. onCreate shows a progress bar and starts the list call. Its callbacks fill the
 * shared list, then switch to the UI thread to hide the progress bar and show either the adapter
 * or a snackbar. Uploading runs in order: a granted permission result with request code 3 opens
 * the gallery picker with request code 2. onActivityResult then reads the image's file path from
 * the MediaStore DATA column, and the file is uploaded under the "football/" prefix. Upload
 * progress and outcome are only logged.
 */
package com.example.charginganimation.ui.activities

import android.app.Activity
import android.content.Intent
import com.google.android.material.snackbar.Snackbar
import android.content.pm.PackageManager
import android.database.Cursor
import android.net.Uri
import android.os.Bundle
import android.provider.MediaStore
import android.util.Log
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.LinearLayoutManager
import com.amplifyframework.core.Amplify
import com.amplifyframework.storage.StorageException
import com.amplifyframework.storage.options.StorageUploadFileOptions
import com.amplifyframework.storage.result.StorageListResult
import com.amplifyframework.storage.result.StorageUploadFileResult
import com.example.charginganimation.R
import com.example.charginganimation.adapters.FileListAdapter
import com.example.charginganimation.databinding.ActivityGetAwsFileBinding
import com.example.charginganimation.extension.showSnackBar
import com.example.charginganimation.utilities.File

class GetAwsFile : AppCompatActivity() {
    /**
     * Holds the last URI returned by the gallery picker and is set in onActivityResult.
     */
    var selectedFileUris: Uri?= null

    lateinit var view: View
    private lateinit var binding: ActivityGetAwsFileBinding
    /**
     * Filled by the list callback, and entries are never cleared, so each call of getList_2
     * appends to what is already here.
     */
    var list = arrayListOf<File>()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_get_aws_file)

        binding = ActivityGetAwsFileBinding.inflate(layoutInflater)
        view = binding.root

        // The binding root becomes the content view and is also kept in view so snackbars have an
        // anchor.
        setContentView(view)

        binding.myrecycler.layoutManager = LinearLayoutManager(this)

        binding.progressBar.visibility = View.VISIBLE
        getList_2()
    }

    /**
     * Lists with an empty path, and each returned key becomes a File. The callbacks may arrive off
     * the main thread, so all view work is wrapped in runOnUiThread.
     */
    private fun getList_2() {

        Amplify.Storage.list(
            "",
            { result: StorageListResult ->
                for (item in result.items) {
                    Log.i("MyAmplifyApp", "Item: " + item.key)
                    list.add(File(item.key))
                }
                this.runOnUiThread(Runnable {
                    binding.progressBar.visibility = View.INVISIBLE
                    // The adapter is created only after the loop has added every item, so the full
                    // list is shown at once.
                    binding.myrecycler.adapter =
                        FileListAdapter(list, this)
                })
            },
            { error: StorageException ->
                Log.e("MyAmplifyApp", "List failure", error)
                this.runOnUiThread {
                    binding.progressBar.visibility = View.INVISIBLE
                    // Falls back to toString when the exception has no message, so the snackbar
                    // never gets null text.
                    showSnackBar(view, error.message ?: error.toString(), Snackbar.LENGTH_SHORT)
                }
            }
        )


    }


    /**
     * Request code 2 is the value onActivityResult checks to recognise the picker's result.
     */
    private fun uploadFile(activity: Activity) {
        // Create intent to Open Image applications like Gallery, Google Photos
        val galleryIntent = Intent(
            Intent.ACTION_PICK,
            MediaStore.Images.Media.EXTERNAL_CONTENT_URI
        )

        // Start the Intent
        activity.startActivityForResult(galleryIntent, 2)
    }


    override fun onActivityResult(
        requestCode: Int,
        resultCode: Int,
        data: Intent?
    ) {
        super.onActivityResult(requestCode, resultCode, data)

        // result code is OK
        if (resultCode == RESULT_OK) {

            // image request code is same
            if (requestCode == 2) {

                // Get the url of image from data
                selectedFileUris = data?.data

                // Only the DATA column is requested; it holds the image's file path that the
                // upload needs.
                val proj = arrayOf(
                    MediaStore.Images.Media.DATA
                )

                val cursor: Cursor? =
                    selectedFileUris?.let {
                        contentResolver.query(
                            it,
                            proj,
                            null,
                            null,
                            null
                        )
                    }
                // Each step is null-safe: with no URI no query runs, file_path stays null and no
                // upload starts.
                cursor?.moveToFirst()
                val column_index: Int? =
                    cursor?.getColumnIndex(proj[0])
                val file_path: String? = column_index?.let { cursor?.getString(it) }
                cursor?.close()
                file_path?.let { uploadFile(it) }
            }
        }
    }

    private fun uploadFile(path: String?) {

        // The key uses only the file name. For example, /storage/emulated/0/DCIM/a.jpg uploads as
        // football/a.jpg, so same-named files from different folders map to one key.
        val file = java.io.File(path)
        val options = StorageUploadFileOptions.defaultInstance()

        Amplify.Storage.uploadFile(
            "football/"+file.name,
            file,
            options,
            {
                Log.i(
                    "MyAmplifyApp",
                    "Fraction completed: " + it.fractionCompleted
                )
            },
            { result: StorageUploadFileResult ->
                Log.i(
                    "MyAmplifyApp",
                    "Successfully uploaded: " + result.key
                )

            },
            { storageFailure: StorageException ->
                Log.e("MyAmplifyApp", "Upload failed", storageFailure)

            }
        )
    }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<out String>,
        grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // The picker opens only if the first permission was granted; an empty result array from an
        // interrupted request counts as denied.
        if (requestCode == 3) {
            if (grantResults.isNotEmpty() && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                uploadFile(this)

            } else {
                showSnackBar(view, resources.getString(R.string.Permission_Denied), Snackbar.LENGTH_SHORT)
            }
        }
    }
}
