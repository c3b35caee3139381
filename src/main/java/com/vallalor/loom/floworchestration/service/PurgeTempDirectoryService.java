/*
 * Deletes stale files from the JVM temp directory on a repeating schedule. The Spring constructor
 * reads the frequency and expiration from AppConfig, and @PostConstruct then registers a
 * fixed-delay job that calls purgeDirectory on java.io.tmpdir. purgeDirectory works out a cutoff
 * time, checks the root, and walks the tree with a FileDeleteVisitor that gets the cutoff and the
 * set of directories to keep. scheduleTask needs the scheduler, and only the Spring constructor
 * sets it.
 */
package com.vallalor.loom.floworchestration.service;

import com.vallalor.loom.common.TempFileProvider;
import com.vallalor.loom.floworchestration.utils.FileDeleteVisitor;
import com.vallalor.loom.nativeapi.LoomNativeEnvironment;
import com.vallalor.loom.rest.spring.AppConfig;
import com.vallalor.loom.rest.spring.EnableFlowOrchestrationCondition;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.nio.file.attribute.FileTime;
import java.time.Clock;
import java.util.Arrays;
import java.util.Collection;
import java.util.Collections;
import java.util.HashSet;

import javax.annotation.PostConstruct;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.beans.factory.annotation.Qualifier;
import org.springframework.context.annotation.Conditional;
import org.springframework.scheduling.concurrent.ThreadPoolTaskScheduler;
import org.springframework.stereotype.Service;

@Service
@Conditional(EnableFlowOrchestrationCondition.class)
public class PurgeTempDirectoryService {
  private static final Logger logger = LoggerFactory.getLogger(PurgeTempDirectoryService.class);

  /**
   * Read once, when the class loads.
   */
  private static final String TEMP_DIRECTORY = System.getProperty("java.io.tmpdir");

  private final long purgeTempDirectoryFrequencyInSecond;

  private final long purgeTempDirectoryExpirationInSecond;

  private final Clock clock;

  /**
   * Holds the TempFileProvider temp dir and the database dir; the visitor receives it to spare
   * those paths.
   */
  private final Collection<Path> keepDirs;

  private ThreadPoolTaskScheduler purgeDirectoryServiceScheduler;

  @Autowired
  public PurgeTempDirectoryService(AppConfig appConfig,
      @Qualifier("purgeTempDirectoryServiceScheduler") ThreadPoolTaskScheduler taskScheduler) {
    this(appConfig.getPurgeTempDirectoryFrequencyInSecond(),
        appConfig.getPurgeTempDirectoryExpirationInSecond(), LoomNativeEnvironment.LOCAL_DATABASE_PATH);
    // Set after this(...) because the delegated constructor takes no scheduler.
    this.purgeDirectoryServiceScheduler = taskScheduler;
  }

  public PurgeTempDirectoryService(long purgeTempDirectoryFrequencyInSecond,
      long purgeTempDirectoryExpirationInSecond, String hyperDatabaseDir) {
    this.purgeTempDirectoryExpirationInSecond = purgeTempDirectoryExpirationInSecond;
    this.purgeTempDirectoryFrequencyInSecond = purgeTempDirectoryFrequencyInSecond;
    clock = Clock.systemUTC();
    keepDirs = Collections.unmodifiableSet(
        new HashSet<Path>(Arrays.asList(TempFileProvider.getInstance().getTempDir(), Paths.get(hyperDatabaseDir))));
  }

  /**
   * Purges files under the given directory that were last modified more than
   * {@link #purgeTempDirectoryExpirationInSecond} seconds ago.
   *
   * @param rootPath
   *          absolute path of the directory to purge
   */
  public void purgeDirectory(Path rootPath) {
    // Multiplying by 1000L keeps the math in long; e.g. expiration 3600 s at clock 10,000,000 ms
    // gives a cutoff of 6,400,000 ms.
    FileTime cutoffTime =
        FileTime.fromMillis(clock.millis() - (purgeTempDirectoryExpirationInSecond * 1000L));
    logger.info("Purging temp files in {} which are last modified {} seconds before", rootPath.toString(),
        purgeTempDirectoryExpirationInSecond);

    // A missing root is reported as a warning and skipped before the absolute-path check.
    if (!Files.exists(rootPath)) {
      logger.warn("Temp directory {} does not exist.", rootPath);
      return;
    }
    // Relative paths and plain files are both rejected here.
    if (!rootPath.isAbsolute() || !Files.isDirectory(rootPath)) {
      logger.info("{} needs to be a directory specified with an absolute path.", rootPath);
      return;
    }
    FileDeleteVisitor fileDeleteVisitor = new FileDeleteVisitor(rootPath, cutoffTime, keepDirs);
    try {
      Files.walkFileTree(rootPath, fileDeleteVisitor);
      logger.info(fileDeleteVisitor.results());
    } catch (IOException ex) {
      // The IOException is logged rather than rethrown, so the scheduled job does not get the
      // failure.
      logger.error("Purging temp directory '{}' failed: {}", rootPath, ex);
    }
  }

  /**
   * Schedules periodic purging of the system temp directory.
   */
  @PostConstruct
  public void scheduleTask() {
    // The delay is in milliseconds and is counted from the end of one run, so a frequency of 300
    // waits 300,000 ms after each purge finishes.
    this.purgeDirectoryServiceScheduler.scheduleWithFixedDelay(() -> {
      purgeDirectory(Paths.get(TEMP_DIRECTORY));
    }, purgeTempDirectoryFrequencyInSecond * 1000L);
  }
}
