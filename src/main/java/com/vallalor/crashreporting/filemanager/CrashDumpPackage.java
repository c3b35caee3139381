package com.vallalor.crashreporting.filemanager;

import java.io.IOException;
import java.nio.file.Path;
import java.nio.file.attribute.FileTime;
import java.util.ArrayList;

/**
 * The CrashDumpPackage class represents a grouped set of crash dump files and any logs, manifests,
 * etc. that are associated with a given crash file
 *
 */
class CrashDumpPackage
{
    private ArrayList<CrashDumpFile> m_files;
    private Boolean m_isCrashPackageInUniqueDirectory;
    private FileTime m_fileCreatedTime;
    private Long m_fileSize;
    private String m_id;

    /**
     * Initialize an object instance with the passed in id & starting crash file
     *
     * @param id id of the set of files within this crash package
     * @param dumpFile first dmp file found that is associated w/ this crash set
     */
    CrashDumpPackage(String id, CrashDumpFile dumpFile)
    {
        m_files = new ArrayList<CrashDumpFile>();
        m_id = id;
        m_fileSize = 0L;
        m_fileCreatedTime = dumpFile.getLastModifiedTime();
        m_isCrashPackageInUniqueDirectory = CrashDumpPackage.isCrashPackageInUniqueDirectory(dumpFile.getFilePath());
        add(dumpFile);
    }

    /** Add the passed in dump file to the set of files for that given crash
     *
     * @param file a crash dump file associated w/ this object's id
     */
    void add(CrashDumpFile file)
    {
        m_files.add(file);
        m_fileSize += file.getFileSize();
    }

    /** Get the list of all files associated w/ this crash dump
     *
     * @return list of all crash dump files found w/ the same id
     */
    ArrayList<CrashDumpFile> getFiles()
    {
        return m_files;
    }

    /** Get crash id associated w/ this crash dump package
     *
     * @return the unique crash id associated w/ the package
     */
    String getId()
    {
        return m_id;
    }

    /** Gets the dump creation time associated w/ the first crash dump file found for this package
     *
     * @return created time of the first file found for this crash dump package
     */
    FileTime getFileCreatedTime()
    {
        return m_fileCreatedTime;
    }

    /**Returns the total size of all files added to this package*/
    Long getFileSize()
    {
        return m_fileSize;
    }

    /**Returns the directory of this crash package; throws if the package has no unique directory*/
    Path getDirectory() throws IOException
    {
        if (!m_isCrashPackageInUniqueDirectory)
        {
            throw new IOException("Crash package is not the type that has it's own unique directory!");
        }
        return m_files.get(0).getFilePath().getParent();
    }

    /**Determines if the crash package files in this directory all again reside in a unique directory by itself*/
    Boolean getIsCrashPackageInUniqueDirectory()
    {
        return m_isCrashPackageInUniqueDirectory;
    }

    /**Determines whether or not the crash package files are in a directory by themselves.*/
    private static Boolean isCrashPackageInUniqueDirectory(Path dumpFile)
    {
        // Crash packages with their own directory use a directory name ending in ".crash".
        return dumpFile.getParent().getFileName().toString().endsWith(".crash");
    }

}
