/*
 * Start screen shown without a title bar that sends the user either to Login or to Signin.
 */
package by.torrivex.kino;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.Window;

public class Tickets extends BaseActivity {

	public static final int REQUEST_CODE = 9212;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.tickets);
	}

	public void onLoginClick(View view) {
		Log.d(TAG, "Login click");
		Intent intent = new Intent(this, Login.class);
		startActivity(intent);
		// Finishing after the start replaces this screen, so Back does not return to it.
		finish();
	}

	public void onSignInClick(View view) {
		Log.d(TAG, "Sign click");
		Intent intent = new Intent(this, Signin.class);
		startActivity(intent);
		finish();
	}
}
