/*
 * Prepares a configured folder for .hyper files and hands out absolute paths in it that are not
 * yet taken. The constructor creates the folder if it is missing, and it fails if the path is not
 * a directory or lacks write or execute permission. getNewDatabaseName builds each name as prefix,
 * an eight-digit zero-padded counter, suffix and ".hyper", and skips any name whose file already
 * exists.
 */
package com.vallalor.extract.engine.db.hyper;

import com.vallalor.extract.engine.db.DatabaseManager;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.concurrent.atomic.AtomicInteger;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Value;
import org.springframework.stereotype.Component;

/**
 * DatabaseManager implementation for .hyper files.
 */
@Component
public class HyperDatabaseManagerImpl implements DatabaseManager {

    private static final Logger LOGGER = LoggerFactory.getLogger(HyperDatabaseManagerImpl.class);

    private final Path hyperFileFolder;

    private final String prefix;

    private final String suffix;

    private final AtomicInteger fileCounter;

    /**
     * Init java property to config environment parameters and try to create temporary file folder if not exist.
     */
    HyperDatabaseManagerImpl(
        @Value("${extractservice.hyper.files.folder}") String folder,
        @Value("${extractservice.hyper.file.prefix}") String prefix,
        @Value("${extractservice.hyper.file.suffix}") String suffix)
        throws IOException {
        this.hyperFileFolder = Paths.get(folder);
        this.prefix = prefix;
        this.suffix = suffix;
        // The counter starts at zero for every instance, so names left from earlier runs are
        // passed over by the existence loop in getNewDatabaseName rather than by the counter.
        this.fileCounter = new AtomicInteger(0);

        File fileFolder = this.hyperFileFolder.toFile();
        if (!fileFolder.exists()) {
            try {
                // Create corresponding directories for target if they are missing
                Files.createDirectories(this.hyperFileFolder);
            } catch (IOException exp) {
                LOGGER.error("Error happened when create hyper file folder {}", fileFolder);
                throw exp;
            }
        }

        // This check still runs after the creation step, because a path that exists as a regular
        // file skips createDirectories and has to be rejected here.
        if (fileFolder.exists() && !fileFolder.isDirectory()) {
            LOGGER.error("Hyper files folder {} exists, but it's not a directory!", folder);
            throw new IllegalArgumentException("Hyper file folder is not a directory");
        }

        // On a directory, execute permission is what allows entries inside it to be reached, so
        // both write and execute are required to create files in it.
        if (fileFolder.exists() && (!fileFolder.canWrite() || !fileFolder.canExecute())) {
            LOGGER.error("No permission to access/write to Hyper files folder {}!", folder);
            throw new IllegalArgumentException("Access/write permission required");
        }

        // This sets a JVM-wide system property, so it affects every JNA user in the process and
        // not just this manager.
        System.setProperty("jna.encoding", "UTF8");
    }

    @Override
    public String getNewDatabaseName() {
        Path hyperFile;
        do {
            // Example: with prefix "ext_", suffix "_a" and counter 7, the name is
            // "ext_00000007_a.hyper", and the counter moves on to 8 even if that file exists.
            StringBuilder sb = new StringBuilder().append(prefix)
                .append(String.format("%08d", fileCounter.getAndIncrement()))
                .append(suffix).append(".hyper");

            hyperFile = this.hyperFileFolder.resolve(sb.toString()).toAbsolutePath();
        } while (Files.exists(hyperFile));

        return hyperFile.toString();
    }


}
