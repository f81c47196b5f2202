/*
 * Draws the launched screen into a bitmap with Robolectric's native graphics, which paint real
 * pixels, and writes it as a PNG; PNG is lossless and ignores the quality of 100. FileOutputStream
 * does not create the target folder, so that folder must exist.
 */
package mn.chandmani.nbaquiz;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import org.junit.Test;
import org.robolectric.annotation.GraphicsMode;

import java.io.FileOutputStream;

/**
 * The start (see README): opens the game as the launcher does and saves what the screen shows
 * to target/screen.png.
 */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartGame extends PlayTestBase {

    @Test
    public void start() throws Exception {
        launch();
        View screen = activity.getWindow().getDecorView();
        Bitmap picture = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(),
                Bitmap.Config.ARGB_8888);
        screen.draw(new Canvas(picture));
        try (FileOutputStream out = new FileOutputStream("target/screen.png")) {
            picture.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }
}
