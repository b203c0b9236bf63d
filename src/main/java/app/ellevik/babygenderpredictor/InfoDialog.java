/*
 * Builds the dialog that explains the Chinese calendar method: a titled alert with the explanation
 * text and one OK button whose null listener just lets the dialog close.
 */
package app.ellevik.babygenderpredictor;

import android.app.AlertDialog;
import android.app.Dialog;
import android.app.DialogFragment;
import android.os.Bundle;

/*
 * InfoDialog.java
 * @Description : This dialog tells what the Chinese calendar method is
 * */
public class InfoDialog extends DialogFragment {

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        return new AlertDialog.Builder(getActivity())
                .setTitle(R.string.chinese_method)
                .setMessage(R.string.info_message)
                .setPositiveButton(R.string.ok, null)
                .create();
    }
}
