package com.elverel.nativeapi.session;

import com.google.common.base.Strings;
import com.vallalor.vizqlworkerservice.proto.v1.Session;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Identifies a VizQL session.
 *
 * A session id is composed of alpha-numeric characters, normalized to upper case,
 * followed by the routing id of this instance.
 */
public final class VqlSessionId implements IVqlSessionId
{
    private static Logger s_logger = LoggerFactory.getLogger(VqlSessionId.class);
    /**
     * This matches exactly two digit runs joined by a colon, for example "12:3".
     */
    private final static Pattern INSTANCE_ID_FORMAT = Pattern.compile("([0-9]+:[0-9]+)");


    /**
     * Group 1 is the alphanumeric session part, and group 2 is an optional routing suffix such as
     * "-5:6".
     */
    private final static Pattern SESSION_ID_FORMAT = Pattern.compile("([0-9a-zA-Z]+)(-[0-9]+:[0-9]+)?");

    /**
     * This is shared by all ids and is "0:0" until setInstanceId is called.
     */
    private static String s_instanceId = "0:0";

    private final String m_vqlSessionId;

    private VqlSessionId(String id)
    {
        m_vqlSessionId = id;
    }

    @Override
    public String toString()
    {
        return m_vqlSessionId;
    }

    @Override
    public boolean equals(Object that)
    {
        if (this == that) return true;
        if (that == null) return false;
        if (!(that instanceof VqlSessionId)) return false;
        VqlSessionId other = (VqlSessionId) that;
        // Comparison uses the normalized string, so "ab" and "AB-0:0" built under the same
        // instance id are equal.
        return m_vqlSessionId.equals(other.m_vqlSessionId);
    }

    @Override
    public int hashCode()
    {
        return m_vqlSessionId.hashCode();
    }


    /**
     * Every non-empty result ends with "-" plus the current instance id. For example, "ab12" gives
     * "AB12-0:0".
     */
    public static String parseValidSessionId(String sessionId){
        // Return empty string if the session id is null or empty
        if(sessionId == null || sessionId.isEmpty()){
            return "";
        }


        String instanceIdPostFix = "-" + s_instanceId;
        Matcher matcher = SESSION_ID_FORMAT.matcher(sessionId);
        if(!matcher.matches()){
            // Warn the caller that the session id is not of expected form
            s_logger.warn("Created VqlSessionId with invalid form. Expected: {}, Actual: {}",
                    SESSION_ID_FORMAT, sessionId);

            // A malformed id is still accepted as a whole: "a_b-1:2" becomes "A_B-1:2-0:0".
            return sessionId.toUpperCase() + instanceIdPostFix;
        }
        if(matcher.group(2) == null){
            // Warn the caller that the session id is missing the routing id
            s_logger.warn("Created VqlSessionId with missing routing id. Expected: {}, Actual: {}",
                    SESSION_ID_FORMAT, sessionId);

            return sessionId.toUpperCase() + instanceIdPostFix;
        }
        if(!matcher.group(2).equals("-"+s_instanceId)){
            // Warn the caller that the session id belongs to a different routing id
            s_logger.warn("Created VqlSessionId with different routing id. Expected: {}, Actual: {}",
                    s_instanceId, matcher.group(2));
        }

        // A foreign routing id is replaced: "ab12-5:6" under instance "0:0" gives "AB12-0:0".
        return matcher.group(1).toUpperCase() + instanceIdPostFix;
    }

    /**
     * Determines if the VqlSessionId is empty.
     */
    public boolean isEmpty()
    {
        // Construction maps null or empty input to "", so only that case is empty.
        return Strings.isNullOrEmpty(m_vqlSessionId);
    }


    /**
     * Creates a new {@link VqlSessionId} instance
     *
     * If the sessionId is null or empty, an empty session id will be returned
     */
    public static VqlSessionId build(String sessionId){
        return new VqlSessionId(parseValidSessionId(sessionId));
    }

    /**
     * Creates a new {@link VqlSessionId} instance
     * If the sessionId is null or empty, an empty session id will be returned
     *
     */
    public static VqlSessionId build(Session.VizqlWorkerSessionId sessionId){
        // An unset proto field reads as "", which produces an empty id.
        return new VqlSessionId(parseValidSessionId(sessionId.getSessionId()));
    }

    public Session.VizqlWorkerSessionId toProto(){
        return toProto(this);
    }


    public static Session.VizqlWorkerSessionId toProto(IVqlSessionId sessionId){
        return Session.VizqlWorkerSessionId.newBuilder()
                .setSessionId(sessionId.toString())
                .build();
    }

    public static void setInstanceId(String instanceId)
    {
        // A null argument throws NullPointerException here.
        if (instanceId.isEmpty())
        {
            throw new IllegalArgumentException("Instance id cannot be enpty");
        }

        Matcher matcher = INSTANCE_ID_FORMAT.matcher(instanceId);
        if(!matcher.matches()){
            throw new IllegalArgumentException(String.format("Set instance id to %s, which does not match format %s", instanceId, INSTANCE_ID_FORMAT));
        }
        // Only ids parsed afterwards get the new suffix, and existing ids keep theirs.
        s_instanceId = instanceId;
    }
}
