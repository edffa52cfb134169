/*
 * Collects the details for a cash-out and confirms it in two dialog steps. onCreate reads amount,
 * gold, days and watch from the launching intent and shows the amount. The submit button opens
 * COConfirmActivity with a summary under request 0. When that returns result 1, the three fields
 * are checked again, a tracking event is sent, the shared SdkManager.adStateCallback is told true
 * and cleared, and a success dialog opens under request 1. Any return from request 1 closes this
 * screen. If the callback is still set when the screen is destroyed, it is told false instead, so
 * it is notified at most once.
 */
package com.lanvotec.sdk.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.lanvotec.sdk.R;
import com.lanvotec.sdk.SdkManager;

import java.net.URLEncoder;

public class COActivity extends AppCompatActivity {
    /**
     * Copied from the intent extras in onCreate, defaulting to 0 when an extra is absent, and
     * later sent unchanged in the tracking event.
     */
    private double amount = 0;
    private int gold = 0;
    private int days = 0;
    private int watchCount =0;
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {

        super.onActivityResult(requestCode, resultCode, data);
        // Request 0 is the summary dialog, and only its confirm button sets result 1. Back, a
        // touch outside or the close button finish that dialog without a result, so resultCode is
        // 0 and nothing is sent.
        if(requestCode == 0 && resultCode == 1){
            //有确认
            EditText edt = findViewById(R.id.l);
            // The fields are read again here rather than carried over from the click, so edits
            // made while the dialog was open are what get sent. An empty value after trimming
            // aborts silently.
            String paypal = edt.getText().toString().trim();
            if(paypal.equals("")){
                return;
            }
            edt = findViewById(R.id.n);
            String name= edt.getText().toString().trim();
            if(name.equals("")){
                return;
            }
            edt = findViewById(R.id.m);
            String email = edt.getText().toString().trim();
            if(email.equals("")){
                return;
            }
            // The entered values are URL-encoded. Numbers are formatted with String.valueOf, so an
            // amount of 5.0 with gold 100 produces "&amount=5.0&gold=100".
            SdkManager.trackEvent("ac=cashout&account=" + URLEncoder.encode(paypal) + "&name=" + URLEncoder.encode(name) + "&email=" + URLEncoder.encode(email) + "&amount=" + String.valueOf(amount) +
                                  "&gold=" + String.valueOf(gold) + "&days=" + String.valueOf(days) + "&watch=" + String.valueOf(watchCount));
            // Clearing the callback after the true notification stops onDestroy from sending a
            // second, false notification.
            if(SdkManager.adStateCallback != null){
                SdkManager.adStateCallback.onStateChanged(true);
                SdkManager.adStateCallback = null;
            }
            Intent in = new Intent(this,COConfirmActivity.class);
            // With btntype 1 the dialog shows only its OK button, which returns result 1.
            in.putExtra("btntype",1);
            in.putExtra("title","cash-out success");
            in.putExtra("content","The bonus will be sent within 7 business days after confimation via Email. Please pay attention to your email.");
            startActivityForResult(in,1);

        }
        // The result code is not checked, so OK, back or a touch outside the success dialog all
        // close this screen.
        if(requestCode == 1){
            finish();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.a);
        ImageView closeView = findViewById(R.id.s);
        // Closing here still runs onDestroy, which reports false if no cash-out has consumed the
        // callback.
        closeView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        Intent intent = getIntent();
        amount = intent.getDoubleExtra("amount",0.0D);
        gold = intent.getIntExtra("gold",0);
        days = intent.getIntExtra("days",0);
        watchCount = intent.getIntExtra("watch",0);
        TextView tv = findViewById(R.id.z);
        // The double is shown as is, so an amount of 5 displays as "5.0".
        tv.setText(String.valueOf(amount));

        Button btn = findViewById(R.id.c);
        btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //二次确认
                EditText paypalEdt = findViewById(R.id.l);
                String paypal =paypalEdt.getText().toString().trim();
                if(paypal.equals("")){
                    return;
                }
                EditText nameEdt = findViewById(R.id.n);
                String name = nameEdt.getText().toString().trim();
                if(name.equals("")){
                    return;
                }
                EditText emailEdt = findViewById(R.id.m);
                String email = emailEdt.getText().toString().trim();
                if(email.equals("")){
                    return;
                }
                Intent in = new Intent(COActivity.this,COConfirmActivity.class);
                // The summary uses the untrimmed getText values, while the checks above use
                // trimmed copies.
                in.putExtra("content","Withdrawal Amount: $" + String.valueOf(amount) + "\nPaypal Account: " + paypalEdt.getText() + "\nName: " + nameEdt.getText() + "\nEmail: " + emailEdt.getText());
                startActivityForResult(in,0);

            }
        });



        if(getSupportActionBar() != null){
            getSupportActionBar().hide();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // This is reached with a non-null callback only when the successful cash-out path has not
        // already run.
        if(SdkManager.adStateCallback != null){
            SdkManager.adStateCallback.onStateChanged(false);
            SdkManager.adStateCallback = null;
        }
    }
}
