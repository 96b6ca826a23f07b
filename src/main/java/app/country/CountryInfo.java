/*
 * A plain record for one country row, with all three fields kept as strings and left mutable.
 */
package app.country;

public class CountryInfo {
    public String name;
    // digits only, joined to the phone number in the send URL
    public String dialCode;
    public String isoCode;

    public CountryInfo(String name, String dialCode, String isoCode) {
        this.name = name;
        this.dialCode = dialCode;
        this.isoCode = isoCode;
    }
}
