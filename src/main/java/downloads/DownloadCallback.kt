package downloads

/**
 * A screen that lists downloaded animations (MediaAdapter kind 1) and hears a tap on a row's
 * delete button: position is the row, name the file's path.
 */
interface DownloadCallback {
    fun onDownloadRequested(position: Int, name: String)
}
