/*
 * Tests IrRemote, the infrared remote: the pattern and carrier each key sends for each brand, the
 * dialog on phones with no emitter, and the theme round trip. IrSteps.installEmitter returns a
 * list that records each transmit as {carrier frequency, pattern}. freshProcess removes any
 * emitter, so a test that installs none gets the no-emitter case. The sent helper opens one
 * brand's remote, taps a key and closes it again, so one test can compare many brands.
 */
package com.aldenex.android.tvremote.remote.controller.Activities;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;

import com.aldenex.android.tvremote.remote.controller.Activities.Themes.ThemeActivity;

import launcher.AppState;
import launcher.Navigator;
import launcher.steps.IrSteps;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class IrRemoteTest {
    private final Navigator nav = new Navigator();

    @Before
    public void freshProcess() {
        AppState.reset();
        IrSteps.removeEmitter();
    }

    private IrRemote open(String brand) {
        return nav.start(IrRemote.class, new Intent().putExtra("brand", brand));
    }

    @Test
    public void eachButtonTransmitsItsCodeAtTheBrandsCarrier() throws Exception {
        // The list fills in tap order, which lets sent.get(i) be matched with ids[i].
        List<Object[]> sent = IrSteps.installEmitter(false);
        IrRemote remote = open("Sony");
        assertNull(ShadowDialog.getLatestDialog());
        // Power, mute and OK each have three tappable views, and input has two. Every view of a
        // key must send the same code.
        String[] ids = {"ir_power", "ir_power_key", "ir_power_label", "ir_mute", "ir_mute_key", "ir_mute_label",
                "ir_menu", "ir_home", "ir_volume_up", "ir_volume_down", "ir_channel_down", "ir_channel_up",
                "ir_ok", "ir_ok_key", "ir_ok_label", "ir_input_key", "ir_input_label", "ir_back"};
        for (String id : ids) nav.tap(id);
        int[][] codes = {remote.powerCode, remote.powerCode, remote.powerCode, remote.muteCode, remote.muteCode,
                remote.muteCode, remote.menuCode, remote.homeCode, remote.volumeUpCode, remote.volumeDownCode,
                remote.channelDownCode, remote.channelUpCode, remote.okCode, remote.okCode, remote.okCode,
                remote.inputCode, remote.inputCode, remote.backCode};
        assertEquals(ids.length, sent.size());
        for (int i = 0; i < ids.length; i++) {
            assertEquals(ids[i], 40000, sent.get(i)[0]);
            // assertSame, not assertEquals: the emitter must receive the very array the remote
            // holds, so a copied or rebuilt pattern fails.
            assertSame(ids[i], codes[i], sent.get(i)[1]);
        }
        // Sony power is SIRC command 21 for device 1: a 2400 us start, then the bits 1010100 and
        // 10000 as 1200 (1) or 600 (0) us marks, each after a 600 us space.
        assertArrayEquals(new int[]{2400, 600, 1200, 600, 600, 600, 1200, 600, 600, 600, 1200, 600, 600, 600, 600,
                600, 1200, 600, 600, 600, 600, 600, 600, 600, 600}, Arrays.copyOf(remote.powerCode, 25));
    }

    // What the remote for the brand transmits for the key: {carrier frequency, pattern}, or null.
    private Object[] sent(List<Object[]> sent, String brand, String keyId) {
        // Clearing first makes index 0 this call's transmit. Finishing and settling leave a clean
        // stack before the next brand is opened.
        sent.clear();
        open(brand);
        nav.tap(keyId);
        nav.top().finish();
        nav.settle();
        return sent.isEmpty() ? null : sent.get(0);
    }

    @Test
    public void brandsTakeTheirOwnCodesOrTheirFamilysSet() throws Exception {
        List<Object[]> emitter = IrSteps.installEmitter(false);
        // LG's NEC power: a 9 ms mark, 4.5 ms space, then address 0x04, its inverse, command 0x08
        // and its inverse, least significant bit first.
        Object[] lg = sent(emitter, "LG", "ir_power");
        // NEC gives 67 entries: the header mark and space (2), 32 bits as a mark and a space each
        // (64), and one closing mark. Address 0x04 sent least significant bit first starts 0, 0,
        // 1, so after the header come 560/560, 560/560 and 560/1690.
        int[] lgPower = (int[]) lg[1];
        assertEquals(38000, lg[0]);
        assertEquals(67, lgPower.length);
        assertEquals(Arrays.asList(9000, 4500, 560, 560, 560, 560, 560, 1690), Arrays.asList(
                lgPower[0], lgPower[1], lgPower[2], lgPower[3], lgPower[4], lgPower[5], lgPower[6], lgPower[7]));
        // Names match whatever their case; Zenith is an LG brand.
        assertArrayEquals(lgPower, (int[]) sent(emitter, "zenith", "ir_power")[1]);
        // A European brand without codes of its own sends the RC5 family's (Philips') set ...
        Object[] philips = sent(emitter, "Philips", "ir_volume_up");
        Object[] grundig = sent(emitter, "Grundig", "ir_volume_up");
        assertEquals(36000, grundig[0]);
        // Grundig must match Philips' pattern exactly and use the 36000 carrier.
        assertArrayEquals((int[]) philips[1], (int[]) grundig[1]);
        // ... any other the NEC family's, as does a brand the table does not know.
        assertArrayEquals(lgPower, (int[]) sent(emitter, "Akai", "ir_power")[1]);
        assertArrayEquals(lgPower, (int[]) sent(emitter, "Nobody", "ir_power")[1]);
        // For Panasonic only the carrier, 37000, is checked.
        assertEquals(37000, sent(emitter, "Panasonic", "ir_power")[0]);
        // A key the brand has no code for sends nothing.
        assertNull(sent(emitter, "Toshiba", "ir_home"));
    }

    @Test
    public void aPhoneWithoutAnEmitterIsOfferedTheWifiRemotes() {
        // No emitter is installed here, so the dialog shows as soon as the remote opens.
        open("Samsung");
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        nav.tap("ir_dialog_close");
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        // A key press brings the dialog back, as nothing can be sent.
        nav.tap("ir_volume_up");
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        nav.tap("ir_dialog_wifi");
        nav.top(SearchDevice.class);
        // ir_dialog_wifi leaves SearchDevice alone on the stack.
        assertEquals(1, nav.stack.size());
    }

    @Test
    public void themesOpenAndTheBackgroundShowsOnReturnAndBackGoesToTheBrandList() throws Exception {
        IrSteps.installEmitter(false);
        IrRemote remote = open("LG");
        nav.tap("ir_themes");
        nav.top(ThemeActivity.class);
        // An 8x8 PNG is written to the cache directory and its path is saved under "theme", the
        // key IrRemote reads on return. The background arrives as a BitmapDrawable, which the test
        // waits for in real time.
        File picture = new File(nav.app().getCacheDir(), "theme.png");
        try (FileOutputStream out = new FileOutputStream(picture)) {
            Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        AppState.prefs().edit().putString("theme", picture.getPath()).apply();
        nav.back();
        nav.advance(3);
        nav.top(IrRemote.class);
        nav.waitReal(5, () -> remote.binding.root.getBackground() instanceof BitmapDrawable);
        assertTrue(remote.binding.root.getBackground() instanceof BitmapDrawable);

        // A second Back finishes IrRemote and shows SearchDeviceIR, the brand list.
        nav.back();
        nav.advance(3);
        nav.top(SearchDeviceIR.class);
        assertTrue(remote.isFinishing());
    }
}
