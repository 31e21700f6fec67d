/*
 * Declares a single callback that receives one string message.
 */
package game.sdk.socket;

//数据通道
public interface SocketListener {
    public void onData(String msg);
}
