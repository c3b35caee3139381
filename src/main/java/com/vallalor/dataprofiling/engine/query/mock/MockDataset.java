/*
 * Builds test data in the flatbuffer column-set layout the query gateway returns, so code that
 * reads row sets can run without the service. Lists of values become typed columns, and the
 * columns become a finished ColumnSet buffer. getDefaultTableData fills the given fields with
 * counting sequences: 1, 2, 3 for integer fields and a, b, c for string fields. generateDemoData
 * substitutes random name and value pairs when the fields have the histogram shape. Results come
 * back as TableData, which bundles a table, the fields and the parsed column sets.
 */
package com.vallalor.dataprofiling.engine.query.mock;

import static com.vallalor.dataprofiling.engine.model.TableauDataType.INTEGER;
import static com.vallalor.dataprofiling.engine.model.TableauDataType.STRING;

import com.google.common.base.Preconditions;
import com.google.common.collect.AbstractIterator;
import com.google.common.collect.ImmutableList;
import com.google.common.primitives.Booleans;
import com.google.flatbuffers.FlatBufferBuilder;
import com.vallalor.data.flatbuffer.Column;
import com.vallalor.data.flatbuffer.ColumnSet;
import com.vallalor.dataprofiling.engine.exceptions.UnrecognizedObject;
import com.vallalor.dataprofiling.engine.model.Field;
import com.vallalor.dataprofiling.engine.model.ImmutableField;
import com.vallalor.dataprofiling.engine.model.ImmutableTable;
import com.vallalor.dataprofiling.engine.model.Table;

import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Optional;
import java.util.Random;
import java.util.Set;
import java.util.stream.Collectors;

/**
 * For testing purpose, simulate getting a ByteBuffer from QGS.
 */
public class MockDataset {

  // Flatbuffer column data type codes
  private static final byte DATA_TYPE_BOOLEAN = 1;
  private static final byte DATA_TYPE_INTEGERS = 2;
  private static final byte DATA_TYPE_STRING = 4;

  /**
   * Test Table Data, return test table info, fields, and data based on test column header.
   */
  public static class TableData {
    /**
     * Fields are public and mutable; currentColumnSetIndex starts at 0 and nothing in this class
     * changes it.
     */
    public Table table;
    public List<Field> fields;
    public List<ColumnSet> columnSets;
    public int currentColumnSetIndex = 0;

    public TableData(Table table, List<Field> fields, List<ColumnSet> columnSets) {
      this.table = table;
      this.fields = fields;
      this.columnSets = columnSets;
    }
  }

  /**
   * Yields 1, 2, 3 and so on; callers here invoke computeNext directly instead of next, which
   * works because it never signals an end.
   */
  static class IntegerSequence extends AbstractIterator<Integer> {
    private int counter = 0;

    @Override
    protected Integer computeNext() {
      counter++;
      return counter;
    }
  }

  /**
   * Yields letter names in spreadsheet-column order: a through z, then aa, ab and so on.
   */
  static class StringSequence extends AbstractIterator<String> {
    private int counter = 0;
    private char[] vs = new char['z' - 'a' + 1];

    public StringSequence() {
      for (char i = 'a'; i <= 'z'; i++) {
        vs[i - 'a'] = i;
      }
    }

    /**
     * Converts a positive number to letters in bijective base 26, writing the higher digits first
     * through recursion. Example: 28 becomes 27 after the decrement, giving last letter vs[1] = b
     * and n = 1; alpha(1) gives a, so the result is ab. Likewise 26 gives z and 27 gives aa.
     */
    private StringBuilder alpha(int i) {
      assert i > 0;
      i--;
      char r = vs[i % vs.length];
      int n = i / vs.length;
      return n == 0 ? new StringBuilder().append(r) : alpha(n).append(r);
    }

    @Override
    protected String computeNext() {
      counter++;
      return alpha(counter).toString();
    }
  }

  /**
   * Map a Java value to its flatbuffer column data type.
   */
  private static Byte getFlatBufferFieldType(Object object) {
    // Only a column's first value is passed here, so every value in a column is expected to share
    // its type.
    if (object instanceof String) {
      return DATA_TYPE_STRING;
    } else if (object instanceof Boolean) {
      return DATA_TYPE_BOOLEAN;
    } else if (object instanceof Integer || object instanceof Long) {
      return DATA_TYPE_INTEGERS;
    } else {
      throw new IllegalArgumentException("Do not recognize data type " + object);
    }
  }

  /**
   * Convert a value to an int; strings are written to the builder and their offset returned.
   */
  private static int createFlatBufferVaule(FlatBufferBuilder fbBuilder, Object value) {
    // The int result is the value itself or, for a string, the builder offset of the string just
    // written, so strings are written before the vectors that refer to them.
    if (value instanceof String) {
      return fbBuilder.createString((String) value);
    } else if (value instanceof Long) {
      // Long values are narrowed to int, so only values within int range survive unchanged.
      return ((Long) value).intValue();
    } else if (value instanceof Integer) {
      return (int) value;
    } else if (value instanceof Boolean) {
      return ((Boolean) value).compareTo(true);
    } else {
      throw new IllegalArgumentException("Do not recognize data type " + value);
    }
  }

  /**
   * Builds one column from a non-empty list; a null or empty list fails the precondition. The type
   * comes from the first value, and every value becomes an int or a string offset. A nulls vector
   * of all false marks no entry as null, and then the typed data vector and the column table are
   * written.
   */
  private static int createFlatBufferColumn(FlatBufferBuilder fbBuilder, List<Object> values) {
    Preconditions.checkArgument(values != null && values.size() > 0);

    Byte bfDatatype = getFlatBufferFieldType(values.get(0));
    int[] columnValues = values
        .stream()
        .mapToInt(value -> createFlatBufferVaule(fbBuilder, value))
        .toArray();

    // set all entries null to be false
    boolean[] nullValues = Booleans.toArray(
        values.stream().map(value -> false).collect(Collectors.toList()));
    int nullOffset = com.vallalor.data.flatbuffer.Column.createNullsVector(fbBuilder, nullValues);
    int dataOffset = getDataOffset(fbBuilder, columnValues, bfDatatype);

    return createFlatBufferColumn(fbBuilder, bfDatatype, nullOffset, dataOffset);
  }

  private static int getDataOffset(FlatBufferBuilder fbBuilder, int[] values, Byte type) {
    switch (type) {
      case DATA_TYPE_INTEGERS:
        // Values are widened to long for the integers vector.
        return Column.createIntegersVector(fbBuilder, Arrays.stream(values).asLongStream().toArray());
      case DATA_TYPE_STRING:
        // Here the array holds offsets of strings already written, which the strings vector refers
        // to.
        return Column.createStringsVector(fbBuilder, values);
      default:
        throw new IllegalArgumentException("Do not recognize data type " + type);
    }
  }

  /**
   * The argument position of dataOffset selects which typed vector field of the column is set; the
   * other vector fields stay 0.
   */
  private static int createFlatBufferColumn(
      FlatBufferBuilder fbBuilder, Byte type, int nullOffset, int dataOffset) {
    switch (type) {
      case DATA_TYPE_BOOLEAN:
        return Column.createColumn(
            fbBuilder, type, nullOffset, dataOffset, 0, 0, 0, 0, 0, 0, 0, 0);
      case DATA_TYPE_INTEGERS:
        return Column.createColumn(
            fbBuilder, type, nullOffset, 0, dataOffset, 0, 0, 0, 0, 0, 0, 0);
      case DATA_TYPE_STRING:
        return Column.createColumn(
            fbBuilder, type, nullOffset, 0, 0, 0, dataOffset, 0, 0, 0, 0, 0);
      default:
        throw new IllegalArgumentException("Do not recognize data type " + type);
    }
  }

  /**
   * Each inner list becomes one column, in list order. The builder starts at 256 bytes and grows
   * as needed, and sizedByteArray copies just the finished bytes, so the wrapped buffer starts at
   * the column-set root.
   */
  private static ByteBuffer getByteBuffer(List<List<Object>> data) {
    final FlatBufferBuilder fbBuilder = new FlatBufferBuilder(256);

    int[] columnVector = data.stream().mapToInt(listOfData ->
        createFlatBufferColumn(fbBuilder, listOfData)
    ).toArray();

    int columnOffset = ColumnSet.createColumnsVector(fbBuilder, columnVector);
    int columnSetOffset = ColumnSet.createColumnSet(fbBuilder, columnOffset);

    fbBuilder.finish(columnSetOffset);

    byte[] bytes = fbBuilder.sizedByteArray();

    return ByteBuffer.wrap(bytes);
  }

  private static ByteBuffer getByteBuffer(
      String theA,
      String theB,
      long theOne,
      long theTwo,
      boolean theTrue,
      boolean theFalse) {
    List<List<Object>> data = ImmutableList.of(
        ImmutableList.of(theA, theB),
        ImmutableList.of(theOne, theTwo),
        ImmutableList.of(theTrue, theFalse));
    return getByteBuffer(data);
  }

  /**
   * The string field carries a collation; the int field has none.
   */
  public static List<Field> getDefaultFields() {
    List<Field> fields = new ArrayList<>(3);
    fields.add(ImmutableField.builder()
        .id("stringColumnId")
        .name("string")
        .type(STRING)
        .collation("xxx").build());
    fields.add(ImmutableField.builder()
        .id("intColumnId")
        .name("int")
        .type(INTEGER)
        .build());
    return fields;
  }

  public static TableData getDefaultTableData() {
    return getDefaultTableData(getDefaultFields(), Optional.empty());
  }

  public static TableData getDefaultTableData(List<Field> fields) {
    return getDefaultTableData(fields, Optional.empty());
  }

  /**
   * Used for testing, return columnSet and related table info and fields.
   *
   * @return column set, table info, and fields
   */
  public static TableData getDefaultTableData(List<Field> fields, Optional<Integer> exptectedRows) {
    // Any exptectedRows other than 1, including empty, gives three column sets of two rows each.
    // The sequences are shared across sets, so with the default fields the sets hold a, b with 1,
    // 2, then c, d with 3, 4, then e, f with 5, 6.
    StringSequence stringSequence = new StringSequence();
    IntegerSequence integerSequence = new IntegerSequence();
    List<ColumnSet> columnSets;
    if (exptectedRows.isPresent() && exptectedRows.get() == 1) {
      columnSets = ImmutableList.of(
          ColumnSet.getRootAsColumnSet(
              MockDataset.getByteBuffer(createSequenceDataset(fields, 1, stringSequence, integerSequence))
              )
      );
    } else {
      columnSets = ImmutableList.of(
          ColumnSet.getRootAsColumnSet(
              MockDataset.getByteBuffer(createSequenceDataset(fields, 2, stringSequence, integerSequence))
              ),
          ColumnSet.getRootAsColumnSet(
              MockDataset.getByteBuffer(createSequenceDataset(fields, 2, stringSequence, integerSequence))
          ),
          ColumnSet.getRootAsColumnSet(
              MockDataset.getByteBuffer(createSequenceDataset(fields, 2, stringSequence, integerSequence))
          )
      );
    }
    return new TableData(
        ImmutableTable.builder().name("Table1").build(), fields, columnSets);
  }

  private static List<List<Object>> createSequenceDataset(
      List<Field> fields,
      int rowCount,
      StringSequence stringSequence,
      IntegerSequence integerSequence) {
    List<List<Object>> ret = new ArrayList<>();
    // Data is column-major: one inner list per field, each holding rowCount values. Any field type
    // other than string or integer throws UnrecognizedObject.
    for (Field field : fields) {
      List<Object> fieldData = new ArrayList<>();
      for (int i = 0; i < rowCount; i++) {
        if (field.type() == STRING) {
          fieldData.add(stringSequence.computeNext());
        } else if (field.type() == INTEGER) {
          fieldData.add(integerSequence.computeNext());
        } else {
          throw new UnrecognizedObject("unkown field type");
        }
      }
      ret.add(fieldData);
    }
    return ret;
  }

  public static List<Field> getHistogramQueryFields() {
    List<Field> fields = new ArrayList<>(2);
    fields.add(ImmutableField.builder()
        .id("Dimension")
        .name("Dimension")
        .type(STRING)
        .build());
    fields.add(ImmutableField.builder()
        .id("Measure")
        .name("Measure")
        .type(INTEGER)
        .build());
    return fields;
  }

  public static TableData generateDemoData(List<Field> fields, Optional<Integer> exptectedRows) {
    // Random domain data is used only for exactly two fields named Dimension then Measure, as
    // getHistogramQueryFields returns; it ignores exptectedRows and yields one column set. All
    // other field lists fall back to sequence data.
    if (fields.size() == 2
        && fields.get(0).name().equals("Dimension")
        && fields.get(1).name().equals("Measure")) {

      List<List<Object>> data = generateMockDomains(Optional.empty());
      return new TableData(
          ImmutableTable.builder().name("Domain").build(),
          fields,
          ImmutableList.of(
              ColumnSet.getRootAsColumnSet(
                  MockDataset.getByteBuffer(data))
          ));
    }
    return getDefaultTableData(fields, exptectedRows);
  }

  private static List<List<Object>> generateMockDomains(Optional<String> prefix) {
    // Take this number to work as an upper bound
    String mockPrefix = prefix.orElse("test_domain");
    // The row count is random from 1 to 10000, raised to at least 10.
    Integer upperBound = generatePositiveRandomNumber(10000);
    upperBound = Math.max(10, upperBound);

    List<Field> returnedFields = new ArrayList<>();
    Set<Integer> used =  new HashSet<>();
    Set<String> names = new HashSet<>();
    List<Object> domainNames =  new ArrayList<>();
    List<Object> domainValues =  new ArrayList<>();

    for (int i = 0; i < upperBound ; i ++) {
      String name;
      // A number already drawn gets a second random number added, giving up to twice upperBound.
      // Example with upperBound 10: drawing 4 twice can give 4 and then 4 + 6 = 10.
      int randomNumber = generatePositiveRandomNumber(upperBound);
      randomNumber = used.contains(randomNumber)
          ? randomNumber + generatePositiveRandomNumber(upperBound)
          : randomNumber;
      name = String.format("%s-%d", mockPrefix, randomNumber);
      // Names follow prefix-number, such as test_domain-10; a name already seen gets .1 appended.
      name = names.contains(name) ? String.format("%s.1", name) : name;
      domainNames.add(name);
      domainValues.add(randomNumber);

      used.add(randomNumber);
      names.add(name);
    }

    // Two columns: the names as strings and the numbers as integers.
    return ImmutableList.of(domainNames, domainValues);
  }

  /**
   * Returns a value from 1 to upperBound inclusive; upperBound must be at least 1, since
   * Random.nextInt rejects a bound of 0. A new Random is created on each call.
   */
  private static int generatePositiveRandomNumber(int upperBound) {
    int min = 1;
    Random rand = new Random();
    return rand.nextInt(upperBound + 1 - min) + min;
  }
}
