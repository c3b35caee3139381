package com.vallalor.loom.lang.api.parsing;

import com.vallalor.data.flatbuffer.Column;
import com.vallalor.data.flatbuffer.ColumnSet;
import com.vallalor.loom.doc.exceptions.LoomIOException;
import com.elverel.server.status.reporting.ServerStatusInfo;
import com.elverel.server.status.reporting.TableauErrorCode;
import com.elverel.server.status.reporting.TableauErrorSource;
import com.elverel.server.status.reporting.TableauStatusCode;

import java.nio.ByteBuffer;
import java.nio.charset.Charset;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * This converts a flatbuffer encoded data block to rows. This results in an expensive materialization
 * that should be avoided.
 * 
 * TODO: This is not the best place to be doing the data mapping
 *
 */
public class FlatbufResultSetParser implements BinaryResultSetParser {

	static final Logger logger = LoggerFactory.getLogger(FlatbufResultSetParser.class);
	List<String> columnNames;
	List<String> columnTypes;
	static final Charset utf16le = Charset.forName("UTF-16LE");
	private static final String LOOM_IO_EXCEPTION_MSG_RESOURCE_ID = "LoomIOExceptionMsg";

	public FlatbufResultSetParser(List<String> columnNames, List<String> columnTypes) {
		// unmodifiableList is a view, so later changes to the caller's lists show through here.
		this.columnNames = Collections.unmodifiableList(columnNames);
		this.columnTypes = Collections.unmodifiableList(columnTypes);
	}

    /**
     * Parse a new chunk of data: checks that the column types in the buffer agree with the types
     * this parser was created with, and returns the rows.
     * 
     * Note that this is an inefficient implementation intended for flexible use cases. Boxing causes many object allocations means this is not
     * well suited for serious ML performance.
     * 
     *  TODO: pull out the type conversion to have a separate stage or tighter integration with the Iterator interface.
     * 
     * @throws LoomIOException if a column type does not match the expected type
     */
	public List<List<Object>> parseRows(ByteBuffer buffer) throws LoomIOException {
    	ColumnSet columnSet = ColumnSet.getRootAsColumnSet(buffer);
    	// check that current columns types did not report different from the types passed into this data reader:
    	for (int colindex = 0; colindex < columnSet.columnsLength(); colindex++)
    	{
    		// columnTypes and columnNames must have an entry for every column in the buffer.
    		// Unknown type names map to 0. Loom string types expect code 5, so string columns must
    		// arrive as wide strings to pass.
    		if(columnSet.columns(colindex).dataType() != asFlatbufType(columnTypes.get(colindex))) {
    		    String errorMsg = "Invalid flatbuffer type in column " + columnNames.get(colindex);
    		    final ServerStatusInfo serverStatusInfo =
    		            new ServerStatusInfo(
    		                    new TableauErrorCode(2044079538),
    		                    TableauErrorSource.System,
    		                    TableauStatusCode.UNIMPLEMENTED);
    		    
    		    logger.error("{} ({})", errorMsg, serverStatusInfo);
    			throw new LoomIOException(serverStatusInfo, LOOM_IO_EXCEPTION_MSG_RESOURCE_ID, errorMsg);
    		}
    	}

    	int numcolumns = columnSet.columnsLength();
    	// The row count is read from column 0, so an empty column set must return before that
    	// read.
    	if (numcolumns == 0) {
    		return new ArrayList<List<Object>>();
    	}

    	// The row count comes from the first column's null vector. Every column must hold at least
    	// that many entries.
    	int numrows = columnSet.columns(0).nullsLength();
    	List<List<Object>> loomRows = new ArrayList<List<Object>>(numrows);

    	for (int rowindex = 0; rowindex < numrows; rowindex++) {
    		loomRows.add(parseRow(columnSet, rowindex));
    	}

    	return loomRows;
    }
    
    // Maps a loom type name to the flatbuffer column type code; 0 when unknown.
    private byte asFlatbufType(String loomtype)
    {
        // A null loomtype makes the string switch throw NullPointerException.
        switch(loomtype) {
			case "boolean":	return 1;
			case "integer":
			case "localint":
			return 2;
			case "real":
			case "localreal":
			return 3;
			case "string":
			case "localstring":
			   	return 5;
			case "date":
				return 7;
			case "datetime":
				return 6;
			default:
				return 0;
    	}
    }

	private List<Object> parseRow(ColumnSet columnSet, int rowindex) {
		List<Object> row = new ArrayList<Object>(columnSet.columnsLength());
		for (int columnindex = 0; columnindex < columnSet.columnsLength(); columnindex++) {
			Column column = columnSet.columns(columnindex);
			parseValue(column, rowindex, row);
		}
		return row;
	}

	void parseValue(Column column, int rowindex, List<Object> row) {
		if (column.nulls(rowindex)) {
			row.add(null);
			return;
		}

		switch (column.dataType()) {
			case 1: // bool
				row.add(column.bools(rowindex));
				break;
			case 2: // int64
				row.add(column.integers(rowindex));
				break;
			case 3: // double
				row.add(column.reals(rowindex));
				break;
			case 4: // string
				row.add(column.strings(rowindex)); // TODO: likely UTF-8 is fine here - but to be media-intense friendly using the ByteBuffer might be needed.
				break;
			// The bytes are copied out so they can be decoded as UTF-16LE. remaining() covers only
			// this string's bytes.
			case 5: { // UTF-16LE wide string
				ByteBuffer buf = column.wstrings(rowindex).dataAsByteBuffer();
				byte[] bytes = new byte[buf.remaining()];
				buf.get(bytes);
				row.add(new String(bytes, utf16le));
				break;
			}
			// Integer division truncates toward zero. For example, 1999 ns becomes 1 µs.
			case 6: // timestamp
				// NOTE: converts nanoseconds to microseconds;
				row.add(ProtobufResultSetParser.decodeTimestamp(column.timestamps(rowindex)));
				break;
			// The value is multiplied by 1000. For example, 19000 becomes 19000000.
			case 7: // date
				// FIXME: can this overflow?
				row.add(ProtobufResultSetParser.decodeDate(column.dates(rowindex)));
				break;
			default:
				// Spatial (9) and any other code not listed here throw.
				throw new RuntimeException("Unexpected flatbuffer column type.");
		}
	}
}
