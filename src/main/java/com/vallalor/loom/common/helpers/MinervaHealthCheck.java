/*
 * Probes the native API with a one-second limit and records in static fields of
 * HealthCheckResource whether it answered with a positive process ID. It also records the UTC time
 * at which the probe started.
 */
package com.vallalor.loom.common.helpers;

import com.vallalor.loom.floweditor.resources.HealthCheckResource;
import com.vallalor.loom.nativeapi.NativeLoomApi;

import java.time.LocalDateTime;
import java.time.ZoneOffset;
import java.time.format.DateTimeFormatter;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;
import java.util.concurrent.TimeUnit;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class MinervaHealthCheck {
  public static final Logger LOGGER = LoggerFactory.getLogger(MinervaHealthCheck.class);
  public static final Long MINERVA_HEALTH_CHECK_TIMEOUT = 1000L;

  public static void checkMinervaHealth(NativeLoomApi nativeLoomApi) {
    // Taken before the probe, so the recorded time marks when the check began, not when it
    // finished.
    LocalDateTime now = LocalDateTime.now(ZoneOffset.UTC);

    ExecutorService executor = Executors.newSingleThreadExecutor();
    boolean isMinervaUp;
    try {
      Future<String> future =
          executor.submit(
              () -> {
                // Invoke the method that might hang
                boolean isRunning = nativeLoomApi.getNativePid() > 0;
                return String.valueOf(isRunning);
              });
      // Get the result with a timeout
      String isMinervaUpString = future.get(MINERVA_HEALTH_CHECK_TIMEOUT, TimeUnit.MILLISECONDS);
      isMinervaUp = Boolean.parseBoolean(isMinervaUpString);
    } catch (Exception ex) {
      LOGGER.warn("Failed to get Native pid from Minerva native loom api.");
      LOGGER.debug(ex.getMessage());
      isMinervaUp = false;
    } finally {
      // Let the worker thread end once the task is done
      executor.shutdown();
    }
    // Both fields are written on every call, however the probe ended.
    HealthCheckResource.isMinervaReady.set(isMinervaUp);
    HealthCheckResource.minervaCheckTime.set(
        DateTimeFormatter.ISO_LOCAL_DATE_TIME.format(now));
  }
}
