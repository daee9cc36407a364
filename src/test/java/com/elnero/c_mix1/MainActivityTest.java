/*
 * Robolectric tests that drive MainActivity through its views. Each test launches the app, sets
 * spinners, fills the eight input fields and clicks the header. It then idles the main looper and
 * checks result texts, toasts, dialogs and started intents. Spinner choices must come before
 * design, because the header click reads them.
 */
package com.elnero.c_mix1;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.fakes.RoboMenu;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
	/**
	 * Indices here match VALID, and the out-of-range cases address fields by these indices: 0 f'c,
	 * 1 slump, 2 gravel, 6 fineness modulus, 7 volume.
	 */
	private static final int[] FIELDS = {R.id.editText1, R.id.editText2, R.id.editText3, R.id.editText4,
			R.id.editText5, R.id.editText6, R.id.editText7, R.id.editText8};
	// f'c 250 kg/cm2, slump 7.5 cm, gravel 2.5 cm, densities 2650 and 2600, unit weight 1600,
	// fineness modulus 2.6, 1 m3.
	private static final String[] VALID = {"250", "7.5", "2.5", "2650", "2600", "1600", "2.6", "1"};

	/**
	 * A fresh activity is set by launch before every test, so no state carries over between tests.
	 */
	private MainActivity activity;

	/** Starts the app as a launcher does: through the manifest's MAIN/LAUNCHER intent. */
	@Before
	public void launch() throws Exception {
		// Resolving the class from the launch intent also checks that the manifest names
		// MainActivity as launcher; the cast below fails otherwise.
		Intent intent = RuntimeEnvironment.getApplication().getPackageManager()
				.getLaunchIntentForPackage("com.elnero.c_mix1");
		Class<? extends Activity> launcher =
				Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
		activity = (MainActivity) Robolectric.buildActivity(launcher, intent).setup().get();
		// Posted work such as the start-up toast only runs once the paused main looper is idled.
		idle();
	}

	private static void idle() {
		shadowOf(Looper.getMainLooper()).idle();
	}

	private String text(int id) {
		return ((TextView) activity.findViewById(id)).getText().toString();
	}

	private void choose(int spinnerId, String label) {
		Spinner spinner = (Spinner) activity.findViewById(spinnerId);
		// The loop has no break, so the last matching label wins. A label that is not present
		// leaves the selection unchanged without failing.
		for (int i = 0; i < spinner.getCount(); i++)
			if (spinner.getItemAtPosition(i).equals(label)) spinner.setSelection(i);
		idle();
	}

	private void design(String... values) {
		// values needs at least eight entries; extra entries are ignored.
		for (int i = 0; i < FIELDS.length; i++) ((EditText) activity.findViewById(FIELDS[i])).setText(values[i]);
		// performClick returns true only when a click listener is attached, so this also asserts
		// that the header is wired.
		assertTrue(activity.findViewById(R.id.header).performClick());
		idle();
	}

	private AlertDialog dialog() {
		// This is the most recent dialog shown, so after a failed design it is the error dialog.
		return (AlertDialog) ShadowAlertDialog.getLatestDialog();
	}

	private String dialogMessage() {
		return shadowOf(dialog()).getMessage().toString();
	}

	@Test
	public void startsWithFilledSpinnersAndHint() {
		int[] spinners = {R.id.spinner1, R.id.spinner2, R.id.spinner3, R.id.spinner4};
		int[] arrays = {R.array.moistureG, R.array.moistureS, R.array.Fom, R.array.Surf};
		for (int s = 0; s < spinners.length; s++) {
			Spinner spinner = (Spinner) activity.findViewById(spinners[s]);
			String[] items = activity.getResources().getStringArray(arrays[s]);
			assertEquals(items.length, spinner.getCount());
			for (int i = 0; i < items.length; i++) assertEquals(items[i], spinner.getItemAtPosition(i));
		}
		assertEquals("Click on 'Header' to Run", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void designFillsResultsFromTheTables() {
		// The listeners' orders differ: picking these labels must give gravel 1.25% and sand 3%.
		choose(R.id.spinner1, "Medium");
		choose(R.id.spinner2, "Low");
		design(VALID);
		// Hand calculation: fcr = 25 + 8.4 = 33.4, w/c = 0.48 + 1.6 * 0.09 / 7 = 0.500571;
		// water 193 - 21 = 172, cement 343.607, gravel 0.69 * 1600 = 1104, air 1.5%;
		// sand volume 1 - (0.172 + 0.109082 + 0.015 + 0.416604) = 0.287314, i.e. 747.017 kg.
		// Moisture: water 172 - 13.8 - 22.411 = 135.789; gravel 1117.8; sand 769.428.
		// Volumes 0.135789 + 0.109082 + 0.421811 + 0.295934 = 0.962616, scaled up to 1 m3.
		String weights = text(R.id.textView15);
		assertTrue(weights, weights.startsWith("\n141.063\n\n356.951\n\n1161.21\n\n799.309"));
		assertEquals("2458.534", text(R.id.textV19));
		// The volumes summed to 0.962616 and were scaled, so the total reads 1.0.
		assertEquals("1.0", text(R.id.textV22));
		assertEquals("fc(7): 154", text(R.id.textView31));
		// The 28-day strength echoes the input f'c of 250.
		assertEquals("fc(28): 250", text(R.id.textView32));
		assertEquals("fc(90): 334", text(R.id.textView33));
		assertEquals("Design Succeed", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void untabulatedGravelSizeIsInterpolated() {
		choose(R.id.spinner1, "SSD");
		choose(R.id.spinner2, "SSD");
		// A 10 cm gravel size, with slump 2.5, forces interpolation between table rows.
		design("250", "2.5", "10", "2650", "2600", "1600", "2.6", "1");
		// Water 113 + 18 * 50 / 75 - 21 = 104; gravel (0.85 - 0.05 * 52 / 76) * 1600 = 1305.263;
		// air 0.3%, so the volumes add up to 0.997 and are not scaled.
		assertTrue(text(R.id.textView15).startsWith("\n104.0\n\n207.763\n\n1305.263\n\n869.678"));
		assertEquals("0.997", text(R.id.textV22));
	}

	@Test
	public void foamTakesTheOtherBranch() {
		// The plain run comes first, so both runs use identical inputs and differ only in spinner3
		// and spinner4.
		design(VALID);
		String plain = text(R.id.textView15);
		choose(R.id.spinner3, "With Foam");
		choose(R.id.spinner4, "Average");
		design(VALID);
		assertTrue(text(R.id.textView12).contains("Foam"));
		assertFalse(plain.contains("Factory"));
		assertTrue(text(R.id.textView15).contains("Factory"));
		// Splitting on blank lines puts the cement weight at index 1; for the plain run that is
		// 356.951, and foam must change it.
		assertNotEquals(plain.split("\n\n")[1], text(R.id.textView15).split("\n\n")[1]);
	}

	@Test
	public void outOfRangeInputShowsTheRuleAndBlanksResults() {
		// Each case: the dialog's message, then field=value for the inputs it breaks.
		String[][] cases = {
				{"Designable f'c [70 to 336] without Foam", "0=400"},
				{"Max(f'c) with Foam = 266", "0=300"},
				{"Defined Gravel Thickness 0.95 to 15 cm", "2=20"},
				{"Slump : \n[2.5~5]or[7.5~10]or[15~17.5]", "1=6"},
				{"This Slump with Large Gravel is Impossible", "2=13", "1=15"},
				{"This Slump with Large Gravel is Impossible", "2=10", "1=15"},
				{"Fill every field with a number", "7="},
				{"Softness Modulate [2.4 to 3]", "6=3.5"}};
		// Foam stays selected for every case, so f'c 300 breaks the 266 foam limit while VALID's
		// 250 still passes.
		choose(R.id.spinner3, "With Foam");
		for (String[] c : cases) {
			// Each case first re-runs a valid design so the results are filled. The blanks checked
			// later then prove that the failure cleared them.
			design(VALID);
			assertEquals("Design Succeed", ShadowToast.getTextOfLatestToast());
			String[] bad = VALID.clone();
			// Each entry "i=value" is split into a one-digit field index and the text after '='.
			// "7=" gives an empty volume, and indices above 9 cannot be written.
			for (int i = 1; i < c.length; i++) bad[c[i].charAt(0) - '0'] = c[i].substring(2);
			design(bad);
			assertEquals(c[0], dialogMessage());
			// A failed design leaves a single space in the result views, not an empty string.
			assertEquals(" ", text(R.id.textView15));
			assertEquals(" ", text(R.id.textV19));
			assertEquals(" ", text(R.id.textView33));
		}
	}

	@Test
	public void helpShowsWaterValuesAndButtonsDismiss() {
		activity.findViewById(R.id.help1).performClick();
		idle();
		assertEquals("Water Value: -0.4% to 2% of Material Weight", dialogMessage());
		// The positive button of a help dialog only dismisses it.
		dialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		idle();
		assertFalse(dialog().isShowing());

		activity.findViewById(R.id.help2).performClick();
		idle();
		assertEquals("Water Value: -0.7% to 6% of Material Weight", dialogMessage());
		// The negative button also only dismisses the dialog.
		dialog().getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
		idle();
		assertFalse(dialog().isShowing());
	}

	@Test
	public void siteAndCallStartTheirIntents() {
		activity.findViewById(R.id.site).performClick();
		// getNextStartedActivity removes the intent from the queue, so the call check below sees
		// only its own intent.
		Intent site = shadowOf(activity).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, site.getAction());
		assertEquals(Uri.parse("http://www.concrete-mix.example"), site.getData());
		activity.findViewById(R.id.call).performClick();
		Intent call = shadowOf(activity).getNextStartedActivity();
		assertEquals(Intent.ACTION_DIAL, call.getAction());
		assertEquals(Uri.parse("tel:+15555550100"), call.getData());
	}

	@Test
	public void guideAndAboutOpenTheirScreens() {
		int[] buttons = {R.id.guide, R.id.about};
		Class<?>[] screens = {secondActivity.class, thirdActivity.class};
		int[] texts = {R.string.guide, R.string.about};
		for (int i = 0; i < buttons.length; i++) {
			activity.findViewById(buttons[i]).performClick();
			Intent intent = shadowOf(activity).getNextStartedActivity();
			assertEquals(screens[i].getName(), intent.getComponent().getClassName());
			// Each screen is built with the captured intent. Both layouts use the id text, so one
			// lookup serves both.
			Activity screen = Robolectric.buildActivity(screens[i].asSubclass(Activity.class), intent).setup().get();
			String shown = ((TextView) screen.findViewById(R.id.text)).getText().toString();
			assertEquals(activity.getString(texts[i]), shown);
		}
	}

	@Test
	public void menuInflatesSettingsAndConsumesIt() {
		RoboMenu menu = new RoboMenu(activity);
		// true from onCreateOptionsMenu means the menu is shown. true from onOptionsItemSelected
		// means the settings item was consumed.
		assertTrue(activity.onCreateOptionsMenu(menu));
		assertTrue(activity.onOptionsItemSelected(menu.findItem(R.id.action_settings)));
	}
}
