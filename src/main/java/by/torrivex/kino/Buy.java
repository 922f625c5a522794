/*
 * Shows payment choices for one order. The order code arrives as a long extra and is printed on
 * the ERIP button's label. Each click handler starts PayMethod with the same order code, a type
 * constant and a display title. onCreate must keep its steps in order, because initViewFields
 * reads both the button found by initView and the code read by initFields. The action-bar home
 * item closes the screen.
 */
package by.torrivex.kino;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Button;

import com.actionbarsherlock.view.MenuItem;

public class Buy extends BaseActivity {

    /**
     * Extra key read in initFields and passed on unchanged to PayMethod by every click handler.
     */
    public static final String ORDER_CODE_KEY = "order_code";

    // Fields
    private Button mEripButton;

    /**
     * Boxed so initViewFields can call toString on it. It is set once in initFields and is never
     * null afterwards, because getLongExtra falls back to 0.
     */
    private Long mOrderCode;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.buy);
        initView();
        initFields();
        initViewFields();
        initActionBar();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        Log.d(TAG, "Option item selected. Item id: " + item.getItemId());
        // Only the action-bar home item is handled here; any other id goes to the superclass.
        switch(item.getItemId()) {
            case android.R.id.home:
                // Finishing returns to whatever screen is below in the task instead of starting a
                // parent activity.
                finish();
                return true;
            default:
                return super.onOptionsItemSelected(item);
        }
    }

    /**
     * Method initialize View fields. You should find all View fields in this method.
     */
    private void initView() {
        mEripButton = (Button) findViewById(R.id.mEripButton);
    }

    /**
     * Method initialize fields. You should find all request extra parameters in this method, and initialize all fields and list.
     */
    private void initFields() {
        // A missing extra yields 0, so the screen still opens and the button is labelled with
        // order 0.
        mOrderCode = getIntent().getLongExtra(ORDER_CODE_KEY, 0);
    }

    /**
     * Method initialize view fields. You should initialize all view fields in this method.
     */
    private void initViewFields() {
        // The code is appended straight after the erip_pay text with no separator added here, so
        // code 1234 gives that text immediately followed by 1234.
        mEripButton.setText(getString(R.string.erip_pay) + mOrderCode.toString());
    }

    private void initActionBar() {
        // Shows the up affordance, whose clicks reach onOptionsItemSelected as android.R.id.home.
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setTitle(getString(R.string.pay_methods));
        getSupportActionBar().setBackgroundDrawable(getResources().getDrawable(R.drawable.action_bar_background));
    }

    /**
     * Each of the five handlers builds the same intent and differs only in the type constant and
     * the title passed to PayMethod.
     */
    public void onWebPayClick(View view) {
        Log.d(TAG, "On web pay click");
        Intent intent = new Intent(Buy.this, PayMethod.class);
        intent.putExtra(ORDER_CODE_KEY, mOrderCode);
        // PayMethod receives the type under the key "type", paired with its title.
        intent.putExtra("type", PayMethod.WEB_PAY_TYPE);
        // The title is a fixed literal rather than a string resource, so it is not localized.
        intent.putExtra("title", "WebPay");
        startActivity(intent);
    }

    public void onMTSClick(View view) {
        Log.d(TAG, "On MTS click");
        Intent intent = new Intent(Buy.this, PayMethod.class);
        intent.putExtra(ORDER_CODE_KEY, mOrderCode);
        intent.putExtra("type", PayMethod.MTS_TYPE);
        intent.putExtra("title", "iPay MTS");
        startActivity(intent);
    }

    public void onLifeClick(View view) {
        Log.d(TAG, "On life click");
        Intent intent = new Intent(Buy.this, PayMethod.class);
        intent.putExtra(ORDER_CODE_KEY, mOrderCode);
        intent.putExtra("type", PayMethod.LIFE_TYPE);
        intent.putExtra("title", "iPay LIFE");
        startActivity(intent);
    }

    public void onVelcomeClick(View view) {
        Log.d(TAG, "On velcome click");
        Intent intent = new Intent(Buy.this, PayMethod.class);
        intent.putExtra(ORDER_CODE_KEY, mOrderCode);
        intent.putExtra("type", PayMethod.VELCOME_TYPE);
        intent.putExtra("title", "iPay Velcom");
        startActivity(intent);
    }

    /**
     * Same pattern as the other handlers, with ERIP_TYPE.
     */
    public void onEripClick(View view) {
        Log.d(TAG, "On erip click");
        Intent intent = new Intent(Buy.this, PayMethod.class);
        intent.putExtra(ORDER_CODE_KEY, mOrderCode);
        intent.putExtra("type", PayMethod.ERIP_TYPE);
        intent.putExtra("title", "ERIP");
        startActivity(intent);
    }

}
