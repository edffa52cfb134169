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
        EditText editText = (EditText) this.activity.findViewById(R.id.editAccount);
        if (!editText.getText().toString().trim().equals("")) {
            EditText editText2 = (EditText) this.activity.findViewById(R.id.editName);
            if (!editText2.getText().toString().trim().equals("")) {
                EditText editText3 = (EditText) this.activity.findViewById(R.id.editEmail);
                if (!editText3.getText().toString().trim().equals("")) {
                    Intent intent = new Intent(this.activity, COConfirmActivity.class);
                    intent.putExtra("content", "Withdrawal Amount: $" + String.valueOf(this.activity.amount) + "\nPaypal Account: " + editText.getText() + "\nName: " + editText2.getText() + "\nEmail: " + editText3.getText());
                    this.activity.startActivityForResult(intent, 0);
                }
            }
        }
    }
}
