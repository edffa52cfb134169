/*
 * Validates the COActivity withdrawal form and opens COConfirmActivity for a result with request
 * code 0, whose confirm buttons reply with result 1.
 */
package com.lanvotec.sdk.ui;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;

import com.lanvotec.sdk.R;

class WithdrawClickListener implements View.OnClickListener {
    final COActivity activity;

    WithdrawClickListener(COActivity activity) {
        this.activity = activity;
    }

    public void onClick(View view) {
        EditText paypalEdt = (EditText) this.activity.findViewById(R.id.editAccount);
        // Each field must be non-blank after trimming; a single field of only spaces stops the
        // click with no message.
        if (!paypalEdt.getText().toString().trim().equals("")) {
            EditText nameEdt = (EditText) this.activity.findViewById(R.id.editName);
            if (!nameEdt.getText().toString().trim().equals("")) {
                EditText emailEdt = (EditText) this.activity.findViewById(R.id.editEmail);
                if (!emailEdt.getText().toString().trim().equals("")) {
                    Intent intent = new Intent(this.activity, COConfirmActivity.class);
                    // Trimming only affects the check; the summary embeds each field's raw text,
                    // one per line after the amount.
                    intent.putExtra("content", "Withdrawal Amount: $" + String.valueOf(this.activity.amount) + "\nPaypal Account: " + paypalEdt.getText() + "\nName: " + nameEdt.getText() + "\nEmail: " + emailEdt.getText());
                    this.activity.startActivityForResult(intent, 0);
                }
            }
        }
    }
}
