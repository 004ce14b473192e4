/*
 * Runs Controller.main end to end against a local HTTP server on an ephemeral port. Standard
 * output is captured to check exactly which pages the example script reports visiting, and in what
 * order.
 */
package org.evsalix;

import static org.junit.Assert.assertEquals;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.PrintStream;
import java.net.InetSocketAddress;

import org.junit.Test;

public class ControllerTest {

    /*
     * Serves the chain /s/ -> /s/1 -> /s/11 -> ..., each page also linking
     * to /out, outside the seed, and crawls it with example.js to depth 2.
     */
    @Test
    public void crawlsExampleToDepthWithinSeed() throws Exception {
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", new HttpHandler() {
            public void handle(HttpExchange exchange) throws IOException {
                // Drops the leading "/s/" and appends "1", so /s/ links to /s/1 and /s/1 links to
                // /s/11; every page also links to /out.
                String next = exchange.getRequestURI().getPath().substring(3) + "1";
                byte[] body = ("<a href=\"/s/" + next
                        + "\">next</a><a href=\"/out\">out</a>").getBytes();
                exchange.sendResponseHeaders(200, body.length);
                exchange.getResponseBody().write(body);
                exchange.close();
            }
        });
        server.start();
        String seed = "http://127.0.0.1:" + server.getAddress().getPort() + "/s/";
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        PrintStream stdout = System.out;
        // Auto-flush makes each println reach the buffer before the assertion reads it.
        System.setOut(new PrintStream(out, true));
        try {
            Controller.main(new String[] { "example.js", seed });
        } finally {
            System.setOut(stdout);
            server.stop(0);
        }
        String nl = System.getProperty("line.separator");
        // The seed at depth 0 through /s/11 at depth 2 are expected, while /s/111 and /out must
        // not appear. Uses the platform separator so the expected text matches println output.
        assertEquals("visited " + seed + nl + "visited " + seed + "1" + nl
                + "visited " + seed + "11" + nl, out.toString());
    }
}
