package rentebex.listeners;

/**
 * 通用回调
 */
public interface CommonCallListener {
}
