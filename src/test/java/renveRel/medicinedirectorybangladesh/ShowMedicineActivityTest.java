/*
 * Opens the medicine screen directly with an id extra and checks both tabs: the details fragment's
 * fields, the related list and a tap on it, and a favourite added from the related list that the
 * favourites screen then shows. show builds the activity and runs the main looper, so the first
 * tab's fragment is in place. relatedTab switches to the second tab the same way before reading
 * the list inside the pager.
 */
package renveRel.medicinedirectorybangladesh;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;
import static renveRel.medicinedirectorybangladesh.MedicineMainActivityTest.longPress;
import static renveRel.medicinedirectorybangladesh.MedicineMainActivityTest.names;
import static renveRel.medicinedirectorybangladesh.StartApp.text;

import android.app.ActionBar;
import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.ListView;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ShowMedicineActivityTest
{
	static Activity show(int id)
	{
		Intent intent = new Intent().putExtra("id", id);
		Activity shown = Robolectric.buildActivity(ShowMedicineActivity.class, intent).setup().get();
		shadowOf(Looper.getMainLooper()).idle();
		return shown;
	}

	static ListView relatedTab(Activity shown)
	{
		ActionBar bar = shown.getActionBar();
		// Checks that the second tab is the related one before selecting it, so a change in tab
		// order fails here rather than in a list assertion.
		assertEquals("Related", bar.getTabAt(1).getText());
		bar.selectTab(bar.getTabAt(1));
		shadowOf(Looper.getMainLooper()).idle();
		return (ListView)shown.findViewById(R.id.pager).findViewById(R.id.list);
	}

	@Test
	public void detailsTabShowsTheMedicineAndWhereAvailable()
	{
		View details = show(1).findViewById(R.id.pager);
		assertEquals("Napa", text(details, R.id.textViewName));
		assertEquals("Paracetamol", text(details, R.id.textViewOriginName));
		assertEquals("Beximco Pharmaceuticals Ltd.", text(details, R.id.textViewManufacturer));
		assertEquals("Relieves mild to moderate pain and brings down fever.", text(details, R.id.textViewDetails));
		// Napa has forms listed, so the label and the divider line show.
		assertEquals("Available As: ", text(details, R.id.textViewAvailableAs));
		assertEquals("Tablet 500 mg, Suspension 120 mg/5 ml", text(details, R.id.textViewAvailableContents));
		assertEquals(View.VISIBLE, details.findViewById(R.id.line).getVisibility());

		details = show(2).findViewById(R.id.pager);
		assertEquals("Ace", text(details, R.id.textViewName));
		// Ace has no forms, so the label is empty and the line is hidden.
		assertEquals("", text(details, R.id.textViewAvailableAs));
		assertEquals(View.INVISIBLE, details.findViewById(R.id.line).getVisibility());
	}

	@Test
	public void relatedTabListsTheClassificationAndOpensARow()
	{
		Activity shown = show(3);
		ListView related = relatedTab(shown);
		// Medicine 3 is Losectil, and its related list holds Losectil itself and Seclo.
		assertEquals(List.of("Losectil", "Seclo"), names(related));

		related.performItemClick(null, 1, 1);
		Intent open = shadowOf(shown).getNextStartedActivity();
		assertEquals(ShowMedicineActivity.class.getName(), open.getComponent().getClassName());
		// Row 1 is Seclo, whose id 4 goes in the new intent.
		assertEquals(4, open.getIntExtra("id", 0));
	}

	@Test
	public void favouriteWithAMissingValueAddedFromRelatedShowsItBlank()
	{
		// The main screen creates the favourites table.
		Robolectric.buildActivity(MedicineMainActivity.class).setup();
		Activity shown = show(5);
		ListView related = relatedTab(shown);
		// A long press shows the dialog and opens nothing else.
		assertEquals("Add Favourite Medicine", MedicineMainActivityTest.holdRow(related, 0));
		assertNull(shadowOf(shown).getNextStartedActivity());
		assertEquals("Add Favourite Medicine", longPress(related, 0));

		Activity favourites = Robolectric.buildActivity(Favourites.class).setup().get();
		ListView list = (ListView)favourites.findViewById(R.id.listViewFavourites);
		View row = list.getAdapter().getView(0, null, list);
		assertEquals("Fexo", text(row, R.id.textViewFavMedName));
		assertEquals("Fexofenadine", text(row, R.id.textViewFavMedOrigin));
		// Fexo's manufacturer is stored as the text null, and the favourites row shows it as an
		// empty string.
		assertEquals("", text(row, R.id.textViewFavMedManu));
	}
}
