package com.vallalor.crashreporting.filemanager;

import com.vallalor.crashreporting.interfaces.ICrashDumpsFileManager;
import com.vallalor.crashreporting.interfaces.IFileSystem;

import java.io.IOException;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * The CrashDumpsFileManagerImpl class is used to track crash dumps and perform cleanup functions on
 * crash dumps based on configuration rules
 *
 */
public class CrashDumpsFileManagerImpl implements ICrashDumpsFileManager
{
    private ArrayList<CrashDumpPackage> m_dumpsExceedingLimits;
    private Path m_crashDumpsDirectory;
    /**
     * Static: constructing another manager replaces the file system used by every instance and by
     * the static getCrashPackages.
     */
    private static IFileSystem s_fileSystem;

    /**
     * Generate a crash dump file manager instance
     *
     * @param fileSystem
     *            a file system for IO operations
     * @param crashDumpsDirectory
     *            the crash dump directory that needs to be monitored and cleaned up
     */
    CrashDumpsFileManagerImpl(IFileSystem fileSystem, Path crashDumpsDirectory)
    {
        s_fileSystem = fileSystem;
        m_crashDumpsDirectory = crashDumpsDirectory;
        m_dumpsExceedingLimits = new ArrayList<CrashDumpPackage>();
    }

    /**
     * Check the dumps directory to determine whether or not any configured limits have been
     * exceeded. If crash dump limits have been exceeded, add them to the internal list of crash
     * packages exceeding their limits
     *
     */
    @Override
    public void analyzeDumpsDirectory() throws IOException
    {
        // Drops results from the previous analysis, so an empty directory leaves nothing marked
        // for deletion.
        if (m_dumpsExceedingLimits != null)
        {
            m_dumpsExceedingLimits.clear();
        }
        // Find all dmp files within the directory
        HashSet<Path> dumpFilenames =
            s_fileSystem.listFilesRecursively(m_crashDumpsDirectory, new ArrayList<String>(Arrays.asList("dmp")));
        if (dumpFilenames.isEmpty())
        {
            return;
        }

        // Group dump files by crash id, then mark packages that are too large
        // or that exceed the count limit (oldest first) for cleanup
        HashMap<String, CrashDumpPackage> crashPackagesMap = getCrashPackages(dumpFilenames);
        // A package over both limits appears once because the set merges the same objects from
        // crashPackagesMap. The resulting list follows set order, not age.
        Set<CrashDumpPackage> dumpsToCleanup = new HashSet<>(getDumpsExceedingSizeLimit(crashPackagesMap));
        dumpsToCleanup.addAll(getDumpsExceedingCountLimits(crashPackagesMap));
        m_dumpsExceedingLimits = new ArrayList<CrashDumpPackage>(dumpsToCleanup);
    }

    /**
     * Does the file manager have any crash packages that are exceeding their limits
     *
     */
    @Override
    public boolean hasDumpsExceedingDumpLimits()
    {
        return !m_dumpsExceedingLimits.isEmpty();
    }

    /**
     * If crash files exceed the configured upload dumps directory limits, they are destroyed
     *
     */
    @Override
    public void deleteDumpsExceedingDumpLimits() throws IOException
    {
        // copy the m_dumpsExceedingLimits list so we can remove any dumps that are successfully
        // removed from our current list of files needing to be deleted
        ArrayList<CrashDumpPackage> dumpsToDelete = new ArrayList<CrashDumpPackage>(m_dumpsExceedingLimits);
        for (CrashDumpPackage dumpPackage : dumpsToDelete)
        {
            for (CrashDumpFile file : dumpPackage.getFiles())
            {
                s_fileSystem.removePath(file.getFilePath());
            }
            if (dumpPackage.getIsCrashPackageInUniqueDirectory())
            {
                // Now we must delete the additional files that were a part of this package
                Path packageDir = dumpPackage.getDirectory();
                ArrayList<Path> relatedFiles =
                    s_fileSystem.listFiles(packageDir, new ArrayList<String>(Arrays.asList("log", "manifest")));
                for (Path file : relatedFiles)
                {
                    s_fileSystem.removePath(file);
                }

                // Once all files associated w/ a crash are individually removed, we can
                // delete the corresponding crash package (parent) directory.
                s_fileSystem.removePath(dumpPackage.getDirectory());
            }
            // A package leaves the pending list only after all of its paths were removed without
            // an exception.
            m_dumpsExceedingLimits.remove(dumpPackage);
        }
    }

    /**
     * Determine the file id based on file location and filename
     *
     * @param dumpFile a crash dump file
     * @return file id used to help group similar crash dumps
     */
    private static String getCrashIdFromFilename(Path dumpFile)
    {
        // A parent directory ending in ".crash" names the crash package.
        String parentDir = dumpFile.getParent().getFileName().toString();
        if (parentDir.endsWith(".crash"))
        {
            return parentDir.split(".crash")[0];
        }

        String fileName = dumpFile.getFileName().toString();
        // replace removes every occurrence, not only a suffix. "x-full.dmp" and "x.full.dmp" both
        // map to "x.dmp", so a full dump groups with the minidump of the same name.
        if (fileName.contains("-full"))
        {
            return fileName.replace("-full", "");
        }
        else if (fileName.contains(".full"))
        {
            return fileName.replace(".full", "");
        }
        else
        {
            return fileName;
        }
    }

    /**
     * Using a hashset of dumps, analyze all of the collected file paths into 1 or more files
     * associated w/ a single crash refid
     *
     * @param dumpFilenames hashset of dump paths within the directory associated w/ the directory
     * @return hashmap of crash ids mapped to the crash package holding the dumps for that crash id
     * @throws IOException
     */
    private static HashMap<String, CrashDumpPackage> getCrashPackages(HashSet<Path> dumpFilenames) throws IOException
    {
        HashMap<String, CrashDumpPackage> crashPackagesMap = new HashMap<String, CrashDumpPackage>();
        // HashSet order decides which file creates a package, so which file sets the package's
        // creation time is unspecified.
        for (Path dumpFilename : dumpFilenames)
        {
            String dumpId = getCrashIdFromFilename(dumpFilename);

            if (!crashPackagesMap.containsKey(dumpId))
            {
                crashPackagesMap.put(dumpId, new CrashDumpPackage(dumpId, new CrashDumpFile(s_fileSystem, dumpFilename)));
            }
            else
            {
                CrashDumpPackage crashPackage = crashPackagesMap.get(dumpId);
                crashPackage.add(new CrashDumpFile(s_fileSystem, dumpFilename));
            }
        }
        return crashPackagesMap;
    }

    /**
     * From the list of crash files found in the directory, determine if any of the crash file packages
     * are too large for the given dumps directory
     *
     */
    private ArrayList<CrashDumpPackage> getDumpsExceedingSizeLimit(HashMap<String, CrashDumpPackage> crashPackagesMap)
    {
        ArrayList<CrashDumpPackage> dumpsExceedingSizeLimit = new ArrayList<CrashDumpPackage>();
        for (CrashDumpPackage crashPackage : crashPackagesMap.values())
        {
            // The comparison is strict, so a package of exactly MAX_DUMP_SIZE bytes is kept.
            if (crashPackage.getFileSize() > CrashDumpFileLimits.MAX_DUMP_SIZE)
            {
                dumpsExceedingSizeLimit.add(crashPackage);
            }
        }
        return dumpsExceedingSizeLimit;
    }

    /**
     * If there are more crash dump packages in the directory than the limit, then
     * return the oldest crash dump packages beyond the limit (sorted newest first)
     *
     */
    private List<CrashDumpPackage> getDumpsExceedingCountLimits(HashMap<String, CrashDumpPackage> crashPackagesMap)
    {
        List<CrashDumpPackage> dumpsExceedingCountLimits = new ArrayList<CrashDumpPackage>();
        // Applies only above 20 packages. For example, 23 packages are sorted newest first and
        // indices 20 to 22, the three oldest, are returned.
        if (crashPackagesMap.size() > CrashDumpFileLimits.MAX_CRASH_DUMPS.intValue())
        {
            List<CrashDumpPackage> crashDumps = new ArrayList<CrashDumpPackage>(crashPackagesMap.values());
            // Sorts ascending by creation time in milliseconds. The reverse below makes it newest
            // first.
            Collections.sort(crashDumps, new Comparator<CrashDumpPackage>()
            {
                public int compare(CrashDumpPackage o1, CrashDumpPackage o2)
                {
                    if (o1.getFileCreatedTime().toMillis() == o2.getFileCreatedTime().toMillis())
                    {
                        return 0;
                    }
                    return o1.getFileCreatedTime().toMillis() < o2.getFileCreatedTime().toMillis() ? -1 : 1;
                }
            });
            Collections.reverse(crashDumps);

            // subList is a view backed by crashDumps. analyzeDumpsDirectory copies it into a set
            // right away.
            dumpsExceedingCountLimits =
                crashDumps.subList(CrashDumpFileLimits.MAX_CRASH_DUMPS.intValue(), crashDumps.size());
        }
        return dumpsExceedingCountLimits;
    }
}
