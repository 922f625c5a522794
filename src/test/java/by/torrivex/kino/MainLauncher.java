package by.torrivex.kino;

import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import apistub.ApiServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.io.FileOutputStream;

/**
 * The start under Robolectric, the app's host here: starts the API stand-in, points the app at it,
 * launches Main, lets it load, prints the texts of the visible views, saves the screen to
 * target/main.png and stops the server. Run by the README's start command; its name keeps it out
 * of the test run.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class MainLauncher {

    @Test
    public void launch() throws Exception {
        ApiServer server = ApiServer.start(0);
        System.setProperty("kino.api.domain", server.domain());
        Main main = Robolectric.buildActivity(Main.class).setup().get();
        ListView movies = (ListView) main.findViewById(R.id.mListView);
        long deadline = System.currentTimeMillis() + 15000;
        long loaded = Long.MAX_VALUE;
        while (System.currentTimeMillis() < Math.min(deadline, loaded + 2000)) {
            shadowOf(Looper.getMainLooper()).idle();
            if (loaded == Long.MAX_VALUE && movies.getAdapter() != null) {
                loaded = System.currentTimeMillis();
            }
            Thread.sleep(50);
        }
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
        server.stop();
    }

    private static void print(View view) {
        if (!view.isShown()) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            System.out.println(view.getClass().getSimpleName() + ": " + ((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                print(((ViewGroup) view).getChildAt(i));
            }
        }
    }
}
