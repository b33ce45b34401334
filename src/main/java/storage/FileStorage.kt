package storage

import java.io.File

/**
 * Resolves a name to a file under the app's storage root. A null name stands for the root itself.
 */
interface FileStorage {
    fun getFile(name: String?): File

    /**
     * The directory of that name under the root (the same path getFile gives); it may not exist yet.
     */
    fun getDir(name: String?): File = getFile(name)

    fun getDirectory(name: String?): File = getDir(name)
}
