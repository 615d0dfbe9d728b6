package com.zendeLia.withIndian;

import android.os.Bundle;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

/**
 * Shows the message that it was started with, once there is nothing left to remove.
 */
public class SuccessActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_success);
        TextView message = findViewById(R.id.message);
        // A missing "message" extra gives null here, and setText(null) then shows an empty text.
        message.setText(getIntent().getStringExtra("message"));
    }
}
