/*
 * Binds StoryDelta-ST, the change states none, added, edited and removed, to enum constants that
 * keep their lowercase XML text.
 */
package com.vallalor.formats.tds;

import javax.xml.bind.annotation.XmlEnum;
import javax.xml.bind.annotation.XmlEnumValue;
import javax.xml.bind.annotation.XmlType;

@XmlType(name = "StoryDelta-ST")
@XmlEnum
public enum StoryDeltaST {

    @XmlEnumValue("none")
    NONE("none"),
    @XmlEnumValue("added")
    ADDED("added"),
    @XmlEnumValue("edited")
    EDITED("edited"),
    @XmlEnumValue("removed")
    REMOVED("removed");
    private final String value;

    StoryDeltaST(String v) {
        value = v;
    }

    public String value() {
        return value;
    }

    /**
     * Linear search comparing each stored lowercase value by exact equals. An unmatched string or
     * null throws IllegalArgumentException whose message is the input.
     */
    public static StoryDeltaST fromValue(String v) {
        for (StoryDeltaST c: StoryDeltaST.values()) {
            if (c.value.equals(v)) {
                return c;
            }
        }
        throw new IllegalArgumentException(v);
    }

}
