package ps.newstarmax;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import org.junit.Test;
import org.robolectric.annotation.GraphicsMode;

import java.io.FileOutputStream;
import java.io.IOException;

import ps.newstarmax.ui.activity.MainActivity;

/**
 * The README's start command (not part of the test run): starts the app from its launcher with the
 * API stand-in, lets the splash hand over, then prints the screen's texts and saves target/screen.png.
 */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppStart extends AppTestBase {

    @Test
    public void start() throws IOException {
        MainActivity main = startApp(null);
        View root = main.getWindow().getDecorView();
        waitFor(() -> main.findViewById(R.id.rootView) != null && main.findViewById(R.id.rootView).getVisibility() == View.VISIBLE);
        try {
            Thread.sleep(1500); // images
        } catch (InterruptedException ignored) {
        }
        waitFor(() -> true);
        System.out.println("Screen: " + main.getClass().getSimpleName());
        for (String text : texts(root)) System.out.println("  " + text);
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        try (FileOutputStream out = new FileOutputStream("target/screen.png")) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Saved target/screen.png");
    }
}
