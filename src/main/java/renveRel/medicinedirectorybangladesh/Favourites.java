/*
 * Screen that lists the favourite medicines. onCreate adds a banner ad when connected, opens the
 * database, reads every tFavourites row ordered by MedicineId into Medicine objects, and gives
 * that list to CustomFavListAdapter, which deletes rows from it in place. onDestroy closes this
 * activity's helper and the adapter's separate one.
 */
package renveRel.medicinedirectorybangladesh;

import android.app.Activity;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public class Favourites extends Activity
{
	
	LinearLayout root;
	AdView adView;
	
	private SQLiteDatabase mDb;
	private DataBaseHelper mDbHelper;
	
	ListView lvFavMedicine;
	
	List<Medicine> listFavMedicine;
	
    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_favourites);
        lvFavMedicine=(ListView)findViewById(R.id.listViewFavourites);
		CheckInternetConnection ck=new CheckInternetConnection(this);
		if(ck.checkInternet()==true)
		{
			root= (LinearLayout)findViewById(R.id.rootFav);
			adView = new AdView(this);
			adView.setAdSize(AdSize.BANNER);
			adView.setAdUnitId("YOUR_AD_UNIT_ID");   
			// Index 1 makes the ad the second child of the root layout.
			root.addView(adView,1);
			AdRequest adRequest = new AdRequest.Builder().addTestDevice(AdRequest.DEVICE_ID_EMULATOR)
					.addTestDevice("YOUR_TEST_DEVICE_ID").build();
			adView.loadAd(adRequest);
		}
		     
        mDbHelper = new DataBaseHelper(this);
        try 
        {
        	mDbHelper.createDataBase();
        	mDbHelper.openDataBase();
        	// The helper is closed after creation and reopened read-only, the same sequence used
        	// by every screen.
        	mDbHelper.close();
        	mDb=mDbHelper.getReadableDatabase();
        }
        catch (IOException e) 
        {
        	throw new Error("UnableToCreateDatabase");
        }
       
        String sql="SELECT Name,OrigName,Manufacturer,MedicineId FROM tFavourites ORDER BY MedicineId";
        Cursor cursor = mDb.rawQuery(sql, null);
        listFavMedicine=new ArrayList<Medicine>();
        // moveToNext starts before the first row, so an empty table yields an empty list.
        while(cursor.moveToNext()) 
        {
        	String sName = cursor.getString (cursor.getColumnIndex("Name"));
			String sOrig = cursor.getString (cursor.getColumnIndex("OrigName"));
			String sManu = cursor.getString (cursor.getColumnIndex("Manufacturer"));
			int id=cursor.getInt(cursor.getColumnIndex("MedicineId"));
			Medicine med=new Medicine(sName,sOrig,sManu,id);
			listFavMedicine.add(med);
        }
        
    	cursor.close();

        CustomFavListAdapter adapter=new CustomFavListAdapter(this,listFavMedicine);
        lvFavMedicine.setAdapter(adapter);
        // Lets focusable children inside the rows, such as the delete button, take focus.
        lvFavMedicine.setItemsCanFocus(true);
    }
    @Override
    protected void onDestroy()
    {
        super.onDestroy();
        mDbHelper.close();
        ((CustomFavListAdapter)lvFavMedicine.getAdapter()).close();
    }
}
