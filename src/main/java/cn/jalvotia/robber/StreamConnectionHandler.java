/*
 * Sends raw bytes, text and single code bytes over one StreamConnection opened from a URL in the
 * constructor. Every send goes through write, which flushes each time and prints rather than
 * throws any IOException, so callers never see a send failure.
 */
package cn.jalvotia.robber;

import java.io.IOException;
import java.io.OutputStream;

import javax.microedition.io.Connection;
import javax.microedition.io.Connector;
import javax.microedition.io.StreamConnection;

/**
 * 基于流连接的连接处理器
 */
final class StreamConnectionHandler implements ConnectionHandler {

    private final StreamConnection connection;
    private final OutputStream output;

    StreamConnectionHandler(String url) throws IOException {
        connection = (StreamConnection) Connector.open(url);
        output = connection.openOutputStream();
    }

    /**
     * The text goes out with a trailing newline, as the connect packet's lines end.
     */
    public void sendText(String text) {
        // getBytes uses the platform's default encoding.
        write((text + "\n").getBytes());
    }

    public void sendTextWithCode(String text, int code) {
        write(text.getBytes());
        // The text goes first, with no newline, and then the code as one byte.
        sendCode(code);
    }

    public void sendBytes(byte[] data) {
        write(data);
    }

    public void disconnect() {
        try {
            // The output stream is closed before the connection that produced it.
            output.close();
            connection.close();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    public void sendCode(int code) {
        // Only the low 8 bits are sent, so 300 goes out as 44.
        write(new byte[] {(byte) code});
    }

    public void sendCodeWithText(int code, String text) {
        sendCode(code);
        write(text.getBytes());
    }

    public Connection getConnection() {
        return connection;
    }

    /**
     * A failed write is printed, as AppConfig does with its own stream errors.
     */
    private void write(byte[] data) {
        try {
            output.write(data);
            output.flush();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }
}
