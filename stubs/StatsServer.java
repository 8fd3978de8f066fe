// Stand-in for the stats server that the launch reports go to (serv.stats.example, which
// stubs/hosts points at this machine). Run: java stubs/StatsServer.java
// It listens on loopback ports 7000 (toServer) and 7001 (updateModel), reads each connection to
// its end and prints one line a report: the port and the text as received.

import java.io.IOException;
import java.io.InputStream;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.charset.Charset;

public class StatsServer {

    public static void main(String[] args) throws IOException {
        for (int port : new int[] {7000, 7001}) {
            ServerSocket server = new ServerSocket(port, 50, InetAddress.getLoopbackAddress());
            new Thread(() -> serve(server)).start();
        }
        System.out.println("stats server listening on 127.0.0.1:7000 and 7001");
    }

    private static void serve(ServerSocket server) {
        while (true) {
            try (Socket socket = server.accept(); InputStream in = socket.getInputStream()) {
                String text = new String(in.readAllBytes(), Charset.defaultCharset());
                System.out.println(server.getLocalPort() + " " + text);
            } catch (IOException e) {
                System.out.println(server.getLocalPort() + " error: " + e.getMessage());
            }
        }
    }
}
