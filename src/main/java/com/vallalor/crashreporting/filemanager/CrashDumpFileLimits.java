package com.vallalor.crashreporting.filemanager;

/**
 * Limits read by CrashDumpsFileManagerImpl. MAX_DUMP_SIZE is in bytes: 100 × 1024³ =
 * 107,374,182,400. The L makes the product long, which avoids int overflow.
 */
class CrashDumpFileLimits
{
    /** Max number of crash dumps to keep in the dump directory before older ones are deleted.*/
    static final Integer MAX_CRASH_DUMPS = 20;

    /** Max size of a single crash package; larger packages are deleted.*/
    static final Long MAX_DUMP_SIZE = 100L * 1024 * 1024 * 1024; // 100 GB

}
