/*
 * Shows a list of the medicines that share a classification with the medicine whose id arrives in
 * the fragment arguments, and lets the user open them or add them to favourites. All the setup
 * happens in onCreateView, in this order: it adds a banner ad when online, opens the bundled
 * database through the helper, finds the classification name for the id, then loads every medicine
 * with that name into a CustomListAdapter. A tap opens ShowMedicineActivity. A long press checks
 * tFavourites and then either offers to insert the medicine or warns that it is already there.
 * Typing filters the adapter. The listeners reuse the readable handle kept in mDb until
 * onDestroyView closes the helper.
 */
package renveRel.medicinedirectorybangladesh;

import android.app.AlertDialog;
import android.app.Fragment;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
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

public class RelatedMedicine extends Fragment{
	
	ListView lvAllMedicine;
	/**
	 * Both item listeners index this list by the tapped position to read the id, name,
	 * manufacturer and origin.
	 */
	List<Medicine> listAllMedicine;
	/**
	 * Set once in onCreateView and used later by the long-press listener and the Add button, so it
	 * must stay open until onDestroyView.
	 */
	private SQLiteDatabase mDb;
	private DataBaseHelper mDbHelper;
	AdView adView;
	EditText etSearch;
	LinearLayout root;
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
	{
		View rootView= inflater.inflate(R.layout.main_medicine, container, false);
		etSearch=(EditText) rootView.findViewById(R.id.editTextSearch);
		  lvAllMedicine=(ListView) rootView.findViewById(R.id.list);
		  // Stays 0 when the fragment has no arguments or no "id" key.
		  int id=0;  
		  Bundle bundle=getArguments();
		  if(bundle!=null)
		  id=bundle.getInt("id",0);//0 is default
		  CheckInternetConnection ck=new CheckInternetConnection(getActivity());
			 
			 if(ck.checkInternet())
			 {
			  root=(LinearLayout) rootView.findViewById(R.id.root);
			  adView= new AdView(getActivity());
			  adView.setAdSize(AdSize.BANNER);
			  adView.setAdUnitId("YOUR_AD_UNIT_ID");

			  // The ad goes in at child index 2 of the root layout, so that layout needs at least
			  // two children before it.
			  root.addView(adView, 2);

			  AdRequest adRequest=new AdRequest.Builder()
			  .addTestDevice(AdRequest.DEVICE_ID_EMULATOR)
			  .addTestDevice("YOUR_TEST_DEVICE_ID")
			  .build();
			  adView.loadAd(adRequest);
			 }
 
	        // opening database
	        mDbHelper = new DataBaseHelper(getActivity());   
	        // The helper creates and opens the database before getReadableDatabase supplies the
	        // handle. An IOException becomes an Error, so the fragment never continues without a
	        // database.
	        try {
	        mDbHelper.createDataBase();
	        mDbHelper.openDataBase();
	        mDbHelper.close();
	        mDb = mDbHelper.getReadableDatabase();
	    }
	    catch (IOException ioe) {
	        throw new Error("UnableToCreateDatabase");
	    }
	    
	   // The id is an int, so joining it into the SQL always gives a plain number, for example
	   // "...WHERE MedicineId=57".
	   String qry1="SELECT Name FROM Classification WHERE MedicineId="+id;
	   Cursor cursor1=mDb.rawQuery(qry1, null);
	   String ClassificationName="" ;
	   // Only the first classification row is used. With no row the name stays "", and the next
	   // query then matches only classifications named by an empty string.
	   if(cursor1.moveToFirst())
       {
		   ClassificationName = cursor1.getString(cursor1.getColumnIndex("Name"));
       }
	   cursor1.close();
	   
	   
	   // The subquery returns every medicine id in that classification, so the medicine the user
	   // came from is listed too.
	   String sql="SELECT Name,OrigName,Manufacturer,MedicineId FROM Medicine WHERE MedicineId IN (SELECT MedicineId FROM Classification WHERE Name=?)"  ;
	   
	   Cursor cursor=mDb.rawQuery(sql , new String[]{String.valueOf(ClassificationName)});
	   
	   listAllMedicine=new ArrayList<Medicine>();
	   // The cursor starts before the first row, so moveToNext visits each row once. An empty
	   // result leaves an empty list.
	   while(cursor.moveToNext())
	   {
		   String sName=cursor.getString(cursor.getColumnIndex("Name"));
		   String sOrig=cursor.getString(cursor.getColumnIndex("OrigName"));
		   String sManu=cursor.getString(cursor.getColumnIndex("Manufacturer"));
		   int tempid=cursor.getInt(cursor.getColumnIndex("MedicineId"));
		   Medicine med = new Medicine(sName, sOrig, sManu, tempid);
		   listAllMedicine.add(med);
	   }
	   
	   cursor.close();
	   
	   final CustomListAdapter adapter=new CustomListAdapter(getActivity(), listAllMedicine);
       lvAllMedicine.setAdapter(adapter);
       lvAllMedicine.setOnItemClickListener(new AdapterView.OnItemClickListener()
       {
		
		
			@Override
			public void onItemClick(AdapterView<?> parent, View v,
					int position, long id) {
				
				Intent i=new Intent(getActivity(),ShowMedicineActivity.class);
				i.putExtra("id", listAllMedicine.get(position).getMedicineID());
				startActivity(i);
				
			}
       }
       );
       
       
       lvAllMedicine.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener()
       {
      	 public boolean onItemLongClick(AdapterView<?> parent, View view,
      	     int position, long id) 
      	 {
      		 final int ID=listAllMedicine.get(position).getMedicineID();
      		 final String name=listAllMedicine.get(position).getMedicineName();
      		 final String manufacturer=listAllMedicine.get(position).getMedicineManufacturerName();
      		 final String origin=listAllMedicine.get(position).getMedicineOriginName();
      		 
      		 String sqlSearch="SELECT MedicineId FROM tFavourites WHERE MedicineId="+ID;
      		 
      		 Cursor cursorSearch=mDb.rawQuery(sqlSearch, null);
      		 int FavID=0;
      		 if(cursorSearch.moveToFirst())
      		  {
      			 // FavID keeps its 0 default when the medicine has no favourites row.
      			 FavID = cursorSearch.getInt(cursorSearch.getColumnIndex("MedicineId"));
      		  }
      		 cursorSearch.close();
      		 // For example, ID 57 with no row gives FavID 0, and 0 differs from 57, so the add
      		 // dialog opens. A stored row gives FavID 57 and leads to the warning.
      		 if(FavID!=ID)
      		 {
      			 
      		 AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(getActivity());
      		   
  			// set title
  			alertDialogBuilder.setTitle("Add Favourite Medicine");
  		 
  			// set dialog message
  			alertDialogBuilder
  				.setMessage("Add this Medicine to your Favourite List")
  				.setCancelable(true)
  				.setPositiveButton("Add",new DialogInterface.OnClickListener() {
  					public void onClick(DialogInterface dialog,int id) {
  						// add the medicine to the tFavourites table
  						mDb.execSQL("INSERT INTO tFavourites VALUES(?,?,?,?);", new Object[]{ID, String.valueOf(name), String.valueOf(manufacturer), String.valueOf(origin)});
  					}
  				  })
  				.setNegativeButton("Cancel",new DialogInterface.OnClickListener() {
  					public void onClick(DialogInterface dialog,int id) {
  						// if this button is clicked, just close
  						// the dialog box and do nothing
  						dialog.dismiss();
  					}
  				});
  		 
  				// create alert dialog
  				AlertDialog alertDialog = alertDialogBuilder.create();
  		 
  				// show it
  				alertDialog.show();
      			
      		 }
      		 else
      		 {
      			AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(getActivity());
    			// set title
    			alertDialogBuilder.setTitle("Warning!!!");
    		 
    			// set dialog message
    			alertDialogBuilder
    				.setMessage("This Medicine is already in your Favourite List")
    				.setCancelable(true)
    				.setPositiveButton("OK",new DialogInterface.OnClickListener() {
    					public void onClick(DialogInterface dialog,int id) {
    					}
    				  });
    				
    		 
    				// create alert dialog
    				AlertDialog alertDialog = alertDialogBuilder.create();
    		 
    				// show it
    				alertDialog.show();
      		 }
      		
      		 // Consumes the long press, so lifting the finger does not also click the row.
      		 return true;
      	 }
      	});
		

       
       etSearch.addTextChangedListener(new TextWatcher()
       {
       
		
			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {
				// The whole current text is passed on each change, not just the characters typed.
				adapter.Filter(s.toString());
			}
			
			@Override
			public void beforeTextChanged(CharSequence s, int start,
					int count, int after) {
				
			}
			
			@Override
			public void afterTextChanged(Editable s) {
				
			}
	   
       }
       );
		
		 return rootView;
	}
	
	@Override
	public void onDestroyView()
	{
		super.onDestroyView();
		// This releases the database opened in onCreateView. A recreated view opens it again
		// through a new helper.
		mDbHelper.close();
	}
}
