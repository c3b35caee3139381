package com.vallalor.modules.dataquality.subscriptions

/**
 * The warning's message as HTML: its markup characters escaped and its line breaks kept.
 */
internal fun String.htmlMessage(): String =
    replace("&", "&amp;")
        .replace("<", "&lt;")
        .replace(">", "&gt;")
        .replace("\"", "&quot;")
        .replace("'", "&#39;")
        .replace("\r\n", "\n")
        .replace("\n", "<br>")
