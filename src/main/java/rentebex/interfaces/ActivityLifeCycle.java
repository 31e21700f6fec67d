package rentebex.interfaces;

import android.content.Intent;

/**
 * 模块跟随活动的生命周期
 */
public interface ActivityLifeCycle {
	public void onStart();

	public void onRestart();

	public void onResume();

	public void onPause();

	public void onStop();

	public void onDestroy();

	public void onNewIntent(Intent intent);

	public void onActivityResult(int requestCode, int resultCode, Intent data);

	public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults);

	public Boolean onExit();

	public Boolean onOpenMoreGame();

	public Boolean onLogin();
}
