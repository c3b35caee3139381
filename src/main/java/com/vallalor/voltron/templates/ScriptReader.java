package com.vallalor.voltron.templates;

import com.google.common.base.Preconditions;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;

/**
 * Reads scripts in external files and produces Script objects.
 */
public class ScriptReader {
  /**
   * Constructs a Script object by reading in a file containing it.
   *
   * @param resourceName The resource name of the file, relative to the classpath root.
   * @param scriptId     The id of the script.
   * @return A new Script.
   */
  public static Script readResource(final String resourceName,
                                    final String scriptId) {
    // The leading slash makes the lookup start at the classpath root instead of this class's
    // package.
    final InputStream inputStream = ScriptReader.class.getResourceAsStream('/' + resourceName);
    Preconditions.checkArgument(resourceName.contains("."),
                  "resourceName must end in \".<language>\". Got " + resourceName);

    // The language is the text after the last dot. For example, "queries/find.sql" gives "sql" and
    // "a.b.py" gives "py".
    final String language = resourceName.substring(resourceName.lastIndexOf('.') + 1);

    // A missing resource is reported with both the resource name and the script id.
    if (inputStream == null) {
      throw new RuntimeException(String.format("Failed to load file %s for id %s",
                                               resourceName,
                                               scriptId));
    }

    final StringBuilder stringBuilder = new StringBuilder();
    try (final BufferedReader bufferedReader = new BufferedReader(new InputStreamReader(inputStream))) {
      while (true) {
        final String inputLine = bufferedReader.readLine();

        // readLine strips line terminators, so every line, including the last, gets a single "\n".
        // CRLF files come out with LF endings.
        if (inputLine != null) {
          // Pad every comment terminator in the script with a trailing space.
          stringBuilder.append(inputLine.replace("*/", "*/ "));
          stringBuilder.append("\n");
        } else {
          break;
        }
      }
    } catch (IOException ioException) {
      // Read failures are rethrown unchecked, and the original exception is kept as the cause.
      throw new RuntimeException(String.format("Failed to read file %s for id %s",
                                               resourceName,
                                               scriptId),
                                 ioException);
    }

    return new Script(language,
                      resourceName,
                      stringBuilder.toString(),
                      scriptId);
  }
}
