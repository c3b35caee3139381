package com.vallalor.crashreporting.interfaces;

import java.io.IOException;
import java.nio.file.FileVisitor;
import java.nio.file.Path;
import java.nio.file.attribute.FileTime;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;

/**
 * File operations used by crash reporting. CrashReporterConfig reaches the disk only through
 * exists, createDirectory, getCanonicalPath and findFirst.
 */
public interface IFileSystem {
	
	/**
	 * Returns true if the path provided exists.
	 * @param path
	 * @return
	 */
	public boolean exists(Path path);
	
	/**
	 * Returns the canonical path representation for a given path.
	 * @param path
	 * @return
	 * @throws IOException
	 */
	public Path getCanonicalPath(Path path) throws IOException;

	/**
	 * Returns all files in the directory provided that match patterns.
	 * @param directory
	 * @param patterns
	 * @return
	 */
	public ArrayList<Path> listFiles(Path directory, ArrayList<String> patterns);

	/**
	 * Returns all files under the directory provided, recursively, that match patterns.
	 * @param directory
	 * @param patterns
	 * @return
	 */
	public HashSet<Path> listFilesRecursively(Path directory, ArrayList<String> patterns);

	/**
	 * Returns time of creation for a particular file.
	 * @param file
	 * @return
	 * @throws IOException
	 */
	public FileTime fileCreationTime(Path file) throws IOException;

	/**
	 * Returns length of file.
	 * @param file
	 * @return
	 * @throws IOException
	 */
	public Long fileSize(Path file) throws IOException;

	/**
	 * Removes file or directory and all files recursively
	 * @param path
	 * @throws IOException
	 */
	public void removePath(Path path) throws IOException;

	/**
	 * Reads the file and returns line by line in an array.
	 * @param path
	 * @throws IOException
	 * @return line by line contents of the file
	 */
	public List<String> readFile(Path path)  throws IOException;

	/**
	 * Writes the input String to the file specified in the path.
	 * @param path
	 * @param content
	 * @throws IOException
	 */
	public void writeFile(Path path, String content) throws IOException;

	/**
	 * Creates the directory and all descendants in the specified path.
	 * @param path
	 * @throws IOException
	 */
	public void createDirectory(Path path) throws IOException;

	/**
	 * Returns the path of the file with the input name in the provided directory.
	 * @param namePattern
	 * @param directory
	 * @throws IOException
	 */
	public String findFirst(String namePattern, Path directory) throws IOException;

	/**
	 * walks file tree for a given starting path, maxDepth, and FileVisitor
	 * @param start, maxDepth, visitor
	 */
	public Path walkFileTree(Path start, int maxDepth, FileVisitor<? super Path> visitor) throws IOException;

}
