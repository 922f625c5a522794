/*
 * Shows a full-screen, non-cancelable dialog with a transparent background around a progress
 * wheel. show starts the wheel before the window appears, and dismiss stops it before the window
 * closes.
 */
package by.torrivex.kino.view.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.Window;
import android.view.WindowManager.LayoutParams;

import by.torrivex.kino.R;
import by.torrivex.kino.view.custom.ProgressWheel;

public class FullscreenProgrssDialog extends Dialog {

    private ProgressWheel pw;
    
    public FullscreenProgrssDialog(Context context) {
        super(context);
        // Window features must be requested before setContentView, so this order is required.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.progress_dialog);
        pw = (ProgressWheel) findViewById(R.id.mPropgressWheel);
        getWindow().setLayout(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
        getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        // Back presses and outside taps do not close it, so the caller must call dismiss.
        setCancelable(false);
    }
    
    @Override
    public void show() {
        pw.spin();
        super.show();
    }
    
    @Override
    public void dismiss() {
        pw.stopSpinning();
        super.dismiss();
    }

}
