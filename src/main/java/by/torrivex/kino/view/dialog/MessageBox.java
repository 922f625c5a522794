/*
 * Wraps AlertDialog with constructors for a title and message plus zero, one or two buttons. Most
 * of them chain to the title-and-message constructor and then add buttons. The one-button
 * constructor with no listener sets the title and message itself, and it swaps one known error
 * text for a localized message.
 */
package by.torrivex.kino.view.dialog;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;

import by.torrivex.kino.R;

public class MessageBox extends AlertDialog {

    public MessageBox(Context context) {
        super(context);
    }

    public MessageBox(Context context, String tittle, String message) {
        this(context);
        setTitle(tittle);
        setMessage(message);
    }

    public MessageBox(Context context, String tittle, String message, String buttonName) {
        this(context);
        // Only an exact "can't resolve host" message is replaced; any other text, including null,
        // passes through unchanged.
        if ((message != null) && message.equals("can't resolve host")) {
            message = getContext().getResources().getString(R.string.error_internet_connection);
        }
        setTitle(tittle);
        setMessage(message);
        // The two-argument setButton fills the positive slot. An AlertDialog closes itself after a
        // button click, so the listener only closes the options menu.
        this.setButton(buttonName, new OnClickListener() {

            @Override
            public void onClick(DialogInterface dialogInterface, int i) {

                closeOptionsMenu();

            }
        });
    }
    
    public MessageBox(Context context, String tittle, String message, String buttonName, 
            OnClickListener onClickListener) {
        this(context, tittle, message);
        // A single button with a caller-supplied listener goes in the negative slot, not the
        // positive one.
        setButton(DialogInterface.BUTTON_NEGATIVE, buttonName, onClickListener);
    }

    public MessageBox(Context context, String tittle, String message,
            String buttonYes, OnClickListener onClickListenerYes,
            String buttonNo, OnClickListener onClickListenerNo) {
        this(context, tittle, message);
        this.setButton(DialogInterface.BUTTON_POSITIVE, buttonYes, onClickListenerYes);
        this.setButton(DialogInterface.BUTTON_NEGATIVE, buttonNo, onClickListenerNo);
    }

    public void setButtonName(String name) {
        // Replaces the positive button with one that behaves like the button of the one-button
        // constructor.
        this.setButton(name, new DialogInterface.OnClickListener() {

            @Override
            public void onClick(DialogInterface dialogInterface, int i) {

                closeOptionsMenu();

            }
        });
    }

}
