/*
 * Resolves a classpath resource directory, hands an input stream for each .graphqls file beneath
 * it to a caller-supplied visitor, and returns the visitor's results. A URI with the "jar" scheme
 * is walked through a zip file system. Any other URI is treated as a directory on disk and listed
 * recursively.
 */
package com.vallalor.metadata.codegen.graphlet.util;

import java.io.File;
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
import java.util.function.Function;
import java.util.stream.Stream;

import lombok.extern.slf4j.Slf4j;

import org.apache.commons.io.FileUtils;

@Slf4j
public class SchemaFileReader {
  private static final String JAR_SCHEME = "jar";
  private static final String SCHEMA_FILE_EXTENSION = "graphqls";

  public <T> Collection<T> read(final String path, final Function<InputStream, T> visitor)
      throws IOException, URISyntaxException {
    final URL configUrl = this.getClass().getResource(path);
    if (configUrl == null) {
      throw new IllegalStateException("the provided config file is not found: " + path);
    }
    final URI configUri = configUrl.toURI();
    LOGGER.info("Using config URI: " + configUri.toString());

    Collection<T> configs = new ArrayList<>();

    // The two branches differ in depth: inside a jar the walk stops two levels below the path,
    // while on disk it recurses without limit.
    if (JAR_SCHEME.equals(configUri.getScheme())) {
      // The jar file system is closed once the walk ends, before the results are returned.
      try (FileSystem fileSystem = FileSystems.newFileSystem(configUri, Collections.emptyMap())) {
        Stream<Path> walk = Files.walk(fileSystem.getPath(path), 2);
        Iterator<Path> it = walk.iterator();
        while (it.hasNext()) {
          String filePath = it.next().toString();
          // The suffix has no dot, so any name ending in "graphqls" matches.
          if (filePath.endsWith(SCHEMA_FILE_EXTENSION)) {
            // Each entry is reopened through the class by its string path. The visitor receives
            // the stream and read does not close it.
            InputStream inputStream = this.getClass().getResourceAsStream(filePath);
            configs.add(visitor.apply(inputStream));
          }
        }
      }
    } else {
      File schemaFileLoc = new File(configUri.getPath());
      String[] extensions = {SCHEMA_FILE_EXTENSION};
      Collection<File> files = FileUtils.listFiles(schemaFileLoc, extensions, true);
      for (File file : files) {
        if (file.isFile() && file.getName().endsWith(SCHEMA_FILE_EXTENSION)) {
          InputStream inputStream = FileUtils.openInputStream(file);
          configs.add(visitor.apply(inputStream));
        }
      }
    }
    return configs;
  }
}
