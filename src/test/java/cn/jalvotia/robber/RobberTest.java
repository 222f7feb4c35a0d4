/*
 * Each test starts a fresh headless MicroEmulator with a memory record store and a local server
 * socket on a free port. Tests fill the form fields directly and press commands by label through
 * commandAction. connect() presses 连接 and checks the received bytes against AppConfig's own
 * connect packet. The last test relaunches the MIDlet to see the saved settings come back.
 */
package cn.jalvotia.robber;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import java.io.DataInputStream;
import java.lang.reflect.Method;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.net.SocketTimeoutException;
import java.util.Vector;

import javax.microedition.lcdui.Alert;
import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Displayable;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.microemu.MIDletBridge;
import org.microemu.app.Common;
import org.microemu.app.Headless;

/**
 * Starts Robber in MicroEmulator, in-process, and presses its commands against a server socket of
 * the test's own on 127.0.0.1.
 */
public class RobberTest {

    private Robber robber;
    private ServerSocket server;

    @Before
    public void start() throws Exception {
        System.setProperty("java.awt.headless", "true");
        // The system class loader makes the emulator load Robber from the test classpath, so the
        // cast on the next line matches the test's own Robber class.
        Headless.main(new String[] {"--rms", "memory", "--appclassloader", "system", Robber.class.getName()});
        robber = (Robber) MIDletBridge.getCurrentMIDlet();
        // Port 0 lets the OS choose a free port, which fill later copies into the port field.
        server = new ServerSocket(0, 1, InetAddress.getByName("127.0.0.1"));
        // A five-second timeout makes accept and reads fail instead of hanging when nothing
        // arrives.
        server.setSoTimeout(5000);
    }

    @After
    public void stop() throws Exception {
        server.close();
    }

    private void fill(String credentials) {
        robber.credentialsField.setString(credentials);
        robber.zoneField.setString("3");
        robber.channelField.setString("26");
        robber.hostField.setString("127.0.0.1");
        robber.portField.setString(String.valueOf(server.getLocalPort()));
    }

    /**
     * Chooses the command with this label among those on Robber's form, as a key press does.
     */
    private void press(String label) throws Exception {
        // Displayable.getCommands is not public, so it is reached through reflection.
        Method commands = Displayable.class.getDeclaredMethod("getCommands");
        commands.setAccessible(true);
        for (Object command : (Vector) commands.invoke(robber.form)) {
            if (((Command) command).getLabel().equals(label)) {
                robber.commandAction((Command) command, robber.form);
                return;
            }
        }
        fail("no command " + label + " on the screen");
    }

    private Socket connect() throws Exception {
        fill("user,pass");
        press("连接");
        Socket client = server.accept();
        client.setSoTimeout(5000);
        // The expected bytes come from the same AppConfig the MIDlet just filled, so any packet
        // format passes as long as it is sent whole.
        byte[] packet = AppConfig.getInstance().buildConnectPacket();
        byte[] received = new byte[packet.length];
        new DataInputStream(client.getInputStream()).readFully(received);
        // Zone 3 with channel 26 gives the device code hz31a, as in AppConfigTest.
        assertTrue(new String(received).startsWith("CONNECT hz31a\n"));
        assertArrayEquals(packet, received);
        return client;
    }

    @Test
    public void connectSendsTheConnectPacketOnlyWithCredentials() throws Exception {
        // Blank credentials must raise an alert and open no connection, which the short 500 ms
        // accept below confirms.
        fill(" ");
        press("连接");
        assertTrue(Display.getDisplay(robber).getCurrent() instanceof Alert);
        server.setSoTimeout(500);
        try {
            server.accept();
            fail("connected without credentials");
        } catch (SocketTimeoutException expected) {
        }
        server.setSoTimeout(5000);
        connect().close();
    }

    @Test
    public void connectWithNoServerShowsTheError() throws Exception {
        fill("user,pass");
        // With the server closed, Connector.open fails, an alert starting 连接失败 shows, and the
        // handler stays null.
        server.close();
        press("连接");
        Displayable current = Display.getDisplay(robber).getCurrent();
        assertTrue(((Alert) current).getString().startsWith("连接失败"));
        assertEquals(null, Robber.getConnectionHandler(robber));
    }

    @Test
    public void gameCommandsSendTheirText() throws Exception {
        Socket client = connect();
        press("跳");
        press("7 d");
        // Six bytes are "j\n" from 跳 and "7 d\n" from the 7 d command, each sent with a trailing
        // newline.
        byte[] received = new byte[6];
        new DataInputStream(client.getInputStream()).readFully(received);
        assertEquals("j\n7 d\n", new String(received));
        client.close();
    }

    @Test
    public void resumeKeepsTheGameCommands() throws Exception {
        Socket client = connect();
        // A pause and resume must keep the game commands, since startApp returns early once the
        // form exists.
        robber.pauseApp();
        robber.startApp();
        press("跳");
        assertEquals('j', client.getInputStream().read());
        client.close();
    }

    @Test
    public void exitClosesTheConnectionAndSavesTheSettings() throws Exception {
        Socket client = connect();
        press("退出");
        // A read of -1 means the MIDlet closed its end of the socket on 退出.
        assertEquals(-1, client.getInputStream().read());
        // Waits up to five seconds, 500 checks of 10 ms, for the exit to destroy the MIDlet.
        for (int i = 0; i < 500 && MIDletBridge.getCurrentMIDlet() == robber; i++) {
            Thread.sleep(10);
        }
        new AppConfig();
        ((Common) MIDletBridge.getMicroEmulator()).initMIDlet(true);
        robber = (Robber) MIDletBridge.getCurrentMIDlet();
        assertEquals("user,pass", robber.credentialsField.getString());
        assertEquals("26", robber.channelField.getString());
        assertEquals("127.0.0.1", robber.hostField.getString());
    }
}
