/*
 * Click handler for the personal button in CountryCodeFragment's chooser dialog: it dismisses the
 * dialog, then calls openWhatsApp with the package "com.whatsapp".
 */
package app.fragment;

import android.app.AlertDialog;
import android.view.View;

public class WhatsAppClickListener implements View.OnClickListener {
    public final CountryCodeFragment fragment;
    public final AlertDialog dialog;

    @Override
    public void onClick(View view) {
        dialog.dismiss();
        fragment.openWhatsApp("com.whatsapp");
    }

    public WhatsAppClickListener(CountryCodeFragment fragment, AlertDialog dialog) {
        this.fragment = fragment;
        this.dialog = dialog;
    }
}
