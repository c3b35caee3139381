/*
 * Turns one flatbuffer ColumnSet into an array of column providers, one per configured column in
 * configuration order, each tagged with the batch number. parse(ByteBuffer) reads the root table
 * and hands off to parse(ColumnSet), which calls parseColumn for each name and type pair.
 * parseColumn takes the row count from the nulls vector, builds a null bitmap and picks a provider
 * by the column's type code. Numeric and temporal columns are passed on as byte buffers, rescaled
 * first for dates, timestamps and ints under a real type, while string and spatial columns get
 * getters that decode each value on request.
 */
package com.vallalor.loom.lang.api.parsing;

import com.vallalor.data.flatbuffer.Column;
import com.vallalor.data.flatbuffer.ColumnSet;
import com.vallalor.loom.lang.api.model.providers.AbstractColumnProvider;
import com.vallalor.loom.lang.api.model.providers.BoolColumnProvider;
import com.vallalor.loom.lang.api.model.providers.DateColumnProvider;
import com.vallalor.loom.lang.api.model.providers.DateTimeColumnProvider;
import com.vallalor.loom.lang.api.model.providers.DoubleColumnProvider;
import com.vallalor.loom.lang.api.model.providers.LongColumnProvider;
import com.vallalor.loom.lang.api.model.providers.SpatialColumnProvider;
import com.vallalor.loom.lang.api.model.providers.StringColumnProvider;
import com.vallalor.loom.lang.api.model.types.Spatial;
import com.vallalor.loom.lang.api.types.BasicType;

import java.nio.ByteBuffer;
import java.nio.DoubleBuffer;
import java.nio.LongBuffer;
import java.nio.charset.Charset;
import java.time.LocalTime;
import java.util.BitSet;
import java.util.Collections;
import java.util.List;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * This converts a flatbuffer encoded data block to an abstracted set of providers.
 * 
 */
public class FlatbufResultSetParser2 implements BinaryResultSetParser {
    
	static final Logger logger = LoggerFactory.getLogger(FlatbufResultSetParser2.class);
	List<String> columnNames;
	List<String> columnTypes;
	static final Charset utf16le = Charset.forName("UTF-16LE");

	/**
	 * The lists are wrapped as views, so names and types stay paired by index and later changes to
	 * the caller's lists show through.
	 */
	public FlatbufResultSetParser2(List<String> columnNames, List<String> columnTypes) {
		this.columnNames = Collections.unmodifiableList(columnNames);
		this.columnTypes = Collections.unmodifiableList(columnTypes);
		assert columnNames.size() == columnTypes.size();
	}


	public AbstractColumnProvider[] parse(ByteBuffer buffer, int batchNumber) {
    	ColumnSet columnSet = ColumnSet.getRootAsColumnSet(buffer);
    	return parse(columnSet, batchNumber);
	}

	/**
	 * Column i of the set is read for name i, so the set must hold the configured columns in the
	 * same order; the size check runs only with assertions enabled.
	 */
	public AbstractColumnProvider[] parse(ColumnSet columnSet, int batchNumber) {
		assert this.columnNames.size() == columnSet.columnsLength();
		AbstractColumnProvider[] retVal = new AbstractColumnProvider[columnNames.size()];
		
		for (int i = 0; i < columnNames.size(); i++) {
			retVal[i] = parseColumn(this.columnNames.get(i), this.columnTypes.get(i), columnSet.columns(i), batchNumber);
		}
		
		return retVal;
	}

	/**
	 * Sets bit i for each null row below size, so an empty column gives an empty bitmap.
	 */
	private BitSet convertColNullsToBitset(Column column, int size) {
		BitSet bitSet = new BitSet(size);
		for (int i = 0; i < size; i++) {
			if (column.nulls(i)) {
				bitSet.set(i);
			}
		}
		return bitSet;
	}
	
	/**
	 * Null rows are read too, so their bits follow whatever the buffer holds; only the null map
	 * marks them as absent.
	 */
	private BitSet convertColBoolsToBitset(Column column, int size) {
		BitSet bitSet = new BitSet(size);
		for (int i = 0; i < size; i++) {
			if (column.bools(i)) {
				bitSet.set(i);
			}
		}
		return bitSet;
	}
	
	/**
	 * Keeps only the column reference and decodes a string on each get, so the provider never
	 * holds all strings at once.
	 */
	private static class ColumnStringGetter implements StringColumnProvider.StringGetter {
		private final Column column;

		public ColumnStringGetter(Column column) {
			this.column = column;
		}

		@Override
		public String get(int index) {
			return column.strings(index);
		}

		@Override
		public ByteBuffer getUnderlyingBuffer() {
			return column.getByteBuffer();
		}
	}
	
	private static class ColumnWStringGetter implements StringColumnProvider.StringGetter {
		private final Column column;

		public ColumnWStringGetter(Column column) {
			this.column = column;
		}

		@Override
		public String get(int index) {
			// Each call allocates an array sized to the view's remaining bytes and decodes it as
			// UTF-16LE, so repeated gets of one row repeat that work.
			ByteBuffer buf = column.wstrings(index).dataAsByteBuffer();
			byte[] bytes = new byte[buf.remaining()];
			buf.get(bytes);
			return new String(bytes, utf16le);
		}

		@Override
		public ByteBuffer getUnderlyingBuffer() {
			return column.getByteBuffer();
		}
	}
	
	private static class ColumnSpatialGetter implements SpatialColumnProvider.SpatialGetter {
		private final Column column;

		public ColumnSpatialGetter(Column column) {
			this.column = column;
		}

		@Override
		public Spatial get(int index) {
			String shapeType = column.spatials(index).shapeType();
			return new Spatial(shapeType);
		}

		@Override
		public ByteBuffer getUnderlyingBuffer() {
			return column.getByteBuffer();
		}
	}
	
	/**
	 * Integer division truncates toward zero: 1,500,999 becomes 1,500 and -1,500 becomes -1.
	 */
	private static long decodeTimestamp(long value) {
		// NOTE: converts nanoseconds to microseconds;
		return value / 1000;
	}
	
	/**
	 * Splits seconds since midnight, e.g. 3725 gives 1, 2 and 5, that is 01:02:05; LocalTime.of
	 * throws for negative input or 86,400 and above.
	 */
	private static Object decodeTime(int value) {
		int hours = value / 3600;
		int minutes = (value % 3600) / 60;
		int seconds = (value  % 60);
		return LocalTime.of(hours, minutes, seconds);
	}

	/**
	 * Scales by 1000, e.g. 19,000 becomes 19,000,000; magnitudes above Long.MAX_VALUE / 1000 wrap
	 * around.
	 */
	private static long decodeDate(long value) {
		// FIXME: can this overflow?
		return value * 1000;
	}

	/**
	 * Want to avoid changing the underlying buffer.
	 * Returns the parameter if not read-only, -- 
	 * or a new copy (with same endianness and capacity) if it is read-only.
	 * However the position, limit, and mark values are not copied.
	 */
	private static ByteBuffer getMutableByteBuffer(ByteBuffer buffer) {
		// A writable buffer is returned as is, so the decode loops rewrite the column's own bytes
		// in place; a read-only one gets a zero-filled buffer of equal capacity and byte order.
		if (!buffer.isReadOnly()) {
			return buffer;
		} else {
			return ByteBuffer.allocate(buffer.capacity()).order(buffer.order());
		}
	}

	private static ByteBuffer decodeDateColumn(ByteBuffer readByteBuffer) {
		ByteBuffer writeByteBuffer = getMutableByteBuffer(readByteBuffer);
		LongBuffer readLongBuffer = readByteBuffer.asLongBuffer();
		LongBuffer writeLongBuffer = writeByteBuffer.asLongBuffer();
		// Absolute gets and puts leave both views' positions unmoved; every long from the view's
		// position to its limit is converted.
		int position = readLongBuffer.position();
		int remaining = readLongBuffer.remaining();
		for (int i = 0; i < remaining; i++) {
			long orig = readLongBuffer.get(position + i);
			long newVal = decodeDate(orig);
			writeLongBuffer.put(position + i, newVal);
		}
		return writeByteBuffer;
	}

	private static ByteBuffer convertLongToDouble(ByteBuffer readByteBuffer) {
		ByteBuffer writeByteBuffer = getMutableByteBuffer(readByteBuffer);
		DoubleBuffer writeDoubleBuffer = writeByteBuffer.asDoubleBuffer();

		LongBuffer readLongBuffer = readByteBuffer.asLongBuffer();
		int position = readLongBuffer.position();
		int remaining = readLongBuffer.remaining();
		for (int i = 0; i < remaining; i++) {
			long orig = readLongBuffer.get(position + i);
			// Widening is exact up to 2^53 in magnitude and rounds to the nearest double above
			// that; each 8-byte slot receives the double's bits at the same index.
			double newDouble = orig;
			writeDoubleBuffer.put(position + i, newDouble);
		}
		return writeByteBuffer;
	}
	
	private static ByteBuffer decodeDateTimeColumn(ByteBuffer readByteBuffer) {
		ByteBuffer writeByteBuffer = getMutableByteBuffer(readByteBuffer);
		LongBuffer readLongBuffer = readByteBuffer.asLongBuffer();
		LongBuffer writeLongBuffer = writeByteBuffer.asLongBuffer();
		int position = readLongBuffer.position();
		int remaining = readLongBuffer.remaining();
		for (int i = 0; i < remaining; i++) {
			long orig = readLongBuffer.get(position + i);
			writeLongBuffer.put(position + i, decodeTimestamp(orig));
		}
		return writeByteBuffer;
	}


    AbstractColumnProvider parseColumn(String name, String tableauType, Column column, int batchNumber)
     {
    	// The nulls vector length is the row count, so each value vector must have at least one
    	// entry per row.
    	int size = column.nullsLength();
    	BitSet nullMap = convertColNullsToBitset(column, size);
    	
		switch (column.dataType()) {
			case 1: { // bool
				BitSet boolBitset = convertColBoolsToBitset(column, size);
				return new BoolColumnProvider(name, tableauType, size, 
						nullMap, 
						boolBitset,
						batchNumber);
			}
			case 2: // int64
				// Conversion to doubles happens only when the type string exactly equals the real
				// type's loomTypeStr; any other string keeps the longs unchanged.
				if (tableauType.equals(BasicType.Real.loomTypeStr)) { 
					// an int64 column for a real-typed field is converted to doubles
					ByteBuffer doubleBuffer = convertLongToDouble(column.integersAsByteBuffer());
					return new DoubleColumnProvider(name, tableauType, size, 
							nullMap, 
							doubleBuffer,
							batchNumber);
				} else {
					return new LongColumnProvider(name, tableauType, size, 
							nullMap, 
							column.integersAsByteBuffer(),
							batchNumber);
				}
			case 3: // double
				return new DoubleColumnProvider(name, tableauType, size, 
						nullMap, 
						column.realsAsByteBuffer(),
						batchNumber);
			// Codes 4 and 5 both give string providers, differing only in whether values come from
			// the flatbuffer string accessor or from UTF-16LE bytes.
			case 4: // string
				return new StringColumnProvider(name, tableauType, size, 
						nullMap, 
						new ColumnStringGetter(column),
						batchNumber);
			case 5: // UTF-16LE wide string
				return new StringColumnProvider(name, tableauType, size, 
						nullMap, 
						new ColumnWStringGetter(column),
						batchNumber);
			case 6: { // timestamp
				// The whole column is rescaled once here, so the provider's buffer already holds
				// the converted values and reads need no per-row decoding.
				ByteBuffer dateTimeBuffer = decodeDateTimeColumn(column.timestampsAsByteBuffer());
				return new DateTimeColumnProvider(name, tableauType, size, 
						nullMap, 
						dateTimeBuffer,
						batchNumber);
			}
			case 7: { // date
				ByteBuffer dateBuffer = decodeDateColumn(column.datesAsByteBuffer());
				return new DateColumnProvider(name, tableauType, size, 
						nullMap, 
						dateBuffer,
						batchNumber);
			}
				// TODO: int8 columns
			case 9: // spatial
				return new SpatialColumnProvider(name, tableauType, size, 
						nullMap, 
						new ColumnSpatialGetter(column),
						batchNumber);
			// Codes with no case here, such as 8, stop parsing with an unchecked exception.
			default:
				throw new RuntimeException("Unexpected flatbuffer column type.");
		}
	}
}
