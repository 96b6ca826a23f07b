/*
 * Returns null, not an empty result, when the input or its text is null. Otherwise it returns the
 * kept entries in input order.
 */
package app.entries;

import java.util.ArrayList;
import java.util.List;

import app.services.KeywordTable;
import app.services.ParseInput;
import app.services.ParseResult;

/** Splits the input into trimmed, non-empty lines; with a table, lines that are keywords are left out. */
public class EntryParser {
    public ParseResult parse(ParseInput input, KeywordTable keywords) {
        if (input == null || input.text == null) return null;
        List<String> entries = new ArrayList<>();
        for (String line : input.text.split("\n")) {
            String entry = line.trim();
            // Example with KeywordTable.DEFAULT: "a\n null \n\nb" gives ["a", "b"]. Trimming first
            // also strips a '\r' left by Windows line ends before the keyword check.
            if (!entry.isEmpty() && (keywords == null || !keywords.contains(entry))) entries.add(entry);
        }
        return new ParseResult(entries.toArray(new String[0]));
    }
}
