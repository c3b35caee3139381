package com.vallalor.structuredlogging;

import com.google.common.base.Preconditions;
import com.google.common.base.Throwables;
import com.google.common.collect.ImmutableList;

import java.util.AbstractMap;
import java.util.Collection;
import java.util.Set;
import java.util.concurrent.CopyOnWriteArraySet;

// Map of log attributes backed by an entry set; toString() serializes the map to JSON and
// Throwable values are stored as their stack traces.
public class StructuredLogAttributeMap extends AbstractMap<String, Object> {
    /**
     * Insertion-ordered set, so JSON fields come out in the order entries were added. Its
     * iterators read a snapshot, so put can remove entries while looping.
     */
    CopyOnWriteArraySet<Entry<String, Object>> attributeSet;

    /**
     * Copies the given entries without deduplicating keys. Two entries may share a key unless
     * their values are equal too.
     */
    public StructuredLogAttributeMap(Collection<Entry<String, Object>> attributes) {
        attributeSet = new CopyOnWriteArraySet<>(attributes);
    }

    @Override
    public Set<Entry<String, Object>> entrySet() {
        return attributeSet;
    }

    @Override
    public Object put(String key, Object value) {
        // The super defines a behavior to throw an UnsupportedOperationException, but our usecase
        // calls for adding to the attributeSet, so override the super's behavior.
        // The entry set's iterator can't remove, so the old entry is dropped from the set directly.
        Object replacedValue = null;
        // Drops every entry with this key and returns the value of the last one removed, or null
        // if there was none.
        for (Entry<String, Object> entry : attributeSet) {
            if (entry.getKey().equals(key)) {
                replacedValue = entry.getValue();
                attributeSet.remove(entry);
            }
        }
        // The new entry goes last, so a replaced key moves to the end of the serialized order.
        attributeSet.add(entryOf(key, value));
        return replacedValue;
    }

    @Override
    public String toString() {
        // Serialization errors become a marker string, so toString on a map never throws.
        var writer = LogConfiguration.getJsonWriter();
        try {
            return writer.writeValueAsString(this);
        } catch (Exception ex) {
            return String.format("!! Log message JSON serialization failure: %s !!", ex);
        }
    }

    public static StructuredLogAttributeMap of(String key1, Object value1) {
        return new StructuredLogAttributeMap(ImmutableList.of(entryOf(key1, value1)));
    }

    public static StructuredLogAttributeMap of(String key1, Object value1, String key2,
            Object value2) {
        return new StructuredLogAttributeMap(ImmutableList.of(entryOf(key1, value1),
            entryOf(key2, value2)));
    }

    public static StructuredLogAttributeMap of(String key1, Object value1, String key2,
            Object value2, String key3, Object value3) {
        return new StructuredLogAttributeMap(ImmutableList.of(entryOf(key1, value1),
            entryOf(key2, value2), entryOf(key3, value3)));
    }

    public static StructuredLogAttributeMap of(String key1, Object value1, String key2,
            Object value2, String key3, Object value3, String key4, Object value4) {
        return new StructuredLogAttributeMap(ImmutableList.of(entryOf(key1, value1),
            entryOf(key2, value2), entryOf(key3, value3), entryOf(key4, value4)));
    }

    public static StructuredLogAttributeMap of(String key1, Object value1, String key2,
            Object value2, String key3, Object value3, String key4, Object value4, String key5,
            Object value5) {
        return new StructuredLogAttributeMap(ImmutableList.of(entryOf(key1, value1),
            entryOf(key2, value2), entryOf(key3, value3), entryOf(key4, value4),
            entryOf(key5, value5)));
    }

    /**
     * A null key fails fast with NullPointerException. Null values are allowed and stored as is.
     */
    private static Entry<String, Object> entryOf(String key, Object value) {
        Preconditions.checkNotNull(key, "key must not be null");
        if (value instanceof Throwable) {
            // Transform exceptions into a format that can be serialized using the regular JSON
            // serialization mechanism
            value = getThrowableMessage((Throwable) value);
        }
        return new SimpleEntry<>(key, value);
    }

    /**
     * Returns the full printed trace, including causes, not just getMessage().
     */
    private static String getThrowableMessage(Throwable throwable) {
        var stackTrace = Throwables.getStackTraceAsString(throwable);
        return stackTrace;
    }
}
