/*
 * Copies the words into a HashSet, so duplicates collapse and contains matches exact,
 * case-sensitive strings only.
 */
package app.services;

import java.util.Arrays;
import java.util.HashSet;
import java.util.Set;

/** Reserved words: an entry that is one of them is not kept as an entry. */
public final class KeywordTable {
    /**
     * Given to EntryParser, this table drops lines reading exactly null, true or false; a line
     * reading "True" is kept.
     */
    public static final KeywordTable DEFAULT = new KeywordTable("null", "true", "false");

    public final Set<String> keywords;

    public KeywordTable(String... keywords) {
        this.keywords = new HashSet<>(Arrays.asList(keywords));
    }

    public boolean contains(String word) {
        return keywords.contains(word);
    }
}
