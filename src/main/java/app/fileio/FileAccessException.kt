/*
 * Exception type for file access failures that uses FileException's message format.
 */
package app.fileio

import java.io.File

class FileAccessException(file: File, other: File?, reason: String?) :
    FileException(file, other, reason)
