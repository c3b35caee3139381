package com.vallalor.loom.lang.api.model.tuples;

import com.vallalor.loom.lang.api.model.providers.AbstractColumnProvider;
import com.vallalor.loom.lang.api.model.providers.BoolColumnProvider;
import com.vallalor.loom.lang.api.model.providers.DateColumnProvider;
import com.vallalor.loom.lang.api.model.providers.DateTimeColumnProvider;
import com.vallalor.loom.lang.api.model.providers.DoubleColumnProvider;
import com.vallalor.loom.lang.api.model.providers.LongColumnProvider;
import com.vallalor.loom.lang.api.model.providers.StringColumnProvider;
import com.vallalor.loom.lang.api.types.BasicType;

import java.util.BitSet;
import java.util.List;

/**
 * SimpleTupleAdaptor works on data structures which are bitmaps,plus arrays of the native types.
 */
public class SimpleTupleAdaptor implements TupleAdaptor
{
	// Obtained for each column, determines the natural sort type
	private final ProviderComparator[] columnComparators;
	
	/**
	 * The array is indexed by column position, and compare() looks up columnComparators[column],
	 * so it needs an entry for every column that is compared.
	 */
	public SimpleTupleAdaptor(ProviderComparator[] columnComparators) {
		this.columnComparators = columnComparators;
	}
	
	@Override
	public Tuple createTuple(AbstractColumnProvider[] columnProviders, int row) {
		// TODO: allow nesting of SimpleTupleAdaptor
		return new Tuple(createMembers(columnProviders, row));
	}
	
	@Override
	public Comparable[] createMembers(AbstractColumnProvider[] columnProviders, int row) {
		// The result is parallel to columnProviders. A null cell stays as a null entry, and so
		// does a type that no case handles when assertions are off.
		Comparable[] retVals = new Comparable[columnProviders.length];
		
		for (int i = 0; i < retVals.length; i++) {
			AbstractColumnProvider columnProvider = columnProviders[i];
			if (columnProvider.isNull(row)) {
				retVals[i] = null;
			} else {
				// The basic type decides the cast, so each provider must be the class that matches
				// its type, or a ClassCastException is thrown.
				switch (columnProviders[i].getBasicType()) {
				case Str:
				case Localstr:
					retVals[i] = ((StringColumnProvider)columnProvider).get(row);
					break;
				case Bool:
					retVals[i] = ((BoolColumnProvider)columnProvider).get(row);
					break;
				case Date: 	
					retVals[i] = ((DateColumnProvider)columnProvider).get(row);
					break;
				case Datetime: 
					retVals[i] = ((DateTimeColumnProvider)columnProvider).get(row);
					break;
				case Int:
				case Localint:
					retVals[i] = ((LongColumnProvider)columnProvider).get(row);
					break;
				case Real:
				case Localreal:
					retVals[i] = ((DoubleColumnProvider)columnProvider).get(row);
					break;
				default:
					assert false;
					break;
				}
			}
		}
		
		return retVals;
	}
	
	@Override
	public int compare(AbstractColumnProvider[] columnProviders, int row1, AbstractColumnProvider[] columnProviders2, int row2) {
		// TODO: can we guarantee this ourselves on creation
		assert columnProviders.length == columnProviders2.length;

		for (int column = 0; column < columnProviders.length; column++) {
			boolean isVal1Null = columnProviders[column].isNull(row1);
			boolean isVal2Null = columnProviders2[column].isNull(row2);

			// Nulls sort before every non-null value. When both cells are null the column ties,
			// and the next column decides.
			if (isVal1Null && !isVal2Null) {
				return -1;
			} else if (!isVal1Null && isVal2Null) {
				return 1;
			} else if (isVal1Null && isVal2Null) {
				// NOTE -- Currently, if the current column is null, we can just go to the
				// next column and compare those values to resolve the tie.
				// However, with different comparison functions (e.g., those used
				// internally by comparing nulls according to their semantic with the
				// data types), we might need to take different paths on null or
				// not null. Once this becomes an issue, we should break the nature
				// of this code to avoid doing a type switch on every row. The natural
				// thing is for every data provider to have candidate comparator 
				// functions that we look up in a map and execute accordingly.
				continue;
			}

			// TODO: would be nice if we could pass the comparator a data type/provider
			// and let the comparator interact with the iterators from there.
			int compareVal = columnComparators[column].compare(columnProviders[column], row1, columnProviders2[column], row2);
			// The first column that differs decides the order. Columns after it are never read.
			if (compareVal != 0)
				return compareVal;
		}

		// all the compares are equal
		return 0;
	}

	@Override
	public void copy(AbstractColumnProvider[] src, int row1, TupleCopyState[] dest, int row2) {
		// This iterates over dest.length, so src needs at least that many providers. dest must
		// come from createCopyBuffers with the same types, or the casts of vals fail.
		for (int i = 0; i < dest.length; i++) {
			AbstractColumnProvider columnProvider = src[i];
			if (columnProvider.isNull(row1)) {
				// The old value at row2 in vals is left as it was, so readers must check nulls
				// before reading vals.
				dest[i].nulls.set(row2);
			} else {
				// markNonNull
				dest[i].nulls.clear(row2);
				
				switch (src[i].getBasicType()) {
				case Str:
				case Localstr:
					((String[])dest[i].vals)[row2] = ((StringColumnProvider)columnProvider).get(row1);
					break;
				case Bool:
					// The buffers are reused across rows, so a false value must clear the bit that
					// an earlier row may have set.
					if (((BoolColumnProvider)columnProvider).get(row1)) {
						((BitSet)dest[i].vals).set(row2);
					} else {
						((BitSet)dest[i].vals).clear(row2);
					}
					break;
				// Date and Datetime providers are cast to LongColumnProvider here, so they must be
				// usable as one.
				case Date: 
				case Datetime: 
				case Int:	
				case Localint:
					((long[])dest[i].vals)[row2] = ((LongColumnProvider)columnProvider).get(row1);
					break;
				case Real: 
				case Localreal:
					((double[])dest[i].vals)[row2] = ((DoubleColumnProvider)columnProvider).get(row1);
					break;
				default:
					assert false : String.format("Unknown type: %s", src[i].getBasicType());
					break;
				}

			}
		}
	}

	/**
	 * Allocates per-column value arrays and null bitmaps that rows can be copied into.
	 */
	public static TupleCopyState[] createCopyBuffers(List<BasicType> tupleTypes, int batchSize) {
		// This builds one TupleCopyState per type, in list order. The BitSet size is only a hint,
		// but the arrays hold exactly batchSize rows, so row2 in copy() must stay below it. Tuple
		// and unknown types leave their slot null.
		TupleCopyState[] retVal = new TupleCopyState[tupleTypes.size()];
		// TODO: columnType is part of loom type, should be VectorComparator, to get the most specific semantics for combined types
		for (int i = 0; i < tupleTypes.size(); i++) {
			switch (tupleTypes.get(i)) {
			case Str:
			case Localstr:
				retVal[i] = new TupleCopyState(new String[batchSize], new BitSet(batchSize));
				break;
			case Bool:
				retVal[i] = new TupleCopyState(new BitSet(batchSize), new BitSet(batchSize));
				break;
			case Date:
			case Datetime:
			case Int:
			case Localint:
				retVal[i] = new TupleCopyState(new long[batchSize], new BitSet(batchSize));
				break;
			case Real:
			case Localreal:
				retVal[i] = new TupleCopyState(new double[batchSize], new BitSet(batchSize));
				break;
			case Tuple:
				assert false;
				break;
			// TODO: spatial
			default:
				assert false;
				break;
			}
		}
		return retVal;
	}

	/**
	 * vals must come from createCopyBuffers with the same tupleTypes, so that each cast matches.
	 * size is the number of valid rows.
	 */
	public static AbstractColumnProvider[] createAbstractProviders(String columnName, int size, List<BasicType> tupleTypes, TupleCopyState[] vals, int batchNumber) {
		AbstractColumnProvider[] retVal = new AbstractColumnProvider[tupleTypes.size()];
		// TODO: columnType is part of loom type, should be VectorComparator, to get the most specific semantics for combined types
		for (int i = 0; i < tupleTypes.size(); i++) {
			switch (tupleTypes.get(i)) {
			case Str:
			case Localstr:
				retVal[i] = new StringColumnProvider(columnName, "string", size,
						vals[i].nulls, (String[])vals[i].vals, batchNumber);
				break;
			case Bool:
				retVal[i] = new BoolColumnProvider(columnName, "boolean", size,
						vals[i].nulls, (BitSet)vals[i].vals, batchNumber);
				break;
			case Date:
				retVal[i] = new DateColumnProvider(columnName, "date", size,
						vals[i].nulls, (long[])vals[i].vals, batchNumber);
				break;
			case Datetime: 
				retVal[i] = new DateTimeColumnProvider(columnName, "datetime", size,
						vals[i].nulls, (long[])vals[i].vals, batchNumber);
				break;
			case Int:
			case Localint:
				retVal[i] = new LongColumnProvider(columnName, "integer", size,
						vals[i].nulls, (long[])vals[i].vals, batchNumber);
				break;
			case Real:
			case Localreal:
				retVal[i] = new DoubleColumnProvider(columnName, "real", size,
						vals[i].nulls, (double[])vals[i].vals, batchNumber);
				break;
			// TODO: spatial
			case Tuple:
			default:
				assert false;
				break;
			}
		}
		return retVal;	
	}
	

}
