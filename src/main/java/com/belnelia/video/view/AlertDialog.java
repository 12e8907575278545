/*
 * Wraps an untitled Dialog around view_alert_dialog and keeps its message and button views in
 * fields. builder() fills those fields. The setters change the views and return this for chaining,
 * and show() displays the dialog.
 */
package com.belnelia.video.view;

import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.TextView;

import com.belnelia.video.R;

/**
 * A message dialog with up to two buttons. Call builder() first; a button that is not set stays
 * hidden, and each button dismisses the dialog after calling its listener.
 */
public class AlertDialog {
    private Context context;
    private Dialog dialog;
    private TextView txt_msg;
    private Button btn_neg;
    private Button btn_pos;

    public AlertDialog(Context context) {
        this.context = context;
    }

    /**
     * Every other method uses the fields set here, so calling any of them before builder() throws
     * on a null field.
     */
    public AlertDialog builder() {
        View view = LayoutInflater.from(context).inflate(R.layout.view_alert_dialog, null);
        txt_msg = (TextView) view.findViewById(R.id.txt_msg);
        btn_neg = (Button) view.findViewById(R.id.btn_neg);
        btn_pos = (Button) view.findViewById(R.id.btn_pos);
        dialog = new Dialog(context);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(view);
        return this;
    }

    public AlertDialog setMsg(int resId) {
        txt_msg.setText(resId);
        return this;
    }

    public AlertDialog setPositiveButton(int textRes, View.OnClickListener listener) {
        return setButton(btn_pos, textRes, listener);
    }

    public AlertDialog setNegativeButton(int textRes, View.OnClickListener listener) {
        return setButton(btn_neg, textRes, listener);
    }

    /**
     * Both buttons go through this method. It sets the text and makes the button visible, then
     * wraps the listener so the click runs first and the dismissal after it. A null listener
     * throws on click before the dialog is dismissed.
     */
    private AlertDialog setButton(Button button, int textRes, final View.OnClickListener listener) {
        button.setText(textRes);
        button.setVisibility(View.VISIBLE);
        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onClick(v);
                dialog.dismiss();
            }
        });
        return this;
    }

    public void show() {
        dialog.show();
    }
}
