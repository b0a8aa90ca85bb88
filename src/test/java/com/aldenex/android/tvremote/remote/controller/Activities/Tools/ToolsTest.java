package com.aldenex.android.tvremote.remote.controller.Activities.Tools;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.graphics.drawable.ColorDrawable;
import android.view.View;

import com.aldenex.android.tvremote.remote.controller.Activities.FeaturesActivity;
import com.aldenex.android.tvremote.remote.controller.Activities.Screen.ScreenMirror;
import com.aldenex.android.tvremote.remote.controller.Activities.ai.AIChat;

import ai.chat.ChatService;

import launcher.AppState;
import launcher.Navigator;
import launcher.steps.ToolsSteps;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class ToolsTest {
    private final Navigator nav = new Navigator();

    @Before
    public void freshProcess() throws Exception {
        AppState.reset();
        ToolsSteps.resetCamera();
        // The chat service is a singleton, so questions from an earlier test would otherwise still
        // be in its list.
        ChatService.getInstance().questions.clear();
    }

    private boolean torch() {
        return ToolsSteps.torch(nav.app());
    }

    @Test
    public void eachTileOpensItsScreenAfterTheAdAndBackGoesHome() {
        // The tiles and screens arrays are parallel: tiles[i] must open screens[i], so the two
        // must keep the same order and length.
        String[] tiles = {"flash", "magnifier", "camera", "screen", "ai", "remote"};
        Class<?>[] screens = {FlashLight.class, Magnifier.class, PrivateCamera.class, ScreenMirror.class,
                AIChat.class, FeaturesActivity.class};
        for (int i = 0; i < tiles.length; i++) {
            // Each tile gets a fresh Navigator and Tools screen, because the tap finishes the
            // Tools screen it came from.
            Navigator run = new Navigator();
            Tools tools = run.launch(Tools.class);
            run.tap(tiles[i]);
            // Three seconds covers the wait before the chosen screen opens.
            run.advance(3);
            assertEquals(tiles[i], screens[i], run.top().getClass());
            assertTrue(tools.isFinishing());
        }
        Tools tools = nav.launch(Tools.class);
        // "lock" has no screen yet: it shows a toast and leaves Tools on top.
        nav.tap("lock");
        assertEquals("Coming Soon!", ShadowToast.getTextOfLatestToast());
        nav.top(Tools.class);
        nav.back();
        nav.advance(3);
        nav.top(FeaturesActivity.class);
        assertTrue(tools.isFinishing());
    }

    @Test
    public void flashLightSwitchesTheTorchOnAndOff() throws Exception {
        ToolsSteps.giveCamera(nav.app());
        FlashLight flash = nav.launch(FlashLight.class);
        nav.tap("btnFlash");
        assertTrue(torch());
        // The "loading" view is visible while the torch is on and gone when it is off, so it
        // tracks the torch state.
        assertEquals(View.VISIBLE, nav.view("loading").getVisibility());
        nav.tap("btnFlash");
        assertFalse(torch());
        assertEquals(View.GONE, nav.view("loading").getVisibility());

        // Leaving with the torch on puts it out.
        nav.tap("btnFlash");
        // The torch was switched on just before Back; leaving must turn it off.
        nav.back();
        nav.advance(3);
        nav.top(Tools.class);
        assertTrue(flash.isFinishing());
        assertFalse(torch());
    }

    @Test
    public void screenLightTogglesTheScreenAndIsTheModeNextTime() throws Exception {
        ToolsSteps.giveCamera(nav.app());
        FlashLight flash = nav.launch(FlashLight.class);
        nav.tap("btnFlash");
        // ivPhone switches to the screen light, which turns the torch off and saves "phone" =
        // true.
        nav.tap("ivPhone");
        // Choosing the screen light puts the torch out, and the choice is kept.
        assertFalse(torch());
        assertTrue(AppState.prefs().getBoolean("phone", false));
        nav.tap("btnFlash");
        // Lit, the background is opaque white; unlit, it is 0xff3949ab, and the torch stays off
        // throughout.
        assertEquals(0xffffffff, ((ColorDrawable) flash.binding.background.getBackground()).getColor());
        nav.tap("btnFlash");
        assertEquals(0xff3949ab, ((ColorDrawable) flash.binding.background.getBackground()).getColor());
        assertFalse(torch());

        // A second launch reads the saved "phone" pref, so the first tap already uses the screen
        // light.
        FlashLight next = new Navigator().launch(FlashLight.class);
        next.binding.btnFlash.performClick();
        assertTrue(next.phoneMode);
        // ivFlash switches back to torch mode, sets "phone" to false, and the next tap lights the
        // real torch.
        next.binding.ivFlash.performClick();
        assertFalse(AppState.prefs().getBoolean("phone", true));
        next.binding.btnFlash.performClick();
        assertTrue(torch());
    }

    @Test
    public void withoutAFlashTheTorchTapDoesNothing() throws Exception {
        // No giveCamera here, so the device has no flash.
        FlashLight flash = nav.launch(FlashLight.class);
        nav.tap("btnFlash");
        // Tapping changes nothing: torchOn stays false and the loading view stays gone.
        assertFalse(flash.torchOn);
        assertEquals(View.GONE, nav.view("loading").getVisibility());
        // Choosing the screen light still works and is saved without a flash.
        nav.tap("ivPhone");
        assertTrue(AppState.prefs().getBoolean("phone", false));
    }

    @Test
    public void magnifierShowsTheBackCameraAndZoomsFocusesAndLights() throws Exception {
        ToolsSteps.giveCamera(nav.app());
        Magnifier magnifier = nav.launch(Magnifier.class);
        // The back-camera preview is streaming as soon as the screen opens.
        assertTrue(magnifier.binding.previewView.streaming);
        // A pinch by a factor of 2 sets the camera zoom ratio to 2, within 0.01.
        ToolsSteps.pinch(magnifier.binding.previewView, 2);
        assertEquals(2f, ToolsSteps.control().zoomRatio, 0.01f);
        // A tap on the preview starts a focus action at that point.
        ToolsSteps.tap(magnifier.binding.previewView, 10, 10);
        assertNotNull(ToolsSteps.control().focusAction);
        nav.tap("flash");
        assertTrue(ToolsSteps.control().torchOn);
        nav.tap("flash");
        assertFalse(ToolsSteps.control().torchOn);

        nav.back();
        nav.advance(3);
        nav.top(Tools.class);
        assertTrue(magnifier.isFinishing());
    }

    @Test
    public void withTheCameraRefusedTheCameraScreensAskOnceAndTheirButtonsDoNothing() throws Exception {
        ToolsSteps.giveCamera(nav.app());
        // Every runtime permission request is refused from here on.
        nav.allowPermissions = false;
        nav.launch(Magnifier.class);
        nav.tap("flash");
        // Without permission the camera never starts, so the flash button cannot turn the torch
        // on.
        assertFalse(ToolsSteps.control().torchOn);
        nav.top(Magnifier.class);

        // Started directly, still with the permission refused.
        CaptureImage capture = nav.start(CaptureImage.class, new android.content.Intent());
        nav.tap("flash");
        nav.tap("btnCapture");
        assertFalse(ToolsSteps.control().torchOn);
        // The capture button does nothing: no save dialog is ever created.
        assertNull(capture.saveDialog);
        nav.top(CaptureImage.class);
    }

    @Test
    public void aCapturedPhotoAppearsInTheGalleryAndOpensInTheViewer() throws Exception {
        ToolsSteps.giveCamera(nav.app());
        PrivateCamera gallery = nav.launch(PrivateCamera.class);
        // The gallery starts empty because each test gets new app storage.
        assertEquals(0, gallery.imageAdapter.getItemCount());
        nav.tap("btnAdd");
        CaptureImage capture = nav.top(CaptureImage.class);
        assertTrue(capture.binding.previewView.streaming);
        nav.tap("flash");
        assertTrue(ToolsSteps.control().torchOn);
        nav.tap("btnCapture");
        // The saving dialog came up (the worker may already have closed it again).
        assertSame(capture.saveDialog, ShadowDialog.getLatestDialog());
        // The picture is written on the screen's worker thread.
        nav.waitReal(5, () -> !capture.saveDialog.isShowing());
        assertFalse(capture.saveDialog.isShowing());
        assertEquals("Photo saved", ShadowToast.getTextOfLatestToast());

        nav.back();
        nav.advance(3);
        PrivateCamera again = nav.top(PrivateCamera.class);
        // The reopened gallery reloads from storage and finds the one captured photo.
        assertEquals(1, again.imageAdapter.getItemCount());
        String photo = again.imagePaths.get(0);
        // The photo must sit under the app's "app_images" directory and be non-empty; the path is
        // the failure message.
        assertTrue(photo, photo.contains("app_images") && new java.io.File(photo).length() > 0);
        // Tapping the first row opens the viewer with that same path.
        nav.tapRow("recycler", 0);
        assertEquals(photo, nav.top(ImageViewScreen.class).imageUrl);
        nav.back();
        nav.advance(3);
        nav.top(PrivateCamera.class);
    }

    @Test
    public void aQuestionIsAnsweredAndBackReturnsToTools() {
        // The "path" extra names the screen that Back returns to, here Tools.
        AIChat chat = nav.start(AIChat.class, new android.content.Intent().putExtra("path", "Tools"));
        // Sending with an empty input records no question.
        nav.tap("chat_send");
        assertTrue(ChatService.getInstance().questions.isEmpty());
        nav.type("chat_input", "What is on TV tonight?");
        nav.tap("chat_send");
        // One simulated second lets the reply arrive in the chat log.
        nav.advance(1);
        assertEquals(java.util.List.of("What is on TV tonight?"), ChatService.getInstance().questions);
        String log = chat.chatLog.getText().toString();
        assertTrue(log, log.contains("What is on TV tonight?"));
        assertTrue(log, log.contains("The stand-in chat service heard your question"));
        // The input field is cleared after a send.
        assertEquals("", chat.chatInput.getText().toString());
        nav.back();
        nav.top(Tools.class);
        assertTrue(chat.isFinishing());
    }
}
