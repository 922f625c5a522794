package by.torrivex.kino;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.annotation.GraphicsMode;

import java.io.FileOutputStream;

/**
 * The start under Robolectric, the app's host here: starts the API stand-in, points the app at it,
 * launches Main, lets it load, opens its side menu, prints the texts of the visible views, saves
 * the screen to target/main.png and stops the server. Run by the README's start command; its name keeps it out
 * of the test run.
 */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class MainLauncher extends KinoTestBase {

    @Test
    public void launch() throws Exception {
        Main main = Robolectric.buildActivity(Main.class).setup().get();
        final ListView movies = (ListView) main.findViewById(R.id.mListView);
        waitFor(() -> movies.getAdapter() != null);
        // Lets the posters arrive.
        final long end = System.currentTimeMillis() + 2000;
        waitFor(() -> System.currentTimeMillis() > end);
        main.openMenu();
        waitFor(() -> true);
        View screen = main.getWindow().getDecorView();
        print(screen);
        try {
            Bitmap bitmap = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888);
            screen.draw(new Canvas(bitmap));
            try (FileOutputStream out = new FileOutputStream("target/main.png")) {
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
            }
            System.out.println("Screen saved to target/main.png");
        } catch (RuntimeException | LinkageError e) {
            System.out.println("No screen picture here: " + e);
        }
    }

    private static void print(View screen) {
        for (View view : views(screen)) {
            if (view.isShown() && view instanceof TextView && ((TextView) view).getText().length() > 0) {
                System.out.println(view.getClass().getSimpleName() + ": " + ((TextView) view).getText());
            }
        }
    }
}
