package com.vallalor.modules.dataquality.subscriptions

import kotlinx.html.a
import kotlinx.html.b
import kotlinx.html.br
import kotlinx.html.div
import kotlinx.html.em
import kotlinx.html.p
import kotlinx.html.style
import kotlinx.html.unsafe
import kotlinx.html.stream.appendHTML

/**
 * Service to hold the contents of warnings.
 *
 * @param loc The [Localization] object used for localized text.
 */
class EmailContent(private val loc: Localization) {

    private val warnings = mutableListOf<Warning>()

    /**
     * Adds a [Warning] to the list.
     */
    fun addWarning(warning: Warning) {
        warnings.add(warning)
    }

    /**
     * Builds the HTML for the email from the supplied data.
     *
     * @return A HTML string containing all known warnings.
     */
    fun buildHtmlString(): String {
        check(warnings.any()) { "Must add at least one warning before building the HTML string." }

        return buildString {
            // Introduction paragraph.
            appendHTML().p {
                unsafe {
                    +loc.introductionHtml()
                }
            }

            // Add each warning.
            warnings.forEach { warning ->
                appendHTML().div {
                    style = "border:1px solid #e1e1e1; padding:8px; margin-bottom:8px;"
                    unsafe {
                        +getWarningIcon(warning.isSevere).html
                    }
                    +" "
                    b {
                        // Build the header string.
                        +(if (warning.isSevere) loc.severeWarning() else loc.standardWarning())
                        +" - "
                        +loc.warningType(warning.warningType)
                        +": "
                    }
                    if (warning.hasRedaction)
                        em {
                            +loc.redacted()
                        }
                    else
                        a(href = warning.contentUrl.toString()) { +warning.contentName!! }
                    br()
                    if (warning.hasRedaction)
                        p {
                            em {
                                +loc.permissionRequired()
                            }
                        }
                    else unsafe {
                        +(warning.message ?: "").htmlMessage()
                    }
                }
            }
        }
    }

    /**
     * Builds the plain text for the email from the supplied data.
     *
     * @return A plain text string containing all known warnings.
     */
    fun buildTextString(): String {
        check(warnings.any()) { "Must add at least one warning before building the text string." }

        return buildString {
            appendln(loc.introductionText())
            warnings.forEach { warning ->
                append(getWarningIcon(warning.isSevere).text)
                append(' ')
                append("${if (warning.isSevere) loc.severeWarning() else loc.standardWarning()} - ")
                append("${loc.warningType(warning.warningType)}: ")
                if (warning.hasRedaction) {
                    append(loc.redacted())
                } else {
                    append("${warning.contentName} ${warning.contentUrl}")
                }
                appendln()
                if (warning.hasRedaction) {
                    appendln(loc.permissionRequired())
                } else {
                    appendln(warning.message ?: "")
                }
            }
        }
    }
}
