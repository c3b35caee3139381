/*
 * Reads a classpath resource into a String by resolving the name through the given class loader to
 * a URL, converting that URL to a filesystem Path and reading every byte of the file.
 */
package com.vallalor.publishedconnection.clients.mockutil;

import java.io.IOException;
import java.net.URISyntaxException;
import java.net.URL;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;

public class ClasspathResourceLoader
{
    private final ClassLoader classLoader;

    public ClasspathResourceLoader(final ClassLoader classLoader)
    {
        this.classLoader = classLoader;
    }

    public String readResource(final String name)
    {
        final Path file = getResourceFile(name);
        try
        {
            // Bytes are decoded with the platform default charset; any IOException is rethrown
            // unchecked.
            return new String(Files.readAllBytes(file));
        }
        catch (final IOException e)
        {
            throw new RuntimeException(e);
        }
    }


    private Path getResourceFile(final String name)
    {
        final URL url = classLoader.getResource(name);
        // A missing resource yields a null URL, so it fails here with the name in the message.
        if (url == null)
        {
            throw new IllegalStateException("Cannot find test file " + name);
        }
        try
        {
            return Paths.get(url.toURI());
        }
        catch (final URISyntaxException e)
        {
            throw new RuntimeException(e);
        }
    }
}
