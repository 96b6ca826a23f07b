/*
 * Builds an object from a ValueReader and a float multiplier; reader failures surface as
 * ReaderException.
 */
package app.parser;

import app.reader.ReaderException;
import app.reader.ValueReader;

public interface ScaledValueParser {
    Object parse(ValueReader reader, float multiplier) throws ReaderException;
}
