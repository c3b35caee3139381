/*
 * Maps each connection type group to the hyphenated string used as a command argument and in JSON;
 * Jackson writes a constant as that string through getCommandArgString and reads it back through
 * forValue.
 */
package com.vallalor.loom.nativeapi.enums;

import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.annotation.JsonValue;

public enum ConnectionTypeGroup {
    file("file"),
    server("server"),
    mruServer("mru-server"),
    tableauServer("tableau-server"),
    dataMarketplace("data-marketplace"),
    adsSalesforce("ads-salesforce"),
    invalid("invalid");

    private String m_commandArgString;

    ConnectionTypeGroup(String commandArgString)
    {
        m_commandArgString = commandArgString;
    }

    @JsonValue
    public String getCommandArgString()
    {
        return m_commandArgString;

    }


    @JsonCreator
    static public ConnectionTypeGroup forValue(String strValue)
    {
        for (ConnectionTypeGroup val : values())
        {
            // The match is exact and case-sensitive, so "mruServer" or "Server" is rejected, and a
            // null strValue throws NullPointerException here before the loop can finish.
            if (strValue.equals(val.getCommandArgString()))
            {
                return val;
            }
        }
        throw new RuntimeException("Unrecognized ConnectionTypeGroup value '" + strValue + "'");
    }
}
