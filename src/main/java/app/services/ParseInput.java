/*
 * EntryParser splits text on '\n'; a null text makes it return null.
 */
package app.services;

/** The text to parse, one entry a line. */
public final class ParseInput {
    public final String text;

    public ParseInput(String text) {
        this.text = text;
    }
}
