/*
 * Holds the entries array as given; EntryParser fills it in input order.
 */
package app.services;

public final class ParseResult {
    public final String[] entries;

    public ParseResult(String[] entries) {
        this.entries = entries;
    }
}
