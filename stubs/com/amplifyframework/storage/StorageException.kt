// Stand-in for AWS Amplify's storage error and listed item (see core/Amplify.kt).
package com.amplifyframework.storage

import java.util.Date

class StorageException(message: String, cause: Throwable?, val recoverySuggestion: String) : Exception(message, cause)

class StorageItem(val key: String, val size: Long, val lastModified: Date)
