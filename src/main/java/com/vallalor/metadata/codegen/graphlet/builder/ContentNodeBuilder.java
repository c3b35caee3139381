/*
 * Accumulates one content node: a key, optional permissions, a protobuf property map and outgoing
 * edges. Setters turn Java values into protobuf Value messages and return this for chaining. An
 * edge holds either another builder, which GraphletBuilder later walks, or only a key, which is
 * not walked. Reflective handles to the protected setters and the two-string constructor are
 * resolved once, when the class loads.
 */
package com.vallalor.metadata.codegen.graphlet.builder;

import com.google.protobuf.Timestamp;
import com.vallalor.datacat.graphletprovider.v2.MapValue;
import com.vallalor.datacat.graphletprovider.v2.NullValue;
import com.vallalor.datacat.graphletprovider.v2.Permissions;
import com.vallalor.datacat.graphletprovider.v2.Properties;
import com.vallalor.datacat.graphletprovider.v2.ScalarValue;
import com.vallalor.datacat.graphletprovider.v2.Value;

import java.lang.reflect.Constructor;
import java.lang.reflect.Method;
import java.time.Instant;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import lombok.AccessLevel;
import lombok.Getter;

import org.apache.commons.lang3.reflect.MethodUtils;

public class ContentNodeBuilder {
  public static final Method SET_SCALAR_METHOD;
  public static final Method SET_MAP_METHOD;
  public static final Method SET_ENUM_METHOD;
  public static final Method ADD_EDGE_METHOD;
  public static final Method ADD_REFERENCE_METHOD;
  public static final Method CREATE_CONNECTED_TYPE_METHOD;
  public static final Method SET_PERMISSIONS_METHOD;
  public static final Constructor<ContentNodeBuilder> CONSTRUCTOR;

  static {
    try {
      SET_SCALAR_METHOD =
          MethodUtils.getMatchingMethod(
              ContentNodeBuilder.class, "setScalar", String.class, Object.class);

      SET_MAP_METHOD =
          MethodUtils.getMatchingMethod(ContentNodeBuilder.class, "setMap", String.class, Map.class);

      SET_ENUM_METHOD =
          MethodUtils.getMatchingMethod(ContentNodeBuilder.class, "setEnum", String.class, Enum.class);

      ADD_EDGE_METHOD =
          MethodUtils.getMatchingMethod(
              ContentNodeBuilder.class, "addEdge", String.class, ContentNodeBuilder.class);

      ADD_REFERENCE_METHOD =
          MethodUtils.getMatchingMethod(
              ContentNodeBuilder.class, "addReference", String.class, String.class, String.class);

      CREATE_CONNECTED_TYPE_METHOD =
          MethodUtils.getMatchingMethod(
              ContentNodeBuilder.class,
              "createConnectedType",
              String.class,
              String.class,
              Class.class,
              String.class);

      SET_PERMISSIONS_METHOD =
          MethodUtils.getMatchingMethod(ContentNodeBuilder.class, "setPermissions", Permissions.class);

      CONSTRUCTOR = ContentNodeBuilder.class.getConstructor(String.class, String.class);
    } catch (NoSuchMethodException e) {
      throw new RuntimeException(e);
    }
  }

  @Getter(AccessLevel.PROTECTED)
  private final ContentKey contentKey;

  @Getter(AccessLevel.PROTECTED)
  private Permissions permissions;

  /**
   * putFields on a name that is already present replaces the earlier value, so the last setter
   * call for a name wins.
   */
  @Getter
  private final Properties.Builder propertiesBuilder = Properties.newBuilder();

  protected final List<BuilderEdge> outgoingEdges = new ArrayList<>();

  public ContentNodeBuilder(String contentType, String contentId) {
    this(new ContentKey(contentType, contentId));
  }

  public ContentNodeBuilder(ContentKey contentKey) {
    this.contentKey = contentKey;
  }

  protected ContentNodeBuilder setEnum(String name, Enum<?> value) {
    Value.Builder valBuilder = Value.newBuilder();

    // Stores the constant's name() as a string scalar, so a constant RED becomes the string "RED".
    // A null value throws NullPointerException here rather than being stored as a null.
    valBuilder.setScalarValue(ScalarValue.newBuilder().setStringValue(value.name()).build());
    propertiesBuilder.putFields(name, valBuilder.build());

    return this;
  }

  protected ContentNodeBuilder setScalar(String name, Object value) {
    Value.Builder valBuilder = Value.newBuilder();

    // A null becomes an explicit NullValue, so the field is present with a null value rather than
    // absent.
    if (value == null) {
      valBuilder.setNullValue(NullValue.NULL_VALUE);
    } else {
      valBuilder.setScalarValue(toScalarValue(value));
    }

    propertiesBuilder.putFields(name, valBuilder.build());

    return this;
  }

  protected ScalarValue toScalarValue(Object value) {
    ScalarValue.Builder builder = ScalarValue.newBuilder();

    // Integer and Long both widen to a 64-bit int, so 7 becomes intValue 7. Float and Double
    // become doubles, so 1.5f gives 1.5. Short, BigDecimal and other numbers fall through to the
    // exception.
    if (value instanceof Integer || value instanceof Long) {
      return builder.setIntValue(((Number) value).longValue()).build();
    } else if (value instanceof Float || value instanceof Double) {
      return builder.setDoubleValue(((Number) value).doubleValue()).build();
    } else if (value instanceof String) {
      return builder.setStringValue((String) value).build();
    } else if (value instanceof Boolean) {
      return builder.setBoolValue((Boolean) value).build();
    } else if (value instanceof Instant) {
      return builder.setTimestampValue(toProtobufTimestamp((Instant) value)).build();
    }

    throw new IllegalArgumentException(
        "Cannot set scalar value for type " + value.getClass().getCanonicalName());
  }

  protected ContentNodeBuilder setMap(String name, Map<String, ?> value) {
    MapValue.Builder mapBuilder = MapValue.newBuilder();

    for (Map.Entry<String, ?> entry : value.entrySet()) {
      // Each value goes straight through toScalarValue, so it must be one of the five handled
      // kinds; there is no null mapping as in setScalar.
      mapBuilder.putMap(entry.getKey(), toScalarValue(entry.getValue()));
    }

    propertiesBuilder.putFields(
        name, Value.newBuilder().setMapValue(mapBuilder.build()).build());

    return this;
  }

  protected ContentNodeBuilder addEdge(String edgeLabel, ContentNodeBuilder toNode) {
    // The edge keeps the builder itself, so properties set on toNode after this call still appear
    // when the graphlet is built.
    outgoingEdges.add(new BuilderEdge(edgeLabel, toNode));

    return this;
  }

  protected ContentNodeBuilder setPermissions(Permissions permissions) {
    this.permissions = permissions;
    return this;
  }

  protected ContentNodeBuilder addReference(String edgeLabel, String contentType, String contentId) {
    // A reference edge carries only a key; its target is never walked, so no node is emitted for
    // it.
    outgoingEdges.add(new BuilderEdge(edgeLabel, new ContentKey(contentType, contentId)));

    return this;
  }

  protected <T extends ContentNodeBuilder> T createConnectedType(
      String contentType, String contentId, Class<T> type, String edgeLabel) {
    return createConnectedType(new ContentKey(contentType, contentId), type, edgeLabel);
  }

  protected <T extends ContentNodeBuilder> T createConnectedType(
      ContentKey key, Class<T> type, String edgeLabel) {
    try {
      // The type must declare a public constructor taking a ContentKey, since getConstructor finds
      // only public ones. Any reflective failure is wrapped in a RuntimeException.
      Constructor<T> constructor = type.getConstructor(ContentKey.class);

      T newBuilder = constructor.newInstance(key);
      // The child is linked before it is returned, so the caller fills it in afterwards through
      // the returned builder.
      addEdge(edgeLabel, newBuilder);

      return newBuilder;
    } catch (Exception e) {
      throw new RuntimeException(e);
    }
  }

  public Properties getProperties() {
    // Each call builds a new snapshot; later setter calls do not change a Properties already
    // returned.
    return propertiesBuilder.build();
  }

  private static Timestamp toProtobufTimestamp(Instant instant) {
    // Splits the instant into whole epoch seconds and the nanos within that second, so 1.25 s
    // after the epoch gives seconds 1 and nanos 250000000.
    return Timestamp.newBuilder()
        .setSeconds(instant.getEpochSecond())
        .setNanos(instant.getNano())
        .build();
  }
}
