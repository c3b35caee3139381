/*
 * Keeps the column names and types as unmodifiable views next to a protobuf block builder, and
 * supplies static decoders for timestamps, dates and seconds-of-day times, two of which the
 * flatbuffer row parser also calls.
 */
package com.vallalor.loom.lang.api.parsing;

import com.google.protobuf.CodedInputStream;
import com.vallalor.loom.lang.api.parsing.data.generated.DataStream;

import java.time.LocalTime;
import java.util.Collections;
import java.util.List;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class ProtobufResultSetParser implements BinaryResultSetParser {

	DataStream.Block.Builder builder = DataStream.Block.newBuilder();
	List<String> columnNames;
	List<String> columnTypes;
	CodedInputStream coded;
	Logger logger = LoggerFactory.getLogger(ProtobufResultSetParser.class);

	public ProtobufResultSetParser(List<String> columnNames, List<String> columnTypes) {
		this.columnNames = Collections.unmodifiableList(columnNames);
		this.columnTypes = Collections.unmodifiableList(columnTypes);
		builder = DataStream.Block.newBuilder();
	}

	static Object decodeTimestamp(long value) {
		// NOTE: converts nanoseconds to microseconds;
		return value / 1000;
	}

	/**
	 * For example 3725 seconds gives 1 hour, 2 minutes and 5 seconds; negative or day-overflowing
	 * input makes LocalTime.of throw.
	 */
	static Object decodeTime(int value) {
		int hours = value / 3600;
		int minutes = (value % 3600) / 60;
		int seconds = (value  % 60);
		return LocalTime.of(hours, minutes, seconds);
	}

	static Object decodeDate(long value) {
		// FIXME: can this overflow?
		return value * 1000;
	}

}
