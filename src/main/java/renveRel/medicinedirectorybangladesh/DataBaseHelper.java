/*
 * Creates the SQLite database on first use by running a bundled SQL script, and opens it on later
 * calls. createDataBase sets the script scanner and then makes SQLiteOpenHelper create the file,
 * and onCreate reads that scanner. On a new install, createDataBase must therefore come before any
 * other open.
 */
package renveRel.medicinedirectorybangladesh;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import java.io.IOException;
import java.util.Scanner;

/**
 * The app's medicine database. createDataBase builds it the first time from the bundled script
 * assets/medicine.sql, whose statements each end with a semicolon at the end of a line.
 */
public class DataBaseHelper extends SQLiteOpenHelper
{
	private static final String DB_NAME = "medicine.db";
	private final Context myContext;
	private Scanner script;

	public DataBaseHelper(Context context)
	{
		super(context, DB_NAME, null, 1);
		myContext = context;
	}

	/**
	 * Builds the database from the bundled script when there is none yet. An existing database,
	 * with the favourites saved in it, is left as it is.
	 */
	public void createDataBase() throws IOException
	{
		if (myContext.getDatabasePath(DB_NAME).exists())
			return;
		// The delimiter splits on a semicolon, optional whitespace and a line break, so each token
		// is one statement without its semicolon, and a semicolon in the middle of a line does not
		// split.
		script = new Scanner(myContext.getAssets().open("medicine.sql"), "UTF-8").useDelimiter(";\\s*\\n");
		// onCreate runs the script in one transaction.
		getWritableDatabase();
		// The helper is closed after creation, so later opens go through openDataBase or
		// getReadableDatabase as usual.
		close();
	}

	public void openDataBase()
	{
		getWritableDatabase();
	}

	@Override
	public void onCreate(SQLiteDatabase db)
	{
		// Every statement runs inside the helper's creation transaction, so a statement that fails
		// leaves no partly built database behind.
		while (script.hasNext())
			db.execSQL(script.next());
		script.close();
	}

	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion)
	{
	}
}
