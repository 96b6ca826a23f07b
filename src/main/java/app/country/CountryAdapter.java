/*
 * Shows each CountryInfo as a row of its name and "+" followed by its dial code, coloured by the
 * theme flag from StorageAss. Tapping a row saves that country's name through CountryPrefs and
 * closes the picker screen reached through callback, so callback must be set before any row is
 * tapped.
 */
package app.country;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.callbacks.CountryCodePickerCallback;

import com.valvolix.pautostatussaver.R;
import com.valvolix.pautostatussaver.other.StorageAss;

import java.util.ArrayList;

public class CountryAdapter extends RecyclerView.Adapter<CountryAdapter.ViewHolder> {
    public interface CountryPickerListener {
    }

    public final Context context;
    /**
     * getItemCount and onBindViewHolder read this list live, so after changing it the adapter must
     * be notified before rows reflect the change.
     */
    public ArrayList<CountryInfo> countryList;
    public CountryPickerListener callback;

    public CountryAdapter(Context context, ArrayList<CountryInfo> countryList) {
        this.context = context;
        this.countryList = countryList;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView adds the row itself; parent still supplies
        // the row's layout params.
        return new ViewHolder(LayoutInflater.from(context).inflate(R.layout.item_country, parent, false));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        final CountryInfo country = countryList.get(position);
        holder.name.setText(country.name);
        holder.code.setText("+" + country.dialCode);
        // The flag is read on every bind, so a theme change shows on every row bound after it.
        boolean dark = new StorageAss(context).getTheme();
        holder.name.setTextColor(context.getResources().getColor(dark ? R.color.white : R.color.black));
        holder.code.setTextColor(context.getResources().getColor(dark ? R.color.on_d : R.color.theme_color));
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Saves the name, not the dial code. The tap needs callback to be a
                // CountryCodePickerCallback, and the activity it holds is the one that is then
                // finished.
                new CountryPrefs(context).setCountry(country.name);
                ((CountryCodePickerCallback) callback).activity.finish();
            }
        });
    }

    @Override
    public int getItemCount() {
        return countryList.size();
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        public final TextView name, code;

        public ViewHolder(View itemView) {
            super(itemView);
            name = itemView.findViewById(R.id.tvCountryName);
            code = itemView.findViewById(R.id.tvCountryCode);
        }
    }
}
