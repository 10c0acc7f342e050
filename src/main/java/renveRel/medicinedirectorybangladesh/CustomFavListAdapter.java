/*
 * Shows the favourite medicines as rows with a delete button, and opens a medicine's detail screen
 * when a row is tapped. getView builds a row or reuses one through ViewHolder, fills the three
 * texts, opens a database when the first row is bound, and attaches a touch listener to the delete
 * button. That listener deletes the favourite from tFavourites and from the list passed to the
 * constructor, which the adapter holds by reference and changes in place. close() closes the
 * helper that binding opened.
 */
package renveRel.medicinedirectorybangladesh;

import android.content.Context;
import android.content.Intent;
import android.database.sqlite.SQLiteDatabase;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageButton;
import android.widget.TextView;

import java.io.IOException;
import java.util.List;

public class CustomFavListAdapter extends BaseAdapter
{
	private List<Medicine> listMedicine;
	private Context context;
	/**
	 * Shared by every getView call and reset at the start of each one, so it only ever refers to
	 * the row currently being bound.
	 */
	ViewHolder holder;
	private SQLiteDatabase mDb;
	private DataBaseHelper mDbHelper;
	public CustomFavListAdapter(Context context, List<Medicine> listMedicine)
	{
		this.context = context;
		this.listMedicine = listMedicine;
	}
	
	@Override
	public int getCount()
	{
		return listMedicine.size();
	}

	@Override
	public Object getItem(int position)
	{
		return listMedicine.get(position);
	}

	@Override
	public long getItemId(int position)
	{
		// Medicine does not override equals, so indexOf matches by identity and returns the
		// position itself unless the same object appears twice in the list.
		return listMedicine.indexOf(getItem(position));
	}
	private class ViewHolder
	{
		TextView tvMedicineName;
		TextView tvMedicineOriginName;
		TextView tvMedicineManufacturerName;
		ImageButton ivDelete;
	}
	@Override
	public View getView(final int position, View convertView, ViewGroup parent) 
	{
		holder = null;
		LayoutInflater mInflater = (LayoutInflater)this.context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		if (convertView == null) 
		{
			convertView = mInflater.inflate(R.layout.list_item_favourites, null);
			holder = new ViewHolder();
			holder.tvMedicineName = (TextView)convertView.findViewById(R.id.textViewFavMedName);
			holder.tvMedicineOriginName = (TextView)convertView.findViewById(R.id.textViewFavMedOrigin);
			holder.tvMedicineManufacturerName = (TextView)convertView.findViewById(R.id.textViewFavMedManu);
			holder.ivDelete = (ImageButton)convertView.findViewById(R.id.ImageViewDelete);
			convertView.setTag(holder);
		}
		else
		{
			holder = (ViewHolder)convertView.getTag();
		}
		
		
		final Medicine MedicineItem = listMedicine.get(position);
		String org=MedicineItem.getMedicineOriginName();
		String man=MedicineItem.getMedicineManufacturerName();

		holder.tvMedicineName.setText(MedicineItem.getMedicineName());
		// Favourites added from the main screen store a missing value as the text "null", so that
		// text is shown as an empty field.
		if(org.equals("null"))
			org="";
		holder.tvMedicineOriginName.setText(org);
		if(man.equals("null"))
			man="";
		holder.tvMedicineManufacturerName.setText(man);
		
		// Runs the same create, open, close and reopen sequence as the activities when the first row
		// is bound; later rows use the same database. An IOException ends the app with an Error.
		if(mDbHelper==null)
		{
		mDbHelper = new DataBaseHelper(convertView.getContext());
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
		}
		
		// On press the button is dimmed to alpha 100 of 255. On release the favourite is deleted
		// by ID, the item at the position captured when the row was bound is removed, and the list
		// is redrawn, which rebinds the listeners with fresh positions. Returning false leaves the
		// event unconsumed.
		holder.ivDelete.setOnTouchListener(new View.OnTouchListener() 
        {
			                @Override
			                public boolean onTouch(View v, MotionEvent event) 
			                {
			                        switch(event.getAction()) 
			                        {
			                        case MotionEvent.ACTION_DOWN:
			                        	v.getBackground().setAlpha(100);
			                            break;
			                        case MotionEvent.ACTION_UP:

			                        	// The ID is an int, so concatenation always produces a
			                        	// plain number in the SQL.
			                        	mDb.execSQL("DELETE FROM tFavourites WHERE MedicineId="+MedicineItem.getMedicineID());
			                			listMedicine.remove(position);
			                			notifyDataSetChanged();
			                			v.getBackground().setAlpha(255);
			                            break;
			                        }
			                        return false;
			                }
        });
		convertView.setClickable(true);
		convertView.setFocusable(true);
		// convertView is reassigned above, so the listener uses this unchanging copy instead.
		final View itemView=convertView;
		convertView.setOnClickListener(new View.OnClickListener() 
		{
			@Override
			public void onClick(View v) 
			{
					Intent intent = new Intent(itemView.getContext(), ShowMedicineActivity.class);
					// Carries the int ID under the key "id" for the detail screen.
					intent.putExtra("id",MedicineItem.getMedicineID() );
					context.startActivity(intent);
			}
		});
		return convertView;
	}
	/**
	 * Closes the database that the rows opened, once the list is no longer shown.
	 */
	public void close()
	{
		if(mDbHelper!=null)
			mDbHelper.close();
	}
}
