package sdk.core.lifecycle;

import android.content.Intent;

public interface SdkLifecycle {
	public void resume();

	public void pause();

	public void activityResult(int requestCode, int resultCode, Intent data);

	public void tickling(Object... ret);
}
