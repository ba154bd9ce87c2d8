package com.lorreto.ble.mesh.ktx

import java.io.File

/**
 * The whole file as bytes, for an upload.
 */
fun File.file2Bytes(): ByteArray = readBytes()
