package standin;

import org.junit.runner.JUnitCore;
import org.junit.runner.Result;
import org.junit.runner.notification.Failure;

import java.nio.file.Paths;

/**
 * The start: runs the app the way its users run it, with Robolectric as the host and
 * StandInServer as its servers, reached as the JVM's HTTP and HTTPS proxy. Steps come from the
 * file named as the first argument, or else from standard input; see Host.
 */
public class Start {
    public static void main(String[] args) throws Exception {
        // As on Android: Retrofit then answers on the main thread.
        System.setProperty("java.vm.name", "Dalvik");
        StandInServer server = new StandInServer(Paths.get("stubs/data"));
        System.setProperty("http.proxyHost", "127.0.0.1");
        System.setProperty("http.proxyPort", String.valueOf(server.port()));
        System.setProperty("https.proxyHost", "127.0.0.1");
        System.setProperty("https.proxyPort", String.valueOf(server.tunnelPort()));
        if (args.length > 0) {
            System.setProperty("standin.steps", args[0]);
        }
        Result result = new JUnitCore().run(Host.class);
        for (Failure failure : result.getFailures()) {
            System.err.println(failure.getTrace());
        }
        System.exit(result.wasSuccessful() ? 0 : 1);
    }
}
