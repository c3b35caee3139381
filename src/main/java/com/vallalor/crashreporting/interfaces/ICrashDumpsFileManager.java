package com.vallalor.crashreporting.interfaces;

import java.io.IOException;

/**
 * Callers should run analyzeDumpsDirectory before the other two methods, because the limit check
 * and the deletion both rely on the information it stores.
 */
public interface ICrashDumpsFileManager {

	/**
	 * This method will analyze the crash dump directory and store information used to understand footprint on disk.
	 * This information will be used to verify crash dump limits being exceeded.
	 * @throws IOException
	 */
	public void analyzeDumpsDirectory() throws IOException;

	/**
	 * Returns true if crash dump limits are being exceeded.
	 * @return
	 */
	public boolean hasDumpsExceedingDumpLimits();

	/**
	 * Calling this method will delete the oldest crash dump crossing a certain threshold (size/count) in the dumps directory.
	 * @throws Exception
	 */
	public void deleteDumpsExceedingDumpLimits() throws Exception;
}
