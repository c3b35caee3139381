package com.vallalor.voltron.representation;

import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.vallalor.representation.compatibility.Represents;
import com.vallalor.voltron.datastore.ContentData;
import com.vallalor.voltron.location.IUriProvider;
import com.vallalor.voltron.types.mapping.MappingOption;
import com.vallalor.voltron.types.mapping.MappingResult;
import com.vallalor.voltron.types.registration.IContentRegistration;

import java.net.URI;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Pattern;
import java.util.stream.Collectors;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Simple POJO for representing a suggestion search result.
 */
@Represents(mediaSubTypeName = "suggestions-result", version = 1)
@JsonInclude(JsonInclude.Include.NON_NULL)
public class SuggestionsResponse {
    /**
     * Only these content fields get match positions. Their values must be Strings, or the cast in
     * computeMatchPositions throws ClassCastException.
     */
    private static final String[] MATCH_FIELDS = { "title", "ownerName" };
    private static final Logger LOGGER = LoggerFactory.getLogger(SuggestionsResponse.class);

    private String uri;
    private float score;
    private Map<String, Object> content;
    /**
     * Maps field name to term to a list of [start, length] pairs. Fields and terms with no hit are
     * absent, so no hits leaves an empty map.
     */
    @JsonProperty
    Map<String, Map<String, List<List<Integer>>>> matches;

    public SuggestionsResponse() {}

    /**
     * Get the URI of the search result.
     * @return the URI.
     */
    public String getUri() {
        return uri;
    }

    /**
     * Set the URI of the search result.
     * @param uri the URI.
     */
    public void setUri(String uri) {
        this.uri = uri;
    }

    /**
     * Get the score of the search result, representing the result's rank.
     * @return the score.
     */
    public float getScore() {
        return score;
    }

    /**
     * Set the score of the search result, representing the result's rank.
     * @param score the score.
     */
    public void setScore(float score) {
        this.score = score;
    }

    /**
     * Get the content of the search result.
     * @return the content map.
     */
    public Map<String, Object> getContent() {
        return content;
    }

    /**
     * Set the content of the search result.
     * @param content the content map.
     */
    public void setContent(Map<String, Object> content) {
        this.content = content;
    }

    /**
     * Assemble a SuggestionsResponse object.
     *
     * @param contentData ContentData instance to assemble from.
     * @param uriProvider UriProvider for the ContentData instance.
     * @param registration ContentRegistration instance containing contentType definition
     *                     of the ContentData instance.
     * @param queryTerms the query terms used to compute match positions.
     * @return a new SuggestionsResponse instance.
     */
    public static SuggestionsResponse assemble(ContentData contentData,
                                           IUriProvider uriProvider,
                                           IContentRegistration registration,
                                           String queryTerms){
        // Missing required fields do not fail the mapping. Any other mapping error is thrown and
        // ends assembly of the whole list.
        MappingResult result = registration.mapToContent(contentData.getFieldData(), MappingOption.NO_REQUIRED_FIELD_VALIDATION);
        if (!result.isValid()) {
            String mappingErrors = String.join(", ", result.getMappingErrors().stream().map(x -> x.getMessage()).collect(Collectors.toList()));
            LOGGER.error("Something went wrong with Content Response");
            throw new RuntimeException("persisted data is not valid content: " + mappingErrors);
        }

        SuggestionsResponse response = new SuggestionsResponse();
        // URI.create throws IllegalArgumentException when the provider's string is not valid URI
        // syntax.
        response.uri = URI.create(uriProvider.getUriFromPath("/content/" + contentData.getUri())).toString();
        response.score = contentData.getScore();
        response.content = result.getFieldData();
        // Depends on content, so it must follow the content assignment.
        response.computeMatchPositions(queryTerms);
        return response;
    }

    /**
     * Example: query "SalesQ3" against title "Q3 Sales" with no ownerName gives title -> {"sales":
     * [[3, 5]], "q": [[0, 1]], "3": [[1, 1]]}.
     */
    private void computeMatchPositions(String queryTerms) {
        matches = new HashMap<>();
        // A null queryTerms throws NullPointerException. Leading whitespace yields an empty first
        // token, which the isEmpty check skips.
        String[] terms = Tokenizer.tokenize(queryTerms);
        for (String field : MATCH_FIELDS) {
            Map<String, List<List<Integer>>> fieldMathces = new HashMap<>();
            for (String term : terms) {
                String fieldVal = (String)content.get(field);
                if (fieldVal != null && !term.isEmpty()) {
                    // The tokenizer lowercased the terms, so matching ignores case. Offsets index
                    // this lowercased copy.
                    fieldVal = fieldVal.toLowerCase();
                    List<List<Integer>> termMatches = new ArrayList<>();
                    int idx = fieldVal.indexOf(term);
                    while (idx > -1) {
                        termMatches.add(Arrays.asList(idx, term.length()));
                        // Advancing by one keeps overlapping hits: "aa" in "aaaa" gives [0,2],
                        // [1,2], [2,2].
                        idx = fieldVal.indexOf(term, idx + 1);
                    }
                    // Duplicate query terms overwrite the entry with an identical list.
                    if (!termMatches.isEmpty())
                        fieldMathces.put(term, termMatches);
                }
            }
            if (!fieldMathces.isEmpty())
                matches.put(field, fieldMathces);
        }
    }

    /**
     * Splits a query into match terms: "Tom's SalesQ3Report" becomes ["tom", "sales", "q", "3",
     * "report"]. Commas are kept inside tokens.
     */
    private static class Tokenizer {
        private static final Pattern POSSESSIVE = Pattern.compile("['`\\u0301]s"); // match possessive forms: like "'s" & "`s"
        private static final Pattern NON_ALPHANUM = Pattern.compile("[^\\p{IsAlphabetic},\\p{IsDigit}]+"); // non-alphanumeric except comma
        private static final Pattern CAMEL_CASE = Pattern.compile("(\\p{javaLowerCase})(\\p{javaUpperCase})"); // alphaLower Alphaupper
        private static final Pattern ALPHA_TO_NUM = Pattern.compile("(\\p{IsAlphabetic})(\\p{IsDigit})"); // Alpha1
        private static final Pattern NUM_TO_ALPHA = Pattern.compile("(\\p{IsDigit})(\\p{IsAlphabetic})"); // 1Alpha

        /**
         * Possessives are stripped before punctuation, or "'s" would leave a stray "s". The splits
         * need the original case, so lowercasing is last.
         */
        static String[] tokenize(String value) {
            return CAMEL_CASE.matcher(              // caseSensitive => case Sensitive
                        ALPHA_TO_NUM.matcher(      // Word1 => Word 1
                            NUM_TO_ALPHA.matcher(  // 1Word => 1 Word
                                NON_ALPHANUM.matcher(   // non-alphanumeric => ' '
                                    POSSESSIVE.matcher(value).replaceAll("") // words's => words
                                ).replaceAll(" ")
                            ).replaceAll("$1 $2")
                        ).replaceAll("$1 $2")
                    ).replaceAll("$1 $2")
                    .toLowerCase().split("\\s+");
        }
    }
}
