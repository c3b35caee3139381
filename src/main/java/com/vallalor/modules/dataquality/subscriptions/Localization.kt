/*
 * Supplies every piece of wording that the email builders place in the HTML and plain-text warning
 * bodies.
 */
package com.vallalor.modules.dataquality.subscriptions

/**
 * Definition used to keep the strings separate.
 */
interface Localization {
    fun introductionText(): String
    /**
     * Inserted into the HTML without escaping, so it must already be valid markup.
     */
    fun introductionHtml(): String
    fun severeWarning(): String
    fun standardWarning(): String
    fun redacted(): String
    fun permissionRequired(): String
    fun warningType(warningType: String): String
}
