/*
 * Extends IOException, so code that catches IOException also catches ValueReader's parse errors.
 */
package app.reader;

import java.io.IOException;

public class ReaderException extends IOException {
    public ReaderException(String message) {
        super(message);
    }
}
