/*
 * Builds a session-time button from a time, a session state and a 3D flag. These come from a
 * SessionItem, from explicit arguments or from XML attributes. Each constructor first maps the
 * state to a background, a text color and a separator visibility. It then inflates the layout and
 * copies those values into the child views, so the mapping must run before initViewFields. Only
 * the SessionItem constructor attaches the click handler. On click, an available session either
 * prompts for login when no token is stored or opens the seat screen; a completed session gets a
 * no-more-sales notice.
 */
package by.torrivex.kino.view.custom;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.TextView;

import by.torrivex.kino.GeneralData;
import by.torrivex.kino.Login;
import by.torrivex.kino.Places;
import by.torrivex.kino.R;
import by.torrivex.kino.content.SessionItem;
import by.torrivex.kino.view.VerticleTextView;
import by.torrivex.kino.view.dialog.MessageBox;

public class TicketButton extends FrameLayout {

	private static final String TAG = TicketButton.class.getSimpleName();
	/**
	 * Any state other than 0 falls to the default branch of the mapping and is treated like the
	 * completed state 2.
	 */
	private static final int AVAILABLE_SESSION_STATE = 0;
	private static final int COMPLETED_SESSION_STATE = 2;
	/**
	 * Visibility of the separator: INVISIBLE for available sessions and VISIBLE otherwise.
	 */
	private int visibility;
	/**
	 * Both fields hold resource ids, not colors or drawables; textColor is turned into a color in
	 * initViewFields.
	 */
	private int backgroundResource = 0;
	private int textColor = 0;
	private boolean mIs3dSession;
	private String mTime;
	private int mSessionState;
	private Button mButton;
	private TextView mTimeTextView;
	private View separator;
	private VerticleTextView mIs3dVerticleTextView;
	private SessionItem mSessionItem;
    
    /**
     * This is the only constructor that sets mSessionItem and calls initEvents, and the click
     * handler reads the session id from that item.
     */
    public TicketButton(Context context, SessionItem sessionItem) {
        super(context);
        mSessionItem = sessionItem;
        initAttributeBySessionItem();
        initView();
        initViewFields();
        initEvents();
    }
    
    /**
     * Passing null skips the XML reading but still runs the null-time guard and the state mapping
     * on the given values.
     */
    public TicketButton(Context context, String mTime, int mSessionState, boolean mIs3dSession) {
        super(context);
        this.mTime = mTime;
        this.mSessionState = mSessionState;
        this.mIs3dSession = mIs3dSession;
        initAttributeSet(null);
        initView();
        initViewFields();
    }

    public TicketButton(Context context, AttributeSet set) {
        super(context, set);
        initAttributeSet(set);
        initView();
        initViewFields();
    }

    public TicketButton(Context context, AttributeSet set, int defStyle) {
        super(context, set, defStyle);
        initAttributeSet(set);
        initView();
        initViewFields();
    }
    
    private void initView() {
        LayoutInflater inflater = (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Attaching to this view makes the inflated views children of it, so the findViewById
        // calls below can find them.
        inflater.inflate(R.layout.ticket_button_layout, this, true);
        mButton = (Button) findViewById(R.id.mButton);
        mTimeTextView = (TextView) findViewById(R.id.mTimeTextView);
        mIs3dVerticleTextView = (VerticleTextView) findViewById(R.id.mIs3dVerticleTextView);
        separator = findViewById(R.id.mSeparator);
    }
    
    private void initAttributeSet(AttributeSet set) {
        if (set != null) {

            TypedArray typedArray = getContext().obtainStyledAttributes(set, R.styleable.TicketButton);
            mTime = typedArray.getString(R.styleable.TicketButton_sessionTime);
            mSessionState = typedArray.getInt(R.styleable.TicketButton_sessionState, AVAILABLE_SESSION_STATE);
            mIs3dSession = typedArray.getBoolean(R.styleable.TicketButton_sessionIs3d, false);
            typedArray.recycle();
        }
        // A missing sessionTime attribute yields null, which is shown as empty text.
        mTime = mTime == null ? "" : mTime;
        // Both states use the same background and differ only in text color and separator
        // visibility. For example, sessionState 1 from XML takes the default branch and gets white
        // text and a visible separator.
        switch (mSessionState) {
        case AVAILABLE_SESSION_STATE:
            backgroundResource = R.drawable.available_button;
            textColor = R.color.black;
            visibility = View.INVISIBLE;
            break;
        case COMPLETED_SESSION_STATE:
        default:
            backgroundResource = R.drawable.available_button;
            textColor = R.color.white;
            visibility = View.VISIBLE;
            break;
        }
        
    }
    
    private void initAttributeBySessionItem() {
        mTime = mSessionItem.getmTime();
        // Available maps to state 0; anything else maps to state 2.
        mSessionState = mSessionItem.getmSessionAvailable() ? AVAILABLE_SESSION_STATE : COMPLETED_SESSION_STATE;
        mIs3dSession = mSessionItem.getmIs3d();
        switch (mSessionState) {
        case AVAILABLE_SESSION_STATE:
            backgroundResource = R.drawable.available_button;
            textColor = R.color.black;
            visibility = View.INVISIBLE;
            break;
        case COMPLETED_SESSION_STATE:
        default:
            backgroundResource = R.drawable.available_button;
            textColor = R.color.white;
            visibility = View.VISIBLE;
            break;
        }
    }
    
    private void initViewFields() {
        mButton.setBackgroundResource(backgroundResource);
        // INVISIBLE rather than GONE keeps the 3D label's space, so times line up whether or not a
        // session is 3D.
        int vis = mIs3dSession ? View.VISIBLE : View.INVISIBLE;
        mTimeTextView.setText(mTime);
        // getColor turns the color resource id into an actual color; the state mapping has set the
        // id before this runs.
        mTimeTextView.setTextColor(getResources().getColor(textColor));
        mIs3dVerticleTextView.setVisibility(vis);
        mIs3dVerticleTextView.setTextColor(getResources().getColor(textColor));
        separator.setVisibility(visibility);
        invalidate();
        mTimeTextView.invalidate();
        // This runs inside the constructor, before any layout pass, so the heights logged are
        // those of a view not yet measured.
        Log.d(TAG, "LP: " + getHeight() + " " + mTimeTextView.getHeight());
    }
    
    private void initEvents() {
        mButton.setOnClickListener(new OnClickListener() {
            
            @Override
            public void onClick(View v) {
                switch (mSessionState) {
                case AVAILABLE_SESSION_STATE:
                    Log.d(TAG, "Completed session click");
                    // With no stored token, the user chooses between opening the Login screen (OK)
                    // and dismissing the prompt (Cancel).
                    if (GeneralData.getInstance(getContext()).getmToken() == null) {
                        MessageBox messageBox = new MessageBox(getContext(), getResources().getString(R.string.ahtung),
                                getResources().getString(R.string.pre_hall_scheme_auth_alert), 
                        getResources().getString(R.string.ok),
                        new DialogInterface.OnClickListener() {
                            
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                Log.d(TAG, "OK");
                                getContext().startActivity(new Intent(getContext(), Login.class));
                                
                            }
                        },
                        getResources().getString(R.string.cancel),
                        new DialogInterface.OnClickListener() {
                            
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                Log.d(TAG, "Cancel click");
                                dialog.dismiss();
                            }
                        });
                        messageBox.show();
                    } else {
                    // The seat screen receives both the session id and the whole session item as
                    // extras.
                    Intent intent = new Intent(getContext(), Places.class);
                    intent.putExtra("session_id", mSessionItem.getmSessionId());
                    intent.putExtra("session_item", mSessionItem);
                    getContext().startActivity(intent);
                    }
                    break;
                // This notice has a single button, built by MessageBox's four-argument
                // constructor.
                case COMPLETED_SESSION_STATE:
                    MessageBox messageBox = new MessageBox(getContext(), getResources().getString(R.string.sorry),
                    getResources().getString(R.string.session_no_more_sales), 
                    getResources().getString(R.string.cancel));
                    messageBox.show();
                default:
                    break;
                }
            }
        });
    }


}
