/*
 * First of two intro screens: loads six how-to drawables into image views with Glide, and its next
 * button opens Info2Activity and finishes this one.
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

public class Info1Activity extends Activity {

    public TextView nextButton;
    public ImageView image1, image2, image3, image4, image5, image6;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_info);

        nextButton = findViewById(R.id.btnNext);

        image1 = findViewById(R.id.ivHwt);
        image2 = findViewById(R.id.ivHwt2);
        image3 = findViewById(R.id.ivHwt3);
        image4 = findViewById(R.id.ivHwt4);
        image5 = findViewById(R.id.ivHwt5);
        image6 = findViewById(R.id.ivHwt6);

        // The images are assigned in the order hw_s1, hw_s6, hw_s5, hw_s4, hw_s3, hw_s2, the same
        // pairing HowTOUseActivity uses for its first six views.
        Glide.with(this).load(R.drawable.hw_s1).into(image1);
        Glide.with(this).load(R.drawable.hw_s6).into(image2);
        Glide.with(this).load(R.drawable.hw_s5).into(image3);
        Glide.with(this).load(R.drawable.hw_s4).into(image4);
        Glide.with(this).load(R.drawable.hw_s3).into(image5);
        Glide.with(this).load(R.drawable.hw_s2).into(image6);
        nextButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Calling finish after startActivity removes this screen from the back stack, so
                // pressing back in Info2Activity does not return here.
                Intent i = new Intent(Info1Activity.this, Info2Activity.class);
                startActivity(i);
                finish();

            }
        });
    }
}
