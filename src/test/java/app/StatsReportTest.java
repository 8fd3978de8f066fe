/*
 * These tests check the exact text that TgszNoadActivity and TgszGoogleActivity send when they
 * launch, and the text that UpdateThread sends. Each test opens loopback server sockets on ports
 * 7000 and 7001 before it builds an activity, so that the activity's connections reach the test.
 * receive then reads one whole connection and returns it as a string. Each expected report begins
 * with the app's label from the string resources.
 */
package app;

import static org.junit.Assert.assertEquals;

import android.app.Activity;

import com.belravik.guoshancheforgoogless.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.io.IOException;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;

/** Each test listens on the stats ports itself and takes every report that its launches send. */
@RunWith(RobolectricTestRunner.class)
public class StatsReportTest {

    /**
     * A backlog of 50 lets a connection wait until accept is called. The 10-second timeout makes
     * accept throw SocketTimeoutException when no report arrives, so the test fails instead of
     * hanging. If the port is already taken, the constructor throws and the test fails.
     */
    private static ServerSocket listen(int port) throws IOException {
        ServerSocket server = new ServerSocket(port, 50, InetAddress.getLoopbackAddress());
        server.setSoTimeout(10000);
        return server;
    }

    /**
     * readAllBytes returns only when the sender closes its end, so the result is the whole report,
     * decoded with the default charset.
     */
    private static String receive(ServerSocket server) throws IOException {
        try (Socket socket = server.accept()) {
            return new String(socket.getInputStream().readAllBytes());
        }
    }

    private static String label(Activity activity) {
        return activity.getString(R.string.app_name);
    }

    @Test
    public void noadLaunchReportsOnce() throws IOException {
        try (ServerSocket server = listen(7000)) {
            Activity activity = Robolectric.buildActivity(TgszNoadActivity.class).setup().get();
            assertEquals(label(activity) + "360platnoad2018-05-21 00:00:00|||", receive(server));
        }
    }

    @Test
    public void googleLaunchReportsWithAndWithoutAds() throws IOException {
        try (ServerSocket server = listen(7000)) {
            // Both date1 values expect the same report text, so the test checks that the report
            // does not change with date1.
            for (String date1 : new String[] {"2020-01-19 00:00:00", "2999-01-01 00:00:00"}) {
                ActivityController<TgszGoogleActivity> controller =
                        Robolectric.buildActivity(TgszGoogleActivity.class);
                // date1 is set before setup so that the launch already sees the new value.
                controller.get().date1 = date1;
                Activity activity = controller.setup().get();
                assertEquals(label(activity) + "googleplatadmobad2020-01-19 00:00:00|||", receive(server));
            }
        }
    }

    @Test
    public void updateThreadSendsTextAsItIs() throws IOException {
        try (ServerSocket reports = listen(7000); ServerSocket updates = listen(7001)) {
            TgszGoogleActivity activity = Robolectric.buildActivity(TgszGoogleActivity.class).setup().get();
            activity.new UpdateThread("level=3").start();
            assertEquals("level=3", receive(updates));
            // The launch report's connection waited in the backlog while the update was read.
            // Accepting it here leaves nothing behind once the sockets close.
            receive(reports);
        }
    }
}
