/*
 * Turns maps and sets into JSON byte arrays for storing as graph property values, and reads them
 * back. Serialization writes JSON through Gson in UTF-8 and wraps the stream in gzip when the
 * collection has more than 100 entries. Deserialization detects gzip from the leading magic bytes
 * rather than a flag, so compressed and plain values are read the same way. It also normalises
 * single values before storage, widening Integers to Longs and converting Instants with the
 * graph's date-time converter.
 */
package com.vallalor.datacat.commons.serialization;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.google.gson.stream.JsonWriter;
import com.vallalor.datacat.commons.db.IGraphDateTimeConverter;
import com.vallalor.datacat.commons.db.IGraphSource;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.lang.reflect.Type;
import java.nio.charset.StandardCharsets;
import java.time.Instant;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;
import java.util.zip.GZIPInputStream;
import java.util.zip.GZIPOutputStream;

import org.apache.tinkerpop.gremlin.structure.Property;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Component;

@Component
public class GraphPropertyHandler {
    private static final Logger LOGGER = LoggerFactory.getLogger(GraphPropertyHandler.class);
    /**
     * Raw Map and Set types leave Gson to pick its default element types when reading, instead of
     * typed keys and values.
     */
    private static final Type MAP_TYPE = new TypeToken<Map>() { }.getType();
    private static final Type SET_TYPE = new TypeToken<Set>() { }.getType();

    /**
     * Counted in entries, not bytes: a map of 101 entries is compressed, while one of 100 entries
     * is not.
     */
    private static final int DEFAULT_COMPRESSION_THRESHOLD = 100;

    private final Gson gson = new Gson();
    private final IGraphDateTimeConverter timeConverter;

    /**
     * Takes the date-time converter from the graph source; only the other constructor is marked
     * for autowiring.
     */
    public GraphPropertyHandler(IGraphSource graphSource) {
        this(graphSource.getDateTimeConverter());
    }

    @Autowired
    public GraphPropertyHandler(IGraphDateTimeConverter timeConverter) {
        this.timeConverter = timeConverter;
    }

    public byte[] serializeMap(Map<?, ?> map) {
        return serializeMapWithType(map, MAP_TYPE);
    }

    public byte[] serializeMapWithType(Map<?, ?> map, Type type) {
        // Compression depends only on the entry count; the Type argument guides how Gson writes
        // the elements.
        return serializeType(map, type, map.size() > DEFAULT_COMPRESSION_THRESHOLD);
    }

    public <T> byte[] serializeType(T value, Type type, boolean useCompression) {
        try {
            ByteArrayOutputStream byteArryOutputStream = new ByteArrayOutputStream();
            OutputStream outputStream = byteArryOutputStream;
            if (useCompression) {
                // The ByteArrayOutputStream reference is kept separately so its bytes can be read
                // after the gzip wrapper has been closed.
                outputStream = new GZIPOutputStream(outputStream);
            }
            try (JsonWriter jsonWriter = gson.newJsonWriter(new OutputStreamWriter(outputStream, StandardCharsets.UTF_8))) {
                gson.toJson(value, type, jsonWriter);
                // Closing before reading the buffer flushes the writer and, with gzip, writes the
                // trailer; without this the returned array would be incomplete. The
                // try-with-resources then closes the writer a second time.
                jsonWriter.close();
                return byteArryOutputStream.toByteArray();
            }
        } catch (IOException e) {
            throw new RuntimeException(e);
        }
    }

    /**
     * Serializes a set the same way maps are serialized, gzip-compressing sets larger than the threshold.
     *
     * @param data Collection to be serialized into byte[]
     * @return Serialized data
     */
    public byte[] serializeSet(Set<?> data) {
        return serializeType(data, SET_TYPE, data.size() > DEFAULT_COMPRESSION_THRESHOLD);
    }

    /**
     * An absent property yields a new, empty, mutable set rather than null.
     */
    public <T> Set<T> deserializeSetFromProperty(Property property, Type type) {
        if (property.isPresent()) {
            // The stored value must be a byte array, as produced by serializeSet; any other value
            // type fails this cast.
            byte[] serializedValue = (byte[]) property.value();
            return deserializeType(serializedValue, type);
        } else {
            return new HashSet<>();
        }
    }

    public Map<?, ?> deserializeMap(byte[] bytes) {
        return deserializeType(bytes, MAP_TYPE);
    }

    public <T> T deserializeType(byte[] bytes, Type type) {
        InputStream inputStream = new ByteArrayInputStream(bytes);
        // Compression is recognised from the content itself, so values written with or without
        // gzip read back the same way.
        if (isGzipped(bytes)) {
            try {
                inputStream = new GZIPInputStream(inputStream);
            } catch (IOException e) {
                throw new RuntimeException(e);
            }
        }
        try (InputStreamReader reader = new InputStreamReader(inputStream, StandardCharsets.UTF_8)) {
            T ret = gson.fromJson(reader, type);
            // Gson returns null for empty input or a JSON null literal; that case is reported as
            // an error rather than returned.
            if (ret == null) {
                // The raw bytes are logged as text, which is only readable when the data was not
                // compressed.
                LOGGER.warn("Failed to de-serialize bytes to {}: {}", type, new String(bytes, StandardCharsets.UTF_8));
                throw new IllegalArgumentException("Failed to de-serialize bytes to " + type);
            }
            return ret;
        } catch (IOException e ) {
            throw new RuntimeException(e);
        }
    }

    private static boolean isGzipped(byte[] bytes) {
        // Checks the two gzip magic bytes 0x1f and 0x8b. The second byte needs unsigned because
        // 0x8b lies outside Java's signed byte range. A gzip header alone is 10 bytes, so arrays
        // of 10 bytes or fewer are never treated as gzip.
        return bytes.length > 10 && bytes[0] == (byte) 0x1f && unsigned(bytes[1]) == 0x8b;
    }

    private static int unsigned(byte b) {
        return b & 0xff;
    }

    /*
     * Translates input values to supported types:
     * integers are converted to longs and instants to the graph's date-time representation.
     */
    public Object convertToSupportedType(Object val) {
        if (val instanceof Integer) {
            // Widening is lossless, so 7 becomes 7L. Values of other types, such as Long or
            // String, pass through unchanged.
            val = ((Integer) val).longValue();
        }
        else if (val instanceof Instant) {
            val = this.timeConverter.convertDateTime((Instant) val);
        }
        return val;
    }
}
