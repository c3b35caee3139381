/*
 * Turns each Log4j event into one line of JSON text, using the conversion and serialization
 * helpers defined next to it in the same package. Log4j finds the layout by its plugin name and
 * builds it through the factory method.
 */
package com.vallalor.metrics.layout

import java.nio.charset.Charset

import org.apache.logging.log4j.core.LogEvent
import org.apache.logging.log4j.core.config.plugins.Plugin
import org.apache.logging.log4j.core.config.plugins.PluginAttribute
import org.apache.logging.log4j.core.config.plugins.PluginFactory
import org.apache.logging.log4j.core.layout.AbstractStringLayout

@Plugin(name = "TableauJsonLayout", category = "Core", elementType = "layout")
class TableauJsonLayout(charset: Charset) : AbstractStringLayout(charset) {

    /**
     * A null event, or a null serialization result, gives an empty string instead of a line.
     */
    override fun toSerializable(event: LogEvent?): String =
        event?.let {
            event.asTableauLogObject().serialize()?.let { it + "\n" }
        } ?: ""

    companion object {
        /**
         * Log4j calls this factory when it builds the layout from configuration, and the charset
         * defaults to UTF-8 when none is set.
         */
        @PluginFactory
        @JvmStatic
        fun createLayout(
            @PluginAttribute("locationInfo") locationInfo: Boolean,
            @PluginAttribute("properties") properties: Boolean,
            @PluginAttribute("complete") complete: Boolean,
            @PluginAttribute(value = "charset", defaultString = "UTF-8") charset: Charset
        ): TableauJsonLayout =
            TableauJsonLayout(charset)
    }
}
