/*
 * Holds the settings of a union input built from several CSV files: lists of files to match and to
 * exclude, plus separator, locale, character set and text qualifier, layered on the shared
 * file-union fields of its parent. Jackson fills each field by its property name. The setters
 * return the same instance so calls chain. Equality joins the parent's check with these six
 * fields.
 */
package com.vallalor.loom.doc.fileformat.future;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.vallalor.loom.doc.fileformat.parameters.CharParameter;
import com.vallalor.loom.doc.fileformat.parameters.StringParameter;

import java.util.List;
import java.util.Objects;

/**
 * The type argument is this class itself, so the inherited setFileCreationTimeField returns a
 * LoadCsvInputUnion and chains with the setters below.
 */
public class LoadCsvInputUnion extends LoadFileInputUnion<LoadCsvInputUnion> {
    @JsonProperty("excludedFiles")
    private List<String> excludedFiles;

    @JsonProperty("matchedFiles")
    private List<String> matchedFiles;

    @JsonProperty("separator")
    private CharParameter separator;

    @JsonProperty("locale")
    private StringParameter locale;

    @JsonProperty("charSet")
    private StringParameter charSet;

    @JsonProperty("textQualifier")
    private StringParameter textQualifier;

    public LoadCsvInputUnion() {}

    /**
     * Copies references, not contents: the new object shares the source's lists and parameter
     * objects, so a list changed through one shows in the other. Because the argument is a
     * LoadCsvInputUnion, super(other) binds to the future-package copy constructor, which also
     * carries fileCreationTimeField across.
     */
    public LoadCsvInputUnion(LoadCsvInputUnion other) {
        super(other);

        this.matchedFiles = other.matchedFiles;
        this.excludedFiles = other.excludedFiles;
        this.separator = other.separator;
        this.locale = other.locale;
        this.charSet = other.charSet;
        this.textQualifier = other.textQualifier;
    }

    /**
     * Takes only what the parent constructors copy from a v1 object; every CSV field and
     * fileCreationTimeField stay null until set.
     */
    public LoadCsvInputUnion(com.vallalor.loom.doc.fileformat.v1.LoadFileInputUnion other) {
        super(other);
    }

    public List<String> getExcludedFiles() {
        return excludedFiles;
    }

    /**
     * Like every setter here, stores the list as passed, without copying, and returns this so
     * calls can chain.
     */
    public LoadCsvInputUnion setExcludedFiles(List<String> excludedFiles) {
        this.excludedFiles = excludedFiles;
        return this;
    }

    public List<String> getMatchedFiles() {
        return matchedFiles;
    }

    public LoadCsvInputUnion setMatchedFiles(List<String> matchedFiles) {
        this.matchedFiles = matchedFiles;
        return this;
    }

    public CharParameter getSeparator() {
        return separator;
    }

    public LoadCsvInputUnion setSeparator(CharParameter separator) {
        this.separator = separator;
        return this;
    }

    public StringParameter getLocale() {
        return locale;
    }

    public LoadCsvInputUnion setLocale(StringParameter locale) {
        this.locale = locale;
        return this;
    }

    public StringParameter getCharSet() {
        return charSet;
    }

    public LoadCsvInputUnion setCharSet(StringParameter charSet) {
        this.charSet = charSet;
        return this;
    }

    public StringParameter getTextQualifier() {
        return textQualifier;
    }

    public LoadCsvInputUnion setTextQualifier(StringParameter textQualifier) {
        this.textQualifier = textQualifier;
        return this;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof LoadCsvInputUnion)) {
            return false;
        }

        //noinspection SimplifiableIfStatement
        if (!super.equals(obj)) {
            return false;
        }

        LoadCsvInputUnion other = (LoadCsvInputUnion) obj;

        // The two list fields go through listEqualsNoOrder here and hashNoOrder in hashCode; a new
        // list field needs both, or equal objects could hash differently.
        return listEqualsNoOrder(excludedFiles, other.excludedFiles)
               && listEqualsNoOrder(matchedFiles, other.matchedFiles)
               && Objects.equals(separator, other.separator)
               && Objects.equals(locale, other.locale)
               && Objects.equals(charSet, other.charSet)
               && Objects.equals(textQualifier, other.textQualifier);
    }

    @Override
    public int hashCode() {
        // super.hashCode() folds in the parent's fields, matching the super.equals call in equals.
        return Objects.hash(super.hashCode(), hashNoOrder(excludedFiles), hashNoOrder(matchedFiles), separator, locale, charSet, textQualifier);
    }
}
