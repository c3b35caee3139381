/*
 * Adapts file names, path separators and the library search variable to the host OS, which is
 * detected once from os.name. It also searches candidate folders for executables, native libraries
 * and other files. lookupExe and lookupLib build the platform's file name and hand it to
 * lookupFile, which tries every prefix against every path and returns the first existing match as
 * a canonical File, or null. lookupEnvOrProp reads a JVM system property before an environment
 * variable of the same name.
 */
package com.vallalor.loom.common;

import java.io.File;
import java.io.IOException;
import java.nio.file.Path;
import java.nio.file.Paths;

import javax.annotation.Nonnull;

public class OsUtils {
    /**
     * Set at class load; any other OS name, such as Linux, leaves both false and selects the
     * Unix-style branches below.
     */
    public static final boolean isWindows = System.getProperty("os.name").startsWith("Windows");
    public static final boolean isOsx = System.getProperty("os.name").startsWith("Mac");

    public static File file(String path)
    {
        return new File(makeSlashesCorrect(path));
    }

    public static String makeSlashesCorrect(String path)
    {
        if (isWindows)
        {
            // Only Windows changes anything: "a/b/c" becomes "a\b\c".
            return path.replace('/', '\\');
        }
        return path;
    }

    public static String makeSlashesUnique(String path)
    {
        if (isWindows)
        {
            return path.replace('\\', '/');
        }
        return path;
    }

    public static String makeExeFileName(String exeName)
    {
        return isWindows ? (exeName + ".exe") : exeName;
    }

    /**
     * The executable exeName in the folder, named as the platform names executables.
     */
    public static File lookupExe(String folder, String exeName)
    {
        return new File(folder, makeExeFileName(exeName));
    }

    public static String makeLibFileName(String libName)
    {
        if (isWindows)
        {
            return libName + ".dll";
        }
        else if (isOsx)
        {
            // For "foo": foo.dll on Windows, libfoo.dylib on Mac, libfoo.so elsewhere.
            return "lib" + libName + ".dylib";
        }
        else
        {
            return "lib" + libName + ".so";
        }
    }

    public static String getLibraryLoadEnv()
    {
        if (isWindows)
        {
            return "PATH";
        }
        else if (isOsx)
        {
            return "DYLD_LIBRARY_PATH";
        }
        else
        {
            return "LD_LIBRARY_PATH";
        }
    }

    public static File lookupExe(Path[] prefixes, Path[] paths, String exeName)
    {
        return lookupFile(prefixes, paths, makeExeFileName(exeName));
    }

    public static File lookupExe(File path, String exeName)
    {
        // Resolving against "." keeps a relative folder relative to the working directory; an
        // absolute folder resolves to itself.
        Path[] prefixes = {Paths.get(".")};
        Path[] paths = {path.toPath()};
        return lookupFile(prefixes, paths, makeExeFileName(exeName));
    }

    public static File lookupLib(Path[] prefixes, Path[] paths, String libName)
    {
        return lookupFile(prefixes, paths, makeLibFileName(libName));
    }

    public static File lookupLib(File path, String exeName)
    {
        Path[] prefixes = {Paths.get(".")};
        Path[] paths = {path.toPath()};
        return lookupFile(prefixes, paths, makeLibFileName(exeName));
    }

    public static File lookupFile(Path[] prefixes, Path[] paths, String fileName)
    {
        // Prefixes are the outer loop, so every path under the first prefix is tried before the
        // second prefix.
        for (Path prefix : prefixes)
        {
            File file = lookupFile(prefix, paths, fileName);
            if (file != null)
            {
                return file;
            }
        }
        return null;
    }

    public static File lookupFile(Path prefix, Path[] paths, String fileName)
    {
        for (Path curr : paths)
        {
            // E.g. prefix /opt, curr lib and file name libfoo.so give /opt/lib/libfoo.so.
            File currFile = prefix.resolve(curr).resolve(fileName).toFile();
            if (currFile.exists())
            {
                try
                {
                    // An IOException while canonicalizing is rethrown unchecked rather than
                    // treated as not found, which ends the search.
                    return currFile.getCanonicalFile();
                }
                catch (IOException ioe)
                {
                    throw new RuntimeException(ioe);
                }
            }
        }
        return null;
    }

    @Nonnull
    public static String lookupEnvOrProp(String property, String defaultValue)
    {
        String retValue = lookupEnvOrProp(property);
        if (retValue != null)
        {
            return retValue;
        }
        return defaultValue;
    }

    public static String lookupEnvOrProp(String property)
    {
        // The system property wins even when empty; the environment is read only when the property
        // is unset, and null results when neither exists.
        String value = System.getProperty(property);

        if (value != null)
        {
            return value;
        }
        else
        {
            return System.getenv(property);
        }
    }
}
