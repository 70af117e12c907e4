/*
 * Copies each cached CategoryDownloaded row into an AnimationsModel in the same order; fileSize is
 * always null, and an empty list gives an empty result.
 */
package com.example.charginganimation.data.repository.models

import app.cache.CategoryDownloaded

fun List<CategoryDownloaded>.toAnimationsModel(): ArrayList<AnimationsModel> {
    val list = ArrayList<AnimationsModel>()
    forEach {
        list.add(
            AnimationsModel(
                it.type, it.thumbnail, null
            )
        )
    }
    return list
}
