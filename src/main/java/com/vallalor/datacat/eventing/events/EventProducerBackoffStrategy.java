package com.vallalor.datacat.eventing.events;

import lombok.Getter;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Reduces the frequency of requests made to the ListEvents api of the ContentEventService when it returns
 * no events or fails for the supplied contentType.
 * @see EventProducer
 */
public class EventProducerBackoffStrategy {
    
    private static final Logger LOGGER = LoggerFactory.getLogger( EventProducerBackoffStrategy.class );
    /**
     * Attempts recorded since this strategy was created; it is never reset, only replaced.
     */
    private long attemptCount; 
    private final int maxSkipFactor;
    @Getter
    private final Type type;
    private final String contentType;
    
    public enum Type{
        GRPC_ERROR,
        EMPTY_RESPONSE
    }
    
    public EventProducerBackoffStrategy(int maxSkipFactor, Type type, String contentType){
        this.maxSkipFactor = maxSkipFactor;
        this.attemptCount = 0;
        this.type = type;
        this.contentType = contentType;
    }
    
    /**
     * Lets the count start at a given value instead of zero.
     */
    public EventProducerBackoffStrategy(int maxSkipFactor, Type type, String contentType, long attemptCount){
        this.maxSkipFactor = maxSkipFactor;
        this.attemptCount = attemptCount;
        this.type = type;
        this.contentType = contentType;
    }
    
    /**
     * Exponentially backing off how many requests are skipped based on the number of attempts.
     * If the attemptCount less than/equal to the maxSkipFactor and is power of 2 then continue
     * the loop and make another request. Else if attemptCount is greater than maxSkipFactor 
     * then only do another attempt when attemptCount % maxSkipFactor = 0 (attemptCount is a multiple of maxSkipFactor).
     * @return true if the reload should be skipped
     */
    public boolean shouldSkipReload() {
        // Example with maxSkipFactor 8: counts 0, 1, 2, 4 and 8 proceed, and 3, 5, 6 and 7 skip.
        // Above 8, only 16, 24, 32 and so on proceed.
        if(((attemptCount <= maxSkipFactor) && !(isPowerOfTwo( attemptCount )) ||
            (attemptCount > maxSkipFactor) && (attemptCount % maxSkipFactor != 0))){
            return true;
        }
        return false;
    }
    
    /**
     * Record a single attempt for the given backoff strategy.
     */
    public void recordAttempt() {
        // Jumping to maxSkipFactor keeps the counter from overflowing, and the count stays in the
        // periodic range above maxSkipFactor.
        if(attemptCount == Long.MAX_VALUE){
            //the count is not wrapped back to zero, so the attempts keep following the
            //"greater than maxSkipFactor" rule instead of restarting the exponential pattern.
            attemptCount = maxSkipFactor;
        }
        attemptCount++;
        // Logs only when the count exactly equals maxSkipFactor, once per strategy: a warning for
        // gRPC errors, debug level for empty responses.
        if(attemptCount == maxSkipFactor && Type.GRPC_ERROR.equals( type )){
            LOGGER.warn( "Reached maximum skip factor for ListEvents. type={}, contentType={}, maxSkipFactor={}",
                         Type.GRPC_ERROR, contentType, maxSkipFactor );
        }
        if(attemptCount == maxSkipFactor && Type.EMPTY_RESPONSE.equals( type )){
            LOGGER.debug( "Reached maximum skip factor for ListEvents. type={}, contentType={}, maxSkipFactor={}", 
                          Type.EMPTY_RESPONSE, contentType, maxSkipFactor );
        }
    }
    
    /**
     * is the given long a power of 2.
     * @param x the given long.
     * @return boolean as per described.
     */
    private boolean isPowerOfTwo(long x){
        //also returns true for zero; negative values are not expected here.
        return ( (x & (x - 1)) == 0);
    }
}
