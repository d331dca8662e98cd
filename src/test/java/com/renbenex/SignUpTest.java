/*
 * Exercises sign-up and OTP verification against the test backend. It covers a full sign-in and
 * what it stores in preferences, the name and phone checks that stop a request, the codes verify
 * refuses, and resend for a known and an unknown phone.
 */
package com.renbenex;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.SharedPreferences;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

public class SignUpTest extends AppTestBase {
	static void waitForToast(String text) {
		// ShadowToast.showedToast matches any toast shown so far, not only the latest, so a toast
		// replaced by a later one still counts.
		waitFor("toast " + text, () -> ShadowToast.showedToast(text));
	}

	@Test
	public void signsUpAndVerifies() {
		assertNotNull(signIn("Asha", "7101011"));
		SharedPreferences p = prefs();
		assertEquals("7101011", p.getString("PhoneNumber", null));
		assertEquals("Asha", p.getString("Name", null));
		assertTrue(p.getInt("member_id", 0) > 0);
		assertNotNull(p.getString("token", null));
		assertTrue(p.getBoolean("user_logged_in", false));
		// Both are empty because the backend sends an empty image and, with no type-1 address on
		// record, an empty business name.
		assertEquals("", p.getString("image", null));
		assertEquals("", p.getString("BussinessName", null));
	}

	@Test
	public void signUpNeedsNameAndPhone() {
		SignUp s = launch();
		type(s, R.id.ed_phone, "7101012");
		click(s, R.id.btn_signup);
		assertEquals("Please enter your name", toast());
		type(s, R.id.ed_name, "Bo");
		type(s, R.id.ed_phone, "");
		click(s, R.id.btn_signup);
		assertEquals("Please enter phone number", toast());
		finishRequests();
		// No code stored for the phone means no sign-up request reached the backend.
		assertNull(backend.activationCode("7101012"));
	}

	@Test
	public void verifyRejectsEmptyWrongAndRepeatedCodes() {
		Confirm c = confirm(launch(), "Cy", "7101013");
		click(c, R.id.verification_code);
		assertEquals("Kindly enter the OTP that you have received", toast());
		verify(c, "x");
		waitForToast("Error! Invalid Activation Code...");
		verify(c, backend.activationCode("7101013"));
		click(c, R.id.verification_code);
		// The backend answers -4 for a customer who is already verified, and the app shows that as
		// this toast.
		waitForToast("Error! user already verified, Click Login!.");
	}

	/** The app sends the phone unescaped, so the server reads "7101099#" as 7101099, a phone it doesn't know. */
	@Test
	public void resendsTheCodeOrSendsAnUnknownPhoneToSignUp() {
		click(confirm(launch(), "Di", "7101014"), R.id.txt_resend_code);
		waitForToast(" Please check your device code will be resend on device..");
		Confirm c = confirm(launch(), "Ed", "7101099#");
		verify(c, "1234");
		waitForToast(" Error! Invalid User!..");
		click(c, R.id.txt_resend_code);
		waitForToast("register again...");
		assertTrue(next() instanceof SignUp);
	}
}
