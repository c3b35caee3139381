package com.vallalor.extract.util;

import com.google.common.base.Preconditions;
import com.google.common.hash.HashCode;
import com.google.common.hash.Hashing;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.channels.FileChannel;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Objects;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * File utility methods
 */
public abstract class FileUtils {
  private static final Logger LOGGER = LoggerFactory.getLogger(FileUtils.class);

  /**
   * Utility method for write file into destination.
   * @param src the source file
   * @param dest the destination file
   * @param replaceExisting whether an existing destination may be overwritten
   * @return the number of bytes of the source file
   * @throws IOException if reading or writing fails
   */
  public static long copyFile(final Path src, final Path dest, final boolean replaceExisting) throws IOException {
    Objects.requireNonNull(src, "Source file is mandatory");
    Objects.requireNonNull(dest,"Destination file is mandatory");
    Preconditions.checkArgument(Files.exists(src),"Source file doesn't exist");
    Preconditions.checkArgument(Files.isReadable(src),"Source file not readable");
    Preconditions.checkArgument(!Files.exists(dest) || replaceExisting, "Destination file exist");

    // FileOutputStream truncates an existing destination before writing.
    try (FileChannel in = new FileInputStream(src.toFile()).getChannel();
      FileChannel out = new FileOutputStream(dest.toFile()).getChannel()) {
      // Transfer in chunks of limited size.
      int maxCount = (64 * 1024 * 1024) - (32 * 1024); // 64 MB - 32 KB
      // The size is read once at the start. Bytes appended to the source afterwards are not
      // copied, and the return value is this size.
      long size = in.size();
      long pos = 0;
      while (pos < size) {
        // transferTo may move fewer bytes than asked, so the loop repeats until pos reaches size.
        // A 100 MB file (104,857,600 bytes) takes at least two calls: 67,076,096 bytes, then
        // 37,781,504.
        long count = in.transferTo(pos, maxCount, out);
        if (count > 0) {
          pos += count;
        }
      }
      return size;
    }
  }

  /**
   * Check file size.
   * @param file the file to measure
   * @return the file size, or null if it can't be determined
   */
  public static Long getFileSize(final File file) {
    Long fileSize = null;
    try {
      // A missing or unreadable file gives null rather than an exception.
      fileSize = java.nio.file.Files.size(file.toPath());
    } catch (Throwable exception) {
      LOGGER.warn("Error happened when try to get file size for {}, ignore it.", file.getAbsolutePath());
      LOGGER.debug("Exception stack: ", exception);
    }
    return fileSize;
  }

  /**
   * Check file hash
   * @param file the file to hash
   * @return the SHA-512 checksum as hex, or null if it can't be calculated
   */
  public static String checkSum(final File file) {
    String checkSum = null;
    try {
      // The whole file is read. SHA-512 yields 64 bytes, which print as 128 hex characters.
      HashCode hashCode = com.google.common.io.Files.asByteSource(file).hash(Hashing.sha512());
      checkSum = hashCode.toString();
    } catch (Throwable exception) {
      LOGGER.warn("Error happened when calculate check sum for {}, ignore it.", file.getAbsolutePath());
      LOGGER.debug("Exception stack: ", exception);
    }
    return checkSum;
  }
}
