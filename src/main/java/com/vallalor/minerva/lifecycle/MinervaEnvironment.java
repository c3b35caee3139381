package com.vallalor.minerva.lifecycle;

import com.vallalor.loom.common.OsUtils;

import java.io.File;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.HashMap;
import java.util.Map;

/**
 * Where the data engine's programs are and which environment they get. The programs are looked up
 * in the build folder under MINERVA_ROOT (a system property or environment variable; the working
 * folder when unset).
 */
public final class MinervaEnvironment {

    private static final Path BUILD_FOLDER = Paths.get("platform-monolith/build/monolith/tableau-1.3/build");

    private MinervaEnvironment() {
    }

    /** The variables of this process that the engine reads: its own and the library search path. */
    public static Map<String, String> findRelevantEnvVariables() {
        Map<String, String> variables = new HashMap<>();
        System.getenv().forEach((name, value) -> {
            if (name.startsWith("MINERVA_") || name.equals(OsUtils.getLibraryLoadEnv())) {
                variables.put(name, value);
            }
        });
        return variables;
    }

    public static File getTabMinervaPath() {
        return lookupExe("tabminerva");
    }

    public static File getHyperPath() {
        return lookupExe("hyperd");
    }

    private static File lookupExe(String exeName) {
        Path root = Paths.get(OsUtils.lookupEnvOrProp("MINERVA_ROOT", "."));
        File exe = OsUtils.lookupExe(new Path[]{root}, new Path[]{BUILD_FOLDER, Paths.get("bin")}, exeName);
        if (exe == null) {
            throw new IllegalStateException(exeName + " not found under " + root.toAbsolutePath().resolve(BUILD_FOLDER));
        }
        return exe;
    }
}
