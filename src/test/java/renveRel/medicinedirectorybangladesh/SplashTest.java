package renveRel.medicinedirectorybangladesh;

import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class SplashTest
{
	@Test
	public void launcherHandsOnToTheMainScreen() throws Exception
	{
		assertTrue(StartApp.launch() instanceof MedicineMainActivity);
	}
}
