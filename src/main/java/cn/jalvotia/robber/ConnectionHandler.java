/*
 * Declares operations for sending text, integer codes and raw bytes, disconnecting, and reaching
 * the underlying MIDP connection.
 */
package cn.jalvotia.robber;

import javax.microedition.io.Connection;

/**
 * 连接处理器
 */
public interface ConnectionHandler {

    void sendText(String text);

    void sendTextWithCode(String text, int code);

    void sendBytes(byte[] data);

    void disconnect();

    void sendCode(int code);

    void sendCodeWithText(int code, String text);

    Connection getConnection();
}
