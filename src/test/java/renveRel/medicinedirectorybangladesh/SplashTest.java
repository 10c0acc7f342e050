/*
 * Checks that the launcher activity leads to the main screen. It also checks that a splash
 * destroyed and recreated, as on rotation, still starts exactly one next screen after its delay.
 */
package renveRel.medicinedirectorybangladesh;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class SplashTest
{
	@Test
	public void launcherHandsOnToTheMainScreen() throws Exception
	{
		assertTrue(StartApp.launch() instanceof MedicineMainActivity);
	}

	@Test
	public void aSplashRecreatedByRotationOpensTheMainScreenOnce() throws Exception
	{
		Robolectric.buildActivity(Splash.class).setup().recreate();
		Thread.sleep(4000);
		// Each read removes the intent it returns, so after four seconds the first read finds one
		// started screen and the second finds none.
		assertNotNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
		assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
	}
}
