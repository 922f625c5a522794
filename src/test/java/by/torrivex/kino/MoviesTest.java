/*
 * Drives the movie screens through Main against the API server: the region's today and coming
 * lists, grid and list layouts and the kept choice, MovieInfo with its description, trailer,
 * reviews and sessions tabs, voting and posting reviews with and without a token, and the photo
 * preview. startMain waits until the first movie is shown, and openMovie builds MovieInfo from the
 * intent that a grid tap leaves on Main's shadow. tab idles the looper before it reads MovieInfo's
 * fragment container, and names reads grid cells and list rows alike. GeneralData is cleared
 * before each test, so a token or region set at the start of a test holds only for that test.
 */
package by.torrivex.kino;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.ToggleButton;

import by.torrivex.kino.adapter.IconMovieItemAdapter;
import by.torrivex.kino.adapter.ListMovieItemAdapter;
import by.torrivex.kino.content.MovieItem;
import by.torrivex.kino.fragments.movie.DescriptionMovieInfoFragment;
import by.torrivex.kino.fragments.movie.EmptyMovieInfoFragment;
import by.torrivex.kino.fragments.movie.ReviewMovieInfoFragment;
import by.torrivex.kino.fragments.schedule.ScheduleInfoFragment;

import com.google.android.youtube.player.YouTubePlayer;
import com.google.android.youtube.player.YouTubePlayerSupportFragment;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.ShadowActivity;

import java.lang.reflect.Field;
import java.time.LocalDate;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * The movie jobs, run from Main against the API stand-in: the list and its filters, the list type,
 * opening a movie, its details and tabs, votes, reviews and the photo preview.
 */
public class MoviesTest extends KinoTestBase {

    /**
     * The default region's today movies in shown order; startMain waits for the first of them.
     */
    private static final List<String> TODAY = Arrays.asList("Тихая гавань", "Звёздный патруль", "Лето в деревне");

    @Test
    public void todayAndComingTogglesReloadTheMoviesOfTheChosenRegion() throws Exception {
        // Set before Main is built so that its first request is already for region 2.
        GeneralData.getInstance(RuntimeEnvironment.getApplication()).setmRegionId(2);
        Main main = Robolectric.buildActivity(Main.class).setup().get();
        ListView list = (ListView) main.findViewById(R.id.mListView);
        waitFor(() -> names(list).equals(Arrays.asList("Тихая гавань", "Звёздный патруль", "Последний рейс")));

        // The coming toggle reloads and unchecks today's toggle.
        main.findViewById(R.id.mComingInCinemaToggleButton).performClick();
        waitFor(() -> names(list).equals(Arrays.asList("Хранители леса")));
        assertFalse(((ToggleButton) main.findViewById(R.id.mTodayInCinemaToggleButton)).isChecked());

        main.findViewById(R.id.mTodayInCinemaToggleButton).performClick();
        // Back on today, region 2's three movies return, among them «Последний рейс».
        waitFor(() -> names(list).size() == 3);
        assertTrue(names(list).contains("Последний рейс"));
    }

    @Test
    public void listTypeItemSwitchesGridAndListAndTheChoiceIsKeptAcrossLaunches() throws Exception {
        Main main = startMain();
        ListView list = (ListView) main.findViewById(R.id.mListView);
        assertEquals(TODAY, names(list));
        assertTrue(wrapped(list) instanceof IconMovieItemAdapter);
        // Three movies: the last row, drawn into a full row's view, hides that row's second movie.
        IconMovieItemAdapter grid = (IconMovieItemAdapter) wrapped(list);
        // Row 1 holds only the third movie, and it is drawn into the view of row 0, which has two
        // cells filled.
        View lastRow = grid.getView(1, grid.getView(0, null, list), list);
        assertEquals(View.INVISIBLE, lastRow.findViewById(R.id.mLayout2).getVisibility());
        View row = list.getChildAt(1);
        // Child 1 is the first data row; the grid must give it more height than half its width.
        assertTrue("grid row height " + row.getHeight(), row.getHeight() > row.getWidth() / 2);

        RoboMenuItem item = firstMenuItem(main);
        // A fresh menu starts unchecked in grid mode.
        assertFalse(item.isChecked());
        item.click();
        assertTrue(wrapped(list) instanceof ListMovieItemAdapter);
        shadowOf(Looper.getMainLooper()).idle();
        // In list mode only the first two movies have child views on screen, so names reads two.
        assertEquals(TODAY.subList(0, 2), names(list));

        // A second Main in the same test reads the stored choice and opens straight in list mode.
        Main again = startMain();
        assertTrue(wrapped((ListView) again.findViewById(R.id.mListView)) instanceof ListMovieItemAdapter);
        RoboMenuItem itemAgain = firstMenuItem(again);
        // The menu item mirrors the kept choice, and one click returns to the grid.
        assertTrue(itemAgain.isChecked());
        itemAgain.click();
        assertTrue(wrapped((ListView) again.findViewById(R.id.mListView)) instanceof IconMovieItemAdapter);
    }

    @Test
    public void gridImageAndListRowOpenTheDescriptionAndTheBuyButtonTheSessions() throws Exception {
        Main main = startMain();
        // The second image of the first grid row is the second movie.
        main.findViewById(R.id.mImageView2).performClick();
        Intent fromGrid = shadowOf(main).getNextStartedActivity();
        assertEquals("Звёздный патруль", ((MovieItem) fromGrid.getParcelableExtra(MovieInfo.MOVIE_ITEM_KEY)).getmName());
        MovieInfo info = Robolectric.buildActivity(MovieInfo.class, fromGrid).setup().get();
        // From the grid, MovieInfo opens on the description tab.
        assertTrue(tab(info) instanceof DescriptionMovieInfoFragment);

        firstMenuItem(main).click();
        shadowOf(Looper.getMainLooper()).idle();
        ListView list = (ListView) main.findViewById(R.id.mListView);
        // Child 0 is the header, so child 1 is the first movie's row.
        list.getChildAt(1).performClick();
        MovieInfo fromRow = Robolectric.buildActivity(MovieInfo.class, shadowOf(main).getNextStartedActivity()).setup().get();
        assertEquals("Тихая гавань", text(fromRow, R.id.mFilmNameTextView));
        assertTrue(tab(fromRow) instanceof DescriptionMovieInfoFragment);

        // The buy button on the same row opens the movie on its sessions tab instead.
        list.getChildAt(1).findViewById(R.id.mBuyTicket).performClick();
        MovieInfo fromBuy = Robolectric.buildActivity(MovieInfo.class, shadowOf(main).getNextStartedActivity()).setup().get();
        assertTrue(tab(fromBuy) instanceof ScheduleInfoFragment);
        assertTrue(((ToggleButton) fromBuy.findViewById(R.id.mSessionToggleButton)).isChecked());
    }

    @Test
    public void movieInfoShowsTheMovieWithItsDescriptionTrailerReviewsAndSessions() throws Exception {
        MovieInfo info = openMovie(R.id.mImageView1);
        // The facts text ends with the date fourteen days before today, formatted dd.MM.yyyy.
        String from = LocalDate.now().minusDays(14).format(DateTimeFormatter.ofPattern("dd.MM.yyyy"));
        String facts = text(info, R.id.mFilmDescriptionTextView);
        assertTrue(facts, facts.startsWith("драма, 105 мин.\nБеларусь\n") && facts.endsWith(" " + from));
        assertEquals("42", text(info, R.id.mLikeButton));
        assertEquals("3", text(info, R.id.mDislikeButton));
        ImageView poster = (ImageView) info.findViewById(R.id.mImageView);
        // The poster loads in the background and is set on a later pass of the looper.
        waitFor(() -> poster.getDrawable() != null);

        DescriptionMovieInfoFragment description = (DescriptionMovieInfoFragment) tab(info);
        TextView text = (TextView) info.findViewById(R.id.mDescriptionTextView);
        assertTrue(text.getText().toString().startsWith("Старый смотритель маяка"));
        assertEquals("Игорь Ветров", text(info, R.id.mDirectorTextView));
        assertEquals("Павел Лесной, Мирон Климов, Ольга Русая", text(info, R.id.mActorsTextView));
        assertEquals(3, text.getMaxLines());
        // Tapping the text expands it; the handle button collapses it again.
        text.performClick();
        assertEquals(Integer.MAX_VALUE, text.getMaxLines());
        info.findViewById(R.id.mHandleButton).performClick();
        assertEquals(3, text.getMaxLines());
        // The player is only reachable through its private field, filled once the YouTube player
        // has been set up.
        Field player = DescriptionMovieInfoFragment.class.getDeclaredField("youTubePlayer");
        player.setAccessible(true);
        waitFor(() -> player.get(description) != null);
        assertEquals("kinoTrailr1", ((YouTubePlayer) player.get(description)).getCuedVideoId());
        assertTrue(description.getChildFragmentManager().findFragmentById(R.id.mYouTubePlayerFragment)
                instanceof YouTubePlayerSupportFragment);

        // The reviews tab shows the reviews once they have loaded.
        waitFor(() -> showTab(info, R.id.mDescriptionToggleButton) != null
                && showTab(info, R.id.mReviewToggleButton) instanceof ReviewMovieInfoFragment);
        // Each description's trailer player left with it.
        assertNull(info.getSupportFragmentManager().findFragmentById(R.id.mYouTubePlayerFragment));
        // Review views are added straight into mCommentLayout, one per review.
        LinearLayout comments = (LinearLayout) info.findViewById(R.id.mCommentLayout);
        assertEquals(2, comments.getChildCount());
        assertEquals("Красивые виды моря, но середина затянута.",
                text(comments.getChildAt(0), R.id.mCommentTextView));
        assertEquals("anna", text(comments.getChildAt(1), R.id.mUsernameTextView));

        assertTrue(showTab(info, R.id.mSessionToggleButton) instanceof ScheduleInfoFragment);
        ViewGroup sessions = (ViewGroup) info.findViewById(R.id.mLinearLayout);
        waitFor(() -> sessions.getChildCount() > 0);
        // Each session row is titled with its cinema.
        assertEquals("Лунный свет", text(sessions.getChildAt(0), R.id.mTextView));
    }

    @Test
    public void likeWithATokenCountsOnceAndASecondVoteIsRefused() throws Exception {
        // With a token set, the vote is sent instead of the login offer.
        GeneralData.getInstance(RuntimeEnvironment.getApplication()).setmToken("token-user");
        MovieInfo info = openMovie(R.id.mImageView1);
        TextView likes = (TextView) info.findViewById(R.id.mLikeButton);

        likes.performClick();
        // The count goes from 42 to 43 only after the server answers.
        waitFor(() -> likes.getText().toString().equals("43"));
        assertEquals("Ваш голос учтён.", latestMessage());

        // Voting again through the dislike menu item is turned down with a message, and the
        // dislike count stays at 3.
        info.onMenuItemSelected(Window.FEATURE_OPTIONS_PANEL, new RoboMenuItem(R.id.dislike_menu_item));
        waitFor(() -> "Вы уже голосовали за этот фильм".equals(latestMessage()));
        assertEquals("3", text(info, R.id.mDislikeButton));
    }

    @Test
    public void likeWithoutATokenOffersTheLoginScreen() throws Exception {
        MovieInfo info = openMovie(R.id.mImageView1);
        info.findViewById(R.id.mLikeButton).performClick();
        // Without a token the vote is never sent; the alert's positive button opens Login.
        assertMessageOpensLogin(info, "Чтобы голосовать, войдите в свой аккаунт.", DialogInterface.BUTTON_POSITIVE);
    }

    @Test
    public void aPostedReviewReturnsOkAndMovieInfoShowsItOnTheReviewsTab() throws Exception {
        GeneralData.getInstance(RuntimeEnvironment.getApplication()).setmToken("token-user");
        MovieInfo info = openMovie(R.id.mImageView1);
        info.onMenuItemSelected(Window.FEATURE_OPTIONS_PANEL, new RoboMenuItem(R.id.comment_menu_item));
        // The review screen is started for a result, so its request intent is read back for the
        // reply.
        ShadowActivity.IntentForResult forResult = shadowOf(info).getNextStartedActivityForResult();
        Comment comment = Robolectric.buildActivity(Comment.class, forResult.intent).setup().get();
        TextView username = (TextView) comment.findViewById(R.id.mUsernameTextView);
        // The username is filled from the server's answer for the token.
        waitFor(() -> username.getText().toString().equals("user"));

        EditText review = (EditText) comment.findViewById(R.id.mReviewEditText);
        // The send button has no id used here, so it is found as the fourth child of the review
        // field's parent.
        View send = ((ViewGroup) review.getParent()).getChildAt(3);
        send.performClick();
        // An empty review is stopped on the field with an error, and nothing is sent.
        assertEquals("Заполните это поле.", review.getError().toString());
        review.setText("Хорошо");
        send.performClick();
        // A sent review finishes Comment, with RESULT_OK once the server has accepted it.
        waitFor(comment::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(comment).getResultCode());

        // Handing RESULT_OK back to MovieInfo switches it to the reviews tab and loads them again.
        shadowOf(info).receiveResult(forResult.intent, Activity.RESULT_OK, null);
        assertTrue(((ToggleButton) info.findViewById(R.id.mReviewToggleButton)).isChecked());
        waitFor(() -> tab(info) instanceof ReviewMovieInfoFragment);
        LinearLayout comments = (LinearLayout) info.findViewById(R.id.mCommentLayout);
        // The new review is listed first, ahead of the two already there.
        assertEquals(3, comments.getChildCount());
        assertEquals("Хорошо", text(comments.getChildAt(0), R.id.mCommentTextView));
    }

    @Test
    public void aReviewWithoutATokenFromTheEmptyReviewsTabOffersTheLoginScreen() throws Exception {
        // The second movie has no reviews, so its reviews tab shows the empty fragment.
        MovieInfo info = openMovie(R.id.mImageView2);
        waitFor(() -> showTab(info, R.id.mDescriptionToggleButton) != null
                && showTab(info, R.id.mReviewToggleButton) instanceof EmptyMovieInfoFragment);
        // The empty tab has its own comment button, which needs a token too.
        info.findViewById(R.id.mCommentButton).performClick();
        assertMessageOpensLogin(info, "Чтобы оставить отзыв, войдите в свой аккаунт.", DialogInterface.BUTTON_POSITIVE);
    }

    @Test
    public void thePosterAndTheDescriptionPhotoOpenAPreviewOfTheMoviesPhotos() throws Exception {
        MovieInfo info = openMovie(R.id.mImageView1);
        info.findViewById(R.id.mImageView).performClick();
        ImagePreview preview = Robolectric.buildActivity(ImagePreview.class, shadowOf(info).getNextStartedActivity()).setup().get();
        ViewPager pager = (ViewPager) preview.findViewById(R.id.mViewPager);
        TextView counter = (TextView) preview.findViewById(R.id.mTextView);
        assertEquals(3, pager.getAdapter().getCount());
        // The counter reads position plus one out of three, and changes as the pager moves.
        assertEquals("1 Из· 3", counter.getText().toString());
        pager.setCurrentItem(1, true);
        assertEquals("2 Из· 3", counter.getText().toString());

        // The description photo opens the same three-photo preview as the poster.
        info.findViewById(R.id.mPhotoContentImageView).performClick();
        Intent fromPhoto = shadowOf(info).getNextStartedActivity();
        assertEquals(ImagePreview.class.getName(), fromPhoto.getComponent().getClassName());
        assertEquals(3, fromPhoto.getStringArrayListExtra(ImagePreview.IMAGE_LIST_KEY).size());
    }

    private Main startMain() throws Exception {
        Main main = Robolectric.buildActivity(Main.class).setup().get();
        ListView list = (ListView) main.findViewById(R.id.mListView);
        // Waits on the first today movie, whatever the layout, so the grid and the list both
        // satisfy it.
        waitFor(() -> names(list).contains(TODAY.get(0)));
        return main;
    }

    private MovieInfo openMovie(int gridImageId) throws Exception {
        Main main = startMain();
        main.findViewById(gridImageId).performClick();
        // The intent that the tap left on Main's shadow is used to build MovieInfo.
        return Robolectric.buildActivity(MovieInfo.class, shadowOf(main).getNextStartedActivity()).setup().get();
    }

    /** Taps the tab and answers the fragment it shows. */
    private static Fragment showTab(MovieInfo info, int toggleId) {
        View toggle = info.findViewById(toggleId);
        // A disabled toggle is left alone, and the fragment already shown is returned.
        if (toggle.isEnabled()) {
            toggle.performClick();
        }
        return tab(info);
    }

    private static Fragment tab(MovieInfo info) {
        // Fragment transactions posted by a tap are committed before the container is read.
        shadowOf(Looper.getMainLooper()).idle();
        return info.getSupportFragmentManager().findFragmentById(R.id.mMovieInfoFragmentLayout);
    }

    private static List<String> names(ListView list) {
        List<String> names = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            // Grid rows carry mTextView1 and mTextView2, list rows carry mFilmNameTextView, and
            // ids a row lacks give null.
            for (int id : new int[] {R.id.mTextView1, R.id.mTextView2, R.id.mFilmNameTextView}) {
                TextView name = (TextView) list.getChildAt(i).findViewById(id);
                // isShown skips the hidden second cell of a grid row that holds only one movie.
                if (name != null && name.isShown()) {
                    names.add(name.getText().toString());
                }
            }
        }
        return names;
    }
}
