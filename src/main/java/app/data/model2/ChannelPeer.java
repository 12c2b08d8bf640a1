package app.data.model2;

public class ChannelPeer {

	/**
	 * Both start as "", so getters return null only after a setter is passed null.
	 */
	private String channel = "";
	private String peer = "";
	/**
	 * @return the channel
	 */
	public String getChannel() {
		return channel;
	}
	/**
	 * @return the peer
	 */
	public String getPeer() {
		return peer;
	}
	/**
	 * @param channel the channel to set
	 */
	public void setChannel(String channel) {
		this.channel = channel;
	}
	/**
	 * @param peer the peer to set
	 */
	public void setPeer(String peer) {
		this.peer = peer;
	}

}
