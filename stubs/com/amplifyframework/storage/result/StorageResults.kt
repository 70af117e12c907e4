// Stand-in for AWS Amplify's storage results (see core/Amplify.kt).
package com.amplifyframework.storage.result

import com.amplifyframework.storage.StorageItem

class StorageListResult(val items: List<StorageItem>)

class StorageUploadFileResult(val key: String)

class StorageTransferProgress(val currentBytes: Long, val totalBytes: Long) {
    val fractionCompleted: Double
        get() = if (totalBytes == 0L) 1.0 else currentBytes.toDouble() / totalBytes
}
