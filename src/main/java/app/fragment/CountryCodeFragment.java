/*
 * Screen for sending a chat message to a number that need not be a contact. The user types or
 * picks a dial code, then enters a phone number and a text, and a tap opens WhatsApp or WhatsApp
 * Business on a send link. onCreateView finds the views, installs the code field's watcher and the
 * button handlers, and loads the country list. onResume then fills the code and country from the
 * saved country, or from the network country when none is saved. The watcher maps each code edit
 * to a country name, shows it and stores it in CountryPrefs. applyTheme recolours the views for
 * the dark or light setting read from StorageAss.
 */
package app.fragment;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.telephony.TelephonyManager;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.view.ViewCompat;
import androidx.fragment.app.Fragment;

import app.country.CountryInfo;
import app.country.CountryPrefs;
import app.country.CountryProvider;

import com.valvolix.pautostatussaver.R;
import com.valvolix.pautostatussaver.activity.CountryAssCodePickerActivity;
import com.valvolix.pautostatussaver.app.AssMob;
import com.valvolix.pautostatussaver.other.StorageAss;


import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.Locale;

public class CountryCodeFragment extends Fragment {
    /**
     * Static and replaced on each onCreateView; applyTheme and the send dialog read its theme flag
     * from here.
     */
    public static StorageAss storage;
    public ConstraintLayout button;
    public ImageView dropdown;
    public View line;
    public TextView tvLabel,tvContactInfo,tvLabel2,tvMessageInfo,tvSendInfo;
    public TextView tvCodeT;
    public TextView tvCountry;
    public EditText tvCode;
    public EditText tvPhone;
    public EditText tvMessage;
    /**
     * Searched by all three lookups below. It is empty until onCreateView loads it from
     * CountryProvider, so any lookup before that returns null.
     */
    public ArrayList<CountryInfo> countryInfo = new ArrayList<>();
    public CountryPrefs countryPrefs;
    // false while the code field is filled from the saved country, so that change is not saved again
    public boolean saveCountryOnCodeChange = true;


    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
    }
    @Override
    public void onDestroy() {
        super.onDestroy();
    }
    @Override
    public void onResume() {
        super.onResume();
        applyTheme();

            // onResume runs after onCreateView, so countryInfo is already loaded here. A null or
            // empty saved country falls back to the network country.
            if (countryPrefs.getCountry() == null || countryPrefs.getCountry().isEmpty()) {
                TelephonyManager tm = (TelephonyManager) getActivity().getSystemService(Context.TELEPHONY_SERVICE);
                // countryNameForIso lower-cases only the list's codes, so this value matches only
                // if it is already lower-case. If nothing matches, country is null, and the dial
                // code lookup below also returns null.
                String networkIso = tm.getNetworkCountryIso();
                String country = countryNameForIso(networkIso);
                countryPrefs.setCountry(country);
                tvCode.setText(dialCodeForCountry(countryPrefs.getCountry()));
                // the code's watcher stores the first country of that code (e.g. "1": United States); keep the network's
                countryPrefs.setCountry(country);
                tvCountry.setText(countryPrefs.getCountry());
                Log.d("@code-", country + "--" + countryPrefs.getCountry());
            } else {
                Log.d("@code", countryPrefs.getCountry());
                // The watcher sets this flag back to true only when the code maps to a country, so
                // it stays false after a code that matches nothing.
                saveCountryOnCodeChange = false;
                tvCode.setText(dialCodeForCountry(countryPrefs.getCountry()));
                tvCountry.setText(countryPrefs.getCountry());

            }
    }


    /**
     * Linear scan that returns the name of the first entry whose lower-cased isoCode equals iso
     * exactly. For example, "fr" matches an entry whose isoCode is "FR". It returns null when
     * nothing matches.
     */
    public final String countryNameForIso(String iso) {
        for (int i = 0; i < countryInfo.size(); i++) {
            if (countryInfo.get(i).isoCode.toLowerCase(Locale.US).equals(iso)) {
                return countryInfo.get(i).name;
            }
        }
        return null;
    }

    /**
     * Returns the dial code of the first entry whose name equals country exactly. A null country
     * or no match gives null.
     */
    public final String dialCodeForCountry(String country) {
        for (int i = 0; i < countryInfo.size(); i++) {
            if (countryInfo.get(i).name.equals(country)) {
                return countryInfo.get(i).dialCode;
            }
        }
        return null;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.fragment_dc, container, false);
        // storage must exist before applyTheme runs below, because applyTheme branches on
        // storage.getTheme().
        storage = new StorageAss(getContext());
        countryPrefs = new CountryPrefs(getContext());
        ConstraintLayout pickerLayout = view.findViewById(R.id.cvData);
        tvCodeT = view.findViewById(R.id.tvCc);
        dropdown = view.findViewById(R.id.btnSelectCode);
        button = view.findViewById(R.id.btnSend);
        line = view.findViewById(R.id.view1);
        tvSendInfo = view.findViewById(R.id.tvSendInfo);
        tvCountry = view.findViewById(R.id.tvCountry);
        tvCode = view.findViewById(R.id.tvCode);
        tvPhone = view.findViewById(R.id.tvContact);
        tvLabel = view.findViewById(R.id.tvLabel);
        tvLabel2 = view.findViewById(R.id.tvLabel2);
        tvContactInfo = view.findViewById(R.id.tvContactInfo);
        tvMessageInfo = view.findViewById(R.id.tvMessageInfo);
        tvMessage = view.findViewById(R.id.tvMessage);


        // All the views applyTheme touches are found above. onResume calls it again so a theme
        // change shows when the screen returns.
        applyTheme();
        tvCode.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {

            }
            @Override
            public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
                String country=countryFromCode(charSequence);
                // This label text is the marker that the send button checks before it accepts the
                // code.
                if(country==null){
                    tvCountry.setText("invalid country code");
                    }
                else {
                    tvCountry.setText(country);
                        if (saveCountryOnCodeChange) {
                            countryPrefs.setCountry(country);
                        } else {
                            saveCountryOnCodeChange = true;
                        }
                }
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });

        // The picker activity starts only inside the callback passed to AssMob.getAd, not directly
        // from the click.
        dropdown.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AssMob.getAd(getActivity(),new AssMob.MyCallback() {
                    @Override
                    public void callbackCall() {
                        Intent i = new Intent(getActivity(), CountryAssCodePickerActivity.class);
                        startActivity(i);
                    }
                });
            }
        });

        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The checks run in order and only the first failure shows a toast: code, then a
                // valid country, then a non-empty phone, then a phone length of exactly 10, then a
                // message.
                if (tvCode.getText().toString().trim().isEmpty()) {
                    Toast.makeText(getActivity(), "Please Enter Country Code", Toast.LENGTH_SHORT).show();
                } else if (tvCountry.getText().equals("invalid country code")) {
                    Toast.makeText(getActivity(), "Please Enter Valid Country Code", Toast.LENGTH_SHORT).show();
                } else if (tvPhone.getText().toString().trim().isEmpty()) {
                    Toast.makeText(getActivity(), "Please Enter Phone Number", Toast.LENGTH_SHORT).show();
                } else if (tvPhone.getText().toString().trim().length() < 10 || tvPhone.getText().toString().trim().length() > 10) {
                    Toast.makeText(getActivity(), "Please Enter 10 Digit Phone Number", Toast.LENGTH_SHORT).show();
                } else if (tvMessage.getText().toString().trim().isEmpty()) {
                    Toast.makeText(getActivity(), "Please Enter Message", Toast.LENGTH_SHORT).show();
                } else {
                    // getPackageInfo throws NameNotFoundException when the package is absent, and
                    // that exception is what sets each installed flag to false.
                    PackageManager pm = getActivity().getPackageManager();

                    boolean app_installed_business;
                    try {
                        pm.getPackageInfo("com.whatsapp.w4b", PackageManager.GET_ACTIVITIES);
                        app_installed_business = true;
                    } catch (PackageManager.NameNotFoundException e) {
                        app_installed_business = false;
                    }
                    if (app_installed_business) {

                        PackageManager pm1 = getActivity().getPackageManager();
                        boolean app_installed_personal;
                        try {
                            pm1.getPackageInfo("com.whatsapp", PackageManager.GET_ACTIVITIES);
                            app_installed_personal = true;
                        } catch (PackageManager.NameNotFoundException e) {
                            app_installed_personal = false;
                        }

                        // When both apps are present, a dialog lets the user choose. Its layout
                        // follows the theme, and each button's listener dismisses the dialog
                        // before calling openWhatsApp with its package.
                        if (app_installed_personal){ // Personal and Business Installed

                            AlertDialog.Builder builder;
                            View dialogView;
                            builder = new AlertDialog.Builder(getActivity());
                            if (storage.getTheme()){
                                LayoutInflater inflater = getLayoutInflater();
                                dialogView = inflater.inflate(R.layout.dual_dialog_d, null);
                            } else {
                                LayoutInflater inflater = getLayoutInflater();
                                dialogView = inflater.inflate(R.layout.dual_dialog, null);
                            }
                            builder.setView(dialogView);
                            TextView buttonWhatsAppB = dialogView.findViewById(R.id.button_wa_b);
                            TextView buttonWhatsApp = dialogView.findViewById(R.id.button_wa);

                            final AlertDialog chooserDialog = builder.create();
                            chooserDialog.setCancelable(true);
                            // The transparent window background leaves only the inflated layout
                            // visible.
                            chooserDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                            buttonWhatsAppB.setOnClickListener(new WhatsAppBusinessClickListener(CountryCodeFragment.this, chooserDialog));
                            buttonWhatsApp.setOnClickListener(new WhatsAppClickListener(CountryCodeFragment.this, chooserDialog));
                            chooserDialog.show();
                        } else { // Only Business Installed
                            openWhatsApp("com.whatsapp.w4b");
                        }

                    }else {
                        // Without Business, personal WhatsApp opens directly if present; otherwise
                        // a toast says it is missing.
                        PackageManager pm1 = getActivity().getPackageManager();
                        boolean app_installed_personal;
                        try {
                            pm1.getPackageInfo("com.whatsapp", PackageManager.GET_ACTIVITIES);
                            app_installed_personal = true;
                        } catch (PackageManager.NameNotFoundException e) {
                            app_installed_personal = false;
                        }

                        if (app_installed_personal) {
                            openWhatsApp("com.whatsapp");
                        } else {Toast.makeText(getActivity(), "WhatsApp is not installed", Toast.LENGTH_LONG).show();}
                    }

                }

            }
        });

        // The list is loaded after the listeners are set. onResume, which runs later, depends on
        // it for the code and country lookups.
        countryInfo = CountryProvider.getCountries();

        return view;
    }

    /**
     * Builds the send link from the code and phone joined with no separator, and the message
     * URL-encoded as UTF-8. For example, code "91", phone "9876543210" and message "hi there" give
     * phone=919876543210&text=hi+there. If no activity in the package resolves the link, nothing
     * opens, and exceptions are only printed.
     */
    public final void openWhatsApp(String packageName){
        PackageManager packageManager = getContext().getPackageManager();
        Intent i = new Intent(Intent.ACTION_VIEW);
        try {
            String url = "https://api.whatsapp.com/send?phone=" + tvCode.getText() + tvPhone.getText() + "&" + "text=" + URLEncoder.encode(tvMessage.getText().toString(), "UTF-8");
            i.setPackage(packageName);
            i.setData(Uri.parse(url));
            if (i.resolveActivity(packageManager) != null) {
                startActivity(i);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * A trimmed "1" always maps to "United States", whatever the list order. Any other code must
     * equal an entry's dialCode exactly, untrimmed, and the first match wins; with no match the
     * result is null.
     */
    private String countryFromCode(CharSequence code) {
        String codeText = code.toString();
        String country = null;
        if (codeText.trim().equals("1")) {
                Log.d("@code","------"+code);
                country = "United States";
                return country;
            } else {
                Log.d("@code", "-----3-" + code);
                for (int i = 0; i < countryInfo.size(); i++) {
                    if (countryInfo.get(i).dialCode.equals(code.toString())) {
                        country = countryInfo.get(i).name;
                        break;
                    }else {
                        country = null;
                    }
                }

                return country;
            }
    }

    /**
     * Chooses drawables and colours by storage.getTheme(); the true branch uses the dark
     * resources.
     */
    public void applyTheme(){
        int tintColor;
        if (storage.getTheme()) {
            dropdown.setImageDrawable(getResources().getDrawable(R.drawable.ass_dropdown_d));
            button.setBackground(getResources().getDrawable(R.drawable.dr_btn_d));
            tvLabel.setTextColor(getResources().getColor(R.color.white));
            tvLabel2.setTextColor(getResources().getColor(R.color.white));
            tvCountry.setTextColor(getResources().getColor(R.color.white));
            tvCodeT.setTextColor(getResources().getColor(R.color.white));
            tvPhone.setTextColor(getResources().getColor(R.color.white));
            tvCode.setTextColor(getResources().getColor(R.color.white));
            tvMessage.setTextColor(getResources().getColor(R.color.white));
            tvContactInfo.setTextColor(getResources().getColor(R.color.text_color_lite_dark));
            tvMessageInfo.setTextColor(getResources().getColor(R.color.text_color_lite_dark));
            tvSendInfo.setTextColor(getResources().getColor(R.color.text_color_lite_dark));
            // setTextCursorDrawable exists only from API 29 (Q), hence the version check in both
            // branches.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                tvMessage.setTextCursorDrawable(getResources().getDrawable(R.drawable.dr_cursor_d));
                tvCode.setTextCursorDrawable(getResources().getDrawable(R.drawable.dr_cursor_d));
                tvPhone.setTextCursorDrawable(getResources().getDrawable(R.drawable.dr_cursor_d));
            }
            tvPhone.setHintTextColor(getResources().getColor(R.color.text_color_lite_dark));
            tvMessage.setHintTextColor(getResources().getColor(R.color.text_color_lite_dark));
            tintColor = getResources().getColor(R.color.on_d);
        } else {
            dropdown.setImageDrawable(getResources().getDrawable(R.drawable.ass_dropdown_l));
            button.setBackground(getResources().getDrawable(R.drawable.dr_btn));
            tvLabel.setTextColor(getResources().getColor(R.color.theme_color));
            tvLabel2.setTextColor(getResources().getColor(R.color.theme_color));
            tvCountry.setTextColor(getResources().getColor(R.color.black));
            tvCodeT.setTextColor(getResources().getColor(R.color.black));
            tvPhone.setTextColor(getResources().getColor(R.color.black));
            tvCode.setTextColor(getResources().getColor(R.color.black));
            tvMessage.setTextColor(getResources().getColor(R.color.black));
            tvContactInfo.setTextColor(getResources().getColor(R.color.text_info));
            tvMessageInfo.setTextColor(getResources().getColor(R.color.text_info));
            tvSendInfo.setTextColor(getResources().getColor(R.color.text_info));
            tvPhone.setHintTextColor(getResources().getColor(R.color.text_color_lite));
            tvMessage.setHintTextColor(getResources().getColor(R.color.text_color_lite));
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                tvMessage.setTextCursorDrawable(getResources().getDrawable(R.drawable.dr_cursor_l));
                tvCode.setTextCursorDrawable(getResources().getDrawable(R.drawable.dr_cursor_l));
                tvPhone.setTextCursorDrawable(getResources().getDrawable(R.drawable.dr_cursor_l));
            }

            tintColor = getResources().getColor(R.color.theme_color);
        }

        // A single tint colours the background of all three edit fields.
        ColorStateList colorState = ColorStateList.valueOf(tintColor);
        ViewCompat.setBackgroundTintList(tvPhone, colorState);
        ViewCompat.setBackgroundTintList(tvMessage, colorState);
        ViewCompat.setBackgroundTintList(tvCode, colorState);
    }

}
