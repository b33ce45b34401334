/*
 * IOException base whose message joins the file, an optional second file and a reason.
 */
package app.fileio

import java.io.File
import java.io.IOException

open class FileException(
    private val file: File, private val other: File?, private val reason: String?
) : IOException(createMessage(file, other, reason))
