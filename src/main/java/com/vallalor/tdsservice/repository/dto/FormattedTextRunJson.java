/*
 * Mutable Lombok bean for one text run's properties, with generated getters, setters, equals,
 * hashCode and toString; its field initializers are the defaults that the user description
 * converter compares against when omitting properties.
 */
package com.vallalor.tdsservice.repository.dto;

import lombok.EqualsAndHashCode;
import lombok.Getter;
import lombok.NoArgsConstructor;
import lombok.NonNull;
import lombok.Setter;
import lombok.ToString;

/**
 * The properties of a formatted text run, as stored in JSON form.
 */
@Getter
@Setter
@NoArgsConstructor
@EqualsAndHashCode
@ToString
public class FormattedTextRunJson {

    @NonNull
    String text;
    String font;
    Integer pointSize;
    @NonNull
    Boolean isBold = false;
    @NonNull
    Boolean isItalic = false;
    @NonNull
    Boolean hasUnderline = false;
    String hyperlink;
    @NonNull
    Boolean isAutoUrl = false;
    @NonNull
    Boolean isNoRenderMarkups = false;
    @NonNull
    Integer indent = 0;
    @NonNull
    Integer leftMargin = 0;
    @NonNull
    Integer rightMargin = 0;
    Integer alignment = null;
    Long color;
}
