package com.vallalor.loom.nativeapi;

import com.vallalor.loom.common.OsUtils;

import java.io.File;
import java.nio.file.Paths;
import java.util.HashMap;
import java.util.Map;

/**
 * Where the native side of loom keeps its files.
 */
public final class LoomNativeEnvironment {

    /**
     * The local Hyper database that holds loom's temporary and cached tables.
     */
    public static final String LOCAL_DATABASE_PATH =
        Paths.get(System.getProperty("java.io.tmpdir"), "loom", "loom.hyper").toString();

    private LoomNativeEnvironment() {
    }

    /**
     * The file of a native program: in the folder its environment variable names, else in the
     * first release build folder (under the working folder) that holds it.
     */
    public static File getBinary(Binary binary) {
        String folder = System.getenv(binary.environmentVariable);
        if (folder != null) {
            return binary.lookup.apply(folder, binary.name);
        }
        File file = null;
        for (String pattern : binary.buildFolderPatterns) {
            file = binary.lookup.apply(String.format(pattern, "release").replace(",", File.separator), binary.name);
            if (file.exists()) {
                break;
            }
        }
        return file;
    }

    /**
     * The variables of this process that a native program it starts needs: the platform's library
     * search path.
     */
    public static Map<String, String> findRelevantEnvVariables() {
        Map<String, String> variables = new HashMap<>();
        String libraryPath = System.getenv(OsUtils.getLibraryLoadEnv());
        if (libraryPath != null) {
            variables.put(OsUtils.getLibraryLoadEnv(), libraryPath);
        }
        return variables;
    }
}
