/*
 * Second intro screen: shows the four hw_dc drawables with Glide, and its next button moves on to
 * PermissionActivity, finishing itself so back cannot bring the intro up again.
 */
package com.valvolix.pautostatussaver.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.valvolix.pautostatussaver.R;

public class Info2Activity extends Activity {

    public TextView nextButton;
    public ImageView image1, image2, image3, image4;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_info_2);

        nextButton = findViewById(R.id.btnNext);

        image1 = findViewById(R.id.ivHwt);
        image2 = findViewById(R.id.ivHwt2);
        image3 = findViewById(R.id.ivHwt3);
        image4 = findViewById(R.id.ivHwt4);

        // Same drawable order as ivHwt7 to ivHwt10 in HowTOUseActivity, here placed in the first
        // four image views.
        Glide.with(this).load(R.drawable.hw_dc1).into(image1);
        Glide.with(this).load(R.drawable.hw_dc2).into(image2);
        Glide.with(this).load(R.drawable.hw_dc3).into(image3);
        Glide.with(this).load(R.drawable.hw_dc4).into(image4);
        nextButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Finishing after the start means back from PermissionActivity does not return to
                // this screen.
                Intent intent = new Intent(Info2Activity.this, PermissionActivity.class);
                startActivity(intent);
                finish();
            }
        });
    }
}
