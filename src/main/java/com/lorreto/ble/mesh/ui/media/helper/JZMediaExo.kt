package com.lorreto.ble.mesh.ui.media.helper

import cn.jzvd.JZMediaSystem
import cn.jzvd.Jzvd

/**
 * The video players' media engine, which the player creates by class for each video. ExoPlayer is
 * not served to this build, so it plays through the platform MediaPlayer that JZMediaSystem drives.
 */
class JZMediaExo(jzvd: Jzvd) : JZMediaSystem(jzvd)
