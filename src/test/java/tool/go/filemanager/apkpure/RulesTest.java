/*
 * Plain JUnit checks, without the AppTest setup, of two helpers. AESUtils.toByte reads hex in
 * pairs in either case, so "7F80A" gives 0x7F and 0x80 and drops the lone A. Java's signed bytes
 * turn 0x80 and 0xFF into -128 and -1. The preference getters must give "" and false when passed a
 * null context.
 */
package tool.go.filemanager.apkpure;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import org.junit.Test;

import tool.go.filemanager.apkpure.splashexit.global.AESUtils;
import tool.go.filemanager.apkpure.splashexit.global.Globals;

public class RulesTest {

    @Test
    public void toByteDropsAnOddLastDigitAndWrapsBytesAbove7F() {
        assertArrayEquals(new byte[]{127, -128}, AESUtils.toByte("7F80A"));
        assertArrayEquals(new byte[]{-1, 0}, AESUtils.toByte("ff00"));
    }

    @Test
    public void preferenceGettersWithoutAContextGiveTheirDefaults() {
        assertEquals("", Globals.getPrefString(null, "splash_json"));
        assertFalse(Globals.getPrefBooleans(null, "a"));
        assertFalse(Globals.getPrefBooleans2(null, "a"));
        assertFalse(Globals.getPrefBooleane(null, "a"));
    }
}
