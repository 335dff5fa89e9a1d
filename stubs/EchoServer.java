/*
 * Stand-in for the game's server, which is not rebuilt here. It answers any POST by reading the
 * body with readUTF and sending back what it read with writeUTF, the framing PostClient uses.
 * PostClient reaches it through the JVM's HTTP proxy settings (http.proxyHost=127.0.0.1,
 * http.proxyPort=this server's port). Start: java stubs/EchoServer.java PORT
 */
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.net.InetSocketAddress;

public class EchoServer
{
    public static HttpServer start(int port) throws IOException
    {
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext("/", exchange -> {
            String text = new DataInputStream(exchange.getRequestBody()).readUTF();
            ByteArrayOutputStream bos = new ByteArrayOutputStream();
            new DataOutputStream(bos).writeUTF(text);
            exchange.sendResponseHeaders(200, bos.size());
            exchange.getResponseBody().write(bos.toByteArray());
            exchange.close();
        });
        server.start();
        return server;
    }

    public static void main(String[] args) throws IOException
    {
        start(Integer.parseInt(args[0]));
    }
}
