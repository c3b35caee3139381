package com.vallalor.loom.common;

import com.google.common.base.Preconditions;
import com.google.common.base.Strings;

import java.io.File;
import java.io.IOException;
import java.net.URI;
import java.net.URISyntaxException;
import java.util.AbstractMap;
import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicReference;
import java.util.regex.Pattern;
import java.util.stream.Collectors;
import java.util.stream.IntStream;

import org.apache.commons.io.FilenameUtils;
import org.apache.commons.lang3.SystemUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Holds process-wide path rules. Every check reads the current config at call time, so a later
 * setAppConfig affects all following checks.
 */
public final class ConfigUtils {
  /**
   * Null until setAppConfig is called. getAppConfig then answers with a default config instead of
   * null.
   */
  private static final AtomicReference<IConfig> appConfig = new AtomicReference<>();
  private static final Logger logger = LoggerFactory.getLogger(ConfigUtils.class);

  /**
   * @param absoluteFilePath original uncanonicalized caller-supplied absoluteFilePath
   * @return true if the specified file is in allowed list, false otherwise
   */
  public static boolean isInputFileLocationAllowed(String absoluteFilePath) {
    // An empty runtime list means only the config allow list and the input temp dirs can admit the
    // path.
    return isInputFileLocationAllowed(absoluteFilePath, Collections.emptyList());
  }

  /**
   * @param absoluteFilePath original uncanonicalized caller-supplied absoluteFilePath
   * @param runtimeDefinedAllowedLocalDirs runtime defined list of file dirs which
   *     will be allowed for IO
   * @return true if the specified file is in allowed list, false otherwise
   */
  public static boolean isInputFileLocationAllowed(
      String absoluteFilePath, List<String> runtimeDefinedAllowedLocalDirs) {
    return isFileLocationAllowed(
        absoluteFilePath,
        getAppConfig().getInputNodeAllowedPaths(),
        getInputTempDir(),
        runtimeDefinedAllowedLocalDirs,
        getAppConfig().getTableauServerDenyList(),
        getAppConfig().getInputNodeAllowLocalPath(),
        getAppConfig().getUNCMountpointsList());
  }

  /**
   * @param absoluteFilePath original uncanonicalized caller-supplied absoluteFilePath
   * @return true if the specified file is in allowed list, false otherwise
   */
  public static boolean isOutputFileLocationAllowed(String absoluteFilePath) {
    return isOutputFileLocationAllowed(absoluteFilePath, Collections.emptyList());
  }

  /**
   * @param absoluteFilePath original uncanonicalized caller-supplied absoluteFilePath
   * @param runtimeDefinedAllowedLocalDirs runtime defined list of file dirs which
   *     will be allowed for IO
   * @return true if the specified file is in allowed list, false otherwise
   */
  public static boolean isOutputFileLocationAllowed(
      String absoluteFilePath, List<String> runtimeDefinedAllowedLocalDirs) {
    // Output checks get no temp dirs, so a temp location is allowed here only if the allow list or
    // the runtime list covers it.
    return isFileLocationAllowed(
        absoluteFilePath,
        getAppConfig().getOutputNodeAllowedPaths(),
        Collections.emptyList(),
        runtimeDefinedAllowedLocalDirs,
        getAppConfig().getTableauServerDenyList(),
        getAppConfig().getOutputNodeAllowLocalPath(),
        getAppConfig().getUNCMountpointsList());
  }

  /**
   * On Linux translate UNC to UNC mountpoint if specified, the Windows supports UNC natively
   *
   * @param absoluteFilePath absoluteFilePath
   * @return mapped to UNC mountpoint path, or the original path
   */
  public static String translateIfLinuxAndUNCPath(String absoluteFilePath) {
    Preconditions.checkNotNull(absoluteFilePath, "absoluteFilePath can't be null");

    // Windows reads UNC paths itself, so only a UNC path on Unix is rewritten.
    if (!SystemUtils.IS_OS_UNIX || !isUNC(absoluteFilePath)) {
      return absoluteFilePath;
    }

    List<String> deniedList = getAppConfig().getTableauServerDenyList();

    boolean isInDenyList = deniedList.stream().anyMatch(str -> isSubPathOf(absoluteFilePath, str));
    // A path under a denied prefix is never mapped to a mountpoint. It stays in UNC form, and the
    // allow check then rejects it.
    if (isInDenyList) {
      return absoluteFilePath;
    }

    List<String> uncMountpoints = getAppConfig().getUNCMountpointsList();
    // The list holds pairs: UNC prefix, then the local mountpoint it maps to.
    Map<String, String> uncMountpointsMap = getUNCMountpointsMap(uncMountpoints);

    String mappedUNCPath = "";

    // translate it to mount point if it's present there
    String uncMountpoint = "";
    // mappedUNCPath keeps the last key even when nothing matches. That is why the result depends
    // on uncMountpoint being non-empty, not on mappedUNCPath.
    for (Map.Entry<String, String> e : uncMountpointsMap.entrySet()) {
      mappedUNCPath = e.getKey();
      if (isSubPathOf(absoluteFilePath, mappedUNCPath)) {
        uncMountpoint = uncMountpointsMap.get(mappedUNCPath);
        break;
      }
    }

    return !Strings.isNullOrEmpty(uncMountpoint)
        ? replaceSubPath(absoluteFilePath, mappedUNCPath, uncMountpoint)
        : absoluteFilePath;
  }

  /**
   * @param absoluteFilePath absoluteFilePath
   * @param inputNodeAllowedPaths inputNodeAllowedPaths
   * @param inputNodeTempDirs inputTempDirs
   * @param runtimeDefinedAllowedLocalDirs runtimeDefinedAllowedLocalDirs
   * @param tableauServerDenyList tableauServerDenyList
   * @param allowLocalPath allowLocalPath
   * @param uncMountpoints UNC mountpoints
   * @return isFileLocationAllowed
   */
  static boolean isFileLocationAllowed(
      String absoluteFilePath,
      List<String> inputNodeAllowedPaths,
      List<String> inputNodeTempDirs,
      List<String> runtimeDefinedAllowedLocalDirs,
      List<String> tableauServerDenyList,
      boolean allowLocalPath,
      List<String> uncMountpoints) {

    Preconditions.checkNotNull(absoluteFilePath, "absoluteFilePath can't be null");
    Preconditions.checkNotNull(inputNodeAllowedPaths, "allowedPaths can't be null");
    Preconditions.checkNotNull(inputNodeTempDirs, "allowedTempDirs can't be null");
    Preconditions.checkNotNull(uncMountpoints, "uncMountpoints can't be null");

    boolean isAllowed = false;

    try {
      // The deny-list and allow-list tests all run on the canonical form, so ".." and symlinks
      // cannot step out of an allowed directory.
      String canonicalPath = getCanonicalPath(absoluteFilePath);

      boolean isInDenyList =
          tableauServerDenyList.stream().anyMatch(str -> isSubPathOf(canonicalPath, str));

      // we don't support UNC for temp dirs,
      // also temp dir is not a subject of deny list
      boolean tempDirAllowed =
          isPathAllowed(
              true,
              inputNodeTempDirs,
              tableauServerDenyList,
              canonicalPath,
              Collections.emptyList());

      // Like the temp dirs, runtime dirs admit a path even when it falls under the deny list.
      boolean isAlwaysAllowedLocalPath =
          isPathAllowed(
              true,
              runtimeDefinedAllowedLocalDirs,
              tableauServerDenyList,
              canonicalPath,
              Collections.emptyList());

      // Only the config allow list is subject to the deny list and to the local-path and
      // mountpoint rules.
      isAllowed =
          tempDirAllowed
              || isAlwaysAllowedLocalPath
              || (!isInDenyList
                  && isPathAllowed(
                      allowLocalPath,
                      inputNodeAllowedPaths,
                      tableauServerDenyList,
                      canonicalPath,
                      uncMountpoints));
    } catch (IOException e) {
      // A path that cannot be canonicalized is always rejected.
      logger.debug(
          "disallowing {} due to canonicalization failure: {}", absoluteFilePath, e.toString());
    }

    return isAllowed;
  }

  /**
   * Only canonicalization is done (given absolute path is not modified)
   *
   * @param configStr Takes semicolon terminated with/without whitespace list of path
   * @return List of valid URIs
   */
  public static List<String> parseConfigStringIntoUriList(
      String configStr, boolean rejectLocalPath) {
    // Empty or blank config yields an empty list, which allows nothing.
    if (configStr == null || configStr.trim().isEmpty()) {
      return new LinkedList<>();
    }
    // "*" becomes a single empty entry. isAllowAllList detects that entry, and isSubPathOf matches
    // every path against "".
    if (configStr.trim().equals("*")) {
      return Collections.singletonList("");
    }

    try {
      String[] paths = configStr.split(";");
      List<String> resultAllowedList = new LinkedList<>();
      for (String path : paths) {
        String trimmedPath = path.trim();
        if (trimmedPath.isEmpty()) {
          continue;
        }

        String canonicalPath = getCanonicalPath(trimmedPath);

        if (SystemUtils.IS_OS_UNIX) {
          // Used only to check URI syntax; a URISyntaxException rejects the whole config.
          new URI(canonicalPath);
          resultAllowedList.add(canonicalPath);
        } else if (SystemUtils.IS_OS_WINDOWS) {
          int indexOfColon = canonicalPath.indexOf(":");
          // A colon after index 0 marks a drive letter, for example "C:\data".
          if (rejectLocalPath && indexOfColon > 0) {
            throw new RuntimeException(
                "local path: "
                    + canonicalPath.substring(0, indexOfColon + 1)
                    + " can't be used as a whitelist path");
          }
          resultAllowedList.add(canonicalPath);
        } else {
          throw new RuntimeException(
              "whitelisting on " + System.getProperty("os.name") + " is not supported yet");
        }
      }

      return resultAllowedList;
    } catch (URISyntaxException | RuntimeException | IOException e) {
      // Any bad entry discards all entries, so one typo denies every path rather than some.
      logger.error(
          String.format(
              "could not parse config '%s' into url list; 'deny all' will be applied", configStr),
          e);
      return new LinkedList<>();
    }
  }

  /**
   * @param inputAllowedPathsList inputAllowedPathsList
   * @return true if it means allow all
   */
  public static boolean isAllowAllList(List<String> inputAllowedPathsList) {
    // Matches the form that "*" is parsed into.
    return inputAllowedPathsList.size() == 1 && inputAllowedPathsList.get(0).equals("");
  }

  /**
   * @param config new config:
   */
  public static void setAppConfig(IConfig config) {
    logger.trace("setAppConfig called");
    IConfig previousConfig = appConfig.getAndSet(config);
    if (logger.isDebugEnabled()) {
      logger.debug(
          String.format(
              "old config: %s; new config: %s",
              previousConfig == null ? "null" : previousConfig.toStr(),
              config == null ? "null" : config.toStr()));
    }
  }

  /**
   * @return the config (initialized to default settings until it is set to current config)
   */
  public static IConfig getAppConfig() {
    IConfig iConfig = appConfig.get();
    // A new default config is made on each call and is never stored.
    return iConfig == null ? new IConfig() {} : iConfig;
  }

  private static boolean isPathAllowed(
      boolean allowLocalPath,
      List<String> allowList,
      List<String> deniedList,
      String path,
      List<String> uncMountpoints)
      throws IOException {

    if (SystemUtils.IS_OS_UNIX) {
      // Adds a mountpoint to the list when an allowed entry covers that mountpoint's UNC prefix.
      allowList = mergeMountpointsWithAllowed(allowList, deniedList, uncMountpoints);
    }

    boolean isPathAllowed = false;
    for (String allowedPath : allowList) {
      // The empty allow-all entry is not canonicalized, because that would turn it into the
      // working directory.
      allowedPath = !allowedPath.isEmpty() ? getCanonicalPath(allowedPath) : allowedPath;

      if (isSubPathOf(path, allowedPath)) {
        isPathAllowed = true;
        break;
      }
    }

    // A drive-letter path passes only when local paths are enabled, even if the allow list
    // contains it.
    if (SystemUtils.IS_OS_WINDOWS && path.contains(":")) {
      return isPathAllowed && allowLocalPath;
    } else if (SystemUtils.IS_OS_UNIX && isUNC(path)) {
      // On Unix a UNC path passes only if some configured mountpoint covers it, because it cannot
      // be opened otherwise.
      return isPathAllowed && hasMountpoint(path, uncMountpoints);
    } else {
      return isPathAllowed;
    }
  }

  protected static List<String> mergeMountpointsWithAllowed(
      List<String> allowedList, List<String> deniedList, List<String> uncMountpoints) {

    // Always works on a copy, so the caller's list is never changed.
    ArrayList<String> mergedAllowedList = new ArrayList<>(allowedList);

    if (allowedList.isEmpty() || uncMountpoints.isEmpty()) {
      return mergedAllowedList;
    }

    for (String allowedPath : allowedList) {
      // An allowed entry that falls under the deny list adds no mountpoints.
      boolean isInDenyList = deniedList.stream().anyMatch(str -> isSubPathOf(allowedPath, str));
      if (isInDenyList) {
        continue;
      }

      Map<String, String> uncMountpointsMap = getUNCMountpointsMap(uncMountpoints);

      for (Map.Entry<String, String> e : uncMountpointsMap.entrySet()) {
        String mappedUNCPath = e.getKey();

        // if allowed path is a parent dir of unc mountpoint, then unc mountpoint can be added to
        // whitelist, unless the mapped unc path is inside the tableau deny list
        boolean isMappedUNCInDenyList =
            deniedList.stream().anyMatch(str -> isSubPathOf(mappedUNCPath, str));

        // isSubPathOf(mappedUNCPath, "") - special case is SubPathOf "/" path
        if (!isMappedUNCInDenyList
            && !allowedPath.isEmpty()
            && isSubPathOf(mappedUNCPath, allowedPath)) {
          String uncMountpoint = uncMountpointsMap.get(mappedUNCPath);
          mergedAllowedList.add(uncMountpoint);
        }
      }
    }

    return mergedAllowedList;
  }

  // only unix systems will duplicate whitelist with unc:// local mounpoint
  private static boolean hasMountpoint(String path, List<String> uncMountpoints) {
    Map<String, String> uncMountpointsMap = getUNCMountpointsMap(uncMountpoints);
    for (Map.Entry<String, String> e : uncMountpointsMap.entrySet()) {
      String mappedCanonicalUNCPath = e.getKey();
      if (isSubPathOf(path, mappedCanonicalUNCPath)) {
        return true;
      }
    }
    return false;
  }

  /**
   * Pairs elements (0,1), (2,3), and so on. A trailing unpaired element is ignored, and a repeated
   * UNC key makes toMap throw IllegalStateException.
   */
  private static Map<String, String> getUNCMountpointsMap(List<String> uncMountpoints) {
    Map<String, String> uncMountpointsMap =
        IntStream.range(0, uncMountpoints.size() / 2)
            .mapToObj(
                i ->
                    new AbstractMap.SimpleEntry<>(
                        uncMountpoints.get(2 * i), uncMountpoints.get(2 * i + 1)))
            .collect(Collectors.toMap(AbstractMap.SimpleEntry::getKey, AbstractMap.SimpleEntry::getValue));

    return uncMountpointsMap;
  }

  static List<String> getInputTempDir() {
    List<String> tempDirs = new ArrayList<>();
    tempDirs.addAll(ConfigUtils.getAppConfig().getInputTempDirPaths());
    if (tempDirs.size() == 0) {
      // With no temp dirs configured, the temp provider's directory is used, so the input temp
      // list is never empty.
      tempDirs.add(TempFileProvider.getInstance().getTempDir().toString());
    }
    return tempDirs;
  }

  private static String normalizePath(String path) {
    if (path.isEmpty()) {
      // do not need to normalize empty paths
      return path;
    }
    String normalizedPath = path;
    // assume no mixed file paths
    if (SystemUtils.IS_OS_UNIX) {
      // \\ -> /
      normalizedPath = normalizedPath.replace('\\', File.separatorChar);
    }

    // The trailing separator keeps "/root/data" from counting as inside "/root/dat": "/root/data/"
    // does not start with "/root/dat/".
    if (!normalizedPath.endsWith(File.separator)) {
      // example1: /root/mydata -> /root/mydata/
      // example2: C:\\Users -> C:\\Users\\
      normalizedPath = normalizedPath + File.separator;
    }

    return normalizedPath;
  }

  /**
   * @param path path to check
   * @param baseDirPath allowed base dir path
   * @return true if path is subdirectory of baseDirPath or equal to baseDirPath
   */
  private static boolean isSubPathOf(String path, String baseDirPath) {
    // The comparison ignores case, and the empty base normalizes to "", which is a prefix of every
    // path.
    String normalizedPath = normalizePath(path).toLowerCase();
    String normalizedBaseDirPath = normalizePath(baseDirPath).toLowerCase();
    return normalizedPath.startsWith(normalizedBaseDirPath);
  }

  /**
   * @param path path example: /usr/src/source/data
   * @param replaceThis replaceThis example: /usr/src/source/
   * @param replaceWith replaceWith example: /src/
   * @return path with substituted substring example: /src/data
   */
  private static String replaceSubPath(String path, String replaceThis, String replaceWith) {
    if (SystemUtils.IS_OS_UNIX) {
      String normalizedPath = normalizePath(path);
      String normalizedReplaceThis = normalizePath(replaceThis);
      String normalizedReplaceWith = normalizePath(replaceWith);

      // The prefix is quoted so dots and slashes match literally, and "(?i)" matches it in any
      // case, as isSubPathOf does.
      String replacePathRegex = String.format("(?i)%s", Pattern.quote(normalizedReplaceThis));

      // Example: "\\srv\share\data" with "//srv/share" mapped to "/mnt/share" gives
      // "/mnt/share/data/". The trailing slash added during normalizing is then stripped.
      return normalizedPath.replaceFirst(replacePathRegex, normalizedReplaceWith).replaceAll("/$", "");
    } else {
      return path;
    }
  }

  /**
   * Returns UNC Path unchanged. On Windows UNC is supported natively, on Linux we need to map it to
   * mountpoint, hense we keep the original path string.
   *
   * @param path path to canonicalize
   * @return the original uncanonicalized string for UNC Paths, with any ".." segments resolved.
   * @throws IOException if the path canonicalization executed by {@link File#getCanonicalPath()}
   *     fails, or if a UNC path on Unix climbs above its root with parent-directory segments.
   */
  private static String getCanonicalPath(String path) throws IOException {
    // On Unix, File would treat a UNC string as an ordinary path and resolve it there, which loses
    // its UNC form, so UNC strings are returned as given.
    if (!SystemUtils.IS_OS_UNIX || !isUNC(path)) {
      path = new File(path).getCanonicalPath();
    } else if (Pattern.compile("(^|[\\\\/])\\.\\.([\\\\/]|$)").matcher(path).find()) {
      // Parent-directory segments are resolved by name, so they cannot climb out of the share.
      String normalized = FilenameUtils.normalize(path, path.startsWith("//"));
      if (normalized == null) {
        throw new IOException("parent-directory segments climb above the UNC root: " + path);
      }
      path = normalized;
    }
    return path;
  }

  // Detects UNC paths, including the \\?\UNC\ form (and their forward-slash variants on unix)
  public static boolean isUNC(String path) {
    if (path.startsWith("\\\\")) {
      // Any "\\" prefix not followed by "?" counts, for example "\\srv\share".
      if (path.length() > 2 && path.charAt(2) != '?') {
        return true;
      } else if (path.length() >= 8 && path.substring(3, 8).toLowerCase().contains("\\unc\\")) {
        return true;
      }
    }
    if (SystemUtils.IS_OS_UNIX && path.startsWith("//")) {
      if (path.length() > 2 && path.charAt(2) != '?') {
        return true;
      } else if (path.length() >= 8 && path.substring(3, 8).toLowerCase().contains("/unc/")) {
        return true;
      }
    }
    return false;
  }
}
