/*
 * Implements IFileSystem by handing each call straight to java.io.File, java.nio.file.Files or a
 * PathMatcher on the real disk, so it keeps no state between calls. The two listing methods share
 * one filter rule: an empty extension list accepts every entry, and otherwise an entry is kept
 * only if its extension is in the list. listFiles looks at one directory level and also returns
 * subdirectories. listFilesRecursively descends into subdirectories and returns only files, in a
 * HashSet.
 */
package com.vallalor.crashreporting.filesystem;

import com.vallalor.crashreporting.interfaces.IFileSystem;

import java.io.File;
import java.io.IOException;
import java.nio.file.FileSystems;
import java.nio.file.FileVisitOption;
import java.nio.file.FileVisitor;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.PathMatcher;
import java.nio.file.Paths;
import java.nio.file.attribute.BasicFileAttributes;
import java.nio.file.attribute.FileTime;
import java.util.ArrayList;
import java.util.EnumSet;
import java.util.HashSet;
import java.util.List;
import java.util.stream.Stream;

import org.apache.commons.io.FilenameUtils;

/**
 * IFileSystem implementation that operates upon the actual file system
 */
public class FileSystemImpl implements IFileSystem
{
    @Override
    public boolean exists(Path path)
    {
        return path.toFile().exists();
    }

    @Override
    public Path getCanonicalPath(Path path) throws IOException
    {
        // Canonical form resolves "." and ".." segments and symbolic links, which can touch the
        // disk and so may throw IOException.
        return Paths.get(path.toFile().getCanonicalPath());
    }

    @Override
    public ArrayList<Path> listFiles(Path directory, ArrayList<String> extensions)
    {
        ArrayList<Path> filePaths = new ArrayList<Path>();
        File[] files = directory.toFile().listFiles();
        for (File file : files)
        {
            // With no filter, subdirectories are returned along with files because this method
            // never checks isDirectory.
            if (extensions.isEmpty())
            {
                filePaths.add(file.toPath());
            }
            else
            {
                // getExtension returns the text after the last dot without the dot, so
                // "core.12.txt" gives "txt" and the list must hold "txt", not ".txt". The match is
                // case-sensitive.
                if (extensions.contains(FilenameUtils.getExtension(file.toString())))
                {
                    filePaths.add(file.toPath());
                }
            }
        }
        return filePaths;
    }

    @Override
    public HashSet<Path> listFilesRecursively(Path directory, ArrayList<String> extensions)
    {
        HashSet<Path> filePaths = new HashSet<Path>();
        File[] files = directory.toFile().listFiles();
        // listFiles returns null when the path is not a readable directory, so an unreadable
        // subdirectory adds nothing and the recursion continues.
        if (files == null)
        {
            return new HashSet<Path>();
        }

        for (File file : files)
        {
            // Directories are searched but never added themselves, so the result holds files only.
            if (file.isDirectory())
            {
                filePaths.addAll(listFilesRecursively(file.toPath(), extensions));
            }
            else
            {
                if (extensions.isEmpty())
                {
                    filePaths.add(file.toPath());
                }
                else
                {
                    if (extensions.contains(FilenameUtils.getExtension(file.toString())))
                    {
                        filePaths.add(file.toPath());
                    }
                }
            }
        }
        return filePaths;
    }

    @Override
    public FileTime fileCreationTime(Path filename) throws IOException
    {
        // On file systems that keep no creation time, this value may be an implementation-specific
        // fallback such as the last-modified time.
        return Files.readAttributes(filename, BasicFileAttributes.class).creationTime();
    }

    @Override
    public Long fileSize(Path filename) throws IOException
    {
        return Files.readAttributes(filename, BasicFileAttributes.class).size();
    }

    @Override
    public void removePath(Path file) throws IOException
    {
        // Throws if the path does not exist or is a non-empty directory.
        Files.delete(file);
    }

    @Override
    public List<String> readFile(Path path) throws IOException
    {
        // readAllLines decodes as UTF-8.
        return Files.readAllLines(path);
    }

    @Override
    public void writeFile(Path path, String contents) throws IOException
    {
        // getBytes encodes with the platform default charset, and Files.write creates the file or
        // truncates an existing one.
        Files.write(path, contents.getBytes());
    }

    @Override
    public void createDirectory(Path path) throws IOException
    {
        // Missing parent directories are created too, and no error is raised if the directory
        // already exists.
        Files.createDirectories(path);
    }

    @Override
    public String findFirst(String glob, Path directory) throws IOException
    {
        // The glob needs a syntax prefix such as "glob:". It is tested against the bare file name
        // of each entry.
        PathMatcher pm = FileSystems.getDefault().getPathMatcher(glob);
        try (Stream<Path> entries = Files.list(directory))
        {
            // Only direct children are examined, and Files.list gives no order, so "first" is
            // whichever match the file system lists first.
            return entries.
                    filter(path -> pm.matches(path.getFileName())).
                    findFirst().
                    orElse(Paths.get("")).
                    getFileName().
                    toString();
        }
    }

    @Override
    public Path walkFileTree(Path start, int maxDepth, FileVisitor<? super Path> visitor) throws IOException
    {
        // No FOLLOW_LINKS option is passed, so symbolic links are not followed. maxDepth 0 visits
        // only start itself.
        return Files.walkFileTree(start, EnumSet.noneOf(FileVisitOption.class), maxDepth, visitor);
    }
}
