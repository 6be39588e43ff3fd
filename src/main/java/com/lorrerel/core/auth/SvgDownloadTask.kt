package com.lorrerel.core.auth

import com.caverock.androidsvg.SVG
import java.net.URL

/** Downloads an SVG image on its own thread; hands on the image, or the error text. */
class SvgDownloadTask(private val url: String, private val onDone: (SVG) -> Unit, private val onFail: (String) -> Unit) : Thread() {
    override fun run() {
        val svg = try {
            URL(url).openStream().use { SVG.getFromInputStream(it) }
        } catch (e: Exception) {
            return onFail(e.message ?: url)
        }
        onDone(svg)
    }
}
