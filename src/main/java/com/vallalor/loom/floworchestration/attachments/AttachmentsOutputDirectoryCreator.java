/*
 * Holds a set of folder paths and, when create is called, makes each one along with any missing
 * parent folders.
 */
package com.vallalor.loom.floworchestration.attachments;

import java.io.IOException;
import java.io.UncheckedIOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Set;

/** Creates the folders an attachment flow writes its outputs to, before the flow runs. */
class AttachmentsOutputDirectoryCreator {
    private final Set<Path> outputDirectories;

    AttachmentsOutputDirectoryCreator(Set<Path> outputDirectories) {
        this.outputDirectories = outputDirectories;
    }

    /**
     * Files.createDirectories does not fail for a folder that already exists, so create can run
     * again. The first IOException stops the loop, leaving earlier folders made and later ones
     * not, and is rethrown unchecked.
     */
    void create() {
        for (Path directory : outputDirectories) {
            try {
                Files.createDirectories(directory);
            } catch (IOException e) {
                throw new UncheckedIOException(e);
            }
        }
    }

    Set<Path> getOutputDirectories() {
        return outputDirectories;
    }
}
