/*
 * Checks that getDeviceCode changes with the zone at channel 26: zone 3 puts "3" and zone 12 puts
 * "c" between "hz" and "1a", zone 16 puts "h" there, and zone 23 puts nothing.
 */
package cn.jalvotia.robber;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class AppConfigTest {

    private static String deviceCode(int zone) {
        AppConfig config = new AppConfig();
        config.setZone(zone, "mjsdv8xu");
        config.setChannel(26);
        return config.getDeviceCode();
    }

    @Test
    public void deviceCodeTakesADigitALetterOrNothingForTheZone() {
        assertEquals("hz31a", deviceCode(3));
        assertEquals("hzc1a", deviceCode(12));
        assertEquals("hzh1a", deviceCode(16));
        assertEquals("hz1a", deviceCode(23));
    }
}
