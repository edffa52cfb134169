/*
 * Shows a small confirmation dialog whose title, text and buttons are chosen by the intent extras
 * "title", "content" and "btntype". With btntype 0, button g is hidden, f returns result 1 and b
 * closes without a result. With btntype 1, f and b are hidden and g returns result 1. Any other
 * btntype leaves every button visible with no listener attached.
 */
package com.lanvotec.sdk.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.lanvotec.sdk.R;

public class COConfirmActivity extends AppCompatActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A touch outside finishes without calling setResult, so the caller receives a cancelled
        // result.
        setFinishOnTouchOutside(true);
        setContentView(R.layout.b);
        Intent intent = getIntent();
        int btntype = intent.getIntExtra("btntype",0);
        String title = intent.getStringExtra("title");
        String content = intent.getStringExtra("content");
        // Missing extras leave the layout's own text in place.
        if(title!=null){
            TextView tt = findViewById(R.id.C);
            tt.setText(title);
        }
        if(content != null){
            TextView tv = findViewById(R.id.A);
            tv.setText(content);

        }

        if(btntype == 0){
            Button ok = findViewById(R.id.g);
            ok.setVisibility(View.GONE);
            Button confirmButton = findViewById(R.id.f);
            confirmButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent();
                    // The literal 1 is the result code COActivity checks for. The empty intent
                    // carries no data.
                    COConfirmActivity.this.setResult(1,intent);
                    COConfirmActivity.this.finish();
                }
            });
            Button cancelButton = findViewById(R.id.b);
            cancelButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Finishing without setResult is seen by the caller as a cancel.
                    COConfirmActivity.this.finish();
                }
            });
        }
        // COActivity uses this mode for its success notice, where the only choice is to
        // acknowledge.
        if(btntype == 1){
            Button confirmButton = findViewById(R.id.f);
            confirmButton.setVisibility(View.GONE);
            Button ok = findViewById(R.id.g);
            ok.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent();
                    COConfirmActivity.this.setResult(1,intent);
                    COConfirmActivity.this.finish();
                }
            });
            Button cancelButton = findViewById(R.id.b);
            cancelButton.setVisibility(View.GONE);
        }

    }

}
