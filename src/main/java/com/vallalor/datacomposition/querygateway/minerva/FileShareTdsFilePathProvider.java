package com.vallalor.datacomposition.querygateway.minerva;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.UUID;

/**
 * Used to generate file paths in a predetermined file share where TDS files
 * should be placed.
 */
public class FileShareTdsFilePathProvider implements TdsFilePathProvider {

    private final Path basePath;

    /**
     * Each instance gets its own random subdirectory, so providers sharing one base path never mix
     * files.
     */
    public FileShareTdsFilePathProvider(String basePath) throws IOException {
        // Create a UUID subdirectory under basePath.
        this.basePath = Paths.get(basePath, UUID.randomUUID().toString());
        Files.createDirectories(this.basePath);

        // Delete all TDS files in the UUID subdirectory, and delete the
        // subdirectory itself, once the JVM exits.
        this.basePath.toFile().deleteOnExit();
    }

    @Override
    public Path createEmptyFileForTds() throws IOException {
        // Generate a TDS filename with a random UUID.
        Path fileName = basePath.resolve(
                String.format("%s.tds", UUID.randomUUID().toString()));

        // createFile throws FileAlreadyExistsException rather than overwriting if the name is
        // taken.
        Path file = Files.createFile(fileName);

        // deleteOnExit runs in reverse registration order, so these files go before the directory
        // registered in the constructor, leaving it empty when its turn comes.
        file.toFile().deleteOnExit();

        return file;
    }
}
