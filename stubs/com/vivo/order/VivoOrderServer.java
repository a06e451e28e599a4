// Stand-in of vivo's order server, for tests only: an HTTP server on 127.0.0.1 at a free port.
// It takes a form-encoded order and answers respCode 200 with an order number made from the
// storeOrder and an access key when storeOrder, appId and signature are present, 400 otherwise.
package com.vivo.order;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import org.json.JSONObject;

import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.util.HashMap;
import java.util.Map;
import java.util.Scanner;
import java.util.UUID;

public class VivoOrderServer implements HttpHandler {
    /** The fields of the last order received. */
    public final Map<String, String> order = new HashMap<String, String>();
    private final HttpServer server;

    public VivoOrderServer() throws Exception {
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", this);
        server.start();
    }

    public String url() {
        return "http://127.0.0.1:" + server.getAddress().getPort() + "/order";
    }

    public void stop() {
        server.stop(0);
    }

    @Override
    public void handle(HttpExchange exchange) {
        try {
            String form = new Scanner(exchange.getRequestBody(), "UTF-8").useDelimiter("\\A").next();
            order.clear();
            for (String field : form.split("&")) {
                String[] pair = field.split("=", 2);
                order.put(URLDecoder.decode(pair[0], "UTF-8"), URLDecoder.decode(pair[1], "UTF-8"));
            }
            JSONObject answer = new JSONObject();
            // Only presence is checked here, so any signature passes; vivo's order server checks
            // the signature against the app's key.
            if (isPresent("storeOrder") && isPresent("appId") && isPresent("signature")) {
                answer.put("respCode", "200").put("orderNumber", "vivo" + order.get("storeOrder"))
                        .put("accessKey", UUID.randomUUID().toString());
            } else {
                answer.put("respCode", "400").put("respMsg", "missing storeOrder, appId or signature");
            }
            byte[] body = answer.toString().getBytes("UTF-8");
            exchange.sendResponseHeaders(200, body.length);
            OutputStream out = exchange.getResponseBody();
            out.write(body);
            out.close();
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    private boolean isPresent(String key) {
        return order.get(key) != null && order.get(key).length() > 0;
    }
}
