package com.vallalor.datacat.commons;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.net.URI;
import java.net.URISyntaxException;
import java.net.URL;
import java.nio.file.FileSystem;
import java.nio.file.FileSystems;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.Iterator;
import java.util.stream.Stream;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Reads config files from a resource directory, either from a jar or from the local file system.
 */
public class ConfigurationFileReader {

    private static final Logger LOGGER = LoggerFactory.getLogger(ConfigurationFileReader.class);

    private static final String JAR_SCHEME = "jar";

    /**
     * Reads the configuration file from the resource directory specified by the caller, and processes it according to
     * the provided visitor. The implementation of the visitor determines how the file is read and what is returned
     *
     * @param <T>             The returned class type from {@link IConfigurationFileVisitor#visitFile(InputStream)}
     * @param resourceDir     The resource path with "/" to be the root
     * @param visitor         The visitor represents how the config file should be read
     * @return                A collection of {@link T} that is processed by {@link IConfigurationFileVisitor}
     * @throws IOException          For any IO failure
     * @throws URISyntaxException   If the resource URL could not be converted to a URI
     */
    public <T> Collection<T> read(String resourceDir,
                                  IConfigurationFileVisitor<T> visitor) throws IOException, URISyntaxException {
        // A leading "/" resolves from the classpath root. Without it, the path is resolved
        // relative to this class's package.
        URL resource = getClass().getResource(resourceDir);
        if (resource == null) {

            // Do not swallow the exception here;
            // something goes wrong if we can't read the file for any reasons
            throw new IllegalStateException(
                    String.format("the provided config file is not found: %s", resourceDir)
            );
        }

        URI uri = resource.toURI();
        LOGGER.info("Using config URI: " + uri.toString());

        Collection<T> collection = new ArrayList<>();

        // Entries inside a jar cannot be listed through java.io.File, so a zip file system is
        // opened over the jar URI instead.
        if (JAR_SCHEME.equals(uri.getScheme())) {
            // Only one file system per jar URI can be open at a time. Try-with-resources closes it
            // so later calls can open it again.
            try (final FileSystem fileSystem = FileSystems.newFileSystem(uri, Collections.emptyMap())) {

                // Depth 2 yields the directory itself, its entries and one level below. Because
                // the directory path is also emitted, isApplicable must reject it.
                final Stream<Path> walk = Files.walk(fileSystem.getPath(resourceDir), 2);

                Iterator<Path> it = walk.iterator();
                while (it.hasNext()) {
                    String filePath = it.next().toString();

                    if (visitor.isApplicable(filePath)) {

                        // The walked path is absolute within the jar, so it can be loaded again
                        // through the classpath with the same string.
                        InputStream inputStream = getClass().getResourceAsStream(filePath);
                        collection.addAll(visitor.visitFile(inputStream));
                    }
                }
            }
        } else {
            // Only the direct children are read here, unlike the two-level walk in the jar branch.
            File dir = new File(uri);
            File[] files = dir.listFiles();
            // listFiles returns null when the path is not a directory or cannot be read.
            if (files == null) {
                throw new FileNotFoundException();
            }

            for (File file : files) {
                String filePath = file.getPath();
                if (visitor.isApplicable(filePath)) {
                    try (InputStream inputStream = new FileInputStream(file)) {
                        collection.addAll(visitor.visitFile(inputStream));
                    }
                }
            }
        }
        // This is empty when no file is applicable.
        return collection;
    }
}
