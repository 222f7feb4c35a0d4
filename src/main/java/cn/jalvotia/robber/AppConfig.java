/*
 * Holds one shared application configuration in a static instance, builds the byte packets sent
 * when connecting, and saves or restores chosen fields through a data stream. The static block
 * fills the task name list and creates the first instance; every later constructor call replaces
 * the shared instance. buildConnectPacket puts a header built from getDeviceCode in front of the
 * output of buildAuthPacket, which reads credentials and extraInfo, and setZone, setAccount and
 * setSlot reset extraInfo to empty. readState must read fields in exactly the order writeState
 * writes them.
 */
package cn.jalvotia.robber;

import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.util.Vector;

import unnamed.Persistent;

/**
 * 应用配置
 */
public final class AppConfig implements Persistent {

    /**
     * Shared instance that getInstance returns; it is replaced by every constructor call and by
     * setInstance when given the matching key.
     */
    private static AppConfig instance;

    public static AppConfig getInstance() {
        return instance;
    }

    public static String userName = "";
    public static String userPassword = "";
    public static String deviceId = "";
    public static String seedMarker = "EQ==";

    /**
     * Not read or written by readState or writeState, so a restore leaves it as it was.
     */
    private String account = "";
    private String credentials = "";
    private int zone = 1;
    private int channel = 1;
    private int slot = 1;
    private boolean registered = false;

    /**
     * Static and shared by all instances, yet readState and writeState move it with each
     * instance's stream; the static block starts it at 800.
     */
    private static long intervalMillis;

    private static Vector taskNames;

    private String host = "203.0.113.15";
    /**
     * writeState does not write port, extraInfo or timeout, so after a restore each keeps its
     * current value.
     */
    private transient int port = 5926;
    private transient String extraInfo = "";
    private boolean autoConnect = false;
    private boolean enabled = true;
    private transient int timeout = 35;

    private int retryCount = 20;
    private int mode = 1;

    /**
     * A wrong key or a null instance is ignored, so this path never sets the shared instance to
     * null.
     */
    public static void setInstance(String superKey, AppConfig instance) {
        if ("mjsdv8xu".equals(superKey)) {
            if (instance == null) {
                return;
            }
            AppConfig.instance = instance;
        }
    }

    /**
     * Each new object becomes the shared instance, including the one the static block creates.
     */
    public AppConfig() {
        instance = this;
    }

    public final String getAccount() {
        return account;
    }

    /**
     * Does nothing unless the key matches; on a match it also clears extraInfo, so the next auth
     * packet ends with just "|".
     */
    public final void setZone(int zone, String key) {
        if (!"mjsdv8xu".equals(key)) {
            return;
        }
        extraInfo = "";
        this.zone = zone;
    }

    /**
     * Null is ignored; otherwise surrounding whitespace is trimmed and extraInfo is cleared.
     */
    public final void setAccount(String account) {
        if (account == null) {
            return;
        }
        account = account.trim();
        extraInfo = "";
        this.account = account;
    }

    public final String getCredentials() {
        return credentials;
    }

    public final void setCredentials(String credentials) {
        this.credentials = credentials;
    }

    public final int getZone() {
        return zone;
    }

    public final int getChannel() {
        return channel;
    }

    public final void setChannel(int channel) {
        this.channel = channel;
    }

    public final int getSlot() {
        return slot;
    }

    public final void setSlot(int slot) {
        // Changing slot also clears extraInfo, like setZone and setAccount.
        extraInfo = "";
        this.slot = slot;
    }

    public final void setExtraInfo(String extraInfo) {
        this.extraInfo = extraInfo;
    }

    public final String getHost() {
        return host;
    }

    public final void setHost(String host) {
        this.host = host;
    }

    public final int getPort() {
        return port;
    }

    public final void setPort(int port) {
        this.port = port;
    }

    public final String getSocketUrl() {
        return "socket://" + this.host + ":" + this.port;
    }

    /**
     * Builds "hz", one character for zone, then channel in hex; for example, zone 12 and channel
     * 26 give "hzc1a".
     */
    public final String getDeviceCode() {
        StringBuffer code = new StringBuffer("hz");
        if (this.zone <= 9) {
            code.append((char) ('0' + this.zone));
        } else if (this.zone <= 14) {
            // 'W' + 10 is 'a' and 'W' + 14 is 'e', so zones 10 to 14 map to a to e.
            code.append((char) ('W' + this.zone));
        } else if (this.zone <= 22) {
            // 'X' + 15 is 'g' and 'X' + 22 is 'n'; zones above 22 add no character.
            code.append((char) ('X' + this.zone));
        }
        // Negative channels appear as 32-bit two's complement, for example -1 becomes "ffffffff".
        code.append(Integer.toHexString(this.channel).toLowerCase());
        return code.toString();
    }

    public final byte[] buildAuthPacket() {
        ByteArrayOutputStream stream = new ByteArrayOutputStream();
        try {
            // If decodeWithPrefix does not return this exact constant, nothing is written and the
            // method returns an empty array.
            if ("c3FqdHlxanR5dw==".equals(StringDecoder.decodeWithPrefix("qjty"))) {
                // credentials must contain a comma; without one, beforeComma throws
                // StringIndexOutOfBoundsException, which sneakyThrow rethrows unchanged.
                stream.write(CommaSplitUtil.beforeComma(this.credentials));
                // Bytes 31, 30 and 29 separate the credential halves, the fixed client string and
                // the "|" + extraInfo suffix.
                stream.write(31);
                stream.write(CommaSplitUtil.afterComma(this.credentials));
                stream.write(30);
                stream.write("ds\n804.1HZ0000.N73.TP.null.75 0".getBytes());
                stream.write(29);
                stream.write(("|" + this.extraInfo).getBytes());
                stream.write("\n".getBytes());
                stream.close();
            }
        } catch (Throwable t) {
            // Rethrows any failure unchecked, so callers see the original exception type.
            throw sneakyThrow(t);
        }
        return stream.toByteArray();
    }

    public final byte[] buildConnectPacket() {
        ByteArrayOutputStream stream = new ByteArrayOutputStream();
        try {
            stream.write("CONNECT ".getBytes());
            stream.write(getDeviceCode().getBytes());
            stream.write("\n".getBytes());
            // Five raw bytes written by value between the device code line and "kawa".
            stream.write(128);
            stream.write(94);
            stream.write(117);
            stream.write(94);
            stream.write(128);
            stream.write("kawa".getBytes());
            stream.write("\n".getBytes());
            stream.write(buildAuthPacket());
            stream.close();
        } catch (IOException e) {
            e.printStackTrace();
        }
        return stream.toByteArray();
    }

    public final boolean isValid() {
        // -1 in zone, channel or slot marks the value as unset; credentials must also contain a
        // character other than whitespace.
        return credentials != null && credentials.trim().length() > 0 && zone != -1 && channel != -1 && slot != -1;
    }

    public final boolean isAutoConnect() {
        return autoConnect;
    }

    public final void setAutoConnect(boolean autoConnect) {
        this.autoConnect = autoConnect;
    }

    public final boolean isEnabled() {
        return enabled;
    }

    public final void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    public final int getTimeout() {
        return timeout;
    }

    public final int getMode() {
        return mode;
    }

    public final void setMode(int mode) {
        // Only 2 is kept; any other value, including 0 or negatives, becomes 1.
        if (mode == 2) {
            this.mode = mode;
            return;
        }
        this.mode = 1;
    }

    public final int getRetryCount() {
        return retryCount;
    }

    public final void setRetryCount(int retryCount) {
        this.retryCount = retryCount;
    }

    public final void readState(DataInputStream stream) throws IOException {
        // The order of fields must match writeState exactly, or later fields read the wrong bytes.
        this.zone = stream.readInt();
        this.credentials = stream.readUTF();
        this.channel = stream.readInt();
        this.slot = stream.readInt();
        this.enabled = stream.readBoolean();
        this.mode = stream.readInt();
        this.host = stream.readUTF();
        this.autoConnect = stream.readBoolean();
        this.retryCount = stream.readInt();
        AppConfig.intervalMillis = stream.readLong();
        this.registered = stream.readBoolean();
    }

    public final void writeState(DataOutputStream stream) throws IOException {
        stream.writeInt(this.zone);
        // writeUTF needs a non-null string, so credentials and host must not be null when saving.
        stream.writeUTF(this.credentials);
        stream.writeInt(this.channel);
        stream.writeInt(this.slot);
        stream.writeBoolean(this.enabled);
        stream.writeInt(this.mode);
        stream.writeUTF(this.host);
        stream.writeBoolean(this.autoConnect);
        stream.writeInt(this.retryCount);
        stream.writeLong(AppConfig.intervalMillis);
        stream.writeBoolean(this.registered);
    }

    public static Vector getTaskNames(String superKey) {
        if (!"mjsdv8xu".equals(superKey)) {
            // A wrong key gets a new empty Vector; the right key gets the shared list itself, so
            // changes to it are seen everywhere.
            return new Vector();
        }
        return taskNames;
    }

    public static long getIntervalMillis() {
        return AppConfig.intervalMillis;
    }

    public static void setIntervalMillis(long intervalMillis) {
        AppConfig.intervalMillis = intervalMillis;
    }

    public final boolean isRegistered() {
        return registered;
    }

    public final void setRegistered(boolean registered) {
        this.registered = registered;
    }

    /**
     * 原样抛出异常,不需要声明受检异常
     */
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast to T is erased at runtime, so the throwable is thrown as is without a checked
        // declaration; the return type lets callers write "throw sneakyThrow(t)".
        throw (T) thrown;
    }

    static {
        // NonNullVector drops nulls; the order of the additions fixes each task's index.
        taskNames = new NonNullVector();
        taskNames.addElement("飞机任务");
        taskNames.addElement("答题任务");
        taskNames.addElement("送餐任务");
        taskNames.addElement("火炬任务");
        taskNames.addElement("木头任务");
        taskNames.addElement("抢Boss");
        taskNames.addElement("天空跑环");
        taskNames.addElement("自动喊话");
        taskNames.addElement("段装任务");
        taskNames.addElement("声望任务");
        taskNames.addElement("鱼翅任务");
        taskNames.addElement("明晶任务");
        taskNames.addElement("封包任务");
        taskNames.addElement("远洋任务");
        // Runs after the list is filled and creates the initial shared instance.
        instance = new AppConfig();
        intervalMillis = 800;
    }
}
