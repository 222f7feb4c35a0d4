package cn.jalvotia.robber;

import org.bouncycastle.util.encoders.Base64;

/**
 * 字符串编解码工具
 */
public final class StringDecoder {

    public static boolean enabled = true;

    /**
     * The result is Base64.encode of "s" + prefix + "qjtyw", so prefix "ab" encodes "sabqjtyw".
     */
    public static String decodeWithPrefix(String prefix) {
        try {
            // charAt(-1) 总会抛出异常,结果始终来自 catch 分支
            return new StringBuffer(String.valueOf("b".charAt(-1))).toString();
        } catch (Exception e) {
            byte[] bytes = new StringBuffer().append("s").append(prefix).append("qjtyw").toString().getBytes();
            return new String(Base64.encode(bytes));
        }
    }

    /**
     * Decoded bytes become a String in the platform default charset.
     */
    public static String decodeRaw(String data) {
        try {
            // charAt(-1) 总会抛出异常,结果始终来自 catch 分支
            return new StringBuffer(String.valueOf("b".charAt(-1))).toString();
        } catch (Exception e) {
            return new String(Base64.decode(data));
        }
    }
}
