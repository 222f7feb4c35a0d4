import java.io.IOException;
import java.io.InputStream;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;

/**
 * Stand-in for the game's server, which is not rebuilt here: it listens on 127.0.0.1, takes one
 * client after another, prints each line it receives (bytes outside printable ASCII as \xNN) and
 * answers nothing. Start: java stubs/server/GameServer.java [port], 5926 by default.
 */
public class GameServer {

    public static void main(String[] args) throws IOException {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 5926;
        try (ServerSocket server = new ServerSocket(port, 1, InetAddress.getByName("127.0.0.1"))) {
            System.out.println("listening on 127.0.0.1:" + port);
            while (true) {
                try (Socket client = server.accept()) {
                    System.out.println("connected: " + client.getRemoteSocketAddress());
                    print(client.getInputStream());
                    System.out.println("closed");
                } catch (IOException e) {
                    System.out.println("closed: " + e);
                }
            }
        }
    }

    private static void print(InputStream in) throws IOException {
        StringBuilder line = new StringBuilder();
        int b;
        while ((b = in.read()) != -1) {
            if (b == '\n') {
                System.out.println(line);
                line.setLength(0);
            } else if (b >= 32 && b < 127) {
                line.append((char) b);
            } else {
                line.append(String.format("\\x%02X", b));
            }
        }
        if (line.length() > 0) {
            System.out.println(line);
        }
    }
}
