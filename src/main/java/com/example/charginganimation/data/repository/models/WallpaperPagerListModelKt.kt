/*
 * Turns cached wallpaper rows into Wallpaper items and groups them into titled pages by type.
 */
package com.example.charginganimation.data.repository.models

import app.cache.WallpaperEntity
import com.example.charginganimation.data.repository.response.Wallpaper

/**
 * Always returns exactly three pages in the order Live, Static, Panorama, and a page may be empty.
 * Type matching ignores case, and rows of any other type are dropped. For example, types live,
 * STATIC and Other give one item in Live, one in Static, none in Panorama.
 */
fun List<WallpaperEntity>.toWallpaperModel(): ArrayList<WallpaperPagerListModel> {
    val list = ArrayList<WallpaperPagerListModel>()
    val list3 = ArrayList<Wallpaper>()
    list3.addAll(
        filter { it.getWallpaperType().equals("Live", ignoreCase = true) }.map { it.toWallpaperModel() }
    )
    val list6 = ArrayList<Wallpaper>()
    list6.addAll(
        filter { it.getWallpaperType().equals("Static", ignoreCase = true) }.map { it.toWallpaperModel() }
    )
    val list9 = ArrayList<Wallpaper>()
    list9.addAll(
        filter { it.getWallpaperType().equals("Panorama", ignoreCase = true) }.map { it.toWallpaperModel() }
    )
    list.add(WallpaperPagerListModel("Live", list3))
    list.add(WallpaperPagerListModel("Static", list6))
    list.add(WallpaperPagerListModel("Panorama", list9))
    return list
}

 /**
  * Passes the entity's title, ids, description, extension and path into Wallpaper's constructor by
  * position, with null in the other slots and false as the last argument.
  */
 fun WallpaperEntity.toWallpaperModel(): Wallpaper {
    return Wallpaper(
        getWallpaperTitle(), getWallpaperIds(),
        null,
        getWallpaperDescription(), null, null, getWallpaperExtension(),
        null, null, getWallpaperPath(), null, false
    )
}
