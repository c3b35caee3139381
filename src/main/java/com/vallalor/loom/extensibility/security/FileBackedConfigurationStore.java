/*
 * Persists a string-to-string map as one JSON object in one file: get reads the whole file back
 * and put replaces it entirely, so every put must carry all the values the caller wants kept,
 * usually the result of get with changes merged in.
 */
package com.vallalor.loom.extensibility.security;

import com.fasterxml.jackson.core.type.TypeReference;
import com.fasterxml.jackson.databind.ObjectMapper;

import java.io.IOException;
import java.io.UncheckedIOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.HashMap;
import java.util.Map;

/** Keeps the values as a JSON object in a file of the given folder, created on the first write. */
public class FileBackedConfigurationStore implements ConfigurationStore {
    /**
     * One mapper serves every instance; it is only used to read and write here and is never
     * reconfigured.
     */
    private static final ObjectMapper MAPPER = new ObjectMapper();
    private final Path file;

    public FileBackedConfigurationStore(Path folder, String fileName) {
        this.file = folder.resolve(fileName);
    }

    /**
     * Synchronized with put, so within this instance a read never overlaps a write; another
     * instance pointing at the same path is not covered by this lock.
     */
    @Override
    public synchronized Map<String, String> get() {
        // A missing file reads as an empty, mutable map rather than an error, so a caller can add
        // to the result and put it back.
        if (!Files.exists(file)) {
            return new HashMap<>();
        }
        try {
            // Text that is not a JSON object of strings fails here as an IOException and reaches
            // the caller as UncheckedIOException.
            return MAPPER.readValue(file.toFile(), new TypeReference<HashMap<String, String>>() {});
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    @Override
    public synchronized void put(Map<String, String> values) {
        try {
            // Makes the folder on demand so the first put succeeds even if the folder was never
            // created; an existing folder is left as it is.
            Files.createDirectories(file.getParent());
            MAPPER.writeValue(file.toFile(), values);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }
}
