// Stand-in for AWS Amplify's upload options (see core/Amplify.kt): the default options only.
package com.amplifyframework.storage.options

class StorageUploadFileOptions private constructor() {
    companion object {
        @JvmStatic
        fun defaultInstance() = StorageUploadFileOptions()
    }
}
