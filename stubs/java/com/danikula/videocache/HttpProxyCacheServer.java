package com.danikula.videocache;

import android.content.Context;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.net.URL;
import java.net.URLDecoder;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.Arrays;
import java.util.Comparator;

/**
 * Stand-in for AndroidVideoCache's HttpProxyCacheServer (not served by Maven Central), with the
 * members the preloader calls. A local HTTP proxy on 127.0.0.1: a player or the preloader asks it
 * for getProxyUrl(url); it streams the original from the network while writing it to
 * getTempCacheFile(url), renames that to getCacheFile(url) once complete, and serves a complete
 * file from disk. The cache folder is trimmed to maxCacheSize, oldest files first.
 */
public class HttpProxyCacheServer {
    private final File cacheDir;
    private final long maxCacheSize;
    private final ServerSocket serverSocket;

    private HttpProxyCacheServer(File cacheDir, long maxCacheSize) {
        this.cacheDir = cacheDir;
        this.maxCacheSize = maxCacheSize;
        cacheDir.mkdirs();
        try {
            serverSocket = new ServerSocket(0, 8, InetAddress.getByName("127.0.0.1"));
        } catch (IOException e) {
            throw new IllegalStateException("proxy server not started", e);
        }
        Thread thread = new Thread(this::acceptLoop, "video-proxy");
        thread.setDaemon(true);
        thread.start();
    }

    public String getProxyUrl(String url) {
        if (getCacheFile(url).exists()) {
            return getCacheFile(url).toURI().toString();
        }
        try {
            return "http://127.0.0.1:" + serverSocket.getLocalPort() + "/" + URLEncoder.encode(url, "UTF-8");
        } catch (IOException e) {
            return url;
        }
    }

    public File getCacheFile(String url) {
        return new File(cacheDir, name(url));
    }

    public File getTempCacheFile(String url) {
        return new File(cacheDir, name(url) + ".download");
    }

    /**
     * Cache names are the bare MD5 hex of the URL, whereas the library's default name generator
     * also appends the URL's file extension.
     */
    private static String name(String url) {
        try {
            byte[] d = MessageDigest.getInstance("MD5").digest(url.getBytes(StandardCharsets.UTF_8));
            StringBuilder sb = new StringBuilder();
            for (byte b : d) {
                sb.append(String.format("%02x", b));
            }
            return sb.toString();
        } catch (Exception e) {
            return Integer.toHexString(url.hashCode());
        }
    }

    private void acceptLoop() {
        while (!serverSocket.isClosed()) {
            try {
                final Socket socket = serverSocket.accept();
                new Thread(() -> serve(socket), "video-proxy-client").start();
            } catch (IOException e) {
                return;
            }
        }
    }

    private void serve(Socket socket) {
        try (Socket s = socket; InputStream in = s.getInputStream(); OutputStream out = s.getOutputStream()) {
            String requestLine = readLine(in);
            // Request headers are read and dropped, so a Range request still gets the whole file
            // with 200, whereas the library answers ranges with 206 Partial Content.
            while (!readLine(in).isEmpty()) {
                // skip the headers
            }
            String[] parts = requestLine.split(" ");
            if (parts.length < 2) {
                return;
            }
            String url = URLDecoder.decode(parts[1].substring(1), "UTF-8");
            File cached = getCacheFile(url);
            if (cached.exists()) {
                writeHeader(out, cached.length());
                try (InputStream file = new FileInputStream(cached)) {
                    copy(file, out, null);
                }
                return;
            }
            HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
            connection.setConnectTimeout(60000);
            connection.setReadTimeout(60000);
            if (connection.getResponseCode() / 100 != 2) {
                out.write(("HTTP/1.1 " + connection.getResponseCode() + " Error\r\nContent-Length: 0\r\n\r\n")
                        .getBytes(StandardCharsets.US_ASCII));
                return;
            }
            long length = connection.getContentLengthLong();
            writeHeader(out, length);
            File temp = getTempCacheFile(url);
            long copied;
            // A new download always writes the temp file from zero, whereas the library continues
            // from a partial .download file.
            try (InputStream body = connection.getInputStream(); OutputStream file = new FileOutputStream(temp)) {
                copied = copy(body, out, file);
            }
            if (length < 0 || copied == length) {
                temp.renameTo(cached);
                trim();
            }
        } catch (IOException e) {
            // the client went away or the source failed: the partial file stays as the temp file
        }
    }

    private static void writeHeader(OutputStream out, long length) throws IOException {
        // Content-Type is always video/mp4 here, whereas the library sends the type the source
        // reports.
        String header = "HTTP/1.1 200 OK\r\nContent-Type: video/mp4\r\n"
                + (length >= 0 ? "Content-Length: " + length + "\r\n" : "") + "Connection: close\r\n\r\n";
        out.write(header.getBytes(StandardCharsets.US_ASCII));
    }

    /** Copies in to the client and, when given, to the cache file; keeps caching if the client leaves. */
    private static long copy(InputStream in, OutputStream client, OutputStream file) throws IOException {
        byte[] buf = new byte[8192];
        long total = 0;
        int n;
        boolean clientOpen = true;
        while ((n = in.read(buf)) > 0) {
            if (file != null) {
                file.write(buf, 0, n);
            }
            if (clientOpen) {
                try {
                    client.write(buf, 0, n);
                } catch (IOException e) {
                    if (file == null) {
                        throw e;
                    }
                    clientOpen = false;
                }
            }
            total += n;
        }
        return total;
    }

    private static String readLine(InputStream in) throws IOException {
        StringBuilder sb = new StringBuilder();
        int c;
        while ((c = in.read()) >= 0 && c != '\n') {
            if (c != '\r') {
                sb.append((char) c);
            }
        }
        return sb.toString();
    }

    private void trim() {
        File[] files = cacheDir.listFiles();
        if (files == null) {
            return;
        }
        Arrays.sort(files, Comparator.comparingLong(File::lastModified));
        long total = 0;
        for (File f : files) {
            total += f.length();
        }
        // Trimming goes by lastModified, which serving a cached file never updates here, whereas
        // the library touches a file each time it is used, so recently read files survive.
        for (File f : files) {
            if (total <= maxCacheSize) {
                break;
            }
            total -= f.length();
            f.delete();
        }
    }

    public static final class Builder {
        private final File cacheDir;
        private long maxCacheSize = 512L * 1024 * 1024;

        public Builder(Context context) {
            cacheDir = new File(context.getCacheDir(), "video-cache");
        }

        public Builder maxCacheSize(long maxSize) {
            maxCacheSize = maxSize;
            return this;
        }

        public HttpProxyCacheServer build() {
            return new HttpProxyCacheServer(cacheDir, maxCacheSize);
        }
    }
}
