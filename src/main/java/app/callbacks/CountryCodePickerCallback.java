/*
 * Ties the country adapter's picker-listener role to one picker activity, which is held in a final
 * field set once when the object is built.
 */
package app.callbacks;

import com.valvolix.pautostatussaver.activity.CountryAssCodePickerActivity;
import app.country.CountryAdapter;

public class CountryCodePickerCallback implements CountryAdapter.CountryPickerListener {
    public final CountryAssCodePickerActivity activity;

    public CountryCodePickerCallback(CountryAssCodePickerActivity activity) {
        this.activity = activity;
    }
}
