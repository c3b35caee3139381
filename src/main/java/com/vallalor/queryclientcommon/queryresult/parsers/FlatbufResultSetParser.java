/*
 * Turns each flatbuffer ColumnSet batch into an array of column providers, one per configured
 * column, by pairing column i of the batch with name i and type i. parseColumn chooses a provider
 * from the column's storage type and gives each one a null bitmap built from the nulls vector.
 * Integer, date and timestamp buffers are rewritten before they are wrapped, while string and
 * spatial values are read on demand through small getter classes. Each parse call stamps its
 * providers with the current batch counter and then advances it, so batch numbers follow call
 * order starting at 0.
 */
package com.vallalor.queryclientcommon.queryresult.parsers;

import com.vallalor.data.flatbuffer.Column;
import com.vallalor.data.flatbuffer.ColumnSet;
import com.vallalor.queryclientcommon.queryresult.columnproviders.AbstractColumnProvider;
import com.vallalor.queryclientcommon.queryresult.columnproviders.BoolColumnProvider;
import com.vallalor.queryclientcommon.queryresult.columnproviders.DateColumnProvider;
import com.vallalor.queryclientcommon.queryresult.columnproviders.DateTimeColumnProvider;
import com.vallalor.queryclientcommon.queryresult.columnproviders.DoubleColumnProvider;
import com.vallalor.queryclientcommon.queryresult.columnproviders.LongColumnProvider;
import com.vallalor.queryclientcommon.queryresult.columnproviders.SpatialColumnProvider;
import com.vallalor.queryclientcommon.queryresult.columnproviders.StringColumnProvider;
import com.vallalor.loom.lang.api.model.types.Spatial;

import java.nio.ByteBuffer;
import java.nio.DoubleBuffer;
import java.nio.LongBuffer;
import java.nio.charset.Charset;
import java.time.LocalTime;
import java.util.BitSet;
import java.util.List;
import java.util.Map;
import java.util.function.Function;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Parses a flatbuffer query result into a collection of column providers
 *
 * This parser is designed to process a series of batches, producing one column provider per column for each batch.
 */
public class FlatbufResultSetParser extends QueryResultParserBase<ColumnSet, AbstractColumnProvider[]> {
    /**
     * Counts parse calls on this instance. parse reads it before incrementing it, so the first
     * batch is numbered 0 and each later batch one higher.
     */
    int batchNumber = 0;

    static final Logger logger = LoggerFactory.getLogger(FlatbufResultSetParser.class);
    /**
     * Wide-string columns carry UTF-16 little-endian bytes, and ColumnWStringGetter decodes them
     * with this charset.
     */
    static final Charset utf16le = Charset.forName("UTF-16LE");

    public FlatbufResultSetParser(
            List<String> columnNames,
            List<Byte> columnTypes,
            Map<Byte, Function<Object, Object>> valueConverters
    ) {
        super(columnNames, columnTypes, valueConverters);
    }

    @Override
    public AbstractColumnProvider[] parse(ColumnSet columnSet) {
        // Checked only when assertions are enabled. Without it, any batch columns beyond the name
        // count are never read.
        assert columnNames.size() == columnSet.columnsLength();

        AbstractColumnProvider[] retVal = new AbstractColumnProvider[columnNames.size()];

        // Position i links name, type and batch column, so the lists given to the constructor must
        // be in batch column order.
        for (int i = 0; i < columnNames.size(); i++) {
            retVal[i] = parseColumn(columnNames.get(i), columnTypes.get(i), columnSet.columns(i), batchNumber);
        }

        // Advanced only after all columns are built, so every provider of one batch carries the
        // same number.
        batchNumber++;

        return retVal;
    }

    /**
     * Bit i is set when row i is null. The size argument to BitSet is only an initial capacity
     * hint; the loop bound is what limits reading.
     */
    private BitSet convertColNullsToBitset(Column column, int size) {
        BitSet bitSet = new BitSet(size);

        // TODO: In theory, there could be a less expensive way to get a bitset out of a byte vector
        for (int i = 0; i < size; i++) {
            if (column.nulls(i)) {
                bitSet.set(i);
            }
        }

        return bitSet;
    }

    /**
     * Same scan over the bools vector: bit i is set when row i holds true.
     */
    private BitSet convertColBoolsToBitset(Column column, int size) {
        BitSet bitSet = new BitSet(size);

        // TODO: In theory, there could be a less expensive way to get a bitset out of a byte vector
        for (int i = 0; i < size; i++) {
            if (column.bools(i)) {
                bitSet.set(i);
            }
        }

        return bitSet;
    }

    /**
     * Reads each string from the flatbuffer on every get call, so the provider depends on this
     * Column's backing buffer.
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
            // Copies the wide string's byte vector out and decodes it as UTF-16LE. For example,
            // the four bytes 48 00 69 00 give the two-character string "Hi".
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
            // Only the shape type string is taken from the flatbuffer entry, and Spatial is built
            // from that alone.
            String shapeType = column.spatials(index).shapeType();
            return new Spatial(shapeType);
        }

        @Override
        public ByteBuffer getUnderlyingBuffer() {
            return column.getByteBuffer();
        }
    }

    /**
     * The timestamp is encoded as microseconds since the Unix epoch. But our driver-api uses
     * ms since the epoch.
     */
    private static long decodeTimestamp(long value) {
        // Integer division truncates toward zero. For example, 1500999 µs becomes 1500 ms, and
        // -1500 µs becomes -1 ms.
        return value / 1000;
    }

    /**
     * Decodes a number of seconds since midnight into a LocalTime
     */
    private static Object decodeTime(int value) {
        int hours = value / 3600;
        int minutes = (value % 3600) / 60;
        int seconds = value % 60;
        return LocalTime.of(hours, minutes, seconds);
    }

    /**
     * Scales the encoded date value by 1000 to give ms since the epoch, as our driver-api uses.
     */
    private static long decodeDate(long value) {
        // For example, 86400 becomes 86400000. Values above Long.MAX_VALUE / 1000 in magnitude
        // wrap around silently.
        return value * 1000;
    }

    private static ByteBuffer getMutableByteBuffer(ByteBuffer buffer) {
        // A writable buffer is returned itself, so the decode loops overwrite the column's own
        // bytes in place.
        if (!buffer.isReadOnly()) {
            return buffer;
        }
        // A read-only buffer gets a fresh zeroed heap buffer of the same capacity. Copying the
        // byte order keeps the views written later in the same endianness as the views read from
        // the source.
        return ByteBuffer.allocate(buffer.capacity()).order(buffer.order());
    }

    /**
     * Converts every encoded date value in the buffer to milliseconds
     */
    private static ByteBuffer decodeDateColumn(ByteBuffer readByteBuffer) {
        ByteBuffer writeByteBuffer = getMutableByteBuffer(readByteBuffer);

        // Both views take their buffer's byte order. Absolute get and put by index leave their
        // positions untouched.
        LongBuffer readLongBuffer = readByteBuffer.asLongBuffer();
        LongBuffer writeLongBuffer = writeByteBuffer.asLongBuffer();

        int position = readLongBuffer.position();
        int remaining = readLongBuffer.remaining();

        // Each slot is read before the same slot is written, so converting in place never reads a
        // value that is already converted.
        for (int i = 0; i < remaining; i++) {
            long orig = readLongBuffer.get(position + i);
            long newVal = decodeDate(orig);
            writeLongBuffer.put(position + i, newVal);
        }

        return writeByteBuffer;
    }

    /**
     * Converts the integers in the given buffer to doubles
     * @return The given buffer if it is writable, otherwise a new buffer, holding the doubles
     */
    private static ByteBuffer convertLongToDouble(ByteBuffer readByteBuffer) {
        // A long and a double both take 8 bytes, so slot i of the double view overlays slot i of
        // the long view and in-place rewriting lines up. For example, the long 3 is replaced by
        // the bits of 3.0.
        ByteBuffer writeByteBuffer = getMutableByteBuffer(readByteBuffer);

        DoubleBuffer writeDoubleBuffer = writeByteBuffer.asDoubleBuffer();

        LongBuffer readLongBuffer = readByteBuffer.asLongBuffer();
        int position = readLongBuffer.position();
        int remaining = readLongBuffer.remaining();

        for (int i = 0; i < remaining; i++) {
            long orig = readLongBuffer.get(position + i);
            // Widening rounds longs beyond 2^53 in magnitude; for example, 2^53 + 1 becomes 2^53.
            double newDouble = orig;
            writeDoubleBuffer.put(position + i, newDouble);
        }

        return writeByteBuffer;
    }

    /**
     * Converts datetime values from microseconds to milliseconds since the epoch
     */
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

    AbstractColumnProvider parseColumn(String name, byte tableauType, Column column, int batchNumber) {
        // The row count comes from the nulls vector, so every provider uses its length as the
        // batch size.
        int size = column.nullsLength();
        BitSet nullMap = convertColNullsToBitset(column, size);

        // This is null when no converter map was given or no converter is registered for this type
        // code. The provider receives it either way.
        Function<Object, Object> valueConverter =
            (valueConverters == null) ? null : valueConverters.get(tableauType);

        // Dispatch is on the flatbuffer's storage type. Apart from being passed through,
        // tableauType only steers integer columns and the converter lookup.
        switch (column.dataType()) {
            case 1: { // bool
                BitSet boolBitset = convertColBoolsToBitset(column, size);

                return new BoolColumnProvider(name, tableauType, size, nullMap,
                        boolBitset, batchNumber, valueConverter);
            }

            case 2: { // integer
                // If the column specified is of double type 3, convert to doubles, otherwise return as integer.
                if (tableauType == 3) {
                    // Integer storage with type code 3 is widened to doubles and served by
                    // DoubleColumnProvider, so a stored 7 is read back as 7.0.
                    ByteBuffer doubleBuffer = convertLongToDouble(column.integersAsByteBuffer());
                    return new DoubleColumnProvider(name, tableauType, size, nullMap,
                        doubleBuffer, batchNumber, valueConverter);
                }
                // Any other type code gets the raw integer buffer, not rewritten.
                return new LongColumnProvider(name, tableauType, size, nullMap,
                    column.integersAsByteBuffer(), batchNumber, valueConverter);
            }

            case 3: // real
                return new DoubleColumnProvider(name, tableauType, size, nullMap,
                    column.realsAsByteBuffer(), batchNumber, valueConverter);

            case 4: // string
                return new StringColumnProvider(name, tableauType, size, nullMap,
                    new ColumnStringGetter(column), batchNumber, valueConverter);

            case 5: { // wide string
                return new StringColumnProvider(name, tableauType, size, nullMap,
                    new ColumnWStringGetter(column), batchNumber, valueConverter);
            }

            case 6: { // timestamp
                // Timestamps are converted from microseconds to milliseconds before wrapping, in
                // the flatbuffer's own memory when it is writable.
                ByteBuffer dateTimeBuffer = decodeDateTimeColumn(column.timestampsAsByteBuffer());
                return new DateTimeColumnProvider(name, tableauType, size, nullMap,
                    dateTimeBuffer, batchNumber, valueConverter);
            }

            case 7: // date
                // Dates are multiplied by 1000 before wrapping, in place when the buffer is
                // writable.
                ByteBuffer dateBuffer = decodeDateColumn(column.datesAsByteBuffer());
                return new DateColumnProvider(name, tableauType, size, nullMap,
                    dateBuffer, batchNumber, valueConverter);

            case 9: // spatial
                return new SpatialColumnProvider(name, tableauType, size, nullMap,
                    new ColumnSpatialGetter(column), batchNumber, valueConverter);

            default:
                // A storage code not listed, such as 0 or 8, ends parsing with this exception.
                // This happens before batchNumber is advanced.
                throw new RuntimeException("Unexpected flatbuffer column type.");
        }
    }
}
