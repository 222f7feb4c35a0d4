/*
 * Lets the user edit the game's login and server settings on one form, persisted between runs as a
 * single record in the "robber" record store and held meanwhile in the AppConfig singleton. The 连接
 * command copies the fields into AppConfig and opens a stream connection. It then sends the
 * connect packet and swaps 连接 for game commands, which handle themselves through
 * LabeledCommand.onCommand. startApp loads the record and destroyApp writes it back, so settings
 * survive only when the MIDlet is destroyed normally.
 */
package cn.jalvotia.robber;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.util.Timer;

import javax.microedition.lcdui.Alert;
import javax.microedition.lcdui.AlertType;
import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.Form;
import javax.microedition.lcdui.TextField;
import javax.microedition.midlet.MIDlet;
import javax.microedition.rms.RecordStore;

import unnamed.CommandEvent;
import unnamed.LabeledCommand;

/**
 * 程序入口
 */
public class Robber extends MIDlet implements CommandListener {

    /**
     * The store holds at most one record, ID 1, which is AppConfig's serialized state.
     */
    private static final String STORE_NAME = "robber";
    private static final String SUPER_KEY = "mjsdv8xu";

    final Command connectCommand = new Command("连接", Command.SCREEN, 1);
    final Command exitCommand = new Command("退出", Command.EXIT, 1);

    Form form;
    TextField credentialsField;
    TextField zoneField;
    TextField channelField;
    TextField slotField;
    TextField hostField;
    TextField portField;

    /**
     * Assigned only after Connector.open succeeds, so a failed first 连接 leaves it null.
     */
    private ConnectionHandler connectionHandler;

    /**
     * Null until 连接 has opened a connection.
     */
    static ConnectionHandler getConnectionHandler(Robber owner) {
        return owner.connectionHandler;
    }

    /**
     * Loads the saved settings, when there are any, and shows them for editing. A resume after
     * pauseApp keeps the screen, settings and connection as they were.
     */
    protected void startApp() {
        // Rebuilding the form here would drop the game commands that connect put in place of 连接,
        // so a second call returns at once.
        if (form != null) {
            return;
        }
        AppConfig config = AppConfig.getInstance();
        try {
            // Opening with create true makes an empty store on the first run; with no records the
            // read is skipped and AppConfig keeps its defaults.
            RecordStore store = RecordStore.openRecordStore(STORE_NAME, true);
            try {
                if (store.getNumRecords() > 0) {
                    config.readState(new DataInputStream(new ByteArrayInputStream(store.getRecord(1))));
                }
            } finally {
                store.closeRecordStore();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        form = new Form("Robber");
        credentialsField = new TextField("账号,密码", config.getCredentials(), 64, TextField.ANY);
        zoneField = new TextField("区", String.valueOf(config.getZone()), 3, TextField.NUMERIC);
        channelField = new TextField("频道", String.valueOf(config.getChannel()), 3, TextField.NUMERIC);
        slotField = new TextField("位置", String.valueOf(config.getSlot()), 3, TextField.NUMERIC);
        hostField = new TextField("服务器", config.getHost(), 64, TextField.ANY);
        portField = new TextField("端口", String.valueOf(config.getPort()), 5, TextField.NUMERIC);
        form.append(credentialsField);
        form.append(zoneField);
        form.append(channelField);
        form.append(slotField);
        form.append(hostField);
        form.append(portField);
        form.addCommand(connectCommand);
        form.addCommand(exitCommand);
        form.setCommandListener(this);
        Display.getDisplay(this).setCurrent(form);
    }

    protected void pauseApp() {
    }

    /**
     * Saves the settings for the next start.
     */
    protected void destroyApp(boolean unconditional) {
        try {
            ByteArrayOutputStream bytes = new ByteArrayOutputStream();
            AppConfig.getInstance().writeState(new DataOutputStream(bytes));
            byte[] data = bytes.toByteArray();
            RecordStore store = RecordStore.openRecordStore(STORE_NAME, true);
            try {
                // Record 1 is overwritten when it exists, otherwise added, so the store never
                // grows past one record.
                if (store.getNumRecords() > 0) {
                    store.setRecord(1, data, 0, data.length);
                } else {
                    store.addRecord(data, 0, data.length);
                }
            } finally {
                store.closeRecordStore();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void commandAction(Command command, Displayable displayable) {
        // Game commands are checked first because they carry their own handler; connectCommand and
        // exitCommand are plain Commands matched by identity.
        if (command instanceof LabeledCommand) {
            ((LabeledCommand) command).onCommand(new CommandEvent(displayable));
        } else if (command == connectCommand) {
            connect();
        } else if (command == exitCommand) {
            // The exit work runs on a fresh Timer thread rather than inside this UI callback.
            new Timer().schedule(new ExitTask(this), 0);
        }
    }

    /**
     * Takes the fields into AppConfig; when they are valid, connects, sends the connect packet and
     * puts the game commands in place of 连接.
     */
    private void connect() {
        AppConfig config = AppConfig.getInstance();
        config.setCredentials(credentialsField.getString());
        // Each parse gives -1 for a field holding no number.
        config.setZone(parse(zoneField), SUPER_KEY);
        config.setChannel(parse(channelField));
        config.setSlot(parse(slotField));
        config.setHost(hostField.getString().trim());
        config.setPort(parse(portField));
        if (!config.isValid()) {
            showError("请填写账号,密码、区、频道和位置");
            return;
        }
        try {
            byte[] packet = config.buildConnectPacket();
            // If Connector.open throws, the catch returns before the commands change, so 连接 stays
            // available for another try.
            connectionHandler = new StreamConnectionHandler(config.getSocketUrl());
            connectionHandler.sendBytes(packet);
        } catch (Exception e) {
            showError("连接失败: " + e);
            return;
        }
        // Removing 连接 keeps a second connection from being opened over the first.
        form.removeCommand(connectCommand);
        form.addCommand(new JumpCommand(this, "跳"));
        form.addCommand(new LeftCommand(this, "左"));
        form.addCommand(new LoginCommand(this, "登录"));
        form.addCommand(new LogoutCommand(this, "登出"));
        form.addCommand(new RefreshCommand(this, "刷新"));
        form.addCommand(new RestartCommand(this, "重启"));
        form.addCommand(new ReturnCommand(this, "返回"));
        // Each of 1 to 9 adds three commands, labelled for example "7", "7 d" and "7 0", 27 in
        // all.
        for (int i = 1; i <= 9; i++) {
            form.addCommand(new NumberCommand(this, String.valueOf(i), i));
            form.addCommand(new NumberDCommand(this, i + " d", i));
            form.addCommand(new NumberZeroCommand(this, i + " 0", i));
        }
    }

    /**
     * A field that holds no number gives -1, which AppConfig.isValid refuses.
     */
    private static int parse(TextField field) {
        try {
            return Integer.parseInt(field.getString().trim());
        } catch (NumberFormatException e) {
            return -1;
        }
    }

    private void showError(String message) {
        Alert alert = new Alert("Robber", message, null, AlertType.ERROR);
        // With Alert.FOREVER the user must dismiss the alert, and setCurrent then returns to the
        // form.
        alert.setTimeout(Alert.FOREVER);
        Display.getDisplay(this).setCurrent(alert, form);
    }
}
