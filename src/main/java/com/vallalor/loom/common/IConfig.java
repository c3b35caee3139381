package com.vallalor.loom.common;

import com.google.common.collect.ImmutableList;

import java.util.List;

/**
 * The settings that decide which file locations inputs and outputs may use. Each default is the
 * setting of an application that sets no limits: every path is allowed (the list that "*" is
 * parsed into), local paths too, nothing is denied and no UNC path is mapped to a mountpoint.
 */
public interface IConfig {

  /** The list that "*" is parsed into: it allows every path. */
  List<String> ALLOW_ALL = ImmutableList.of("");

  default List<String> getInputNodeAllowedPaths() {
    return ALLOW_ALL;
  }

  default List<String> getOutputNodeAllowedPaths() {
    return ALLOW_ALL;
  }

  /** Paths under these prefixes are never allowed by the allow lists. */
  default List<String> getTableauServerDenyList() {
    return ImmutableList.of();
  }

  /** Pairs of a UNC prefix and the local mountpoint it maps to. */
  default List<String> getUNCMountpointsList() {
    return ImmutableList.of();
  }

  default boolean getInputNodeAllowLocalPath() {
    return true;
  }

  default boolean getOutputNodeAllowLocalPath() {
    return true;
  }

  /** Directories that inputs may always read from, e.g. where uploaded files are kept. */
  default List<String> getInputTempDirPaths() {
    return ImmutableList.of();
  }

  /** The settings, for the log. */
  default String toStr() {
    return "inputNodeAllowedPaths=" + getInputNodeAllowedPaths()
        + "; outputNodeAllowedPaths=" + getOutputNodeAllowedPaths()
        + "; tableauServerDenyList=" + getTableauServerDenyList()
        + "; uncMountpoints=" + getUNCMountpointsList()
        + "; inputNodeAllowLocalPath=" + getInputNodeAllowLocalPath()
        + "; outputNodeAllowLocalPath=" + getOutputNodeAllowLocalPath()
        + "; inputTempDirPaths=" + getInputTempDirPaths();
  }
}
