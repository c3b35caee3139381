/*
 * Generic base for input unions driven by a file pattern. It holds the pattern, whether the
 * pattern is inclusive, whether subdirectories are searched, whether files have headers, a
 * path-name field, and a map of files that failed to load. The type parameter T is the concrete
 * subclass, so each setter returns this cast to T and chained calls keep the subclass type. The
 * cast is unchecked and relies on T matching the runtime class.
 */
package com.vallalor.loom.doc.fileformat.v1;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.vallalor.loom.doc.fileformat.parameters.BoolParameter;

import java.util.Map;
import java.util.Objects;

import javax.validation.constraints.NotNull;

/**
 * Input union over files matching a file pattern.
 */
public class LoadFileInputUnion<T> extends LoadInputUnion<T> {
  @JsonProperty @NotNull protected String filePattern;
  @JsonProperty protected BoolParameter inclusiveFilePattern;
  @JsonProperty protected BoolParameter includeSubDirectory;
  @JsonProperty protected BoolParameter containsHeaders;
  @JsonProperty protected String pathNameField;
  @JsonProperty protected Map<String, String> errorOnLoadFiles;

  public LoadFileInputUnion() {}

  /**
   * Takes the raw type so that subclasses of any parameterization can be copied; the error map is
   * shared with the source, not copied.
   */
  public LoadFileInputUnion(LoadFileInputUnion o) {
    super(o);
    filePattern = o.filePattern;
    inclusiveFilePattern = o.inclusiveFilePattern;
    includeSubDirectory = o.includeSubDirectory;
    containsHeaders = o.containsHeaders;
    pathNameField = o.pathNameField;
    errorOnLoadFiles = o.errorOnLoadFiles;
  }

  public String getFilePattern() {
    return filePattern;
  }

  public T setFilePattern(String filePattern) {
    this.filePattern = filePattern;
    return (T) this;
  }

  public BoolParameter getInclusiveFilePattern() {
    return inclusiveFilePattern;
  }

  public T setInclusiveFilePattern(BoolParameter inclusiveFilePattern) {
    this.inclusiveFilePattern = inclusiveFilePattern;
    return (T) this;
  }

  public BoolParameter getIncludeSubDirectory() {
    return includeSubDirectory;
  }

  public T setIncludeSubDirectory(BoolParameter includeSubDirectory) {
    this.includeSubDirectory = includeSubDirectory;
    return (T) this;
  }

  public BoolParameter getContainsHeaders() {
    return containsHeaders;
  }

  public T setContainsHeaders(BoolParameter containsHeaders) {
    this.containsHeaders = containsHeaders;
    return (T) this;
  }

  public String getPathNameField() {
    return pathNameField;
  }

  public T setPathNameField(String pathNameField) {
    this.pathNameField = pathNameField;
    return (T) this;
  }

  public Map<String, String> getErrorOnLoadFiles() {
    return errorOnLoadFiles;
  }

  public T setErrorOnLoadFiles(Map<String, String> errorOnLoadFiles) {
    this.errorOnLoadFiles = errorOnLoadFiles;
    return (T) this;
  }

  @Override
  public boolean equals(Object obj) {
    if (this == obj) return true;
    if (!(obj instanceof LoadFileInputUnion)) return false;
    if (!super.equals(obj)) return false;
    LoadFileInputUnion other = (LoadFileInputUnion) obj;
    // The pattern and the three flags are dereferenced directly, so they must be non-null on this
    // instance, while pathNameField and errorOnLoadFiles may be null on either side.
    return filePattern.equals(other.filePattern)
        && inclusiveFilePattern.equals(other.inclusiveFilePattern)
        && includeSubDirectory.equals(other.includeSubDirectory)
        && containsHeaders.equals(other.containsHeaders)
        && Objects.equals(pathNameField, other.pathNameField)
        && Objects.equals(errorOnLoadFiles, other.errorOnLoadFiles);
  }

  @Override
  public int hashCode() {
    // Includes the parent hash and the same six fields that equals compares.
    return Objects.hash(super.hashCode(), filePattern, inclusiveFilePattern, includeSubDirectory, containsHeaders, pathNameField, errorOnLoadFiles);
  }
}
