/*
 * Holds the text-scan settings of a LoadCsv node, with defaults for whatever the node leaves
 * unset, and copies them together with a file's absolute path into a TextScanParamsPresModel.
 */
package com.vallalor.loom.nodeLoaders;

import com.google.common.base.Preconditions;
import com.vallalor.loom.doc.exceptions.InvalidMaestroDocumentException;
import com.vallalor.loom.doc.fileformat.parameters.BoolParameter;
import com.vallalor.loom.doc.fileformat.parameters.CharParameter;
import com.vallalor.loom.doc.fileformat.parameters.ParameterScope;
import com.vallalor.loom.doc.fileformat.parameters.StringParameter;
import com.vallalor.loom.doc.fileformat.v1.LoadCsv;
import com.vallalor.loom.nativeapi.presmodels.TextScanParamsPresModel;

import java.io.File;

import org.apache.commons.lang3.StringUtils;

public class TextProperties {
    /**
     * Sentinel values the node carries when separator and qualifier are left automatic.
     */
    public static final CharParameter DEFAULT_AUTOMATIC_SEPARATOR = new CharParameter("A");
    public static final StringParameter DEFAULT_AUTOMATIC_TEXT_QUALIFIER = new StringParameter("A");
    public static final BoolParameter DEFAULT_CONTAINSHEADERS = new BoolParameter(true);
    public static final StringParameter DEFAULT_CHARSET = new StringParameter("UTF-8");
    public static final String DEFAULT_LOCALE = "en_US";

    public String separator;
    public String textQualifier;
    public String locale;
    public String charSet;
    /**
     * 0 when the node gives no header setting, 1 when it contains headers, -1 when it does not.
     */
    public Integer numHeaderRows;


    public TextProperties() {
        this.separator = "";
        this.textQualifier = "A";
        this.charSet = "";
        this.locale = DEFAULT_LOCALE;
        this.numHeaderRows = 0;
    }

    public static TextProperties getTextProperties(LoadCsv loadCsv) throws InvalidMaestroDocumentException {
        TextProperties textProperties = new TextProperties();
        ParameterScope ps = new ParameterScope();

        // Runtime exceptions while reading separator and qualifier are swallowed; if the separator
        // throws, the qualifier is never read and keeps its default "A".
        try {
            CharParameter separator = loadCsv.getSeparator();
            // The separator is taken only if present, not the automatic sentinel and not empty, so
            // otherwise it stays "".
            if (separator != null &&
                    !separator.equals(TextProperties.DEFAULT_AUTOMATIC_SEPARATOR) &&
                    !StringUtils.isEmpty(separator.getNativeParameter())) {
                textProperties.separator = separator.getValue(ps).toString();
            }
            StringParameter textQualifier = loadCsv.getTextQualifier();
            if (textQualifier != null) {
                textProperties.textQualifier = textQualifier.getValue(ps);
            }
        } catch (RuntimeException ex) {
            // ignore all runtime exception.
        }

        // Outside the try, so a failure here propagates to the caller.
        StringParameter charSet = loadCsv.getCharSet();
        if (charSet != null) {
            textProperties.charSet = charSet.getValue(ps);
        }

        StringParameter locale = loadCsv.getLocale();
        if (locale != null) {
            textProperties.locale = locale.getValue(ps);
            // An empty locale from the node falls back to "en_US".
            if (textProperties.locale.isEmpty()) {
                textProperties.locale = TextProperties.DEFAULT_LOCALE;
            }
        }

        BoolParameter containsHeaders = loadCsv.getContainsHeaders();
        if (containsHeaders != null) {
            if (containsHeaders.getValue(ps)) {
                textProperties.numHeaderRows = 1;
            } else {
                textProperties.numHeaderRows = -1;
            }
        }

        return textProperties;
    }

    public TextScanParamsPresModel toTextScanParamsPresModel(File sourceFile) {
        // A null file throws IllegalArgumentException.
        Preconditions.checkArgument(sourceFile != null);

        TextScanParamsPresModel presModel = new TextScanParamsPresModel();
        presModel.name = sourceFile.getAbsolutePath();
        presModel.columnDelimiter = separator;
        presModel.textQualifier = textQualifier;
        presModel.locale = locale;
        presModel.charSet = charSet;
        presModel.numHeaderRows = numHeaderRows;

        return presModel;
    }

    /**
     * Resets a locale that was cleared or nulled after construction to the default.
     */
    public void verifyLocale() {
        if (locale == null || locale.isEmpty()) {
            locale = DEFAULT_LOCALE;
        }
    }
}
