package com.vallalor.crashreporting.filemanager;

import com.vallalor.crashreporting.interfaces.IFile;
import com.vallalor.crashreporting.interfaces.IFileSystem;

import java.io.IOException;
import java.nio.file.Path;
import java.nio.file.attribute.FileTime;

/**
 * The CrashDumpFile class represents a single file that is part of a crash package or is a single
 * crash file that is not part of a package
 *
 */
public class CrashDumpFile implements IFile
{
    private Path m_filePath;
    private FileTime m_createdTime;
    private Long m_fileSize;

    /**
     * Initialize an object instance
     *
     * @param filePath Path to the underlying file within the filesystem
     * @throws IOException
     */
    CrashDumpFile(IFileSystem fileSystem, Path filePath) throws IOException
    {
        m_filePath = filePath;
        m_createdTime = fileSystem.fileCreationTime(filePath);
        m_fileSize = fileSystem.fileSize(filePath);
    }

    /**
     * Get the file path within the file system associated w/ this crash dump file
     *
     * @return the associated file path
     */
    @Override
    public Path getFilePath()
    {
        return m_filePath;
    }

    /**
     * Gets the creation date associated w/ this crash dump
     */
    @Override
    public FileTime getLastModifiedTime()
    {
        return m_createdTime;
    }

    /**
     *  Gets the file size of the crash dump
     */
    public Long getFileSize()
    {
        return m_fileSize;
    }
}
