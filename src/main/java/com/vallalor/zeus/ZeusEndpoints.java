/*
 * Base URLs for four deployment stages of the portal, each ending with a slash.
 */
package com.vallalor.zeus;

public interface ZeusEndpoints {

    public static final String DEV = "https://alpha.portal.example/";

    public static final String QA01 = "https://beta.portal.example/";

    public static final String VNEXT = "https://gamma.portal.example/";
    
    public static final String ONLINE = "https://portal.example/";

}
