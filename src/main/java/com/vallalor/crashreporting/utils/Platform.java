/*
 * Classifies the running operating system by lowercase substring tests on the os.name property,
 * which is read once at class load.
 */
package com.vallalor.crashreporting.utils;

public class Platform
{
    /**
     * Lowercasing makes each check match regardless of the property's case.
     */
    private static String s_os = System.getProperty("os.name").toLowerCase();

    public static boolean isWindows()
    {
        return (s_os.contains("win"));
    }

    public static boolean isMac()
    {
        return (s_os.contains("mac"));
    }

    public static boolean isLinux()
    {
        return (s_os.contains("linux"));
    }
}
