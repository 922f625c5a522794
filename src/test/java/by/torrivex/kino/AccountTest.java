/*
 * Robolectric tests of the sign-in flows against `server`: the chooser, login, sign-up, social
 * sign-in, profile, region choice and logout. Each test builds its activities, types into fields,
 * clicks buttons found by their text, and then waits for the activity to finish or for a dialog.
 * It checks the token in GeneralData, the preferences and the views that follow. The helpers at
 * the end find views by id or text and read the stored user. The profile tests set the token
 * before Main starts, because Main picks between screen and chooser when the entry is clicked.
 */
package by.torrivex.kino;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.ToggleButton;

import by.torrivex.kino.content.UserItem;
import by.torrivex.kino.fragments.CinemaFragment;
import by.torrivex.kino.fragments.MovieFragment;
import by.torrivex.kino.fragments.UserInfoFragment;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

/**
 * Several tests stop `server` midway, so the steps after that see network failure.
 */
public class AccountTest extends KinoTestBase {

    // The address the social sign-in service sends the browser to when it hands over a token.
    private static final String SOCIAL_SUCCESS_URL = "http://auth.x.example/apps/success/";

    /**
     * Covers the chooser that Main opens for tickets and profile without a token, and where each
     * of its buttons leads.
     */
    @Test
    public void myTicketsAndProfileWithoutTokenOpenTheChooserWhoseButtonsOpenLoginAndSignUp() {
        Main main = Robolectric.buildActivity(Main.class).setup().get();
        // Position 3 is Main's TICKETS_POSITION; with no token, Main starts Tickets instead of
        // swapping a fragment.
        menuClick(main, 3);
        assertEquals(Tickets.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        menuClick(main, 4);
        Intent chooser = shadowOf(main).getNextStartedActivity();
        assertEquals(Tickets.class.getName(), chooser.getComponent().getClassName());

        // The chooser is built twice from the same intent, because the enter button finishes the
        // first one.
        Tickets tickets = Robolectric.buildActivity(Tickets.class, chooser).setup().get();
        button(tickets, R.string.act_enter).performClick();
        assertEquals(Login.class.getName(), shadowOf(tickets).getNextStartedActivity().getComponent().getClassName());
        assertTrue(tickets.isFinishing());

        tickets = Robolectric.buildActivity(Tickets.class, chooser).setup().get();
        button(tickets, R.string.act_register).performClick();
        assertEquals(Signin.class.getName(), shadowOf(tickets).getNextStartedActivity().getComponent().getClassName());
    }

    /**
     * Checks a good login and that a second Login screen reads the stored login back.
     */
    @Test
    public void loginStoresTheTokenReturnsOkAndFillsInTheLoginNextTime() throws Exception {
        final Login login = Robolectric.buildActivity(Login.class).setup().get();
        type(login, R.id.mLoginEditText, "user");
        type(login, R.id.mPasswordEditText, "secret");
        button(login, R.string.act_enter).performClick();
        waitFor(login::isFinishing);

        assertEquals(Activity.RESULT_OK, shadowOf(login).getResultCode());
        // The token is checked by asking the server whose user it belongs to, not by its value.
        String token = GeneralData.getInstance(login).getmToken();
        assertEquals("user", userOf(token).getString("username"));

        // A fresh Login screen pre-fills the login field from what the first one stored.
        Login again = Robolectric.buildActivity(Login.class).setup().get();
        assertEquals("user", text(again, R.id.mLoginEditText));
    }

    /**
     * Covers three failure kinds: empty fields, a refusal from the server, and no network.
     */
    @Test
    public void loginShowsFieldErrorsTheServersErrorAndTheNetworkFailure() throws Exception {
        Login login = Robolectric.buildActivity(Login.class).setup().get();
        // With both fields empty, each field gets an error and one toast is shown.
        button(login, R.string.act_enter).performClick();
        assertEquals(login.getString(R.string.error_not_null_field), error(login, R.id.mLoginEditText));
        assertEquals(login.getString(R.string.error_not_null_field), error(login, R.id.mPasswordEditText));
        assertEquals(login.getString(R.string.error_null_field_toast), ShadowToast.getTextOfLatestToast());

        type(login, R.id.mLoginEditText, "user");
        type(login, R.id.mPasswordEditText, "wrong");
        button(login, R.string.act_enter).performClick();
        // The server's refusal text is shown unchanged, and no token is stored.
        final AlertDialog refused = waitForDialog(null);
        assertEquals("Неверный логин или пароль", shadowOf(refused).getMessage().toString());
        assertFalse(login.isFinishing());
        assertNull(GeneralData.getInstance(login).getmToken());

        // With the server stopped, the same click fails on the network and shows a dialog titled
        // with R.string.error.
        server.stop();
        button(login, R.string.act_enter).performClick();
        // Passing refused makes the wait concern the dialog that follows it.
        AlertDialog failure = waitForDialog(refused);
        assertEquals(login.getString(R.string.error), shadowOf(failure).getTitle().toString());
        // Shown in the login screen's window: a dialog cannot have the application's.
        assertSame(login, ((ContextWrapper) failure.getContext()).getBaseContext());
        assertFalse(login.isFinishing());
    }

    /**
     * Covers registration followed by a login with the same password.
     */
    @Test
    public void signUpRegistersLoadsTheUserStoresThemAndReturns() throws Exception {
        final Signin signin = Robolectric.buildActivity(Signin.class).setup().get();
        // The password mixes an underscore, digits and a comma; the login below checks that it is
        // accepted as typed.
        fillSignUp(signin, "newbie", "new.bie@example.com", "pass_1,2", "pass_1,2", true);
        button(signin, R.string.act_register).performClick();
        waitFor(signin::isFinishing);

        String token = GeneralData.getInstance(signin).getmToken();
        assertEquals("newbie", userOf(token).getString("username"));
        // The login goes into Login's preferences under "login", which is what pre-fills the Login
        // screen.
        SharedPreferences stored = signin.getSharedPreferences(Login.SHARED_PREFERENCES_TAG, Context.MODE_PRIVATE);
        assertEquals("newbie", stored.getString("login", null));
        // The email comes from the user loaded after registration and stored in the user-info
        // preferences.
        assertEquals("new.bie@example.com", storedUser().getmEmail());

        // The new account signs in with the password as typed.
        Login login = Robolectric.buildActivity(Login.class).setup().get();
        assertEquals("newbie", text(login, R.id.mLoginEditText));
        type(login, R.id.mPasswordEditText, "pass_1,2");
        button(login, R.string.act_enter).performClick();
        waitFor(login::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(login).getResultCode());
    }

    /**
     * Covers field validation, a login already taken, and the rules link.
     */
    @Test
    public void signUpFieldRulesATakenLoginAndTheRulesLink() throws Exception {
        Signin signin = Robolectric.buildActivity(Signin.class).setup().get();
        // Cyrillic login and password, an email with no domain, a mismatched confirmation and
        // unchecked rules: each gets its own error, plus one toast.
        fillSignUp(signin, "логин", "new.bie@", "пароль", "other", false);
        button(signin, R.string.act_register).performClick();
        assertEquals(signin.getString(R.string.error_not_valid_field), error(signin, R.id.mLoginEditText));
        assertEquals(signin.getString(R.string.error_not_valid_email), error(signin, R.id.mEmailEditText));
        assertEquals(signin.getString(R.string.error_not_valid_field), error(signin, R.id.mPasswordEditText));
        assertEquals(signin.getString(R.string.error_not_valid_confirm_password), error(signin, R.id.mConfirmPasswordEditText));
        assertEquals(signin.getString(R.string.error_rules_not_checked), error(signin, R.id.mRulesToggleButton));
        assertEquals(signin.getString(R.string.error_null_field_toast), ShadowToast.getTextOfLatestToast());

        // Valid fields clear the earlier errors. "user" already exists, so the server's message
        // shows and no token is stored.
        fillSignUp(signin, "user", "user2@example.com", "secret", "secret", true);
        button(signin, R.string.act_register).performClick();
        assertNull(error(signin, R.id.mLoginEditText));
        assertNull(error(signin, R.id.mRulesToggleButton));
        AlertDialog taken = waitForDialog(null);
        assertEquals("Пользователь с таким логином уже есть", shadowOf(taken).getMessage().toString());
        assertNull(GeneralData.getInstance(signin).getmToken());

        // The rules button opens R.string.rules_url in a browser with ACTION_VIEW.
        button(signin, R.string.act_rules).performClick();
        Intent browser = shadowOf(signin).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, browser.getAction());
        assertEquals(Uri.parse(signin.getString(R.string.rules_url)), browser.getData());
    }

    @Test
    public void aSignUpWhoseUserFailsToLoadStaysOpenWithTheMessage() throws Exception {
        Signin signin = Robolectric.buildActivity(Signin.class).setup().get();
        fillSignUp(signin, "newbie", "new.bie@example.com", "pass_1,2", "pass_1,2", true);
        button(signin, R.string.act_register).performClick();
        // The account is made; the network goes before its user is asked for.
        awaitRequests();
        server.stop();
        // After the dialog, the remaining requests and queued main-thread work are run before the
        // last message is read.
        waitForDialog(null);
        awaitRequests();
        shadowOf(Looper.getMainLooper()).idle();
        // The screen stays open and shows user_is_not_activated instead of finishing.
        assertEquals(signin.getString(R.string.user_is_not_activated), latestMessage());
        assertFalse(signin.isFinishing());
    }

    /**
     * Covers social sign-in: Login starts Social for a result, and Social reports back with a
     * token.
     */
    @Test
    public void socialSignInStoresTheTokenAndLoginLoadsTheUser() throws Exception {
        Login login = Robolectric.buildActivity(Login.class).setup().get();
        button(login, R.string.act_enter_social).performClick();
        ShadowActivity.IntentForResult started = shadowOf(login).getNextStartedActivityForResult();
        assertEquals(Social.REQUEST_CODE, started.requestCode);
        assertEquals(Social.class.getName(), started.intent.getComponent().getClassName());

        final Social social = Robolectric.buildActivity(Social.class, started.intent).setup().get();
        // Social's WebView is the only child of its content view.
        WebView web = (WebView) ((ViewGroup) social.findViewById(android.R.id.content)).getChildAt(0);
        // The sign-in service hands over a token of the API, here one the stand-in gave out for anna.
        String token = new JSONObject(get(server.domain() + "?method=authorize&login=anna&password=secret2")).getString("token");
        // The success URL carries the token as its last path segment. Social stores it and
        // finishes with RESULT_OK.
        visit(web, SOCIAL_SUCCESS_URL + token);
        waitFor(social::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(social).getResultCode());
        assertEquals(token, GeneralData.getInstance(social).getmToken());

        // The OK result makes Login load the user with the stored token, store it and finish.
        shadowOf(login).receiveResult(started.intent, Activity.RESULT_OK, null);
        waitFor(login::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(login).getResultCode());
        assertEquals("anna", storedUser().getmUsername());
    }

    /**
     * A denied sign-in must keep Social open with no token.
     */
    @Test
    public void aDeniedSocialSignInReloadsTheStartPage() {
        Social social = Robolectric.buildActivity(Social.class).setup().get();
        WebView web = (WebView) ((ViewGroup) social.findViewById(android.R.id.content)).getChildAt(0);
        // The start URL is recorded first, to show that the denial loads it again.
        String start = shadowOf(web).getLastLoadedUrl();
        visit(web, "http://auth.x.example/apps/login/onsite?error=access_denied&error_reason=user_denied");
        assertEquals(start, shadowOf(web).getLastLoadedUrl());
        assertFalse(social.isFinishing());
        assertNull(GeneralData.getInstance(social).getmToken());
    }

    /**
     * Checks the profile once loaded from the server and again from storage with the server
     * stopped.
     */
    @Test
    public void profileShowsTheUserLoadedWithTheTokenThenTheStoredOne() throws Exception {
        final Main main = openProfileOfUser();
        assertTrue(main.getSupportFragmentManager().findFragmentById(R.id.mContentLayout) instanceof UserInfoFragment);
        assertEquals("Иван Петров", text(main, R.id.mFullNameTextView));
        assertEquals("user@example.com", text(main, R.id.mEmailTextView));
        assertEquals("+375 29 111-22-33", text(main, R.id.mPhoneTextView));
        // The gender toggle is checked for this user.
        assertTrue(((ToggleButton) main.findViewById(R.id.mGenderToggleButton)).isChecked());
        assertEquals("Минск", text(main, R.id.mLocationTextView));

        // The second Main has no network, so the profile comes only from the user stored by the
        // first load.
        server.stop();
        Main again = Robolectric.buildActivity(Main.class).setup().get();
        menuClick(again, 4);
        // Runs the fragment's queued main-thread work before its views are read.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("user", text(again, R.id.mLoginTextView));
        assertEquals("Иван Петров", text(again, R.id.mFullNameTextView));
    }

    /**
     * With a token the server rejects, loading the profile shows get_user_info_error. Its negative
     * button is checked to open Login.
     */
    @Test
    public void aFailedProfileLoadOffersLogin() throws Exception {
        GeneralData.getInstance(ByCardApp.getAppContext()).setmToken("expired");
        Main main = Robolectric.buildActivity(Main.class).setup().get();
        menuClick(main, 4);
        waitForDialog(null);
        assertMessageOpensLogin(main, main.getString(R.string.get_user_info_error), DialogInterface.BUTTON_NEGATIVE);
    }

    @Test
    public void theChosenRegionIsStoredShownAndTheMovieAndCinemaListsLoadForIt() throws Exception {
        final Main main = openProfileOfUser();

        main.findViewById(R.id.mChangeLocationButton).performClick();
        AlertDialog regions = waitForDialog(null);
        ShadowAlertDialog shadow = shadowOf(regions);
        // The regions appear in the server's order; index 1 is the second region.
        assertEquals("Минск", shadow.getItems()[0].toString());
        assertEquals("Гродно", shadow.getItems()[1].toString());
        // Choosing index 1 stores region id 2 in GeneralData and in its preferences, and shows the
        // region's name.
        shadow.clickOnItem(1);
        assertEquals("Гродно", text(main, R.id.mLocationTextView));
        assertEquals(Integer.valueOf(2), GeneralData.getInstance(main).getmRegionId());
        assertEquals(2, main.getSharedPreferences(GeneralData.SHARED_PREFERENCES_TAG, Context.MODE_PRIVATE)
                .getInt(GeneralData.REGION_ID_KEY, 0));

        menuClick(main, 0);
        // The wait checks both the fragment type and a title, because the list for region 2 loads
        // after the swap.
        waitFor(() -> main.getSupportFragmentManager().findFragmentById(R.id.mContentLayout) instanceof MovieFragment
                && hasText(main.getWindow().getDecorView(), "Последний рейс"));
        // A title from another region must not show, so the list really is filtered by region.
        assertFalse(hasText(main.getWindow().getDecorView(), "Лето в деревне"));

        menuClick(main, 1);
        waitFor(() -> main.getSupportFragmentManager().findFragmentById(R.id.mContentLayout) instanceof CinemaFragment
                && hasText(main.getWindow().getDecorView(), "Парус"));
        // As with movies, a cinema from another region must be absent.
        assertFalse(hasText(main.getWindow().getDecorView(), "Лунный свет"));
    }

    /**
     * Covers logout: the token is cleared, the stored user is reset and Login opens.
     */
    @Test
    public void logoutClearsTheTokenAndTheStoredUserAndOpensLogin() throws Exception {
        final Main main = openProfileOfUser();

        // For the profile screen, Main adds only the logout item, so the first item is logout.
        RoboMenuItem logout = firstMenuItem(main);
        assertEquals(main.getString(R.string.logout), logout.getTitle().toString());
        logout.click();

        assertNull(GeneralData.getInstance(main).getmToken());
        SharedPreferences user = main.getSharedPreferences(GeneralData.USER_INFO_SHARED_PREFERENCES_TAG, Context.MODE_PRIVATE);
        // The stored user is reset, not removed: the id reads 0 rather than the default -1.
        assertEquals("", user.getString("username", null));
        assertEquals(0, user.getInt("id", -1));
        assertEquals(Login.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
    }

    // ---------------------------------------------------------------------------------------------

    /** Starts Main signed in as user and opens the profile once it shows the user. */
    private static Main openProfileOfUser() throws Exception {
        // Set on the application's GeneralData before Main starts, so menu position 4 shows the
        // profile instead of the chooser.
        GeneralData.getInstance(ByCardApp.getAppContext()).setmToken("token-user");
        final Main main = Robolectric.buildActivity(Main.class).setup().get();
        menuClick(main, 4);
        // The login text appears only after the user has loaded, so this waits for the network
        // round trip.
        waitFor(() -> "user".equals(text(main, R.id.mLoginTextView)));
        return main;
    }

    /** The page reached in the sign-in WebView: the WebView goes there and its client hears it finish. */
    private static void visit(WebView web, String url) {
        // The test calls the client's start and finish callbacks itself, in the order a real page
        // load would.
        web.loadUrl(url);
        shadowOf(web).getWebViewClient().onPageStarted(web, url, null);
        shadowOf(web).getWebViewClient().onPageFinished(web, url);
        // Runs whatever the callbacks posted, such as the finish or a reload.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Sets all five sign-up inputs, replacing any text left from an earlier attempt in the same
     * test.
     */
    private void fillSignUp(Signin signin, String login, String email, String password, String confirm, boolean rules) {
        type(signin, R.id.mLoginEditText, login);
        type(signin, R.id.mEmailEditText, email);
        type(signin, R.id.mPasswordEditText, password);
        type(signin, R.id.mConfirmPasswordEditText, confirm);
        ((ToggleButton) signin.findViewById(R.id.mRulesToggleButton)).setChecked(rules);
    }

    private static void type(Activity activity, int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    /**
     * Returns null when the field has no error, so tests can assert that an error was cleared.
     */
    private static String error(Activity activity, int id) {
        CharSequence error = ((TextView) activity.findViewById(id)).getError();
        return error == null ? null : error.toString();
    }

    /**
     * Matches the visible text against the string resource, so a relabelled button breaks the
     * lookup. If none matches, the test fails and names the text it looked for.
     */
    private static Button button(Activity activity, int text) {
        for (View view : views(activity.getWindow().getDecorView())) {
            if (view instanceof Button && activity.getString(text).equals(((Button) view).getText().toString())) {
                return (Button) view;
            }
        }
        throw new AssertionError("No button " + activity.getString(text));
    }

    private static boolean hasText(View root, String text) {
        for (View view : views(root)) {
            // Only views that are shown count, so text in a view that is not shown is not matched.
            if (view instanceof TextView && view.isShown() && text.equals(((TextView) view).getText().toString())) {
                return true;
            }
        }
        return false;
    }

    /** The user kept in the user-info preferences, which the profile reads. */
    private static UserItem storedUser() {
        // Reads the same user-info preferences that the profile screen and logout use.
        return UserItem.load(ByCardApp.getAppContext().getSharedPreferences(GeneralData.USER_INFO_SHARED_PREFERENCES_TAG, Context.MODE_PRIVATE));
    }

    /** The server's user for a token, asked of the server directly. */
    private JSONObject userOf(String token) throws Exception {
        // Asks the server for the user with getUserInfoEx, appending the token to the query
        // unencoded.
        return new JSONObject(get(server.domain() + "?method=getUserInfoEx&token=" + token));
    }
}
