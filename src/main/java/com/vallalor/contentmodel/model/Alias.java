package com.vallalor.contentmodel.model;

import lombok.AllArgsConstructor;
import lombok.EqualsAndHashCode;
import lombok.Getter;
import lombok.ToString;

/**
 * A value alias of a field: the value (key) and the text shown for it.
 */
@AllArgsConstructor
@EqualsAndHashCode
@Getter
@ToString
public class Alias {
    private String key;
    private String value;
}
