/*
 * Wraps a single StoryDetail so it can be passed around and read back with getItem.
 */
package app.live.anchor;

import app.data.model2.StoryDetail;

public class AnchorHolder {
	
	public StoryDetail item;
	
	public AnchorHolder(StoryDetail item) {
		this.item = item;
	}

	public StoryDetail getItem() {
		return item;
	}

}
