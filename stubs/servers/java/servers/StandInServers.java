// Stand-in for the app's outside servers, for the runs here (not the real services):
// - the barcode update server (www.updates.example): serves the files of stubs/servers/updates;
// - eandata.com's product feed and searchupc.com's UPC search (HTTPS): each answers from its own
//   small product table (stubs/servers/eandata.txt, searchupc.txt) in that service's format;
// - the mail server (smtp.mail.example): GreenMail, with the app's sender as its one user.
// stubs/hosts, given to the JVM, sends those host names to this machine; the HTTPS certificate is
// made by the build (target/stubs.p12) and trusted by the runs.
package servers;

import com.icegreen.greenmail.configuration.GreenMailConfiguration;
import com.icegreen.greenmail.util.GreenMail;
import com.icegreen.greenmail.util.ServerSetup;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;

import java.io.FileInputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.security.KeyStore;
import java.util.HashMap;
import java.util.Map;

import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;

public final class StandInServers {
    static final Path DATA = Paths.get("stubs", "servers");
    static final String KEYSTORE = "target/stubs.p12", KEYSTORE_PASSWORD = "stubpass";

    private HttpServer http;
    private HttpsServer https;
    /** The mail server; its received messages are what the app sent. */
    public GreenMail mail;

    /** Starts the servers on this machine: HTTP on port 80, HTTPS on 443, SMTP on mail.smtp.port. */
    public static StandInServers start() throws Exception {
        StandInServers servers = new StandInServers();
        InetAddress loopback = InetAddress.getLoopbackAddress();
        servers.http = HttpServer.create(new InetSocketAddress(loopback, 80), 0);
        servers.http.createContext("/canopus/", StandInServers::updateFile);
        servers.http.createContext("/feed/", StandInServers::eandata);
        servers.http.start();
        servers.https = HttpsServer.create(new InetSocketAddress(loopback, 443), 0);
        servers.https.setHttpsConfigurator(new HttpsConfigurator(sslContext()));
        servers.https.createContext("/handlers/upcsearch.ashx", StandInServers::searchupc);
        servers.https.start();
        int smtpPort = Integer.parseInt(System.getProperty("mail.smtp.port"));
        servers.mail = new GreenMail(new ServerSetup(smtpPort, loopback.getHostAddress(), "smtp"))
                .withConfiguration(GreenMailConfiguration.aConfig()
                        .withUser("sender@mail.example", "sender@mail.example", "YOUR_MAIL_PASSWORD"));
        servers.mail.start();
        return servers;
    }

    public void stop() {
        http.stop(0);
        https.stop(0);
        mail.stop();
    }

    private static SSLContext sslContext() throws Exception {
        KeyStore keys = KeyStore.getInstance("PKCS12");
        try (FileInputStream in = new FileInputStream(KEYSTORE)) {
            keys.load(in, KEYSTORE_PASSWORD.toCharArray());
        }
        KeyManagerFactory factory = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
        factory.init(keys, KEYSTORE_PASSWORD.toCharArray());
        SSLContext context = SSLContext.getInstance("TLS");
        context.init(factory.getKeyManagers(), null, null);
        return context;
    }

    /** The update server: the file named by the path, or a message naming the missing file. */
    private static void updateFile(HttpExchange exchange) throws IOException {
        String name = exchange.getRequestURI().getPath().substring("/canopus/".length());
        Path file = DATA.resolve("updates").resolve(name).normalize();
        if (file.startsWith(DATA.resolve("updates")) && Files.isRegularFile(file)) {
            reply(exchange, 200, Files.readString(file));
        } else {
            reply(exchange, 404, "The requested file " + name + " was not found on this server.");
        }
    }

    /** eandata's feed: one JSON line, the product text under attributes for a known barcode. */
    private static void eandata(HttpExchange exchange) throws IOException {
        String barcode = query(exchange).getOrDefault("find", "");
        String product = products("eandata.txt").get(barcode);
        if (product == null) {
            reply(exchange, 200, "{\"status\":{\"version\":\"3.1\",\"code\":\"404\",\"find\":\""
                    + barcode + "\",\"message\":\"Code not found in our database\"}}\n");
        } else {
            reply(exchange, 200, "{\"status\":{\"version\":\"3.1\",\"code\":\"200\",\"find\":\""
                    + barcode + "\"},\"product\":{\"attributes\":{\"product\":\""
                    + product.replace("/", "\\/") + "\",\"locked\":\"1\"},\"barcode\":\"" + barcode + "\"}}\n");
        }
    }

    /** searchupc's search: CSV with a header line, then a line for a known UPC. */
    private static void searchupc(HttpExchange exchange) throws IOException {
        String upc = query(exchange).getOrDefault("upc", "");
        String product = products("searchupc.txt").get(upc);
        StringBuilder csv = new StringBuilder(
                "\"productname\",\"imageurl\",\"producturl\",\"price\",\"currency\"\r\n");
        if (product != null) {
            csv.append('"').append(product).append("\",\"\",\"\",\"1.29\",\"USD\"\r\n");
        }
        reply(exchange, 200, csv.toString());
    }

    /** A product table: lines of barcode|product text. */
    private static Map<String, String> products(String table) throws IOException {
        Map<String, String> products = new HashMap<String, String>();
        for (String line : Files.readAllLines(DATA.resolve(table))) {
            String[] fields = line.split("\\|", 2);
            if (fields.length == 2) {
                products.put(fields[0].trim(), fields[1].trim());
            }
        }
        return products;
    }

    private static Map<String, String> query(HttpExchange exchange) {
        Map<String, String> values = new HashMap<String, String>();
        String query = exchange.getRequestURI().getRawQuery();
        if (query != null) {
            for (String pair : query.split("&")) {
                String[] parts = pair.split("=", 2);
                values.put(parts[0], parts.length == 2 ? URLDecoder.decode(parts[1], StandardCharsets.UTF_8) : "");
            }
        }
        return values;
    }

    /** Answers the exchange with the status and the body's text. */
    public static void reply(HttpExchange exchange, int status, String body) throws IOException {
        exchange.getRequestBody().readAllBytes();
        byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
        exchange.sendResponseHeaders(status, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }
}
