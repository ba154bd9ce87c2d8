/*
 * Modal text-input dialog with a title, an edit field, a clear button and OK/Cancel buttons. OK
 * refuses empty input with a toast; otherwise it hands the text to a DialogOkListener and then
 * dismisses. The constructor inflates the layout, so the setters work as soon as the dialog
 * exists.
 */
package com.lorreto.ble.mesh.ui.widget;

import android.app.Dialog;
import android.content.Context;
import android.text.InputType;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.lorreto.ble.mesh.R;
import com.lorreto.ble.mesh.ui.utils.MaxLengthWatcher;

public class CommEditTextDialog extends Dialog {

    private TextView dialog_title;
    private EditText dialog_edit_tv;
    private ImageView del_btn;
    private Context mContext;

    public CommEditTextDialog(Context context, DialogOkListener dialogOkListener) {
        super(context, R.style.custom_dialog);
        mContext = context;
        setContentView(R.layout.comm_edit_dialog_layout);
        // The back key and outside taps do not close it; only Cancel or a non-empty OK does.
        setCancelable(false);
        dialog_title = findViewById(R.id.dialog_title);
        dialog_edit_tv = findViewById(R.id.dialog_edit_tv);
        // Input passes through a MaxLengthWatcher built with 50 and this field.
        dialog_edit_tv.addTextChangedListener(new MaxLengthWatcher(50, dialog_edit_tv));
        findViewById(R.id.cancel_tv).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Closes without calling the listener.
                cancel();
            }
        });

        findViewById(R.id.ok_tv).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String dialog_edit_string = dialog_edit_tv.getText().toString();
                // Empty text keeps the dialog open and shows a toast instead.
                if (null == dialog_edit_string || "".equals(dialog_edit_string)) {
                    Toast.makeText(getContext(), mContext.getResources().getString(R.string.input_username_text), Toast.LENGTH_LONG).show();
                } else {
                    if (null != dialogOkListener) {
                        // The listener runs before dismissal. With a null listener, OK still
                        // closes the dialog.
                        dialogOkListener.ononDialogok(dialog_edit_string);
                    }
                    ok();
                }
            }
        });

        findViewById(R.id.del_btn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog_edit_tv.setText("");
            }
        });
    }

    public void ok() { dismiss(); }


    public void setDialogTitle(String title) {
        this.dialog_title.setText(title);
    }

    public interface DialogOkListener {
        void ononDialogok(String dialog_edit_string);
    }


    /**
     * Sets the field's actual text, not its hint, so OK submits that text unless the user edits or
     * clears it.
     */
    public void setEditTexthintText(String hintString) {
        this.dialog_edit_tv.setText(hintString);
    }

    public void setEditNumberTextStyle() {
        // Limits the keyboard and input to numbers with a decimal point.
        this.dialog_edit_tv.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL);
    }
}
