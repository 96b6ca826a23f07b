/*
 * Keeps the chosen country's name in the private preference file "MyPREFERENCES" under the key
 * "COUNTRY".
 */
package app.country;

import android.content.Context;
import android.content.SharedPreferences;

public class CountryPrefs {
    private static final String COUNTRY = "COUNTRY";
    private final SharedPreferences sharedPref;

    public CountryPrefs(Context context) {
        sharedPref = context.getSharedPreferences("MyPREFERENCES", Context.MODE_PRIVATE);
    }

    public String getCountry() {
        // Returns an empty string when nothing has been saved yet.
        return sharedPref.getString(COUNTRY, "");
    }

    public void setCountry(String country) {
        // apply writes to disk in the background, but getCountry sees the new value at once.
        sharedPref.edit().putString(COUNTRY, country).apply();
    }
}
