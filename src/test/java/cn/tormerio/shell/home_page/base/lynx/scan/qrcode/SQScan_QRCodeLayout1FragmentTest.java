/*
 * Exercises the QR scan screen that opens from the home tab's scan icon, feeding it made-up camera
 * frames through Robolectric's camera shadow. showToCamera builds an NV21 frame with ZXing,
 * optionally drawing a QR code into its luma plane, and hands it to the preview callback. A link
 * in the code starts a browser view intent and returns the stack to the home root, and plain text
 * is shown on screen with the camera released. A frame without any code leaves the camera open.
 */
package cn.tormerio.shell.home_page.base.lynx.scan.qrcode;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.hardware.Camera;

import cn.tormerio.Screen;
import cn.tormerio.base.AppsRootFragment;
import cn.tormerio.shell.home_page.HomePages;
import cn.tormerio.shell.zhangshangfangdechanTM.R;
import cn.tormerio.stub.Apps123Server;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.EncodeHintType;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;

import java.util.Arrays;
import java.util.Collections;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class SQScan_QRCodeLayout1FragmentTest {
	private Apps123Server server;
	private AppsRootFragment home;

	@Before
	public void openTheScanFromTheHome() throws Exception {
		server = Apps123Server.start(18080);
		// Starts the real home activity through HomePages and takes the root fragment of its
		// current tab.
		home = HomePages.currentTab(HomePages.startHome()).rootFragment;
		Screen.waitFor(() -> home.getView() != null && home.getView().findViewById(R.id.homepage15_img_er_wei) != null);
		// The tap pushes the scan screen, so it sits at index 1 of the root's fragment list once
		// currentIndex reaches 1.
		home.getView().findViewById(R.id.homepage15_img_er_wei).performClick();
		Screen.waitFor(() -> home.currentIndex == 1);
	}

	@After
	public void stopServer() {
		server.stop();
	}

	private SQScan_QRCodeLayout1Fragment scan() {
		// The scan is the second fragment on the root stack, as arranged in setUp.
		return (SQScan_QRCodeLayout1Fragment) home.getAppsFragmentList().get(1);
	}

	/** The camera's next preview frame (NV21) shows this text as a QR code, or nothing when text is null. */
	private void showToCamera(String text) throws Exception {
		Camera camera = scan().camera;
		Camera.Size size = camera.getParameters().getPreviewSize();
		// NV21 holds a full-size luma plane followed by interleaved chroma at quarter size, hence
		// width × height × 3 / 2; a 640×480 preview gives 307200 + 153600 = 460800 bytes.
		byte[] frame = new byte[size.width * size.height * 3 / 2];
		// All bytes set to 255 make the luma plane plain white, which is what a frame without a
		// code looks like.
		Arrays.fill(frame, (byte) 255);
		if (text != null) {
			// The code is a height × height square, the largest that fits in the frame; UTF-8 is
			// set so the Chinese text in the second test encodes correctly.
			BitMatrix code = new QRCodeWriter().encode(text, BarcodeFormat.QR_CODE, size.height, size.height,
					Collections.singletonMap(EncodeHintType.CHARACTER_SET, "UTF-8"));
			for (int y = 0; y < code.getHeight(); y++) {
				for (int x = 0; x < code.getWidth(); x++) {
					// Rows are width bytes apart, so the square lands in the top-left of the luma
					// plane, black (0) for set modules and white elsewhere.
					frame[y * size.width + x] = (byte) (code.get(x, y) ? 0 : 255);
				}
			}
		}
		shadowOf(camera).invokePreviewCallback(frame);
		// The condition is always true, so the call serves only the work Screen.waitFor does
		// before it checks.
		Screen.waitFor(() -> true);
	}

	@Test
	public void aScannedLinkOpensInTheBrowserAndLeavesTheScan() throws Exception {
		showToCamera("http://www.example.com/house/1");
		Intent browser = shadowOf(home.getActivity()).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, browser.getAction());
		assertEquals("http://www.example.com/house/1", browser.getDataString());
		// After handing the link to the browser, the scan screen pops itself and the root returns
		// to index 0.
		Screen.waitFor(() -> home.currentIndex == 0);
	}

	@Test
	public void otherTextIsShownAndAFrameWithoutACodeKeepsScanning() throws Exception {
		showToCamera(null);
		// A blank frame must not stop the scan: the camera field is still set afterwards.
		assertNotNull(scan().camera);
		showToCamera("房源编号A101");
		assertTrue(Screen.texts(scan().getView()).contains("房源编号A101"));
		// Text that is not a link is shown on the scan screen, the camera field is cleared, and no
		// activity is started.
		assertNull(scan().camera);
		assertNull(shadowOf(home.getActivity()).getNextStartedActivity());
	}
}
