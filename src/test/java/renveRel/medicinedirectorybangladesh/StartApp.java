/*
 * Stands in for the system's launching of activities. start resolves an intent against the merged
 * manifest, loads the named class and builds it through setup; launch starts the launcher activity
 * and then polls for the screen it hands on to. run chains these, logs the list rows shown and
 * saves a picture of the whole window, and the other tests reuse start and text.
 */
package renveRel.medicinedirectorybangladesh;

import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

/**
 * The start: runs the app under Robolectric from the manifest's launcher activity, lets it hand on
 * as on a device, then prints the main screen's rows and draws it to target/main-screen.png.
 * Run it with: mvn -q test -Dtest=StartApp
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp
{
	/** Starts the activity that the manifest names for the intent, as the system would. */
	static Activity start(Intent intent) throws ClassNotFoundException
	{
		Application app = RuntimeEnvironment.getApplication();
		// A null result means no manifest entry matches, and the assert turns that into a readable
		// failure.
		ResolveInfo info = app.getPackageManager().resolveActivity(intent, 0);
		assertNotNull("no activity in the manifest for " + intent, info);
		// The manifest gives the class as a name, so it is loaded by reflection; asSubclass throws
		// if the named class is not an Activity.
		Class<? extends Activity> type = Class.forName(info.activityInfo.name).asSubclass(Activity.class);
		return Robolectric.buildActivity(type, intent).setup().get();
	}

	/** Starts the launcher activity and waits up to 10 s for the next screen it asks for, then starts that. */
	static Activity launch() throws Exception
	{
		Application app = RuntimeEnvironment.getApplication();
		Activity launcher = start(new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(app.getPackageName()));
		System.out.println("Launcher activity: " + launcher.getClass().getSimpleName());
		Intent next = null;
		// Polls every 100 ms for at most 100 rounds, the 10 s limit. Each round idles the main
		// looper so posted work runs, then takes the next started intent, which also removes it
		// from the queue.
		for (int waited = 0; next == null && waited < 10000; waited += 100)
		{
			Thread.sleep(100);
			shadowOf(Looper.getMainLooper()).idle();
			next = shadowOf(app).getNextStartedActivity();
		}
		assertNotNull("the launcher activity started no other screen", next);
		return start(next);
	}

	@Test
	public void run() throws Exception
	{
		Activity main = launch();
		System.out.println("Next screen: " + main.getClass().getSimpleName() + " (" + main.getTitle() + ")");
		// Lets pending layout and drawing work run before the rows and the window size are read.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
		View decor = main.getWindow().getDecorView();
		ListView list = (ListView)main.findViewById(R.id.list);
		// getChildCount counts only laid-out rows, while the adapter counts every medicine.
		for (int i = 0; i < list.getChildCount(); i++)
		{
			View row = list.getChildAt(i);
			System.out.println("  " + text(row, R.id.textViewMedicineName) + " | " + text(row, R.id.textViewMedicineOriginName)
					+ " | " + text(row, R.id.textViewMedicineManufacturerName));
		}
		System.out.println(list.getChildCount() + " rows shown of " + list.getAdapter().getCount() + " medicines");
		// The NATIVE graphics mode makes the draw produce real pixels; the decor view must already
		// be laid out, because a zero width or height makes createBitmap throw.
		Bitmap picture = Bitmap.createBitmap(decor.getWidth(), decor.getHeight(), Bitmap.Config.ARGB_8888);
		decor.draw(new Canvas(picture));
		// The path is relative to the working directory, which is the project root under Maven.
		File file = new File("target/main-screen.png");
		try (FileOutputStream out = new FileOutputStream(file))
		{
			picture.compress(Bitmap.CompressFormat.PNG, 100, out);
		}
		System.out.println("Picture: " + file.getAbsolutePath());
	}

	/** The text of the TextView with this id inside the view. */
	static String text(View row, int id)
	{
		// Fails with a cast or null error if the id is missing or does not name a TextView.
		return ((TextView)row.findViewById(id)).getText().toString();
	}
}
