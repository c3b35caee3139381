/*
 * Immutable summary of one text-file scan. It holds the parse settings that were used (delimiter,
 * quote, locale, character set and the number of header rows) together with the columns found,
 * each a TextScanColumnMetadata. The constructor stores every value as given.
 */
package com.vallalor.minerva.utils;

import java.util.List;

/** How the data engine read a text file, and the columns it found. */
public class TextScanMetadata {
    public final String filename;
    public final String columnDelimiter;
    public final String quoteCharacter;
    public final String locale;
    public final String characterSet;
    /**
     * The constructor accepts any int here, including zero.
     */
    public final int numberOfHeaderRows;
    /**
     * The list reference given to the constructor, kept as is.
     */
    public final List<TextScanColumnMetadata> columns;

    public TextScanMetadata(String filename, String columnDelimiter, String quoteCharacter, String locale,
                            String characterSet, int numberOfHeaderRows, List<TextScanColumnMetadata> columns) {
        this.filename = filename;
        this.columnDelimiter = columnDelimiter;
        this.quoteCharacter = quoteCharacter;
        this.locale = locale;
        this.characterSet = characterSet;
        this.numberOfHeaderRows = numberOfHeaderRows;
        this.columns = columns;
    }
}
