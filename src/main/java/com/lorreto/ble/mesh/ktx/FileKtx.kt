package com.lorreto.ble.mesh.ktx

import com.lorreto.ble.mesh.util2.ZipUtils
import java.io.File
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * The text of the file at path, read on the IO dispatcher; null when it cannot be read.
 */
suspend fun readTextFileAsync(path: String): String? = withContext(Dispatchers.IO) {
    runCatching { File(path).takeIf { it.isFile }?.readText() }.getOrNull()
}

/**
 * Writes text to the file at path (folders made as needed) on the IO dispatcher; false on failure.
 */
suspend fun writeFileAsync(path: String, text: String): Boolean = withContext(Dispatchers.IO) {
    runCatching {
        File(path).apply { parentFile?.mkdirs() }.writeText(text)
        true
    }.getOrDefault(false)
}

/**
 * The files of this folder, newest first; empty when it is no folder.
 */
fun File.onReadFolderFileList(): MutableList<File> =
    (listFiles()?.filter { it.isFile } ?: emptyList()).sortedByDescending { it.lastModified() }.toMutableList()

/**
 * The file's text; "" when it cannot be read.
 */
fun File.onReadTextFileDetail(): String = runCatching { readText() }.getOrDefault("")

fun File.file2Bytes(): ByteArray = readBytes()

/**
 * The bytes of a small file such as a firmware image; empty when it cannot be read.
 */
fun File.file2BytesBySmallFile(): ByteArray = runCatching { readBytes() }.getOrDefault(ByteArray(0))

fun compressFile2Bytes(file: File): ByteArray = ZipUtils.compressFile2Bytes(file)
