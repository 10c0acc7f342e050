/*
 * Drives the main screen under Robolectric against the database built from the bundled script. It
 * covers the list and its search, adding favourites by long press, the favourites screen reached
 * from the menu, and the banner that depends on connectivity. The static helpers read adapter
 * rows, trigger long presses either directly or through real touch events, and count open database
 * pools, and the other test classes reuse them. Each long-press helper runs the main looper, so
 * the dialog's work is done before the caller checks the database.
 */
package renveRel.medicinedirectorybangladesh;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static renveRel.medicinedirectorybangladesh.StartApp.text;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteDebug;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.util.PrintWriterPrinter;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.google.android.gms.ads.AdView;

import java.io.PrintWriter;
import java.io.StringWriter;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

@RunWith(RobolectricTestRunner.class)
public class MedicineMainActivityTest
{
	static List<String> names(AdapterView<?> list)
	{
		List<String> names = new ArrayList<String>();
		// Reads the adapter rather than the child views, so rows scrolled out of sight are counted
		// too; every item must be a Medicine.
		for (int i = 0; i < list.getAdapter().getCount(); i++)
			names.add(((Medicine)list.getAdapter().getItem(i)).getMedicineName());
		return names;
	}

	/** Long-presses the row and returns the title of the dialog that it shows, after pressing its positive button. */
	static String longPress(AdapterView<?> list, int position)
	{
		// Calls the listener directly with a null view and the position as id, so this works for
		// rows that are not laid out; the dialog is the shadow's record of the latest one shown.
		list.getOnItemLongClickListener().onItemLongClick(list, null, position, position);
		AlertDialog dialog = (AlertDialog)ShadowAlertDialog.getLatestAlertDialog();
		String title = shadowOf(dialog).getTitle().toString();
		dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		// Idling the main looper lets anything the positive button posted run before the caller
		// reads the result.
		shadowOf(Looper.getMainLooper()).idle();
		return title;
	}

	/** Holds a finger on the shown row past the long-press time, then lifts it, as a user does, and returns the title of the dialog that shows. */
	static String holdRow(ListView list, int position)
	{
		// getChildAt counts from the first visible row, so the position is shifted by it; a row
		// that is off screen gives null here.
		View row = list.getChildAt(position - list.getFirstVisiblePosition());
		float y = row.getTop() + row.getHeight() / 2f;
		list.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 10, y, 0));
		// One second after the down event is longer than the system long-press timeout, so the
		// list's long press fires before the up event arrives.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
		list.dispatchTouchEvent(MotionEvent.obtain(0, 1000, MotionEvent.ACTION_UP, 10, y, 0));
		shadowOf(Looper.getMainLooper()).idle();
		return shadowOf((AlertDialog)ShadowAlertDialog.getLatestAlertDialog()).getTitle().toString();
	}

	/** How many database connection pools the app holds open. */
	static int openDatabases()
	{
		StringWriter dump = new StringWriter();
		SQLiteDebug.dump(new PrintWriterPrinter(new PrintWriter(dump)), new String[0]);
		// Each pool in the dump begins with this phrase, so the count is the number of pieces
		// minus one; two pools split into three pieces and give 2. The limit of -1 keeps trailing
		// empty pieces, so a phrase at the very end still counts.
		return dump.toString().split("Connection pool for ", -1).length - 1;
	}

	@Test
	public void listsTheBundledMedicinesAndSearchesThem()
	{
		Activity main = Robolectric.buildActivity(MedicineMainActivity.class).setup().get();
		ListView list = (ListView)main.findViewById(R.id.list);
		EditText search = (EditText)main.findViewById(R.id.editTextSearch);
		assertEquals(List.of("Napa", "Ace", "Losectil", "Seclo", "Fexo"), names(list));

		// Names that start with the text come first, then those that contain it in any case.
		search.setText("Sec");
		// Seclo starts with Sec and comes first; Losectil only contains sec in lower case, so it
		// follows.
		assertEquals(List.of("Seclo", "Losectil"), names(list));
		search.setText("");
		// Clearing the search brings back all five rows.
		assertEquals(5, list.getAdapter().getCount());
	}

	@Test
	public void longPressAddsAFavouriteOnceAndATapOpensTheMedicine() throws Exception
	{
		Activity main = Robolectric.buildActivity(MedicineMainActivity.class).setup().get();
		ListView list = (ListView)main.findViewById(R.id.list);
		// Position 4 is Fexo. A second long press on the same row gets the warning dialog instead,
		// so the favourite is stored only once.
		assertEquals("Add Favourite Medicine", longPress(list, 4));
		assertEquals("Warning!!!", longPress(list, 4));

		// A long press shows the dialog and opens nothing else.
		assertEquals("Add Favourite Medicine", holdRow(list, 1));
		// The hold must start no activity as well as showing the dialog.
		assertNull(shadowOf(main).getNextStartedActivity());

		SQLiteDatabase db = new DataBaseHelper(main).getReadableDatabase();
		Cursor saved = db.rawQuery("SELECT MedicineId, Name, Manufacturer FROM tFavourites", null);
		// holdRow never answers its dialog, so Ace is not saved and Fexo is the only row.
		assertEquals(1, saved.getCount());
		saved.moveToFirst();
		assertEquals(5, saved.getInt(0));
		assertEquals("Fexo", saved.getString(1));
		// The manufacturer column holds the four-letter text null, not an SQL NULL, which would
		// make getString return Java null.
		assertEquals("null", saved.getString(2));
		saved.close();

		// Position 3 is Seclo. The tap queues an intent, and StartApp.start resolves it through
		// the manifest and builds the activity.
		list.performItemClick(null, 3, 3);
		Activity shown = StartApp.start(shadowOf(main).getNextStartedActivity());
		shadowOf(Looper.getMainLooper()).idle();
		// The details fragment is only in the pager once the looper has run the tab's fragment
		// transaction.
		assertEquals("Seclo", text(shown.findViewById(R.id.pager), R.id.textViewName));
	}

	@Test
	public void menuOpensFavouritesWhoseRowsOpenAndDelete() throws Exception
	{
		Activity main = Robolectric.buildActivity(MedicineMainActivity.class).setup().get();
		ListView list = (ListView)main.findViewById(R.id.list);
		// Positions 0 and 3, Napa and Seclo, become favourites.
		longPress(list, 0);
		longPress(list, 3);

		// The favourites screen runs createDataBase again, and the saved rows are still there.
		main.onOptionsItemSelected(shadowOf(main).getOptionsMenu().findItem(R.id.Favourites));
		Activity favourites = StartApp.start(shadowOf(main).getNextStartedActivity());
		ListView favList = (ListView)favourites.findViewById(R.id.listViewFavourites);
		assertEquals(List.of("Napa", "Seclo"), names(favList));

		// Binding rows again opens no more databases.
		int pools = openDatabases();
		View row = favList.getAdapter().getView(1, null, favList);
		favList.getAdapter().getView(0, null, favList);
		assertTrue(openDatabases() <= pools);
		assertEquals("Seclo", text(row, R.id.textViewFavMedName));
		row.performClick();
		Intent open = shadowOf(favourites).getNextStartedActivity();
		assertEquals(ShowMedicineActivity.class.getName(), open.getComponent().getClassName());
		// Seclo's medicine id 4 goes in the intent, not its position 1 in the favourites list.
		assertEquals(4, open.getIntExtra("id", 0));

		View delete = row.findViewById(R.id.ImageViewDelete);
		// The delete icon gets a raw down and up pair, as a finger tap would deliver them.
		delete.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 0, 0, 0));
		delete.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 0, 0, 0));
		assertEquals(List.of("Napa"), names(favList));
		// A new Favourites screen reads the database again, which shows the delete was stored and
		// not only removed from the list.
		favourites = Robolectric.buildActivity(Favourites.class).setup().get();
		assertEquals(List.of("Napa"), names((ListView)favourites.findViewById(R.id.listViewFavourites)));
	}

	@Test
	public void showsTheBannerOnlyWhenOnline()
	{
		LinearLayout root = (LinearLayout)Robolectric.buildActivity(MedicineMainActivity.class).setup().get().findViewById(R.id.root);
		// Robolectric reports a connected network by default, so the root has three children and
		// the banner is the third.
		assertEquals(3, root.getChildCount());
		assertTrue(root.getChildAt(2) instanceof AdView);

		ConnectivityManager cm = (ConnectivityManager)RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
		// With no active network checkInternet returns false, and a fresh main screen leaves the
		// banner out.
		shadowOf(cm).setActiveNetworkInfo(null);
		root = (LinearLayout)Robolectric.buildActivity(MedicineMainActivity.class).setup().get().findViewById(R.id.root);
		assertEquals(2, root.getChildCount());
	}
}
