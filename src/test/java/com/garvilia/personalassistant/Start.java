package com.garvilia.personalassistant;

import com.garvilia.personalassistant.ui.MainActivity;
import com.garvilia.stubs.StubServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

/**
 * The start: Robolectric is the app's host here. It launches MainActivity with the real App,
 * database and resources, with the stand-in server of stubs/ for the app's servers, runs the main
 * looper, taps the texts given in -Dclicks (comma-separated), prints the texts on screen after each
 * step and saves a PNG of the last screen in target/screen.png. See README.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class Start {

    @Test
    public void run() throws Exception {
        StubServer.start();
        Driver driver = Driver.launch(MainActivity.class).idle();
        System.out.println(driver.screenText());
        for (String text : System.getProperty("clicks", "").split(",")) {
            if (!text.isEmpty()) {
                System.out.println("> tap " + text);
                System.out.println(driver.click(text).screenText());
            }
        }
        driver.savePng("target/screen.png");
        System.out.println("screen saved in target/screen.png");
    }
}
