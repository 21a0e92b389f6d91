// Stand-in licence server for the Licencia screen's Solicitar button: it is not the real server
// and it issues no licences. It prints each activation request it receives (the "key=value" lines
// producto, sos, razonSocial, estacion, equipo) and always answers with a refusal:
// "mensaje=..." and an empty "codigos=".
//
//     java stubs/LicenciaServerStub.java [port]        (default 8089; POST to any path)

import com.sun.net.httpserver.HttpServer;

import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;

public class LicenciaServerStub {
    public static void main(String[] args) throws Exception {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 8089;
        HttpServer server = HttpServer.create(new InetSocketAddress(port), 0);
        server.createContext("/", exchange -> {
            String request = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
            System.out.println(exchange.getRequestMethod() + " " + exchange.getRequestURI() + "\n" + request);
            byte[] answer = ("mensaje=Solicitud rechazada: este servidor de prueba no emite licencias.\n"
                    + "codigos=\n").getBytes(StandardCharsets.UTF_8);
            exchange.getResponseHeaders().set("Content-Type", "text/plain; charset=utf-8");
            exchange.sendResponseHeaders(200, answer.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(answer);
            }
        });
        server.start();
        System.out.println("Licence server stand-in on port " + port + ": every request is refused.");
    }
}
