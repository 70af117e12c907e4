package com.example.charginganimation.ui.wallpaperScreen.services

import android.service.wallpaper.WallpaperService

import app.livewallpaper.VideoEngine

/**
 * Each engine request gets a new VideoEngine bound to this service.
 */
class VideoLiveWallpaperService : WallpaperService() {
    override fun onCreateEngine(): Engine {
        return VideoEngine(this)
    }
}
