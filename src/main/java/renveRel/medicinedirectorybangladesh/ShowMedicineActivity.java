/*
 * Builds both fragments up front with the same id argument and keeps them in an array indexed by
 * tab position. Selecting a tab swaps the matching fragment into the pager container through the
 * transaction the action bar supplies, and the action bar commits that transaction.
 */
package renveRel.medicinedirectorybangladesh;

import android.app.ActionBar;
import android.app.Activity;
import android.app.Fragment;
import android.app.FragmentTransaction;
import android.os.Bundle;

/**
 * One medicine, chosen by the int extra "id": its Details and its RelatedMedicine, shown one at a
 * time in the pager view and switched by two action-bar tabs.
 */
public class ShowMedicineActivity extends Activity implements ActionBar.TabListener
{
	private Fragment[] sections;

	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_show_medicine);

		Bundle args = new Bundle();
		// A missing extra gives id 0, which is passed on to both fragments unchanged.
		args.putInt("id", getIntent().getIntExtra("id", 0));
		Details details = new Details();
		details.setArguments(args);
		RelatedMedicine related = new RelatedMedicine();
		related.setArguments(args);
		sections = new Fragment[]{details, related};

		// Adding the first tab selects it, which shows the details.
		ActionBar actionBar = getActionBar();
		actionBar.setNavigationMode(ActionBar.NAVIGATION_MODE_TABS);
		actionBar.addTab(actionBar.newTab().setText(R.string.title_section1).setTabListener(this));
		actionBar.addTab(actionBar.newTab().setText(R.string.title_section2).setTabListener(this));
	}

	@Override
	public void onTabSelected(ActionBar.Tab tab, FragmentTransaction ft)
	{
		// Tab 0 is the details and tab 1 the related list, matching the order of both the array
		// and the addTab calls. The same two fragment instances are reused on every switch.
		ft.replace(R.id.pager, sections[tab.getPosition()]);
	}

	@Override
	public void onTabUnselected(ActionBar.Tab tab, FragmentTransaction ft)
	{
	}

	@Override
	public void onTabReselected(ActionBar.Tab tab, FragmentTransaction ft)
	{
	}
}
