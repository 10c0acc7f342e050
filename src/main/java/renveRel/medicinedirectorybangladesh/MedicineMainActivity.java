/*
 * Main screen that loads every row of the Medicine table into a searchable list. onCreate adds a
 * banner ad when connected, opens the database, makes sure tFavourites exists, fills
 * listAllMedicine, and hands it to CustomListAdapter, whose Filter rewrites that same list as the
 * search text changes. A tap opens ShowMedicineActivity with the medicine's ID. A long press
 * offers to add the medicine to tFavourites, or warns that it is already there. The options menu
 * opens Favourites.
 */
package renveRel.medicinedirectorybangladesh;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public class MedicineMainActivity extends Activity 
{
	
	EditText etSearch;
	ListView lvAllMedicine;
	
	LinearLayout root;
	AdView adView;
	
	private SQLiteDatabase mDb;
	private DataBaseHelper mDbHelper;
	/**
	 * The adapter holds this same list and rewrites it on every search, so positions in the click
	 * handlers refer to the rows currently shown.
	 */
	List<Medicine> listAllMedicine;
	
	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.main_medicine);
		
		etSearch=(EditText)findViewById(R.id.editTextSearch);
		lvAllMedicine=(ListView)findViewById(R.id.list);
		
		CheckInternetConnection ck=new CheckInternetConnection(this);
		if(ck.checkInternet()==true)
		{
			root= (LinearLayout)findViewById(R.id.root);
			adView = new AdView(this);
			adView.setAdSize(AdSize.BANNER);
			adView.setAdUnitId("YOUR_AD_UNIT_ID");   
			// Index 2 places the ad as the third child of the root layout.
			root.addView(adView,2);
			AdRequest adRequest = new AdRequest.Builder().addTestDevice(AdRequest.DEVICE_ID_EMULATOR)
					.addTestDevice("YOUR_TEST_DEVICE_ID").build();
			adView.loadAd(adRequest);
		}
		
        mDbHelper = new DataBaseHelper(MedicineMainActivity.this);
        try
        {
        	mDbHelper.createDataBase();
        	mDbHelper.openDataBase();
        	mDbHelper.close();
        	mDb=mDbHelper.getReadableDatabase();
        }
        catch (IOException e) 
        {
        	throw new Error("UnableToCreateDatabase");
        }
        
        // Must run before any favourite is looked up or added. The column order MedicineId, Name,
        // Manufacturer, OrigName matches the positional INSERT below.
        String sqlCreate="CREATE TABLE IF NOT EXISTS tFavourites(MedicineId INT NOT NULL PRIMARY KEY,Name NVARCHAR(4000),Manufacturer NVARCHAR(4000),OrigName NVARCHAR(4000));";
        mDb.execSQL(sqlCreate);
        String sql="SELECT Name,OrigName,Manufacturer,MedicineId FROM Medicine ORDER BY MedicineId";
        Cursor cursor = mDb.rawQuery(sql, null);
        
        listAllMedicine=new ArrayList<Medicine>();
        
        while(cursor.moveToNext()) 
        {
        	String sName = cursor.getString (cursor.getColumnIndex("Name"));
			String sOrig = cursor.getString (cursor.getColumnIndex("OrigName"));
			String sManu = cursor.getString (cursor.getColumnIndex("Manufacturer"));
			int id=cursor.getInt(cursor.getColumnIndex("MedicineId"));
			Medicine med=new Medicine(sName,sOrig,sManu,id);
			listAllMedicine.add(med);
        }
    	cursor.close();
    	
        final CustomListAdapter adapter=new CustomListAdapter(this,listAllMedicine);
        lvAllMedicine.setAdapter(adapter);

        lvAllMedicine.setOnItemClickListener(new AdapterView.OnItemClickListener()
        {
        	@Override
        	public void onItemClick(AdapterView<?> parent, View view,int position, long id)
        	{
    			Intent intent = new Intent(MedicineMainActivity.this, ShowMedicineActivity.class);
    			// Reads from the filtered list, so the ID belongs to the row the user actually
    			// sees.
    			intent.putExtra("id", listAllMedicine.get(position).getMedicineID() );
    			startActivity(intent);
        	}
    	});
        lvAllMedicine.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() 
        {
				@Override
				public boolean onItemLongClick(AdapterView<?> parent, View view,int position, long id) 
				{
		        	final int ID=listAllMedicine.get(position).getMedicineID();
		        	final String name=listAllMedicine.get(position).getMedicineName();
		        	final String manufacturer=listAllMedicine.get(position).getMedicineManufacturerName();
		        	final String origin=listAllMedicine.get(position).getMedicineOriginName();
		        	
		        	String sqlSearch="SELECT MedicineId FROM tFavourites WHERE MedicineId="+ID;
		        	Cursor cursorSearch = mDb.rawQuery(sqlSearch, null);
		        	// FavID stays 0 when no favourite row exists, so FavID != ID means the
		        	// medicine is not yet a favourite. A medicine with ID 0 takes the warning
		        	// branch.
		        	int FavID=0;
		        	if(cursorSearch.moveToFirst())
		        		FavID=cursorSearch.getInt (cursorSearch.getColumnIndex("MedicineId"));
		        	cursorSearch.close();
		        	if(FavID!=ID)
		        	{
		        		AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(MedicineMainActivity.this);
						alertDialogBuilder.setTitle("Add Favourite Medicine");
						// The values are bound through ? placeholders in the order of the
						// tFavourites columns.
						alertDialogBuilder.setMessage("Add this Medicine to your Favourite List").setCancelable(true).setPositiveButton("Add",new DialogInterface.OnClickListener()
						{
						public void onClick(DialogInterface dialog,int id) 
						{
							// missing values are stored as the text "null", which the favourites list expects
							mDb.execSQL("INSERT INTO tFavourites VALUES(?,?,?,?);", new Object[]{ID, String.valueOf(name), String.valueOf(manufacturer), String.valueOf(origin)});
						}
						}).setNegativeButton("Cancel",new DialogInterface.OnClickListener() 
						{
							public void onClick(DialogInterface dialog,int id)
							{
								dialog.dismiss();
							}
						});
		        		
						AlertDialog alertDialog = alertDialogBuilder.create();
						alertDialog.show();
		        	}
		        	else
		        	{
		        		AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(MedicineMainActivity.this);
						alertDialogBuilder.setTitle("Warning!!!");
						alertDialogBuilder.setMessage("This Medicine is already in your Favourite List").setCancelable(true).setPositiveButton("OK",new DialogInterface.OnClickListener()
						{
						// An empty handler is enough, because the dialog closes itself when the
						// button is pressed.
						public void onClick(DialogInterface dialog,int id) 
						{
						}
						});
						AlertDialog alertDialog = alertDialogBuilder.create();
						alertDialog.show();
		        	}
		        	
					// Returning true consumes the long press, so lifting the finger does not
					// also click the row.
					return true;
				}
        });
        
        etSearch.addTextChangedListener(new TextWatcher()
        {
            @Override
            public void onTextChanged(CharSequence cs, int start, int before, int count)
            {
            	// Every keystroke reruns Filter over the full snapshot, so deleting characters
            	// widens the results again.
            	adapter.Filter(cs.toString());
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after){}
            @Override
            public void afterTextChanged(Editable s){}
        });
	}
	@Override
	protected void onDestroy()
	{
		super.onDestroy();
		// Closes the helper opened in onCreate, which the long-press checks and inserts use while
		// the screen is alive.
		mDbHelper.close();
	}
    @Override
    public boolean onCreateOptionsMenu(Menu menu)
	{
		// Inflate the menu; this adds items to the action bar if it is present.
		super.onCreateOptionsMenu(menu);
		MenuInflater inflater = getMenuInflater();
		inflater.inflate(R.menu.medicine_main, menu);
        return true;
    }
    @Override
    public boolean onOptionsItemSelected(MenuItem item) 
    {
            switch (item.getItemId()) 
            {
            // Opens the favourites screen, which reads tFavourites fresh in its onCreate.
            case R.id.Favourites:
            	Intent intent = new Intent(this, Favourites.class);
            	startActivity(intent);
            	return true;
            default:
                    return super.onOptionsItemSelected(item);
            }
    }
}
