package rentebex.ipk.agent.activity;

/**
 * 游戏活动实现此接口，接收游戏基地的音效开关
 */
public interface ExtensionActivity {
	public void onSoundChangeRequest(Number volume);
}
