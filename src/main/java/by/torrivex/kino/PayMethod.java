/*
 * Shows payment instructions for one order and starts the chosen way to pay when the continue
 * button is pressed. onCreate reads the order code, title and payment type from the launching
 * Intent and fills the header and body text for that type. onContinueClick uses the same type to
 * choose the action. For web payment it requests a payment link for the order code, shows a
 * progress dialog while the request runs and, on success, opens WebPayWebView with the parsed link
 * and POST parameters, then closes this screen. The ERIP type opens a web page, and every other
 * type composes an SMS that carries the order code.
 */
package by.torrivex.kino;

import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.Html;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import by.torrivex.kino.util.helper.http.AsyncHttpHelper;
import by.torrivex.kino.util.helper.http.HttpRequestBuilder;
import by.torrivex.kino.util.helper.parser.StatusParser;
import by.torrivex.kino.view.dialog.FullscreenProgrssDialog;
import by.torrivex.kino.view.dialog.MessageBox;

import com.actionbarsherlock.view.MenuItem;
import com.loopj.android.http.AsyncHttpResponseHandler;

public class PayMethod extends BaseActivity {

    private static final String ERIP_URL = "http://erip.by/";
    private static final String PHONE_NUMBER = "553";
    public static final String ORDER_CODE_KEY = "order_code";
    public static final String TITLE_KEY = "title";
    public static final String TYPE_KEY = "type";

    /**
     * These are the values for TYPE_KEY. Only WEB_PAY_TYPE and ERIP_TYPE have their own switch
     * branches, so types 1 to 3 and any unknown value share the SMS text and SMS action.
     */
    public static final int WEB_PAY_TYPE = 0;
    public static final int MTS_TYPE = 1;
    public static final int LIFE_TYPE = 2;
    public static final int VELCOME_TYPE = 3;
    public static final int ERIP_TYPE = 4;
    
    /**
     * Holds 0 when the Intent has no ORDER_CODE_KEY extra. initFields always assigns it, so the
     * toString call in onContinueClick gets a value.
     */
    private Long mOrderCode;
    private TextView mHeaderTextView;
    private TextView mTextView;
    private Button mButton;
    /**
     * Shared by the response handler: onStart shows it and onFinish dismisses it.
     */
    private Dialog mProgressDialog;

    private String title;
    private int type;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.pay_method);
        // initView must run before initViewFields, which writes into the views it looks up.
        // initFields must also run first, because initViewFields and initActionBar read type and
        // title.
        initView();
        initFields();
        initViewFields();
        initActionBar();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        Log.d(TAG, "Option item selected. Item id: " + item.getItemId());
        switch (item.getItemId()) {
            case android.R.id.home:
                finish();
                return true;
            default:
                return super.onOptionsItemSelected(item);
        }
    }

    private void initView() {
        mHeaderTextView = (TextView) findViewById(R.id.mHeaderTextView);
        mTextView = (TextView) findViewById(R.id.mTextView);
        mButton = (Button) findViewById(R.id.mButton);

        mProgressDialog = new FullscreenProgrssDialog(this);
    }

    private void initFields() {
        mOrderCode = getIntent().getLongExtra(ORDER_CODE_KEY, 0);
        title = getIntent().getStringExtra(TITLE_KEY);
        // A missing type falls back to web payment.
        type = getIntent().getIntExtra(TYPE_KEY, WEB_PAY_TYPE);
    }

    private void initActionBar() {
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setTitle(title);
        getSupportActionBar().setBackgroundDrawable(getResources().getDrawable(R.drawable.action_bar_background));
    }

    private void initViewFields() {
        switch (type) {
        case WEB_PAY_TYPE:
            mHeaderTextView.setText(getString(R.string.web_pay_header_info));
            mTextView.setText(Html.fromHtml(getString(R.string.web_pay_info)));
            break;
        case ERIP_TYPE:
            mHeaderTextView.setText(getString(R.string.erip_header_info));
            // The order code sits between two string resources. For example, order 1234 gives
            // info1 + " 1234" + info2, and that whole string is then parsed as HTML.
            String text = getString(R.string.erip_info1) + " " + mOrderCode + getString(R.string.erip_info2);
            mTextView.setText(Html.fromHtml(text));
            // INVISIBLE hides the continue button but keeps its space in the layout.
            mButton.setVisibility(View.INVISIBLE);
            break;

        default:
            mHeaderTextView.setText(getString(R.string.sms_header_info));
            mTextView.setText(Html.fromHtml(getString(R.string.sms_info)));
            break;
        }
    }

    private void sendSMS(String number, String text) {
        try {
            // The "sms" scheme with the number as the scheme-specific part asks an SMS app to open
            // a message to that number.
            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.fromParts("sms", number, null));
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            // The body is the fixed prefix followed by the order code. For order 1234 it reads
            // "526 1234".
            intent.putExtra("sms_body", "526 " + text);
            startActivity(intent);
        } catch (Exception e) {
            new MessageBox(this, getString(R.string.error), getString(R.string.sms_error), getString(R.string.cancel)).show();
        }
    }

    /**
     * It is public and takes a View, which is the signature a layout onClick attribute requires.
     */
    public void onContinueClick(View view) {
        switch (type) {
        case WEB_PAY_TYPE:
            doWebPay();
            break;
        case ERIP_TYPE:
            Intent intent = new Intent(Intent.ACTION_VIEW);
            intent.setData(Uri.parse(ERIP_URL));
            startActivity(intent);
            break;
        default:
            sendSMS(PHONE_NUMBER, mOrderCode.toString());
            break;
        }
    }

    private void doWebPay() {
        // The request is a URL string built from the order code and sent as a GET request.
        String request = HttpRequestBuilder.getWebPayLinkReqeust(mOrderCode);
        AsyncHttpResponseHandler handler = new WebPayLinkResponseHandler();
        Log.d(TAG, "Load webpaylink. Request: " + request);
        AsyncHttpHelper.getInstance().doGet(request, handler);
    }

    private class WebPayLinkResponseHandler extends AsyncHttpResponseHandler {

        @Override
        public void onStart() {
            super.onStart();
            Log.d(TAG, "Load webpaylink. On start");
            mProgressDialog.show();
        }

        @Override
        public void onSuccess(String response) {
            super.onSuccess(response);
            Log.d(TAG, "Load webpaylink. On success. Response: " + response);
            // The link and the POST parameters are both parsed from the same response body.
            String link = StatusParser.getWebPayLink(response);
            String params = StatusParser.getWebPayStringPOSTParams(response);
            Intent intent = new Intent(PayMethod.this, WebPayWebView.class);
            intent.putExtra("link", link);
            intent.putExtra("params", params);
            startActivity(intent);
            // Finishing here means that going back from the web view skips this screen.
            finish();
        }

        @Override
        public void onFailure(Throwable error, String content) {
            super.onFailure(error, content);
            Log.d(TAG, "Load webpaylink. On failure. Message: " + content + " Exception: " + error.getMessage());
            // The failure content becomes the message text as received.
            new MessageBox(PayMethod.this, getString(R.string.error), content, getString(R.string.cancel)).show();
        }

        @Override
        public void onFinish() {
            super.onFinish();
            Log.d(TAG, "Load webpaylink. On finish");
            mProgressDialog.dismiss();
        }
    }
}
