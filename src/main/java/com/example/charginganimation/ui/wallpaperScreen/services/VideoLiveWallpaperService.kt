/*
 * Supplies the system with a VideoEngine whenever it asks for an engine.
 */
package com.example.charginganimation.ui.wallpaperScreen.services

class VideoLiveWallpaperService : app.livewallpaper.VideoLiveWallpaperService() {
    override fun onCreateEngine(): Engine {
        return VideoEngine()
    }
}
