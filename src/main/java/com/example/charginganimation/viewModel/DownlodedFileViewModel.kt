/*
 * Gathers file paths from app storage and hands them to observers as LiveData lists. Each read of
 * allAnimation rescans a fixed files directory two levels deep: category folders first, then their
 * subfolders whose path contains "gifFile", keeping only ".gif" files. Each read of allWallpaper
 * lists everything in a Wallpaper folder under the external cache directory. Both scans run on the
 * calling thread and publish with setValue, so they must be read on the main thread. Each property
 * keeps returning its same LiveData instance, so an observer attached earlier also receives the
 * result of a later rescan.
 */
package com.example.charginganimation.viewModel

import android.app.Application
import android.content.Context
import android.util.Log
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import java.io.File
import java.io.FileNotFoundException

class DownlodedFileViewModel(application: Application): AndroidViewModel(application) {

    private val context: Context = getApplication<Application>().applicationContext
    private val list: MutableList<String> = ArrayList()
    private val mutableLiveData = MutableLiveData<List<String>>()
    private val wallpaperMutableLiveData = MutableLiveData<List<String>>()

    /**
     * A getter, not a cached value: every access repeats the whole directory scan before
     * returning.
     */
    val allAnimation: LiveData<List<String>>
        get() = getAnimationFile()

    val allWallpaper: LiveData<List<String>>
        get() = getWallpaperFile()

    private fun getAnimationFile(): MutableLiveData<List<String>> {
        val paths: MutableList<String> = ArrayList()
        val catPath: MutableList<String> = ArrayList()
        val gifPaths = ArrayList<String>()

        val imgFile =
            File("/data/user/0/com.battery.charging.animation.screen/files")
        // When the directory is missing, no value is set, so the LiveData keeps whatever it held
        // before, or nothing on the first read.
        if (imgFile.exists()) {
            for (cat: File in imgFile.listFiles()) {
                val ss = "CategoriesPath" + cat.absoluteFile
                println(ss)
                // Exact full-path comparison: only the datastore folder directly under the
                // directory is skipped, and every other entry, file or folder, counts as a
                // category.
                if (cat.absolutePath != "/data/user/0/com.battery.charging.animation.screen/files/datastore") {
                    paths.add(cat.absolutePath)
                }
            }

            Log.d("path", "onCreateView: $paths")

            if (paths.size > 0) {
                for (i in paths.indices) {
                    val folder = File(paths[i])
                    // An unreadable folder (null listing) ends the work on this category
                    try {
                        // Each category starts from an empty list of its own entries
                        catPath.clear()
                        folder.listFiles().size
                        for (file in folder.listFiles()) {
                            // The test runs on the whole absolute path, not just the entry name.
                            if (file.absolutePath.contains("gifFile")) {
                                catPath.add(file.absolutePath)
                                Log.e("AnimationList", catPath.size.toString())
                                Log.d("paths", "onCreateView: ${file.absolutePath}")
                            }
                        }
                        // gifPaths spans all categories while catPath is per category: two
                        // categories, each with one gifFile folder holding 3 gifs, give 6 paths in
                        // listing order.
                        var j = 0
                        val size = catPath.size
                        while (j < size) {
                            val folderList = File(catPath[j])
                            // If this listing is null, the catch below skips the category's
                            // remaining gif folders, but gifs already added are kept.
                            for (file in folderList.listFiles()) {
                                if (file.absolutePath.endsWith(".gif")) {
                                    gifPaths.add(file.absolutePath)
                                }
                                Log.e("AnimationLists", file.absoluteFile.toString())
                            }
                            j++
                        }
                    } catch (e: NullPointerException) {
                    }
                }
            }
            // Published even when empty, for example when no category has a gifFile folder.
            mutableLiveData.value = gifPaths
        }
        return mutableLiveData
    }

    fun getWallpaperFile(): MutableLiveData<List<String>> {

        // A null externalCacheDir makes the !! throw, and that exception is not caught here.
        val folder = File("${context.externalCacheDir?.path!!}${File.separator}Wallpaper")
        Log.e("TESTTAG", folder.absolutePath)
        val arraylist = ArrayList<String>()
        try {
            if (folder.exists()) {
                // Every entry is added unfiltered, files and folders alike.
                for (files in folder.listFiles()) {
                    Log.d("path", "onCreate: ${files.absoluteFile}")
                    arraylist.add(files.absolutePath)
                }
            }
        } catch (e: FileNotFoundException) {
        }
        // A missing folder still publishes an empty list, unlike the animation scan.
        wallpaperMutableLiveData.value = arraylist
        return wallpaperMutableLiveData
    }


}
