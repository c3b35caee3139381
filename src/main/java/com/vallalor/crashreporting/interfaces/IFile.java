package com.vallalor.crashreporting.interfaces;

import java.nio.file.Path;
import java.nio.file.attribute.FileTime;

/**
 * Pairs a path with its last modified time so that files can be ordered by age.
 */
public interface IFile {
	
	/**
	 * Returns the path to the file.
	 * @return
	 */
	public Path getFilePath();
	
	/**
	 * Returns the last modified time of the file. This is done to understand aging of files and relevancy.
	 * @return
	 */
	public FileTime getLastModifiedTime();
}
