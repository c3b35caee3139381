/*
 * Validates a connection entity field by field before it is stored. At the first rule it breaks,
 * it throws an argument-invalid status exception with a message for the user. The connection type
 * decides which rules apply: the Einstein Discovery type skips the name, host, port and scheme
 * checks. Username and password are checked for every type. Type names are matched against the
 * protobuf ConnectionType enum regardless of case.
 */
package com.vallalor.analyticsextensions.utils;

import com.google.common.base.CharMatcher;
import com.google.protobuf.Descriptors;
import com.vallalor.analyticsextensions.data.domain.AnalyticsExtensionsConnectionEntity;
import com.vallalor.analyticsextensions.exceptions.AnalyticsExtensionsStatusException;
import com.vallalor.analyticsextensions.v1.ConnectionBrief.ConnectionType;

import java.net.InetAddress;
import java.net.UnknownHostException;

public class AnExtUtils
{
    private static boolean isConnectionTypeValid(String name)
    {
        ConnectionType type = getConnectionTypeByName(name);
        // UNDEFINED is a declared enum constant, but it is rejected just like an unknown name.
        return type != ConnectionType.UNRECOGNIZED && type != ConnectionType.UNDEFINED;
    }

    private static boolean isConnectionNameValid(String name)
    {
        if (name == null)
        {
            return false;
        }
        // Names must be 1 to 255 characters long.
        if (name.isEmpty() || name.length() > 255)
        {
            return false;
        }
        return true;
    }

    private static boolean areHostAndPortRequiredForConnectionType(String name)
    {
        ConnectionType type = getConnectionTypeByName(name);
        return type != ConnectionType.EINSTEIN_DISCOVERY;
    }

    private static boolean isHostValid(String hostName)
    {
        if (hostName == null)
        {
            return false;
        }
        if (hostName.isEmpty() || hostName.length() > 255)
        {
            return false;
        }

        try {
            // getByName may do a DNS lookup. An address of 4 bytes is IPv4 and one of 16 bytes is
            // IPv6; any other length is rejected.
            final InetAddress address = InetAddress.getByName(hostName);
            final int addressLength = address.getAddress().length;
            if (addressLength != 4 && addressLength != 16){
                return false;
            }
        } catch (UnknownHostException e) {
            // an unresolvable host name is still accepted
            return true;
        }

        return true;
    }

    private static boolean isPortValid(Integer port)
    {
        if (port == null)
        {
            return false;
        }
        // Accepts ports 1 to 65535, so 0 and 65536 both fail.
        if(port > 65535 || port <= 0)
        {
            return false;
        }
        return true;
    }

    private static boolean isUsernameValid(String username)
    {

        if (username.length()>255)
        {
            return false;
        }

        // Every character must be ASCII, and an empty username passes.
        if (!CharMatcher.ascii().matchesAllOf(username))
        {
            return false;
        }
        return true;
    }

    private static boolean isPasswordValid(String password)
    {
        if (password.length()>255)
        {
            return false;
        }

        return true;
    }

    private static boolean isConsistentSettings(String hostname, boolean sslEnabled)
    {
        String loweredHostname = hostname.toLowerCase();
        if( (!sslEnabled && loweredHostname.startsWith("https://")) || (sslEnabled && loweredHostname.startsWith("http://"))){
            return false;
        }
        return true;
    }

    public static void checkEntity(AnalyticsExtensionsConnectionEntity entity)
    {
        String type = entity.getConnectionType();
        // The checks run in this order and the first failure throws, so later fields are never
        // examined.
        if ( !isConnectionTypeValid(type))
        {
            throw AnalyticsExtensionsStatusException.argumentInvalidException("The connection type you entered is not valid. " +
                    "Please specify a valid connection type and try again.");
        }

        String name = entity.getConnectionName();
        // The type is compared here by its text and below through getConnectionTypeByName, and
        // both ignore case.
        if ( !type.equalsIgnoreCase("EINSTEIN_DISCOVERY") && !isConnectionNameValid(name) )
        {
            throw AnalyticsExtensionsStatusException.argumentInvalidException("The connection name you entered is not valid " +
                    "Please specify a valid connection name and try again.");
        }

        String host = entity.getHost();
        if ( areHostAndPortRequiredForConnectionType(type) && !isHostValid(host) )
        {
            throw AnalyticsExtensionsStatusException.argumentInvalidException("The host name you entered is not valid. " +
                    "Please specify a valid host name and try again.");
        }

        Integer port = entity.getPort();
        if ( areHostAndPortRequiredForConnectionType(type) && !isPortValid(port) )
        {
            throw AnalyticsExtensionsStatusException.argumentInvalidException("The port you entered is not valid. " +
                    "Please specify a valid port and try again.");
        }

        String username = entity.getUsername();
        if ( !isUsernameValid(username) ) {
            throw AnalyticsExtensionsStatusException.argumentInvalidException("The username you entered is not valid. " +
                    "Please specify a valid username and try again.");
        }

        String password = entity.getPassword();
        if ( !isPasswordValid(password) ) {
            throw AnalyticsExtensionsStatusException.argumentInvalidException("The password you entered is invalid. " +
                    "Please specify a valid password and try again.");
        }

        if ( areHostAndPortRequiredForConnectionType(type) && !isConsistentSettings(host, entity.getIsSslEnabled())){
            throw AnalyticsExtensionsStatusException.argumentInvalidException("Inconsistent settings are not allowed. " +
                    "Please confirm that SSL is enabled if host name begins with 'https' or that SSL is disabled if host name begins with 'http'.");
        }

    }

    public static ConnectionType getConnectionTypeByName(String name)
    {
        if (name == null)
        {
            return ConnectionType.UNRECOGNIZED;
        }
        // Upper-casing lets "einstein_discovery" match EINSTEIN_DISCOVERY. A null or unmatched
        // name gives UNRECOGNIZED instead of throwing.
        Descriptors.EnumValueDescriptor dsc = ConnectionType.getDescriptor().findValueByName(name.toUpperCase());
        return dsc == null ? ConnectionType.UNRECOGNIZED : ConnectionType.valueOf(dsc);
    }
}
