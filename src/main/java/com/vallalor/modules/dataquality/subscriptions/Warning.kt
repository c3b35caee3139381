/*
 * Carries one warning's severity, type, message and optional content link and name.
 */
package com.vallalor.modules.dataquality.subscriptions

import java.net.URI

data class Warning(
        val isSevere: Boolean,
        val warningType: String,
        val message: String?,
        val contentUrl: URI?,
        val contentName: String?
) {
    /**
     * False only when both contentUrl and contentName are non-null.
     */
    internal val hasRedaction = contentUrl == null || contentName == null
}
