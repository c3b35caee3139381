/*
 * A visitor for Files.walkFileTree that removes old content beneath a root and counts what it
 * deleted and what failed. Files older than the cutoff are deleted as they are visited. On leaving
 * a folder other than the root, the folder is deleted if it is older than the cutoff and now
 * empty. A folder in keepDirs is never entered. Failed file deletions and unreadable entries are
 * counted and the walk goes on, but errors while checking or deleting a folder are thrown.
 */
package com.vallalor.loom.floworchestration.utils;

import java.io.IOException;
import java.nio.file.FileVisitResult;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.SimpleFileVisitor;
import java.nio.file.attribute.BasicFileAttributes;
import java.nio.file.attribute.FileTime;
import java.util.Collection;

/**
 * Deletes, under a root folder, the files last modified before the cutoff, and the folders they
 * leave empty; the root and the folders to keep (with what is in them) stay.
 */
public class FileDeleteVisitor extends SimpleFileVisitor<Path> {
    private final Path rootPath;
    private final FileTime cutoffTime;
    private final Collection<Path> keepDirs;
    private int filesDeleted;
    private int dirsDeleted;
    private int failures;

    public FileDeleteVisitor(Path rootPath, FileTime cutoffTime, Collection<Path> keepDirs) {
        this.rootPath = rootPath;
        this.cutoffTime = cutoffTime;
        this.keepDirs = keepDirs;
    }

    @Override
    public FileVisitResult preVisitDirectory(Path dir, BasicFileAttributes attrs) {
        // contains uses Path.equals, so kept folders must be given in the same form the walk
        // produces. SKIP_SUBTREE also means postVisitDirectory is not called for that folder, so
        // it is never deleted.
        return keepDirs.contains(dir) ? FileVisitResult.SKIP_SUBTREE : FileVisitResult.CONTINUE;
    }

    @Override
    public FileVisitResult visitFile(Path file, BasicFileAttributes attrs) {
        // Only strictly older files are deleted; a file modified exactly at the cutoff stays.
        if (attrs.lastModifiedTime().compareTo(cutoffTime) < 0) {
            try {
                Files.delete(file);
                filesDeleted++;
            } catch (IOException e) {
                failures++;
            }
        }
        return FileVisitResult.CONTINUE;
    }

    @Override
    public FileVisitResult visitFileFailed(Path file, IOException exc) {
        // Entries whose attributes could not be read are counted as failures and otherwise
        // skipped.
        failures++;
        return FileVisitResult.CONTINUE;
    }

    @Override
    public FileVisitResult postVisitDirectory(Path dir, IOException exc) throws IOException {
        // The root is never deleted, and a folder whose own modified time is at or after the
        // cutoff stays even if it is empty.
        if (!dir.equals(rootPath) && Files.getLastModifiedTime(dir).compareTo(cutoffTime) < 0) {
            try (var entries = Files.list(dir)) {
                // The try block closes the directory stream. findAny stops at the first entry, so
                // a folder that still holds a newer file or a kept subfolder is not deleted.
                if (entries.findAny().isEmpty()) {
                    Files.delete(dir);
                    dirsDeleted++;
                }
            }
        }
        return FileVisitResult.CONTINUE;
    }

    /** What the walk deleted, for the log. */
    public String results() {
        // For example: Purged 3 files and 1 folders under the root path (0 could not be deleted).
        return String.format("Purged %d files and %d folders under %s (%d could not be deleted)", filesDeleted,
                dirsDeleted, rootPath, failures);
    }
}
