/*
 * Asks Cocos2dxWebViewHelper whether loading should start for one request id and URL, writes the
 * answer to results[0], then counts down the latch for a waiting thread.
 */
package webview.loading;

import java.util.concurrent.CountDownLatch;

import org.cocos2dx.lib.Cocos2dxWebViewHelper;

public class ShouldLoadTask implements Runnable {
	
	public CountDownLatch latch;
	public boolean[] results;
	public final int requestId;
	public final String url;
	
	public ShouldLoadTask(CountDownLatch latch, boolean[] results, int requestId, String url) {
		this.latch = latch;
		this.results = results;
		this.requestId = 	requestId;
		this.url = url;
	}

	@Override
	public void run() {
		results[0] = Cocos2dxWebViewHelper._shouldStartLoading(requestId,url);
		// Counting down only after the write lets a thread awaiting the latch read results[0]
		// safely.
		latch.countDown();
	}
};
