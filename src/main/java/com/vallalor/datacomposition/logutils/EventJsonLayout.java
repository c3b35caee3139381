package com.vallalor.datacomposition.logutils;

import com.fasterxml.jackson.core.JsonFactory;
import com.fasterxml.jackson.core.JsonGenerator;

import java.io.IOException;
import java.io.PrintWriter;
import java.io.StringWriter;
import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.Map;

import org.apache.logging.log4j.core.LogEvent;
import org.apache.logging.log4j.core.config.plugins.Plugin;
import org.apache.logging.log4j.core.config.plugins.PluginFactory;
import org.apache.logging.log4j.core.layout.AbstractStringLayout;

/**
 * A logging Layout plugin that outputs each log event as one JSON object per line.
 * <p>
 * This Log4j2 plugin uses a Jackson JsonGenerator to write out the fields in each log event as one JSON object.
 * Additionally, the thread context (Log4j2's diagnostic context) is mapped out as a JSON object.
 */
@Plugin(name = "EventJsonLayout", category = "Core", elementType = "layout", printObject = true)
public class EventJsonLayout extends AbstractStringLayout {
	private final JsonFactory factory = new JsonFactory();

	protected EventJsonLayout(Charset theCharset) throws IOException {
		super(theCharset);
	}

	@PluginFactory
	public static EventJsonLayout createLayout() throws IOException {
		return new EventJsonLayout(StandardCharsets.UTF_8);
	}

	@Override
	public String toSerializable(LogEvent logEvent) {
		// Each call gets its own writer and generator, and try-with-resources closes both on every
		// path.
		try (StringWriter writer = new StringWriter(); JsonGenerator jsonGenerator = factory.createGenerator(writer)) {
			final String level = logEvent.getLevel().toString();
			final String tid = logEvent.getThreadName();
			final String ln = logEvent.getLoggerName();
			final String msg = logEvent.getMessage().getFormattedMessage();

			jsonGenerator.writeStartObject();
			jsonGenerator.writeStringField("ts",
					DateTimeFormatter.ISO_LOCAL_DATE_TIME.format(LocalDateTime.now()));
			jsonGenerator.writeStringField("sev", level);
			jsonGenerator.writeStringField("tid", tid);
			jsonGenerator.writeStringField("ln", ln);
			jsonGenerator.writeStringField("msg", msg);
			addThrowableInfo(jsonGenerator, logEvent);
			addThreadContextInfo(jsonGenerator, logEvent);
			jsonGenerator.writeEndObject();
			// The generator buffers its output; without this flush the writer would be read before
			// the object is written.
			jsonGenerator.flush();
			// Each event ends with a line separator, which gives one JSON object per line.
			writer.append(System.lineSeparator());

			return writer.toString();
		} catch (IOException e) {
			// The fallback is still a single line of JSON, so line-based readers of the log keep
			// working.
			StringBuilder strBuilder = new StringBuilder();
			strBuilder.append("{\"Error\":\"IOException in EventJsonLayout.toSerializable() during logging" +
					".\"}")
					.append(System.lineSeparator());
			return strBuilder.toString();
		}
	}

	/*
	 * Adds info about the throwable associated with the LogEvent, if there is one.
	 */
	private void addThrowableInfo(JsonGenerator jsonGenerator, LogEvent logEvent) throws IOException {

		final Throwable thrown = logEvent.getThrown();
		if (thrown == null) {
			return;
		}
		String exceptionString;
		// The full stack trace becomes one string field; JSON escaping turns its newlines into \n,
		// so the event stays on one line.
		try (StringWriter stringWriter = new StringWriter(); PrintWriter printWriter = new PrintWriter(stringWriter)) {
			thrown.printStackTrace(printWriter);
			printWriter.flush();
			exceptionString = stringWriter.toString();
		}
		jsonGenerator.writeStringField("th", exceptionString);
	}

	/*
	 * Adds info about the thread context, aka Diagnostic Context, if there is any.
	 */
	private void addThreadContextInfo(JsonGenerator jsonGenerator, LogEvent logEvent) throws IOException {
		// Reads the context captured with the event; when the context is empty, the "v" object is
		// left out.
		final Map<String, String> context = logEvent.getContextData().toMap();
		if (!context.isEmpty()) {
			jsonGenerator.writeFieldName("v");
			jsonGenerator.writeStartObject();
			for (final Map.Entry<String, String> keyValue : context.entrySet()) {
				jsonGenerator.writeStringField(keyValue.getKey(), keyValue.getValue());
			}
			jsonGenerator.writeEndObject();
		}
	}
}
