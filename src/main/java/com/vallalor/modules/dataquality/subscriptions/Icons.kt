package com.vallalor.modules.dataquality.subscriptions

val StandardWarningIcon = Icon("StandardWarningIcon.svg", '!', "&#x0021;")
val SevereWarningIcon = Icon("SevereWarningIcon.svg", '⚠', "&#x26A0;")

/**
 * Gets the WarningIcon for the given severity.
 * @param isSevere A Boolean that's true to get a severe warning icon; otherwise, a standard one.
 */
fun getWarningIcon(isSevere: Boolean) = if (isSevere) SevereWarningIcon else StandardWarningIcon
