package com.vallalor.modules.dataquality.subscriptions

import java.io.InputStreamReader

/**
 * Holds the icon details for use in the email.
 *
 * @param svgName The class path resource name of the SVG file.
 * @property text A character to use in the plain text part of the email.
 * @property html A HTML entity to use in the HTML part of the email.
 */
class Icon(
    svgName: String,
    val text: Char,
    val html: String
) {

    /**
     * The SVG of the icon, read as UTF-8 text.
     */
    val svg: String = this.javaClass.classLoader.getResourceAsStream(svgName)?.use { inputStream ->
        InputStreamReader(inputStream, Charsets.UTF_8).readText()
    } ?: error("Problem loading SVG \"$svgName\".")
}
