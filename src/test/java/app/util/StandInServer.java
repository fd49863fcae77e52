package app.util;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;

/**
 * Starts stubs/server/server.py (python3) once per test JVM, points the app at it (system property
 * wallpaper.server, read by ApiClient) and stops it when the JVM exits. Tests call {@link #start()} first.
 */
public final class StandInServer {
    private StandInServer() {
    }

    /** Starts the server unless running; returns its base url, e.g. http://127.0.0.1:PORT/. */
    public static synchronized String start() {
        String running = System.getProperty(ApiClient.SERVER_PROPERTY);
        if (running != null && !running.isEmpty()) {
            return running;
        }
        try {
            Path portFile = Files.createTempDirectory("standin").resolve("port");
            File script = new File("stubs/server/server.py").getAbsoluteFile();
            Process process = new ProcessBuilder("python3", script.getPath(), portFile.toString(), "--exit-on-stdin-eof")
                    .redirectOutput(ProcessBuilder.Redirect.INHERIT)
                    .redirectError(ProcessBuilder.Redirect.INHERIT)
                    .start();
            Runtime.getRuntime().addShutdownHook(new Thread(process::destroy));
            long deadline = System.currentTimeMillis() + 20_000;
            while (!Files.exists(portFile)) {
                if (!process.isAlive() || System.currentTimeMillis() > deadline) {
                    throw new IllegalStateException("stand-in server did not start");
                }
                Thread.sleep(50);
            }
            String url = "http://127.0.0.1:" + Files.readString(portFile).trim() + "/";
            System.setProperty(ApiClient.SERVER_PROPERTY, url);
            return url;
        } catch (IOException | InterruptedException e) {
            throw new IllegalStateException(e);
        }
    }

    /** The server's state entry {@code key} as JSON ("null" when absent). */
    public static String state(String key) {
        return call("GET", "__state?key=" + URLEncoder.encode(key, StandardCharsets.UTF_8), null);
    }

    /** Merges the JSON object {@code json} into the server's state. */
    public static void setState(String json) {
        call("POST", "__state", json);
    }

    private static String call(String method, String path, String body) {
        try {
            HttpURLConnection c = (HttpURLConnection) new URL(start() + path).openConnection();
            c.setRequestMethod(method);
            if (body != null) {
                c.setDoOutput(true);
                try (OutputStream os = c.getOutputStream()) {
                    os.write(body.getBytes(StandardCharsets.UTF_8));
                }
            }
            try (InputStream in = c.getInputStream()) {
                return new String(in.readAllBytes(), StandardCharsets.UTF_8);
            }
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }
}
