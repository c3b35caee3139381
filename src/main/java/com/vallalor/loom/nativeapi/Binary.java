package com.vallalor.loom.nativeapi;

import java.io.File;
import java.util.function.BiFunction;

/**
 * A native program the flow service runs: the environment variable that names its folder, the
 * folders of a build tree it is found in otherwise (comma-separated path parts, %s the build
 * configuration), its name, and how a folder and a name give its file.
 */
public class Binary {
    public final String environmentVariable;
    public final String[] buildFolderPatterns;
    public final String name;
    public final BiFunction<String, String, File> lookup;

    public Binary(String environmentVariable, String buildFolderPattern, String fallbackBuildFolderPattern,
                  String name, BiFunction<String, String, File> lookup) {
        this.environmentVariable = environmentVariable;
        this.buildFolderPatterns = new String[] {buildFolderPattern, fallbackBuildFolderPattern};
        this.name = name;
        this.lookup = lookup;
    }
}
