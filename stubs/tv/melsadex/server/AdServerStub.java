// Stand-in for the Melsadex ad server, for the tests: serves an HTML ad on localhost.
package tv.melsadex.server;

import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.net.InetSocketAddress;

public class AdServerStub {

    private final HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);

    public AdServerStub() throws IOException {
        server.createContext("/ad", exchange -> {
            byte[] body = ("<p>Ad " + exchange.getRequestURI().getQuery() + "</p>").getBytes("UTF-8");
            exchange.sendResponseHeaders(200, body.length);
            exchange.getResponseBody().write(body);
            exchange.close();
        });
        server.start();
        System.setProperty("melsadex.server", "http://127.0.0.1:" + server.getAddress().getPort());
    }

    public void stop() {
        server.stop(0);
    }
}
