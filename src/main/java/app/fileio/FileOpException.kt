/*
 * File operation exception whose second file and reason default to null.
 */
package app.fileio

import java.io.File

class FileOpException(file: File, other: File? = null, reason: String? = null) :
    FileException(file, other, reason)
