/*
 * Asks the system connectivity service for the active network and reports whether it is connected;
 * the context passed to the constructor is kept and used on every call.
 */
package renveRel.medicinedirectorybangladesh;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

/**
 * Tells the screens whether to show the ad banner.
 */
public class CheckInternetConnection
{
	private Context context;

	public CheckInternetConnection(Context context)
	{
		this.context = context;
	}

	/**
	 * Whether the device has a connected network at this moment.
	 */
	public boolean checkInternet()
	{
		ConnectivityManager cm = (ConnectivityManager)context.getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo info = cm.getActiveNetworkInfo();
		// getActiveNetworkInfo gives null when no network is active, so the null test comes first
		// and yields false.
		return info != null && info.isConnected();
	}
}
