/*
 * Drives the cinema screens from Main's side menu against the API server that KinoTestBase starts
 * for each test, checking the grid and the detailed list, sorting by name and by distance, a
 * cinema's screen with its schedule and description tabs, the photo preview, dialing and the map.
 * openCinemas fills the shared main and list fields, so shownNames and rowOf work only after it
 * has run. A location reaches the app through the shadowed LocationManager: setLocation stores it
 * and CopyingLocationManager hands it out. Helpers idle the main looper before reading rows, so
 * posted adapter updates are laid out first.
 */
package by.torrivex.kino;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.net.Uri;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HeaderViewListAdapter;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.ToggleButton;

import by.torrivex.kino.adapter.CinemaPhotosAdapter;
import by.torrivex.kino.adapter.IconCinemaItemAdapter;
import by.torrivex.kino.adapter.ListCinemaItemAdapter;
import by.torrivex.kino.fragments.CinemaFragment;
import by.torrivex.kino.fragments.MapFragment;
import by.torrivex.kino.fragments.cinema.DescriptionCinemaInfoFragment;
import by.torrivex.kino.fragments.schedule.ScheduleInfoFragment;
import by.torrivex.kino.view.dialog.MessageBox;


import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLocationManager;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Installs the copying shadow for every test here, including those that never set a location; for
 * them the shadow returns null and the distance sort falls back to a message.
 */
@Config(shadows = CinemasTest.CopyingLocationManager.class)
public class CinemasTest extends KinoTestBase {

    /**
     * The order the screen shows under the default name sort, and again after a failed or undone
     * distance sort.
     */
    private static final List<String> BY_NAME = Arrays.asList("Звёздный берег", "Лунный свет", "Северное сияние");

    /**
     * Set by openCinemas; the helpers that read rows use it.
     */
    private Main main;
    /**
     * The cinema ListView inside CinemaFragment; child 0 is its header, so row loops start at 1.
     */
    private ListView list;

    /**
     * Android's LocationManager hands out a new Location on each getLastKnownLocation call (it comes
     * over a binder); Robolectric's shadow hands out the stored object itself. The app asks twice and
     * moves the second one to the cinema, so this gives it the copies it gets on a device.
     */
    @Implements(LocationManager.class)
    public static class CopyingLocationManager extends ShadowLocationManager {
        @Implementation
        @Override
        protected Location getLastKnownLocation(String provider) {
            // Either the object stored by setLocation for the provider, or null when none has been
            // stored.
            Location location = super.getLastKnownLocation(provider);
            // The copy constructor takes all fields, so if the app moves this copy, the stored
            // location and the next call's answer keep the coordinates the test set.
            return location == null ? null : new Location(location);
        }
    }

    @Test
    public void cinemasEntryOfTheSideMenuListsTheRegionsCinemasByName() throws Exception {
        openCinemas();

        // The ListView wraps its adapter in a HeaderViewListAdapter, so wrapped() unwraps it; the
        // grid is the default layout.
        assertTrue(wrapped(list) instanceof IconCinemaItemAdapter);
        assertEquals(BY_NAME, shownNames());
        // Name sort is the checked toggle when the screen opens.
        assertTrue(((ToggleButton) main.findViewById(R.id.mNameToggleButton)).isChecked());
        assertEquals("Кинотеатры", main.getSupportActionBar().getTitle());
    }

    @Test
    public void distanceSortOrdersByTheLastKnownLocationAndNameSortRestoresTheOrder() throws Exception {
        openCinemas();
        // Set after the screen opens, because the distance sort reads the last known location when
        // the toggle is clicked.
        setLocation(53.93, 27.60); // next to «Северное сияние», «Звёздный берег» the farthest

        main.findViewById(R.id.mDistationToggleButton).performClick();
        assertEquals(Arrays.asList("Северное сияние", "Лунный свет", "Звёздный берег"), shownNames());
        // With a location known, the sort runs without the MessageBox the next test expects.
        assertFalse(ShadowDialog.getLatestDialog() instanceof MessageBox);

        main.findViewById(R.id.mNameToggleButton).performClick();
        assertEquals(BY_NAME, shownNames());
    }

    @Test
    public void distanceSortWithoutAKnownLocationShowsTheLocationMessage() throws Exception {
        // No location is stored, so the shadow answers null for the distance sort.
        openCinemas();

        main.findViewById(R.id.mDistationToggleButton).performClick();

        MessageBox dialog = (MessageBox) ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        assertEquals(main.getString(R.string.error_location_permission),
                shadowOf(dialog).getMessage().toString());
        // The failed sort leaves the name order in place.
        assertEquals(BY_NAME, shownNames());
    }

    @Test
    public void listTypeItemSwitchesBetweenTheListWithDetailsAndTheGrid() throws Exception {
        openCinemas();
        // Standing exactly on this cinema, its own row must read 0.00 км.
        setLocation(53.9045, 27.5615); // at «Лунный свет»
        // The same item object is clicked twice, so its checked state flips on and then off again.
        RoboMenuItem item = firstMenuItem(main);

        item.click();
        assertTrue(wrapped(list) instanceof ListCinemaItemAdapter);
        assertTrue(item.isChecked());
        View row = rowOf("Северное сияние");
        assertEquals("пр. Озёрный, 40", text(row, R.id.mCinemaAddressTextView));
        assertEquals("  Озёрная", text(row, R.id.mCinemaMetroTextView));
        // From «Лунный свет» (53.9045, 27.5615) to «Северное сияние» (53.9312, 27.6034) is about
        // 3.0 km north and 2.7 km east, roughly 4.05 km, printed to two decimals.
        assertEquals("4.05 км", text(row, R.id.mCinemaLocationTextView));
        assertEquals("0.00 км", text(rowOf("Лунный свет"), R.id.mCinemaLocationTextView));
        // The attribute labels are read in layout order from mAttrubutesLayout.
        assertEquals(Arrays.asList("Парковка", "Терминал"), attributes(row));

        item.click();
        assertTrue(wrapped(list) instanceof IconCinemaItemAdapter);
        assertFalse(item.isChecked());
        // Three cinemas: the last row, drawn into a full row's view, hides that row's second cinema.
        View lastRow = wrapped(list).getView(1, wrapped(list).getView(0, null, list), list);
        // INVISIBLE, not GONE, is the state the grid adapter must give the empty second cell of
        // the last row.
        assertEquals(View.INVISIBLE, lastRow.findViewById(R.id.mLayout2).getVisibility());
    }

    @Test
    public void gridCellOpensTheCinemaWithDetailsAndItsScheduleInline() throws Exception {
        // Here the location is set before the screen opens; CinemaInfo still gets the distance.
        setLocation(53.9312, 27.6034); // at «Северное сияние»
        openCinemas();

        // Child 1 is the first grid row, holding the first two cinemas in name order, so its
        // second cell is «Лунный свет».
        list.getChildAt(1).findViewById(R.id.mLayout2).performClick(); // «Лунный свет»
        CinemaInfo info = follow(main);

        assertEquals("Лунный свет", text(info, R.id.mCinemaNameTextView));
        // The same 4.05 km as the list test, measured from the other cinema.
        assertEquals("4.05 км", text(info, R.id.mCinemaLocationTextView));
        assertEquals("ул. Садовая, 12", text(info, R.id.mCinemaAddressTextView));
        assertEquals("  Садовая", text(info, R.id.mCinemaMetroTextView));
        assertEquals(Arrays.asList("Бар", "Терминал"), attributes(info.findViewById(R.id.mAttrubutesLayout)));

        // The schedule is the tab CinemaInfo opens on when entered from a grid cell.
        ScheduleInfoFragment schedule = (ScheduleInfoFragment) fragmentIn(info);
        final ViewGroup sessions = (ViewGroup) schedule.getView().findViewById(R.id.mLinearLayout);
        // Sessions arrive from the server, and waitFor keeps idling the looper until they are laid
        // out.
        waitFor(() -> sessions.getChildCount() > 0);
        String movie = text(sessions.getChildAt(0), R.id.mTextView);
        // The check accepts any of the region's three movies, so it does not depend on which
        // session comes first.
        assertTrue(movie, Arrays.asList("Тихая гавань", "Звёздный патруль", "Лето в деревне").contains(movie));
        // Sessions are added to mLinearLayout directly, and the fragment's ListView is left with
        // no adapter.
        assertNull(((ListView) schedule.getView().findViewById(R.id.mListView)).getAdapter());
    }

    @Test
    public void descriptionTabExpandsAndCollapsesAndATappedPhotoOpensThePreviewOnIt() throws Exception {
        CinemaInfo info = openCinemaInfo("Лунный свет");
        // The description tab's fragment is committed only once the main looper is idled.
        info.findViewById(R.id.mDescriptionToggleButton).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        View description = ((DescriptionCinemaInfoFragment) fragmentIn(info)).getView();

        TextView text = (TextView) description.findViewById(R.id.mCinemaDescriptionTextView);
        assertEquals("Кинотеатр в центре города: два зала, бар и кофейня в фойе.", text.getText().toString());
        // Collapsed, the description shows three lines; the handle switches between three and
        // Integer.MAX_VALUE.
        assertEquals(3, text.getMaxLines());
        description.findViewById(R.id.mHandleButton).performClick();
        assertEquals(Integer.MAX_VALUE, text.getMaxLines());
        description.findViewById(R.id.mHandleButton).performClick();
        assertEquals(3, text.getMaxLines());

        ViewGroup photos = (ViewGroup) description.findViewById(R.id.mLinearLayout);
        assertEquals(2, photos.getChildCount()); // three photos, two a row
        // Child 1 is the second photo row; its first image is the third photo, index 2.
        photos.getChildAt(1).findViewById(R.id.mImageView1).performClick();
        Intent intent = shadowOf(info).getNextStartedActivity();
        assertEquals(ImagePreview.class.getName(), intent.getComponent().getClassName());
        // The preview gets the whole list of three photos rather than the tapped one alone.
        assertEquals(3, intent.getStringArrayListExtra(ImagePreview.IMAGE_LIST_KEY).size());
        ImagePreview preview = Robolectric.buildActivity(ImagePreview.class, intent).setup().get();
        assertEquals("Лунный свет", preview.getSupportActionBar().getTitle());
        // The counter shows position plus one out of the count, so index 2 reads as 3 of 3.
        assertEquals("3 Из· 3", text(preview, R.id.mTextView));
        assertEquals(2, ((ViewPager) preview.findViewById(R.id.mViewPager)).getCurrentItem());
    }

    @Test
    @Config(qualifiers = "xhdpi")
    public void photoRowsHoldEveryPhotoAndTakeTheirHeightInScreenPixels() throws Exception {
        CinemaInfo info = openCinemaInfo("Лунный свет");
        info.findViewById(R.id.mDescriptionToggleButton).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        ViewGroup photos = (ViewGroup) fragmentIn(info).getView().findViewById(R.id.mLinearLayout);
        // A 509 by 340 picture as wide as the screen's pixels, less the 7/22 the row leaves for margins.
        int full = (int) (info.getWindowManager().getDefaultDisplay().getWidth() / 509.0 * 340);
        // Continuing the example, 427 − 427 / 22.0 × 7 = 291.1, so the row is 291 pixels high.
        assertEquals((int) (full - full / 22.0 * 7), photos.getChildAt(0).getLayoutParams().height);

        List<String> three = Arrays.asList("one.png", "two.png", "three.png");
        // The adapter counts rows of two photos, so three names give 2.
        assertEquals(2, new CinemaPhotosAdapter(info, three).getCount());
    }

    @Test
    public void phoneButtonDialsTheCinemasNumber() throws Exception {
        CinemaInfo info = openCinemaInfo("Северное сияние");
        // The phone button sits on the description tab, so that tab is opened and committed first.
        info.findViewById(R.id.mDescriptionToggleButton).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        info.findViewById(R.id.mPhoneButton).performClick();

        Intent intent = shadowOf(info).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, intent.getAction());
        // The number goes into the tel: URI as given, spaces and hyphen included.
        assertEquals(Uri.parse("tel:+375 17 200-00-02"), intent.getData());
    }

    @Test
    public void locationItemOpensTheMapWithAMarkerAtTheCinemaAndTheCameraOnIt() throws Exception {
        // Each pair holds a cinema's name and the "latitude, longitude" text that its marker and
        // camera must show.
        String[][] cinemas = {{"Звёздный берег", "53.8871, 27.5202"}, {"Лунный свет", "53.9045, 27.5615"}};
        for (String[] cinema : cinemas) {
            CinemaInfo info = openCinemaInfo(cinema[0]);
            // In CinemaInfo the first options item starts MapActivity for the cinema.
            firstMenuItem(info).click();

            Intent intent = shadowOf(info).getNextStartedActivity();
            assertEquals(MapActivity.class.getName(), intent.getComponent().getClassName());
            ActivityController<MapActivity> controller = Robolectric.buildActivity(MapActivity.class, intent).setup();
            assertEquals(cinema[0], controller.get().getSupportActionBar().getTitle());
            // The marker line carries the title and the position; the camera line carries the same
            // position and zoom 15.0.
            String shown = "Marker: " + cinema[0] + "\n" + cinema[1] + "\nCamera: " + cinema[1] + ", zoom 15.0";
            assertMapShows(controller.get(), shown);
            // Turned, the screen is built again from its saved state and shows the same map.
            controller.recreate();
            assertMapShows(controller.get(), shown);
        }
    }

    private static void assertMapShows(MapActivity map, String text) {
        shadowOf(Looper.getMainLooper()).idle();
        // MapActivity puts its MapFragment straight into the window's content view.
        Fragment cinemaMap = map.getSupportFragmentManager().findFragmentById(android.R.id.content);
        assertTrue(cinemaMap instanceof MapFragment);
        // The map's child fragment view has as its first child a TextView that spells out the
        // marker and the camera.
        TextView stand = (TextView) ((ViewGroup) cinemaMap.getChildFragmentManager().findFragmentById(R.id.map).getView()).getChildAt(0);
        assertTrue(stand.isShown());
        assertEquals(text, stand.getText().toString());
    }

    private void openCinemas() throws Exception {
        main = Robolectric.buildActivity(Main.class).setup().get();
        // Position 1 of the side menu is the cinemas entry.
        menuClick(main, 1);
        // The fragment swap is committed on the looper, so the loop idles until CinemaFragment is
        // in place.
        waitFor(() -> main.getSupportFragmentManager().findFragmentById(R.id.mContentLayout) instanceof CinemaFragment);
        list = (ListView) main.getSupportFragmentManager().findFragmentById(R.id.mContentLayout).getView()
                .findViewById(R.id.mListView);
        // Waiting for the header wrapper means wrapped(list) can be called without a cast failure.
        waitFor(() -> list.getAdapter() instanceof HeaderViewListAdapter);
    }

    private CinemaInfo openCinemaInfo(String name) throws Exception {
        openCinemas();
        // rowOf reads mCinemaNameTextView, which only list rows carry, so the grid is first
        // switched to the list.
        firstMenuItem(main).click();
        shadowOf(Looper.getMainLooper()).idle();
        rowOf(name).performClick();
        // The cinema screen is started by Main, so its intent is read from Main's shadow.
        return follow(main);
    }

    private static CinemaInfo follow(Main main) {
        Intent intent = shadowOf(main).getNextStartedActivity();
        // Fails here if the tap started anything other than CinemaInfo.
        assertEquals(CinemaInfo.class.getName(), intent.getComponent().getClassName());
        CinemaInfo info = Robolectric.buildActivity(CinemaInfo.class, intent).setup().get();
        // Lets CinemaInfo commit its first tab fragment before the caller reads it.
        shadowOf(Looper.getMainLooper()).idle();
        return info;
    }

    private static Fragment fragmentIn(CinemaInfo info) {
        // CinemaInfo swaps its tab fragments in this one container.
        return info.getSupportFragmentManager().findFragmentById(R.id.mCinemaInfoFragmentLayout);
    }

    private void setLocation(double latitude, double longitude) {
        Location location = new Location(LocationManager.GPS_PROVIDER);
        location.setLatitude(latitude);
        location.setLongitude(longitude);
        LocationManager lm = (LocationManager) RuntimeEnvironment.getApplication().getSystemService(Context.LOCATION_SERVICE);
        // Stored for the GPS provider only; CopyingLocationManager hands out copies of it.
        shadowOf(lm).setLastKnownLocation(LocationManager.GPS_PROVIDER, location);
    }

    /** The cinema names in the order the list or the grid shows them, read from its rows. */
    private List<String> shownNames() {
        // Applies posted adapter changes so the child views match the current sort and layout.
        shadowOf(Looper.getMainLooper()).idle();
        List<String> names = new ArrayList<String>();
        for (int i = 1; i < list.getChildCount(); i++) {
            View row = list.getChildAt(i);
            if (wrapped(list) instanceof ListCinemaItemAdapter) {
                names.add(text(row, R.id.mCinemaNameTextView));
            } else {
                // A grid row has two cells; a cell hidden in the last row is skipped, so three
                // cinemas give three names.
                for (int[] cell : new int[][] {{R.id.mLayout1, R.id.mTextView1}, {R.id.mLayout2, R.id.mTextView2}}) {
                    if (row.findViewById(cell[0]).getVisibility() == View.VISIBLE) {
                        names.add(text(row, cell[1]));
                    }
                }
            }
        }
        return names;
    }

    /**
     * Works in list mode only, since it matches on the list row's name view.
     */
    private View rowOf(String name) {
        shadowOf(Looper.getMainLooper()).idle();
        for (int i = 1; i < list.getChildCount(); i++) {
            if (name.equals(text(list.getChildAt(i), R.id.mCinemaNameTextView))) {
                return list.getChildAt(i);
            }
        }
        // Fails the test with the name when no visible row matches it.
        throw new AssertionError("No row for " + name);
    }

    private static List<String> attributes(View parent) {
        // Each child of the attributes layout holds its label in mTextView.
        ViewGroup layout = (ViewGroup) parent.findViewById(R.id.mAttrubutesLayout);
        List<String> names = new ArrayList<String>();
        for (int i = 0; i < layout.getChildCount(); i++) {
            names.add(text(layout.getChildAt(i), R.id.mTextView));
        }
        return names;
    }
}
