package app.wallpaper.download3

/**
 * Hears how a wallpaper download goes: its progress in percent, the saved file, a failure, or a
 * cancellation when the network is lost.
 */
interface Presenter {
    fun onFileSaved(savedPath: String?)
    fun onProgressUpdate(progress: Int)
    fun onFailed()
    fun onCancelled()
}
