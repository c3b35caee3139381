package com.vallalor.publishedconnection.clients.mockutil;

import com.google.common.base.CaseFormat;
import com.google.common.collect.ImmutableSet;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.Message;
import com.google.protobuf.TextFormat;
import com.google.protobuf.util.JsonFormat;

import java.util.Map;
import java.util.Set;
import java.util.function.Function;

public class ProtobufClasspathResourceLoader
{
    private final ClasspathResourceLoader classpathResourceLoader;

    public ProtobufClasspathResourceLoader(final ClassLoader classLoader)
    {
        this.classpathResourceLoader = new ClasspathResourceLoader(classLoader);
    }

    // Returns a protobuf loaded from the serialized text protobuf format
    public <T extends Message> T loadProtobuf(final String resourcePath,
                                              final Class<T> protobufMessageClass)
    {
        final String unparsed = classpathResourceLoader.readResource(resourcePath);
        try
        {
            // Parse failures are rethrown unchecked, so a malformed fixture fails the calling test
            // at once.
            return TextFormat.parse(unparsed, protobufMessageClass);
        }
        catch (TextFormat.ParseException e)
        {
            throw new RuntimeException(e);
        }
    }

    // Loads the protobuf specified by the passed in JSON file into the provided builder
    // The JSON file is allowed to use either camel-case or snake-case for its attributes,
    // which is a departure from the default behavior of the protobuf JSON parser
    public <B extends Message.Builder> B loadProtobufJsonIntoBuilder(final String resourcePath, final B builder)
    {
        final String unparsed = classpathResourceLoader.readResource(resourcePath);
        // This runs before the protobuf parser sees the text, so the builder only ever receives
        // the rewritten keys.
        final String massaged = convertJsonAttributesToCamelCase(unparsed);
        try
        {
            // This merges rather than replaces. Fields already set on the builder stay unless the
            // JSON overrides them, and repeated fields are appended. The same builder instance is
            // returned.
            JsonFormat.parser().merge(massaged, builder);
            return builder;
        }
        catch (final InvalidProtocolBufferException e)
        {
            throw new RuntimeException(e);
        }
    }

    // Converts the passed in JSON to all camelCase. The following affects are expected:
    // 1. Attributes that are specified in snake_case will be converted to camelCase
    // 2. Attribute in camelCase will remain
    private String convertJsonAttributesToCamelCase(final String unparsed)
    {
        final JsonParser jsonParser = new JsonParser();
        // The input must be valid JSON. A syntax error is thrown unchecked here, before any
        // protobuf parsing.
        final JsonElement jsonTree = jsonParser.parse(unparsed);
        // Example: "table_luid" becomes "tableLuid". Every object key at every depth is rewritten,
        // including keys of map-valued fields.
        transformKeys(jsonTree, key -> key.contains("_") ? CaseFormat.LOWER_UNDERSCORE.to(CaseFormat.LOWER_CAMEL, key) : key);
        final Gson gsonPrinter = new GsonBuilder().setPrettyPrinting().create();
        return gsonPrinter.toJson(jsonTree);
    }

    private void transformKeys(final JsonElement element, final Function<String, String> transform)
    {
        if (element.isJsonObject())
        {
            final JsonObject jsonObject = element.getAsJsonObject();
            // recursively transform values
            jsonObject.entrySet()
                      .stream()
                      .map(Map.Entry::getValue)
                      .forEach(el -> transformKeys(el, transform));

            // transform keys
            final Set<String> keys = ImmutableSet.copyOf(jsonObject.keySet());
            // The keys were copied first because removing and adding while iterating the live key
            // set would fail. A renamed key moves to the end of the object. If two keys convert to
            // the same name, the one processed later replaces the other.
            keys.forEach(key -> {
                final JsonElement removed = jsonObject.remove(key);
                final String newKey = transform.apply(key);
                jsonObject.add(newKey, removed);
            });
        }
        else if (element.isJsonArray())
        {
            final JsonArray jsonArray = element.getAsJsonArray();
            // Array elements are visited so that objects nested inside them are converted too.
            // Primitives and nulls have no keys and are left as they are.
            jsonArray.iterator().forEachRemaining(el -> transformKeys(el, transform));
        }
    }
}
