/*
 * Parses a slash-separated path of collection/id pairs, which may end in a lone collection, into a
 * map from collection name to optional resource id, and answers lookups from that map. parse feeds
 * each regex match into the builder. The builder rejects segments that contain slashes, records
 * the segments in order, and on build joins them into the canonical string that toString returns.
 */
package com.vallalor.publishedconnection.model;

import com.google.common.base.Strings;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Optional;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * A resource locator (or just {@code Locator} in this file) is a path of
 * collection/resourceId segments, optionally ending in a final collection, that references a resource.
 */
public class Locator {

    protected final String locatorString;
    /**
     * An empty Optional marks a collection with no resource id, such as the final collection,
     * while an absent key means the collection never appeared.
     */
    protected final Map<String, Optional<String>> resourceMap;
    protected final Optional<String> finalCollection;


    private Locator(Builder builder) {
        locatorString = builder.locatorString;
        resourceMap = builder.resourceMap;
        finalCollection = builder.finalCollection;
    }

    public static Builder newBuilder() {
        return new Builder();
    }

    public static Locator parse(String locatorString){
    	Builder builder = newBuilder();
    	
    	// The repeated group cannot begin at a slash, so each find yields one collection/id pair
    	// or, at the end of the input, one trailing /collection; e.g. "/a/1/b" gives a=1, then
    	// final collection b.
    	Pattern regex = Pattern.compile("(?:(?<collection>[^\\/]+?)\\/(?<resourceId>[^\\/]+))+|\\/(?<finalCollection>[^\\/]+)$");
    	Matcher matcher = regex.matcher(locatorString);
    	
    	boolean foundMathces = false;
    	while (matcher.find()) {
    		foundMathces = true;
    		String collection = matcher.group("collection");
        	String resourceId = matcher.group("resourceId");
        	String finalCollection = matcher.group("finalCollection");
        	if(isNotEmpty(collection) && isNotEmpty(resourceId)){
        		builder.withResource(collection, resourceId);
        	} else if (isNotEmpty(finalCollection)){
        		builder.withFinalCollection(finalCollection);
        	}
        }
    	
		// Input with no match at all, such as "" or "/", is rejected; in input where only some
		// parts match, the unmatched text is ignored.
		if(!foundMathces){
			throw new IllegalArgumentException(
				String.format(
					"Could not parse locator string %s it is not a valid format", 
					locatorString));
		}
    	
        return builder.build();
    }

    @Override
    public String toString() {
        return locatorString;
    }

    public Optional<String> maybeGetResourceId(String collection) {
        Optional<String> result = resourceMap.get(collection);
        // Map.get returns null for an unknown collection, and mapping that to empty makes an
        // unknown collection look the same as one with no id.
        if(result == null) {
            result = Optional.empty();
        }
        return result;
    }

    public boolean hasResourceForCollection(String collection) {
        boolean result = false;
        if (hasCollection(collection)) {
            // Checked after hasCollection, because get returns null for an unknown key and
            // isPresent would then throw.
            result = resourceMap.get(collection).isPresent();
        }
        return result;
    }

    public boolean hasCollection(String collection) {
        return resourceMap.containsKey(collection);
    }

    public Optional<String> getFinalCollection() {
        return this.finalCollection;
    }
    
    private static boolean isNotEmpty(String matchString){
    	return !Strings.isNullOrEmpty(matchString);
    }

    public static final class Builder {
        List<String> segments = new ArrayList<>();
        Map<String, Optional<String>> resourceMap = new HashMap<>();
        protected String locatorString;
        private Optional<String> finalCollection = Optional.empty();

        private Builder() {
        }

        public Builder withResource(String collectionName, String resourceId) {
            checkForInvalidChars(collectionName);
            checkForInvalidChars(resourceId);

            // A repeated collection overwrites its map entry while both segments stay in the list;
            // e.g. a/1 then a/2 gives id 2 for "a" but the string "/a/1/a/2".
            resourceMap.put(collectionName, Optional.ofNullable(resourceId));

            String segment = String.join("/", collectionName, resourceId);
            segments.add(segment);

            return this;
        }

        public Builder withCollection(String collectionName) {
            checkForInvalidChars(collectionName);
            resourceMap.put(collectionName, Optional.empty());
            segments.add(collectionName);

            return this;
        }

        /**
         * Records the name both as the final collection and as a collection with no id, so
         * hasCollection is true for it and hasResourceForCollection is false.
         */
        public void withFinalCollection(String finalCollection) {
            this.finalCollection = Optional.ofNullable(finalCollection);
            withCollection(finalCollection);
        }

        public Locator build() {
            // Rebuilds the string from the recorded segments, so it can differ from the parsed
            // input; e.g. "x//a/1" becomes "/a/1".
            locatorString = "/" + String.join("/", segments);
            return new Locator(this);
        }

        private void checkForInvalidChars(String input) {
            // Accepts only non-empty text without a slash; anything else, including null, throws
            // RuntimeException.
            if (!Strings.isNullOrEmpty(input) && !input.matches(".*(/).*")) {
                return;
            } else {
                throw new RuntimeException(input + "contains characters that are not valid in a locator");
            }
        }
    }
}
