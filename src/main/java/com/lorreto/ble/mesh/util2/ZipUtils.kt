/*
 * Packs a single file into a ZIP archive, either in memory or in place of the file itself, writes
 * byte arrays to disk, and extracts ZIP archives into a directory. Each archive written holds one
 * entry named after the file alone, without parent directories. Extraction routes every entry name
 * through newFile, which checks that the resolved path stays inside the target directory before
 * anything is created. Streams are closed by use blocks, and I/O failures surface as IOException.
 */
package com.lorreto.ble.mesh.util2

import com.lorreto.ble.mesh.ktx.logD
import java.io.BufferedOutputStream
import java.io.ByteArrayOutputStream
import java.io.File
import java.io.FileInputStream
import java.io.FileOutputStream
import java.io.IOException
import java.util.zip.ZipEntry
import java.util.zip.ZipInputStream
import java.util.zip.ZipOutputStream

object ZipUtils {

    /**
     * use closes the ZipOutputStream before toByteArray, which writes the archive's trailing
     * directory into the buffer; reading the bytes inside the block would give an incomplete
     * archive. The whole archive is held in memory.
     */
    @Throws(IOException::class)
    fun compressFile2Bytes(fileToCompress: File): ByteArray {
        // 创建一个ByteArrayOutputStream，用于在内存中存储压缩后的数据
        val byteArrayOutputStream = ByteArrayOutputStream()

        // 创建ZipOutputStream，将输出流设置为ByteArrayOutputStream
        ZipOutputStream(byteArrayOutputStream).use { zipOutputStream ->
            // 创建一个ZipEntry，用于表示要压缩的文件
            val zipEntry = ZipEntry(fileToCompress.name)

            // 将ZipEntry添加到ZipOutputStream
            zipOutputStream.putNextEntry(zipEntry)

            // 创建一个FileInputStream，用于读取要压缩的文件内容
            FileInputStream(fileToCompress).use { fileInputStream ->
                // 创建一个缓冲区，用于读取文件内容
                val buffer = ByteArray(4096)
                var bytesRead: Int

                // 将文件内容写入到ZipOutputStream中
                while (fileInputStream.read(buffer).also { bytesRead = it } != -1) {
                    // Only bytesRead bytes are written because the last read usually fills the
                    // buffer partly; for example, a 5000-byte file is read as 4096 and then 904.
                    zipOutputStream.write(buffer, 0, bytesRead)
                }
            }

            // 关闭ZipEntry
            zipOutputStream.closeEntry()
        }

        // 返回压缩后的字节数组
        return byteArrayOutputStream.toByteArray()
    }

    /**
     * An existing file at the path is overwritten, and missing parent directories are not created,
     * so FileOutputStream throws in that case.
     */
    @Throws(IOException::class)
    fun onByteArray2File(fileBytes: ByteArray, desSaveFilePath: String): File {
        // 创建一个新文件，用于保存字节数组内容
        val file = File(desSaveFilePath)

        // 创建一个FileOutputStream，用于写入文件内容
        FileOutputStream(file).use { fileOutputStream ->
            // 将字节数组写入到FileOutputStream中
            fileOutputStream.write(fileBytes)
        }

        return file
    }

    /**
     * Writes the archive to the same path plus .tmp, then deletes the original and renames the
     * temp file into its place, so afterwards the original path holds ZIP data. Returns true only
     * on success and otherwise throws; no path returns false.
     */
    @Throws(IOException::class)
    fun compressFileSelf(fileToCompress: File): Boolean {
        // 创建一个临时文件来保存压缩后的内容
        val tempFile = File(fileToCompress.absolutePath + ".tmp")

        try {
            // 创建 FileOutputStream 用于写入压缩后的数据
            FileOutputStream(tempFile).use { fos ->
                // 创建 ZipOutputStream 封装 FileOutputStream
                ZipOutputStream(fos).use { zos ->

                    // 创建一个新的 ZipEntry，名称即文件自身的名字
                    val zipEntry = ZipEntry(fileToCompress.name) // 不包含父目录信息
                    zos.putNextEntry(zipEntry)

                    // 创建 FileInputStream 用于读取文件的实际内容
                    FileInputStream(fileToCompress).use { fis ->
                        // 创建缓冲区
                        val buffer = ByteArray(1024)
                        var length: Int

                        // 读取文件并将其写入到 ZipOutputStream
                        while (fis.read(buffer).also { length = it } >= 0) {
                            zos.write(buffer, 0, length)
                        }
                    }

                    // 关闭 ZipEntry
                    zos.closeEntry()

                    // 用临时文件替换原始文件
                    if (fileToCompress.delete() && tempFile.renameTo(fileToCompress)) {
                        logD("", "File compressed and replaced successfully.")
                        return true  // 返回 true 表示成功
                    } else {
                        tempFile.delete() // 删除临时文件
                        throw IOException("Failed to replace the original file.")
                    }
                }
            }
        } catch (e: IOException) {
            // Only IOException is handled: the temp file is removed if present, and the same
            // exception is rethrown.
            if (tempFile.exists()) {
                tempFile.delete() // 如果出错，删除临时文件
            }
            throw e
        }
    }

    @Throws(IOException::class)
    fun decompressFile(zipFile: File?, destDir: File) {
        // 如果解压目录不存在，则创建它
        if (!destDir.exists()) {
            destDir.mkdirs()
        }

        // 使用 ZipInputStream 读取 ZIP 文件
        ZipInputStream(FileInputStream(zipFile)).use { zipInputStream ->
            var zipEntry: ZipEntry?

            // 遍历 ZIP 文件中的每一个 entry
            while (zipInputStream.nextEntry.also { zipEntry = it } != null) {
                // newFile throws before any directory or file is created when the entry name
                // resolves outside destDir.
                val newFile = newFile(destDir, zipEntry!!)

                if (zipEntry!!.isDirectory) {
                    // 如果是目录，则创建对应的目录
                    if (!newFile.isDirectory && !newFile.mkdirs()) {
                        throw IOException("Failed to create directory " + newFile)
                    }
                } else {
                    // 确保父目录存在
                    val parent = newFile.parentFile
                    // Needed because an archive may list a file before, or without, a directory
                    // entry for its parent.
                    if (!parent.isDirectory && !parent.mkdirs()) {
                        throw IOException("Failed to create directory $parent")
                    }

                    // 写入文件内容
                    BufferedOutputStream(FileOutputStream(newFile)).use { bos ->
                        val buffer = ByteArray(4096)
                        var len: Int
                        // On a ZipInputStream, read returns -1 at the end of the current entry,
                        // not of the archive, so this copies exactly one entry's data; an existing
                        // file at that path is overwritten.
                        while (zipInputStream.read(buffer).also { len = it } != -1) {
                            bos.write(buffer, 0, len)
                        }
                    }
                }
            }

            // 关闭当前 ZipEntry
            zipInputStream.closeEntry()
        }
    }

    /**
     * Canonical paths resolve .. segments and symbolic links, so a name like ../x under /data/out
     * becomes /data/x and fails the check. The separator is appended so that a sibling such as
     * /data/out2 is not accepted as inside /data/out. An entry that resolves to destinationDir
     * itself is also rejected.
     */
    @Throws(IOException::class)
    private fun newFile(destinationDir: File, zipEntry: ZipEntry): File {
        // 创建目标文件
        val destFile = File(destinationDir, zipEntry.name)
        val destDirPath = destinationDir.canonicalPath
        val destFilePath = destFile.canonicalPath

        // 防止目录遍历攻击
        if (!destFilePath.startsWith(destDirPath + File.separator)) {
            throw IOException("Entry is outside of the target dir: " + zipEntry.name)
        }
        return destFile
    }
}
