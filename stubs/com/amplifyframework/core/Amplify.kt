// Stand-in for AWS Amplify's storage category (com.amplifyframework.core.Amplify.Storage), with
// the members the app calls: list and uploadFile. The storage is a local folder, the
// "amplify-storage" folder of the process's temporary directory; keys are paths under its "public"
// part, as Amplify's public access level keeps them. Results are reported at once, on the caller's
// thread.
package com.amplifyframework.core

import com.amplifyframework.storage.StorageException
import com.amplifyframework.storage.StorageItem
import com.amplifyframework.storage.options.StorageUploadFileOptions
import com.amplifyframework.storage.result.StorageListResult
import com.amplifyframework.storage.result.StorageTransferProgress
import com.amplifyframework.storage.result.StorageUploadFileResult
import java.io.File
import java.io.IOException
import java.util.Date

fun interface Consumer<T> {
    fun accept(value: T)
}

object Amplify {
    @JvmField
    val Storage = StorageCategory()
}

class StorageCategory {
    private val publicFolder: File
        get() = File(System.getProperty("java.io.tmpdir"), "amplify-storage/public")

    /** Every stored file whose key starts with path. */
    fun list(path: String, onSuccess: Consumer<StorageListResult>, onError: Consumer<StorageException>) {
        val root = publicFolder
        val items = root.walkTopDown().filter { it.isFile }
            .map { StorageItem(it.relativeTo(root).invariantSeparatorsPath, it.length(), Date(it.lastModified())) }
            .filter { it.key.startsWith(path) }
            .sortedBy { it.key }
            .toList()
        onSuccess.accept(StorageListResult(items))
    }

    /** Stores a copy of local under key. */
    fun uploadFile(
        key: String, local: File, options: StorageUploadFileOptions,
        onProgress: Consumer<StorageTransferProgress>,
        onSuccess: Consumer<StorageUploadFileResult>,
        onError: Consumer<StorageException>
    ) {
        try {
            val target = File(publicFolder, key)
            target.parentFile?.mkdirs()
            local.copyTo(target, overwrite = true)
            onProgress.accept(StorageTransferProgress(target.length(), target.length()))
            onSuccess.accept(StorageUploadFileResult(key))
        } catch (e: IOException) {
            onError.accept(StorageException("Upload of $key failed", e, "Check that the file exists and can be read."))
        }
    }
}
