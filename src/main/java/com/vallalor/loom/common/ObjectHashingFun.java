package com.vallalor.loom.common;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.math.BigDecimal;
import java.time.chrono.ChronoLocalDateTime;
import java.time.chrono.ChronoZonedDateTime;
import java.util.Comparator;
import java.util.Date;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.atomic.DoubleAccumulator;
import java.util.concurrent.atomic.DoubleAdder;

import net.openhft.hashing.LongHashFunction;

import org.apache.commons.lang3.reflect.FieldUtils;

/**
 * Reflection-based hashing. Each step feeds its result in as the seed of the next, so element
 * order and field order both change the result.
 */
public class ObjectHashingFun
{

  /**
   * Calculate a hash for any value.
   * <p>
   *   First determine if there is a best fit common type like Date, long, double, boolean.  If it doesn't fit any of those then turn the properties into a hash
   * </p>
   * @param seed the seed to use for hashing
   * @param value the value to hash
   * @return the resulting hash
   */
  public static long hashValue(long seed, Object value) {

    if (value == null)
    {
      // A null still mixes the seed, so a null field shifts a chained hash instead of being
      // skipped.
      return LongHashFunction.murmur_3(seed).hashVoid();
    }
    if (value instanceof Number)
    {
      Number number = (Number) value;
      // Double-like types, Float and BigDecimal are hashed by the raw bits of their double value,
      // so 1.5f and 1 hash differently. Every other Number goes through longValue.
      if (value instanceof Double || value instanceof Float || value instanceof BigDecimal
          || value instanceof DoubleAccumulator || value instanceof DoubleAdder) {
        long valToHash = Double.doubleToRawLongBits(number.doubleValue());
        return LongHashFunction.murmur_3(seed).hashLong(valToHash);
      } else {
        return LongHashFunction.murmur_3(seed).hashLong(number.longValue());
      }
    }

    if (value instanceof String)
    {
      return LongHashFunction.murmur_3(seed).hashChars((String)value);
    }

    if (value instanceof Date || value instanceof ChronoLocalDateTime || value instanceof ChronoZonedDateTime)
    {
      // These types are hashed by hashCode, so two values with equal hashCode always collide.
      return LongHashFunction.murmur_3(seed).hashLong(value.hashCode());
    }
    if (value instanceof Enum) {
      Enum enumValue = (Enum) value;
      // The class name and the ordinal are chained together, so reordering the enum's constants
      // changes its hashes.
      long retVal = LongHashFunction.murmur_3(seed).hashChars(enumValue.getDeclaringClass().getCanonicalName());
      return LongHashFunction.murmur_3(retVal).hashInt(enumValue.ordinal());
    }
    if (value instanceof Boolean)
    {
      boolean boolVal = ((Boolean)value).booleanValue();
      return LongHashFunction.murmur_3(seed).hashBoolean(boolVal);
    }

    if (value instanceof Iterable) {
      long retVal = seed;
      Iterator iterator = ((Iterable) value).iterator();
      while (iterator.hasNext()) {
        // Elements go through hashValue, so a String element is hashed by its characters. An
        // empty Iterable returns the seed unchanged.
        retVal = hashValue(retVal, iterator.next());
      }
      return retVal;
    }

    if (value instanceof boolean[])
    {
      return LongHashFunction.murmur_3(seed).hashBooleans((boolean[]) value);
    }
    if (value instanceof byte[])
    {
      return LongHashFunction.murmur_3(seed).hashBytes((byte[]) value);
    }
    if (value instanceof short[])
    {
      return LongHashFunction.murmur_3(seed).hashShorts((short[]) value);
    }
    if (value instanceof char[])
    {
      return LongHashFunction.murmur_3(seed).hashChars((char[]) value);
    }
    if (value instanceof int[])
    {
      return LongHashFunction.murmur_3(seed).hashInts((int[]) value);
    }
    if (value instanceof long[])
    {
      return LongHashFunction.murmur_3(seed).hashLongs((long[]) value);
    }

    if (value instanceof float[])
    {
      float[] floats = (float[]) value;
      long retVal = seed;
      for (float afloat : floats)
      {
        // Each element is chained into the running seed. An empty array returns the seed
        // unchanged, as in the double[] and Object[] branches.
        retVal = LongHashFunction.murmur_3(retVal).hashInt(Float.floatToRawIntBits(afloat));
      }
      return retVal;
    }
    if (value instanceof double[])
    {
      double[] doubles = (double[]) value;
      long retVal = seed;
      for (double adouble : doubles)
      {
        retVal = LongHashFunction.murmur_3(retVal).hashLong(Double.doubleToRawLongBits(adouble));
      }
      return retVal;
    }

    if (value instanceof Object[])
    {
      Object[] objects = (Object[]) value;
      long retVal = seed;
      for (Object object : objects)
      {
        retVal = hashValue(retVal, object);
      }
      return retVal;
    }

    // Default to the complex object
    return hashComplexObject(seed, value);
  }

  /**
   * Take an Object and hash it by using it as an ordered key-value pair
   * @param seed the seed to use for hashing
   * @param object the value to hash
   * @return the resulting hash
   */
  static long hashComplexObject(long seed, Object object) {

    if (object == null) {
      return LongHashFunction.murmur_3(seed).hashVoid();
    }
    // The list includes superclass fields. Sorting by name makes the order independent of
    // reflection order.
    List<Field> fields = FieldUtils.getAllFieldsList(object.getClass());
    // Order the fields to hash so we always have the field ordered by name
    fields.sort(Comparator.comparing(field -> field.getName()));

    long currValue = seed;
    for (Field field : fields) {
      // Static fields are skipped. Transient fields are still hashed.
      if (Modifier.isStatic(field.getModifiers())) {
        continue;
      }

      currValue = hashField(currValue, field, object);
    }
    return currValue;
  }

  /**
   * Hash the value of a Field
   * @param seed the seed to use for hashing
   * @param field the field of the Object to hash
   * @param object the Object to hash
   * @return the resulting hash
   */
  static long hashField(long seed, Field field, Object object) {
    try {
      Object value = FieldUtils.readField(object, field.getName(), true);
      return hashValue(seed, value);
    } catch (IllegalAccessException e) {
      // Access failures are rethrown unchecked, so hashValue declares no checked exception.
      throw new RuntimeException(e);
    }
  }

}
