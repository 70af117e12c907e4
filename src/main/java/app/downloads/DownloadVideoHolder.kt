package app.downloads

import app.wallpaper.download.WallpaperDownloadHolder

/**
 * A downloaded animation's row in MediaAdapter (kind 1) is held as a downloaded wallpaper's is
 * (kind 2): one holder of a CardVideoBinding under both names.
 */
typealias DownloadVideoHolder = WallpaperDownloadHolder
