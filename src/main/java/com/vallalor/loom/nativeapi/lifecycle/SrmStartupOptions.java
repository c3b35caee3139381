/*
 * Bundles thirteen SRM settings that StartNativeServiceInstanceParams carries as one value. Eight
 * are strings and five are flags. All are set once in the constructor and never checked or
 * converted here.
 */
package com.vallalor.loom.nativeapi.lifecycle;

public class SrmStartupOptions {

  /**
   * Numeric-looking values such as the interval, port, limits and delay are stored as strings, so
   * nothing here parses them or checks their range; a malformed value passes through as given.
   */
  public final String srmCheckIntervalSeconds;
  public final String srmPort;
  public final String srmCpuLimitPercentage;
  public final String srmCpuLimitMaxDurationMinutes;
  public final String srmMemoryLimitPerProcessGb;
  public final String srmMemoryLimitAllProcessesGb;
  public final String srmLoggingMultiple;
  public final String srmInitialDelaySeconds;
  /**
   * The five flags switch the CPU and memory limits on or off and choose which dumps are written.
   */
  public final boolean srmCpuLimitEnabled;
  public final boolean srmCpuLimitWriteMiniDump;
  public final boolean srmMemoryLimitEnabled;
  public final boolean srmMemoryLimitWriteMiniDump;
  public final boolean srmMemoryLimitEnableFullDump;
  /**
   * Arguments map by position to the fields of the same name. With eight adjacent String
   * parameters, swapping two still compiles, so callers must follow this exact order.
   */
  public SrmStartupOptions(final String srmCheckIntervalSeconds, final String srmPort,
                           final String srmCpuLimitPercentage,
                           final String srmCpuLimitMaxDurationMinutes, final String srmMemoryLimitPerProcessGb,
                           final String srmMemoryLimitAllProcessesGb, final String srmLoggingMultiple,
                           final String srmInitialDelaySeconds, final boolean srmCpuLimitEnabled,
                           final boolean srmCpuLimitWriteMiniDump, final boolean srmMemoryLimitEnabled,
                           final boolean srmMemoryLimitWriteMiniDump, final boolean srmMemoryLimitEnableFullDump) {
    this.srmCheckIntervalSeconds = srmCheckIntervalSeconds;
    this.srmPort = srmPort;
    this.srmCpuLimitPercentage = srmCpuLimitPercentage;
    this.srmCpuLimitMaxDurationMinutes = srmCpuLimitMaxDurationMinutes;
    this.srmMemoryLimitPerProcessGb = srmMemoryLimitPerProcessGb;
    this.srmMemoryLimitAllProcessesGb = srmMemoryLimitAllProcessesGb;
    this.srmLoggingMultiple = srmLoggingMultiple;
    this.srmInitialDelaySeconds = srmInitialDelaySeconds;
    this.srmCpuLimitEnabled = srmCpuLimitEnabled;
    this.srmCpuLimitWriteMiniDump = srmCpuLimitWriteMiniDump;
    this.srmMemoryLimitEnabled = srmMemoryLimitEnabled;
    this.srmMemoryLimitWriteMiniDump = srmMemoryLimitWriteMiniDump;
    this.srmMemoryLimitEnableFullDump = srmMemoryLimitEnableFullDump;
  }
}
